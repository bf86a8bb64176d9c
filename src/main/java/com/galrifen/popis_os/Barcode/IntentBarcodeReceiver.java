/*
 * Reads barcodes that a scanner broadcasts as intents. The receiver is registered for one action
 * name and pulls the code from one extra key, and either can be changed while it runs.
 */
package com.galrifen.popis_os.Barcode;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public class IntentBarcodeReceiver extends BarcodeReceiver {

    private String dataKey;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            Object barcode = null;
            if (bundle != null) {
                // The key is read on each broadcast, so a setDataKey call applies to the next scan
                // without registering again.
                barcode = bundle.get(dataKey);
            }
            if (barcode != null) {
                // toString lets an extra of any type, not only a String, become a barcode.
                dispatchBarcode(barcode.toString());
            }
        }
    };
    private Context applicationContext;

    /**
     * Registers at once on the context given, so broadcasts are received from construction
     * onwards.
     */
    public IntentBarcodeReceiver(Context applicationContext, String actionName, String dataKey) {
        this.applicationContext = applicationContext;
        this.dataKey = dataKey;
        applicationContext.registerReceiver(receiver, new IntentFilter(actionName));
    }


    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    public void setActionName(String actionName) {
        // Unregisters before registering the new filter so that only one registration exists at a
        // time.
        applicationContext.unregisterReceiver(receiver);
        applicationContext.registerReceiver(receiver, new IntentFilter(actionName));
    }


    @Override
    public BarcodeReceiverType getType() {
        return BarcodeReceiverType.INTENT;
    }

}
