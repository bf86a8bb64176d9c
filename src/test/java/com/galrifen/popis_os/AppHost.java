package com.galrifen.popis_os;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.RoomDatabase;

import com.galrifen.popis_os.Activity.AutomaticBarcodeActivity;
import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.db.AppSettingsDatabase;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubs.InventoryServer;

/**
 * Robolectric as the app's host: a fresh install per test, a device on Wi-Fi, the inventory-server
 * stand-in from stubs/ on 127.0.0.1, and the user's and the devices' part of each screen.
 */
public abstract class AppHost {
    /** One per JVM: Request keeps the first server address the app uses. */
    protected static InventoryServer server;

    @Before
    public void freshInstall() throws IOException {
        if (server == null) {
            server = new InventoryServer(0, Paths.get("stubs"));
        }
        MainActivity.setActionName(null);
        // Until the app reads its stored settings, its server is the stand-in, never the code's default.
        MainActivity.setHost("127.0.0.1");
        MainActivity.setPort(String.valueOf(server.getPort()));
        MainActivity.setDataKey(null);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            ReflectionHelpers.setField(info, "mTypeName", info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    /** The app keeps its databases in statics; each test's install gets its own. */
    @After
    public void closeDatabases() {
        close(AppDatabase.class, "appDatabase");
        close(AppSettingsDatabase.class, "appDatabaseSettings");
    }

    private static void close(Class<?> owner, String field) {
        RoomDatabase database = ReflectionHelpers.getStaticField(owner, field);
        if (database != null) database.close();
        ReflectionHelpers.setStaticField(owner, field, null);
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the app's AsyncTasks and the main looper until neither has anything left to do. */
    static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 200; i++) {
            CountDownLatch done = new CountDownLatch(1);
            AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
            try {
                if (!done.await(30, TimeUnit.SECONDS)) break;
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            if (main.isIdle()) return;
            main.idle();
        }
        throw new AssertionError("the app's tasks did not finish");
    }

    /** Settles until the condition holds, for work that runs on threads of its own (filters). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            settle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs a DAO call off the main thread, where Room allows it. */
    static <T> T background(Callable<T> call) throws Exception {
        return Executors.newSingleThreadExecutor().submit(call).get(30, TimeUnit.SECONDS);
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** A fresh install's first start: the stand-in's address typed into the settings dialog. */
    static MainActivity firstStart() {
        MainActivity activity = start();
        Dialog settings = ShadowDialog.getLatestDialog();
        type(settings, R.id.eIpAddres, "127.0.0.1");
        type(settings, R.id.ePort, String.valueOf(server.getPort()));
        click(settings.findViewById(R.id.bSave));
        return activity;
    }

    static MainActivity loggedIn() {
        MainActivity activity = firstStart();
        login(activity, "marko", "marko123", false);
        return activity;
    }

    static void login(MainActivity activity, String user, String password, boolean saveUser) {
        Dialog login = activity.dialogLogin.dialog;
        type(login, R.id.eUser, user);
        type(login, R.id.ePassword, password);
        ((android.widget.CheckBox) login.findViewById(R.id.cbSaveUser)).setChecked(saveUser);
        click(login.findViewById(R.id.bLogin));
    }

    static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        settle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View decor(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static String snackbar(android.app.Activity activity) {
        return text(decor(activity), com.google.android.material.R.id.snackbar_text);
    }

    /** A drawer item, chosen as NavigationView hands it on. */
    static void drawer(MainActivity activity, int itemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    /** A port of this machine where nothing listens: the server is down. */
    static String closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lays out a list so that its rows exist, and gives back the row at that position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The main menu's POPIS card, then the count list. */
    static RecyclerView openCountList(MainActivity activity) {
        click(row(activity.findViewById(R.id.rv), 0));
        return activity.findViewById(R.id.rv);
    }

    /** The first count's start button, as the card list sends it. */
    static AutomaticBarcodeActivity startCounting(MainActivity activity) {
        click(row(openCountList(activity), 0).findViewById(R.id.button));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        AutomaticBarcodeActivity counting = Robolectric.buildActivity(AutomaticBarcodeActivity.class, intent).setup().get();
        settle();
        return counting;
    }

    /** A counted item of the first count (2026, OS, 1), as the counting screen stores it. */
    static DescriptionItems counted(int assetId, int quantity) {
        DescriptionItems item = new DescriptionItems();
        item.setYear(2026);
        item.setCategorySS("OS");
        item.setDescriptionNumber(1);
        item.setId(assetId);
        item.setQuantity(quantity);
        return item;
    }

    /** A reader's scan: the broadcast of the active barcode profile. */
    static void scan(String code) throws InterruptedException {
        Thread.sleep(5); // a moment after the last scan, as a person scans
        app().sendBroadcast(new Intent(MainActivity.getActionName()).putExtra(MainActivity.getDataKey(), code));
        settle();
    }

    /** A screen's barcode listener: it notes each code it gets, after its name. */
    static BarcodeReceiver.Listener listener(List<String> codes, String name, boolean expecting) {
        return new BarcodeReceiver.Listener() {
            @Override
            public void onBarcode(String barcode) {
                codes.add(name + barcode);
            }

            @Override
            public boolean isExpectingBarcode() {
                return expecting;
            }
        };
    }
}
