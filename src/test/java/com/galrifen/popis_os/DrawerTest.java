/*
 * Opens drawer entries of a logged-in MainActivity by id and follows where each one leads: the
 * barcode profile settings, sending counted items, logout and the inventory-number check screen.
 * The profile test proves the chosen entry two ways. It delivers a code the way that profile
 * expects, a broadcast for one and the clipboard for another, and it reads the active row back
 * from AppSettingsDatabase. The send test counts the server's requests before and after sending.
 * It then points the app at a closed port to get the unreachable message.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;

import com.galrifen.popis_os.Activity.AutomaticBarcodeActivity;
import com.galrifen.popis_os.Activity.CheckInventoryNumberActivity;
import com.galrifen.popis_os.Activity.SettingsActivity;
import com.galrifen.popis_os.Barcode.db.AppSettingsDatabase;
import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;
import com.galrifen.popis_os.Database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends AppHost {

    @Test
    public void chosenBarcodeProfileIsTheOnlyActiveOneAndTheScreensUseIt() throws Exception {
        MainActivity activity = loggedIn();
        // Entry 888 starts SettingsActivity, and the recorded intent is then used to build that
        // activity for real.
        drawer(activity, 888);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settle();
        Spinner spinner = settings.findViewById(R.id.spinner1);
        // Three profiles; the third is named with a trailing space, "Clipboard ", and the later
        // name check depends on it.
        assertEquals(3, spinner.getCount());
        assertEquals("Clipboard ", spinner.getItemAtPosition(2));

        // Selecting position 1 must leave exactly one active profile, "Zebra", in the database.
        spinner.setSelection(1);
        settle();
        List<BarcodeSettings> active = background(() -> AppSettingsDatabase.getInstance(app()).barcodeSettingsDao().getActive(1));
        assertEquals(1, active.size());
        assertEquals("Zebra", active.get(0).getName());
        AutomaticBarcodeActivity counting = startCounting(activity);
        // With that profile active, a broadcast with action "bc" that carries the code in the
        // DataWedge data_string extra reaches the counting screen, which shows "Radni sto" for
        // 0010001.
        app().sendBroadcast(new Intent("bc").putExtra("com.symbol.datawedge.data_string", "0010001"));
        settle();
        assertEquals("Radni sto", text(decor(counting), R.id.title));

        // Position 2 selects the clipboard profile, so putting 0010002 on the clipboard is enough
        // for a fresh counting screen to show "Kancelarijska stolica".
        spinner.setSelection(2);
        settle();
        counting = startCounting(activity);
        ((ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "0010002"));
        settle();
        assertEquals("Kancelarijska stolica", text(decor(counting), R.id.title));

        // A new SettingsActivity built from the same intent shows position 2, so the choice
        // outlives the screen, and the stored active row confirms it.
        SettingsActivity reopened = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        settle();
        assertEquals(2, ((Spinner) reopened.findViewById(R.id.spinner1)).getSelectedItemPosition());
        active = background(() -> AppSettingsDatabase.getInstance(app()).barcodeSettingsDao().getActive(1));
        assertEquals("Clipboard ", active.get(0).getName());
    }

    @Test
    public void sendDeliversUnsentItemsOnceAndNeedsTheServer() throws Exception {
        MainActivity activity = loggedIn();
        drawer(activity, 777);
        // Entry 777 with nothing counted reports that every item was already sent.
        assertEquals("Sve stavke popisa su vec poslate.", snackbar(activity));

        startCounting(activity);
        scan("0010001");
        scan("0020001");
        // Two scans give two unsent items. One send must add exactly two requests and leave none
        // unsent, and the second body must contain "id" : 104 as a whole number, since the \b
        // rejects 1040.
        int before = server.getReceived().size();
        drawer(activity, 777);
        assertEquals("Slanje popisa je zavešeno.Popisano: 2 ; Poslato: 2", snackbar(activity));
        assertEquals(before + 2, server.getReceived().size());
        assertTrue(server.getReceived().get(before + 1).matches("(?s).*\"id\" : 104\\b.*"));
        assertEquals(0, (int) background(() -> AppDatabase.getInstance(app()).descriptionItemsDao().getAllUnsent().size()));

        // With a closed port, the next send fails with a toast rather than a snackbar.
        MainActivity.setPort(closedPort());
        drawer(activity, 777);
        assertEquals("Server trenutno nije dostupan.", toast());
    }

    @Test
    public void logoutShowsTheLoginAgain() {
        MainActivity activity = loggedIn();
        // Entry 999 replaces the activity: MainActivity.MainActivityI then holds a different
        // instance, and that instance shows the login dialog.
        drawer(activity, 999);
        MainActivity again = (MainActivity) MainActivity.MainActivityI;
        assertTrue(again != activity);
        assertTrue(again.dialogLogin.dialog.isShowing());
    }

    @Test
    public void checkScreenFromTheDrawerShowsTheAssetAndStoresNothing() throws Exception {
        MainActivity activity = loggedIn();
        // Entry 555 starts CheckInventoryNumberActivity. This screen looks assets up by scan,
        // typed text and camera result, and the final assert confirms that none of these lookups
        // stores a counted item.
        drawer(activity, 555);
        CheckInventoryNumberActivity check = Robolectric.buildActivity(CheckInventoryNumberActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        scan("0020002");
        assertEquals("Monitor 24", text(decor(check), R.id.title));
        // The unknown code "123" replaces the title with the not-found text and also shows a
        // toast.
        scan("123");
        assertEquals("NEMA OSNOVNOG SREDSTVA SA UNETI BARKODOM, IMENOM ILI KOD-OM", text(decor(check), R.id.title));
        assertEquals("Nije pronadjeno osnovno sredstvo.", toast());
        ((android.widget.EditText) check.findViewById(R.id.editText)).setText("laptop");
        click(check.findViewById(R.id.search));
        assertEquals("Laptop Dell", text(decor(check), R.id.title));
        click(check.findViewById(R.id.camera));
        shadowOf(check).receiveResult(shadowOf(check).getNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0010003"));
        settle();
        assertEquals("Ormar za dokumenta", text(decor(check), R.id.title));
        assertEquals(0, (int) background(() -> AppDatabase.getInstance(app()).descriptionItemsDao().getAll().size()));
    }
}
