/*
 * Static UI helpers: default SharedPreferences bound to MainActivity.MainActivityI, a screen-size
 * check for tablets, centred long and short toasts, and a lookup of the activity's toolbar view.
 */
package com.galrifen.popis_os.Utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;

public class Tool {
    public static SharedPreferences getSharedPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(MainActivity.MainActivityI);
    }

    /**
     * Masks screenLayout down to its size bits, so both large and xlarge screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static void ToastCenterLong(Activity activity, String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void ToastCenterShort(Activity activity, String message) {
        Toast toast = Toast.makeText(activity, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * The context must be an Activity, otherwise the cast throws ClassCastException. The result is
     * null if no R.id.toolbar view is in the layout.
     */
    public static Toolbar CreateToolbar(Context context) {
        return ((Activity) context).findViewById(R.id.toolbar);
    }
}
