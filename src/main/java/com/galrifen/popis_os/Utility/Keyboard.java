/*
 * Shows or hides the soft keyboard through the InputMethodManager of MainActivity.MainActivityI,
 * so that activity must exist when these are called.
 */
package com.galrifen.popis_os.Utility;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.galrifen.popis_os.MainActivity;

public class Keyboard {
    public static void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityI.getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput switches the current state rather than setting it. Calling this while
        // the keyboard is already visible can hide it, and the same holds the other way for
        // hideKeyboard.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }
    // method to hide a keyboard
    public static void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) MainActivity.MainActivityI.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
    }



}
