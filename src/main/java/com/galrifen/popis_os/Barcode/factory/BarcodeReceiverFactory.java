/*
 * Builds a barcode receiver of the kind chosen either by an explicit type or by the stored
 * preference, using the context, clipboard manager and preferences given at construction.
 * createBasedOnPreferences turns a stored numeric code into a type and hands it to create, which
 * picks the intent-based or clipboard-based builder.
 */
package com.galrifen.popis_os.Barcode.factory;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.BarcodeReceiverType;
import com.galrifen.popis_os.Barcode.ClipboardBarcodeReceiver;
import com.galrifen.popis_os.Barcode.IntentBarcodeReceiver;

public class BarcodeReceiverFactory {

    private Context applicationContext;
    private ClipboardManager clipboardManager;
    private SharedPreferences preferences;

    public BarcodeReceiverFactory(Context applicationContext, ClipboardManager clipboardManager,
                                  SharedPreferences preferences){
        this.applicationContext = applicationContext;
        this.clipboardManager = clipboardManager;
        this.preferences = preferences;
    }

    public BarcodeReceiver create(BarcodeReceiverType type){
        switch (type){
            case INTENT:
                return createIntentBarcodeReceiver();
            case CLIPBOARD:
                return createClipboardBarcodeReceiver();
        }
        // Reached for any type without a case above, so callers get null.
        return null;
    }

    public BarcodeReceiver createBasedOnPreferences(){
        int receiverTypeCode =  Integer.parseInt(preferences.getString("receiverType", "0"));
        // The stored string is an ordinal, so "0" gives the first constant; a non-numeric value or
        // a code past the last constant throws.
        BarcodeReceiverType type = BarcodeReceiverType.values()[receiverTypeCode];

        return create(type);
    }

    private IntentBarcodeReceiver createIntentBarcodeReceiver(){
        // If the action or key preference is missing, it falls back to an empty string rather than
        // null.
        String intentFilter = preferences.getString("barcodeAction", "");
        String extraKey = preferences.getString("barcodeKey", "");

        return new IntentBarcodeReceiver(applicationContext, intentFilter, extraKey);
    }

    private ClipboardBarcodeReceiver createClipboardBarcodeReceiver(){
        return new ClipboardBarcodeReceiver(clipboardManager);
    }
}
