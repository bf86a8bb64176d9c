/*
 * Exercises AutomaticBarcodeActivity, the counting screen started from a logged-in MainActivity.
 * It feeds the screen codes through scans, typed search, a camera result and the keyboard toggle.
 * Each counted asset is checked through assertCounters, which reads the title, the last counted
 * quantity and the running total from the window, so a test can follow how quantities add up
 * across scans. One test rebuilds the activity from the same intent and shows that the last asset
 * and its totals come back from what was stored.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.DigitsKeyListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.Activity.AutomaticBarcodeActivity;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CountingTest extends AppHost {

    @Test
    public void scannedCodesAreCountedAndTheScreenReopensOnTheLastOne() throws Exception {
        AutomaticBarcodeActivity counting = startCounting(loggedIn());
        ((EditText) counting.findViewById(R.id.editText2)).setText("4");
        // The quantity typed in editText2 is what this scan counts: 4 gives last 4.0 and total
        // 4.0.
        scan("0010001");
        assertCounters(counting, "Radni sto", "4.0", "4.0");
        ((NumberPicker) counting.findViewById(R.id.txtBroj)).setValue(3);
        // With the NumberPicker at 3, the next scan of the same code counts 3, so the screen shows
        // last 3.0 and total 7.0 (4 + 3).
        scan("0010001");
        assertCounters(counting, "Radni sto", "3.0", "7.0");
        // A code that matches no asset is checked only through its toast.
        scan("0099999");
        assertEquals("Nije pronadjen artikal.", toast());

        // A new instance built from the same intent has no scans of its own, yet it shows the same
        // asset with 3.0 and 7.0, so these values are read from storage and not from the first
        // instance.
        AutomaticBarcodeActivity again = Robolectric.buildActivity(AutomaticBarcodeActivity.class, counting.getIntent()).setup().get();
        settle();
        assertCounters(again, "Radni sto", "3.0", "7.0");
    }

    @Test
    public void typedSearchNeedsTwoCharactersAndAddsOneOrAsksWhichOne() {
        AutomaticBarcodeActivity counting = startCounting(loggedIn());
        EditText search = counting.findViewById(R.id.editText);
        // A single character is refused with a toast before any lookup.
        search.setText("P");
        click(counting.findViewById(R.id.search));
        assertEquals("Morate uneti minimalno 2 karaktera", toast());

        // "projektor" matches one asset, which is counted at once. Although editText2 holds
        // 99999999999, more than an int can hold, the recorded quantity is 1.0, and the search
        // field is cleared afterwards.
        search.setText("projektor");
        ((EditText) counting.findViewById(R.id.editText2)).setText("99999999999");
        click(counting.findViewById(R.id.search));
        assertCounters(counting, "Projektor", "1.0", "1.0");
        assertEquals("", search.getText().toString());

        // "00" matches ten assets, so a picker dialog lists them; tapping the title of row index 1
        // closes the dialog and counts that asset with quantity 1.
        search.setText("00");
        click(counting.findViewById(R.id.search));
        Dialog pick = ShadowDialog.getLatestDialog();
        RecyclerView choices = pick.findViewById(R.id.rv);
        assertEquals(10, choices.getAdapter().getItemCount());
        click(row(choices, 1).findViewById(R.id.title));
        assertFalse(pick.isShowing());
        assertCounters(counting, "Kancelarijska stolica", "1.0", "1.0");
    }

    @Test
    public void cameraScanIsCountedAndACancelledOneSaysSo() {
        AutomaticBarcodeActivity counting = startCounting(loggedIn());
        click(counting.findViewById(R.id.camera));
        ShadowActivity.IntentForResult scanner = shadowOf(counting).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // A cancelled scanner result only produces the "Cancelled" toast. A RESULT_OK result
        // carries the code in the SCAN_RESULT extra and is counted like any other scan.
        shadowOf(counting).receiveResult(scanner.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("Cancelled", toast());

        click(counting.findViewById(R.id.camera));
        scanner = shadowOf(counting).getNextStartedActivityForResult();
        shadowOf(counting).receiveResult(scanner.intent, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "0020001"));
        settle();
        assertCounters(counting, "Laptop Dell", "1.0", "1.0");
    }

    @Test
    public void keyboardButtonTogglesNumberAndTextInput() {
        AutomaticBarcodeActivity counting = startCounting(loggedIn());
        ImageButton keyboard = counting.findViewById(R.id.btnKeybord);
        EditText search = counting.findViewById(R.id.editText);
        // Each click flips the search field between a digits-only key listener and the normal one
        // and swaps the icon: abc while digits are on, number otherwise.
        click(keyboard);
        assertTrue(search.getKeyListener() instanceof DigitsKeyListener);
        assertEquals(R.drawable.abc, shadowOf(keyboard.getDrawable()).getCreatedFromResId());
        click(keyboard);
        assertFalse(search.getKeyListener() instanceof DigitsKeyListener);
        assertEquals(R.drawable.number, shadowOf(keyboard.getDrawable()).getCreatedFromResId());
    }

    /**
     * Reads the labels from the decor view and compares them with the exact prefixes and
     * float-style values such as "4.0", so any change in label wording or number formatting fails
     * here.
     */
    private static void assertCounters(AutomaticBarcodeActivity counting, String title, String last, String total) {
        assertEquals(title, text(decor(counting), R.id.title));
        assertEquals("Poslednja popisana vrednost : " + last, text(decor(counting), R.id.textView4));
        assertEquals("Ukupno popisano : " + total, text(decor(counting), R.id.textView3));
    }
}
