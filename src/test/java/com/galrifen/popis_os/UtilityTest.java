/*
 * Tests the barcode receiver factory, the date and JSON helpers, the date picker bound to an
 * EditText, and the static keyboard toggles, all under Robolectric. The factory test writes to the
 * app's default SharedPreferences, so each later step in that test sees the values committed
 * before it.
 */
package com.galrifen.popis_os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.BarcodeReceiverType;
import com.galrifen.popis_os.Barcode.factory.BarcodeReceiverFactory;
import com.galrifen.popis_os.Database.entity.Host;
import com.galrifen.popis_os.Utility.DateUtils;
import com.galrifen.popis_os.Utility.Keyboard;
import com.galrifen.popis_os.Utility.MyEditTextDatePicker;
import com.galrifen.popis_os.Utility.MyObjectMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The public utility calls that no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class UtilityTest extends AppHost {

    @Test
    public void barcodeReceiverFactoryBuildsWhatThePreferencesName() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(app());
        BarcodeReceiverFactory factory = new BarcodeReceiverFactory(app(),
                (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE), preferences);
        assertEquals(BarcodeReceiverType.CLIPBOARD, factory.create(BarcodeReceiverType.CLIPBOARD).getType());
        // The assertion below shows that "1" makes the factory build a clipboard receiver;
        // commit() writes synchronously, so the factory reads the new value.
        preferences.edit().putString("receiverType", "1").commit();
        assertEquals(BarcodeReceiverType.CLIPBOARD, factory.createBasedOnPreferences().getType());

        // The assertion below shows that "0" selects the intent receiver. That receiver listens
        // for the action named by barcodeAction and reads the extra named by barcodeKey.
        preferences.edit().putString("receiverType", "0").putString("barcodeAction", "scan").putString("barcodeKey", "code").commit();
        BarcodeReceiver receiver = factory.createBasedOnPreferences();
        List<String> codes = new ArrayList<>();
        receiver.registerListener(listener(codes, "", true));
        // The extra is sent as the int 42, yet the listener is expected to collect "42", so the
        // receiver turns a non-string extra into text.
        app().sendBroadcast(new Intent("scan").putExtra("code", 42));
        settle();
        assertEquals(BarcodeReceiverType.INTENT, receiver.getType());
        assertEquals("[42]", codes.toString());
    }

    @Test
    public void datesAndJsonHelpers() throws Exception {
        assertEquals("01.12.2026", DateUtils.format("2026-12-01"));
        // A compact yyyyMMdd string parses to 2026-12-01.
        assertEquals("2026-12-01", DateUtils.parseStringToDate("20261201", "").toString());
        // A dotted date with a one-digit day does not match and gives null rather than throwing.
        assertNull(DateUtils.parseStringToDate("1.12.2026", ""));
        // Only the subtree under key "a" is returned, written back out as JSON.
        assertEquals("{\"b\":1}", MyObjectMapper.getStringFromNode(MyObjectMapper.getMapper(), "{\"a\":{\"b\":1}}", "a"));
        // The extra "unknown" property is ignored, not rejected, when the mapper reads a Host.
        assertEquals("X", MyObjectMapper.getMapper().readValue("{\"companyName\":\"X\",\"unknown\":1}", Host.class).getCompanyName());
    }

    @Test
    public void datePickerWritesTheChosenDateAndKeyboardToggles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditText field = new EditText(activity);
        MyEditTextDatePicker picker = new MyEditTextDatePicker(activity, field);
        field.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        // The month argument is zero-based, so 0 is January and the field shows 05.01.2026.
        picker.onDateSet(null, 2026, 0, 5);
        assertEquals("05.01.2026", field.getText().toString());

        start();
        InputMethodManager keyboard = (InputMethodManager) app().getSystemService(Context.INPUT_METHOD_SERVICE);
        Keyboard.showKeyboard();
        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        Keyboard.hideKeyboard();
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }
}
