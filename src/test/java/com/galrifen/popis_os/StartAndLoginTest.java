/*
 * Follows MainActivity from a cold start: the server-address dialog, the sync that fills the
 * database, the login dialog and what a saved login does at the next start. Each test works on
 * fresh activities from start or firstStart. The tests check the state they leave through dialogs,
 * toasts and DAO reads run on a background thread. Sync is also run from the login dialog and from
 * the menu, including against an address where the lists cannot be fetched, to show that stored
 * data stays. The clear-data test reads the ActivityManager shadow to see whether app data was
 * cleared.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.SettingsDao;
import com.galrifen.popis_os.Database.entity.Settings;
import com.galrifen.popis_os.Utility.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest extends AppHost {

    @Test
    public void firstStartChecksTheAddressThenSyncsAndShowsTheLogin() throws Exception {
        MainActivity activity = start();
        Dialog settings = ShadowDialog.getLatestDialog();
        // Saving with empty fields is refused with a toast.
        click(settings.findViewById(R.id.bSave));
        assertEquals("Morate uneti dobro adresu da bi ste snimili podesavanja.", toast());
        type(settings, R.id.eIpAddres, "127.0.0.1");
        // A well-formed address on a closed port fails the server check, so the settings dialog
        // stays and the login dialog is not shown.
        type(settings, R.id.ePort, closedPort());
        click(settings.findViewById(R.id.bSave));
        assertEquals("Adresa nije ispravna.", toast());
        assertFalse(activity.dialogLogin.dialog.isShowing());

        // With the test server's port the save succeeds: the dialog closes and the login shows the
        // company name from the server. By then the sync has stored ten assets and three count
        // lists.
        type(settings, R.id.ePort, String.valueOf(server.getPort()));
        click(settings.findViewById(R.id.bSave));
        assertFalse(settings.isShowing());
        assertTrue(activity.dialogLogin.dialog.isShowing());
        assertEquals("Primer d.o.o.", text(activity.dialogLogin.dialog.getWindow().getDecorView(), R.id.textView5));
        assertEquals(10, (int) background(() -> AppDatabase.getInstance(app()).permanentFundsDao().getAll().size()));
        assertEquals(3, (int) background(() -> AppDatabase.getInstance(app()).descriptionDao().getAll().size()));
    }

    @Test
    public void loginRefusesAWrongPasswordAndOpensTheMainMenu() {
        MainActivity activity = firstStart();
        // A wrong password gives a toast, clears the password field and keeps the dialog open.
        login(activity, "marko", "wrong", false);
        assertEquals("Nisu ispravni podaci za logovanje. Molimo vas unesite ih opet.", toast());
        assertEquals("", text(activity.dialogLogin.dialog.getWindow().getDecorView(), R.id.ePassword));
        assertTrue(activity.dialogLogin.dialog.isShowing());

        // Correct credentials close the dialog and fill both name labels. The first two menu rows
        // are the count list and the inventory check, and the barcode action name and data key
        // become "bc" and "data".
        login(activity, "marko", "marko123", false);
        assertFalse(activity.dialogLogin.dialog.isShowing());
        assertEquals("Marko Petrović", text(decor(activity), R.id.txtWorkerName));
        assertEquals("Marko Petrović", text(decor(activity), R.id.txtName));
        RecyclerView menu = activity.findViewById(R.id.rv);
        assertEquals("POPIS", text(row(menu, 0), R.id.txtTitle));
        assertEquals("PROVERA INVENTARSKIH BR", text(row(menu, 1), R.id.txtTitle));
        assertEquals("bc", MainActivity.getActionName());
        assertEquals("data", MainActivity.getDataKey());
    }

    @Test
    public void savedUserIsLoggedInAtTheNextStart() throws Exception {
        // The last argument true saves the user, so the next start skips the login dialog.
        login(firstStart(), "jelena", "jelena123", true);

        MainActivity next = start();
        assertFalse(next.dialogLogin.dialog.isShowing());
        assertEquals("Jelena Jovanović", text(decor(next), R.id.txtWorkerName));

        // The saved password no longer holds; the user logs in again without saving.
        background(() -> {
            // getAll returns the single stored Settings row, which is changed and written back
            // with updateOne before the next start.
            SettingsDao dao = AppDatabase.getInstance(app()).settingsDao();
            Settings saved = dao.getAll();
            saved.setPassword("staro");
            return dao.updateOne(saved);
        });
        MainActivity stale = start();
        assertTrue(stale.dialogLogin.dialog.isShowing());
        // Logging in without saving clears the saved login: the following start shows the save box
        // unchecked and an empty password field.
        login(stale, "jelena", "jelena123", false);
        assertFalse(stale.dialogLogin.dialog.isShowing());
        Dialog login = start().dialogLogin.dialog;
        assertFalse(((CheckBox) login.findViewById(R.id.cbSaveUser)).isChecked());
        assertEquals("", text(login.getWindow().getDecorView(), R.id.ePassword));
    }

    @Test
    public void syncDownloadsEverythingAgainBehindAProgressDialog() throws Exception {
        MainActivity activity = firstStart();
        // With all users deleted, btnSync must fetch them again. The progress dialog exists but is
        // already closed when checked, and nikola can then log in.
        background(() -> { AppDatabase.getInstance(app()).userDao().deleteAll(); return null; });
        click(activity.dialogLogin.dialog.findViewById(R.id.btnSync));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        login(activity, "nikola", "nikola123", false);
        assertEquals("Nikola Ilić", text(decor(activity), R.id.txtWorkerName));

        RecyclerView list = openCountList(activity);
        // Menu sync reloads the count lists after they were deleted, so the open list shows 3
        // cards again.
        background(() -> { AppDatabase.getInstance(app()).descriptionDao().deleteAll(); return null; });
        shadowOf(activity).clickMenuItem(R.id.sync);
        settle();
        assertEquals(3, list.getAdapter().getItemCount());

        // A server that answers the check but not the lists keeps what is stored.
        String stored = ReflectionHelpers.getStaticField(Request.class, "main");
        // After the failed download, the counts 3 and 10 and the non-null user and host rows show
        // that nothing stored was removed.
        ReflectionHelpers.setStaticField(Request.class, "main", stored + "/missing");
        shadowOf(activity).clickMenuItem(R.id.sync);
        settle();
        ReflectionHelpers.setStaticField(Request.class, "main", stored);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(10, (int) background(() -> AppDatabase.getInstance(app()).permanentFundsDao().getAll().size()));
        assertNotNull(background(() -> AppDatabase.getInstance(app()).userDao().login("nikola", "nikola123")));
        assertNotNull(background(() -> AppDatabase.getInstance(app()).hostDao().getAll()));

        // With a closed port, menu sync ends with the server-unavailable toast.
        MainActivity.setPort(closedPort());
        shadowOf(activity).clickMenuItem(R.id.sync);
        settle();
        assertEquals("Server trenutno nije dostupan.", toast());
    }

    @Test
    public void clearAppDataAsksFirst() {
        MainActivity activity = firstStart();
        ActivityManager manager = (ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE);
        // Clear data first asks for confirmation; the negative button leaves the data untouched,
        // and only the positive one clears it.
        click(activity.dialogLogin.dialog.findViewById(R.id.btnClearData));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        click(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(shadowOf(manager).isApplicationUserDataCleared());

        click(activity.dialogLogin.dialog.findViewById(R.id.btnClearData));
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shadowOf(manager).isApplicationUserDataCleared());
    }
}
