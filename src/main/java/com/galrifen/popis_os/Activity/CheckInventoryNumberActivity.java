/*
 * Looks up a fixed asset by barcode, camera scan or typed text and shows its name, without storing
 * anything. Barcode setup, camera scanning and the typed search mirror the counting screen, but
 * every result only sets the title. The quantity picker and last-count label come from the shared
 * layout and are hidden. A failed lookup puts a fixed not-found message in the title and shows a
 * toast.
 */
package com.galrifen.popis_os.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galrifen.popis_os.AsyncTask.SyncPermanentFunds;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.ClipboardBarcodeReceiver;
import com.galrifen.popis_os.Barcode.IntentBarcodeReceiver;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.Dialog.DialogSearch;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Tool;

import java.util.List;

/**
 * Holds a barcode receiver from onCreate until onDestroy, like the counting screen.
 */
public class CheckInventoryNumberActivity extends Activity implements BarcodeReceiver.Listener {
    EditText editText;
    NumberPicker numberPicker;
    TextView poslednjpopisano;
    EditText etLocationWarehouse;
    EditText editText2;
    TextView title;
    ImageButton camera;
    ImageButton search;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    IntentBarcodeReceiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_popis_stavke );
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);


        numberPicker = findViewById(R.id.txtBroj);
        editText = findViewById(R.id.editText);
        title = findViewById(R.id.title);
        search = findViewById(R.id.search);
        camera = findViewById(R.id.camera);
        poslednjpopisano = findViewById(R.id.textView4);
        // The shared layout's counting controls are hidden because this screen records no
        // quantity.
        numberPicker.setVisibility(View.INVISIBLE);
        poslednjpopisano.setVisibility(View.INVISIBLE);

        // If receiver setup throws, a toast appears and the camera and typed search still work.
        try {
            if (MainActivity.getActionName().equals(MainActivity.CLIPBOARD)) {
                clipboardBarcodeReceiver = new ClipboardBarcodeReceiver((ClipboardManager) getSystemService(CLIPBOARD_SERVICE));
                clipboardBarcodeReceiver.registerListener(this);
            } else {
                receiver = new IntentBarcodeReceiver(getApplicationContext(),MainActivity.getActionName(),MainActivity.getDataKey());
                receiver.registerListener(this);
            }
        } catch (Exception e) {
            Tool.ToastCenterLong(this, "Barkod nije dobro podešen.");
        }
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(CheckInventoryNumberActivity.this, "Morate uneti minimalno 2 karaktera");
                } else {
                    new SyncPermanentFunds(CheckInventoryNumberActivity.this, new AsyncTaskCompleteListener<List<PermanentFunds>>() {
                        @Override
                        public void onTaskComplete(final List<PermanentFunds> result) {
                            // Several matches let the user pick one in DialogSearch; one match is
                            // shown directly; none shows the not-found title and toast.
                            if (result.size() > 1) {
                                new DialogSearch(CheckInventoryNumberActivity.this, result, new AsyncTaskCompleteListener<PermanentFunds>() {
                                    @Override
                                    public void onTaskComplete(final PermanentFunds result) {
                                        title.setText(result.getName());
                                    }
                                });
                            } else if (result.size() == 1) {
                                title.setText(result.get(0).getName());
                            } else {
                                title.setText("NEMA OSNOVNOG SREDSTVA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                                Tool.ToastCenterLong(CheckInventoryNumberActivity.this, "Nije pronadjen osnovno sredstvo.");
                            }
                        }
                    }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
                }


            }
        });
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentIntegrator scanIntegrator = new IntentIntegrator(CheckInventoryNumberActivity.this);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt("Scan Barcode");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(false);
                scanIntegrator.setBarcodeImageEnabled(false);
                scanIntegrator.initiateScan();
            }
        });
        // The hidden picker is still given the range 1 to 1000.
        numberPicker.setMaxValue(1000);
        numberPicker.setMinValue(1);
        numberPicker.setWrapSelectorWheel(false);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            receiver.unRegisterListener(this);
        }
        if (clipboardBarcodeReceiver != null) {
            clipboardBarcodeReceiver.unRegisterListener(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Declared final because the lookup callback reads the scanned contents after the task
        // finishes.
        final IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                new SyncPermanentFunds(this, new AsyncTaskCompleteListener<PermanentFunds>() {
                    @Override
                    public void onTaskComplete(PermanentFunds result) {

                        // The scanned text goes into the search field whether or not the lookup
                        // finds a match, so the user can see what was read.
                        if (result != null) {
                            title.setText(result.getName());
                            editText.setText(scanningResult.getContents());
                        } else {
                            editText.setText(scanningResult.getContents());
                            Tool.ToastCenterLong(CheckInventoryNumberActivity.this, "Nije pronadjen osnovno sredstvo.");
                            title.setText("NEMA OSNOVNOG SREDSTVA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                        }
                    }
                }).execute(MainActivity.GET_BY_INVENTORYNUMBER, scanningResult.getContents());

            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Hardware barcodes follow the same path as camera scans: the barcode is shown in the field
     * and the title shows the name or the not-found message.
     */
    @Override
    public void onBarcode(final String barcode) {
        new SyncPermanentFunds(this, new AsyncTaskCompleteListener<PermanentFunds>() {

            @Override
            public void onTaskComplete(PermanentFunds result) {
                if (result != null) {
                    title.setText(result.getName());
                    editText.setText(barcode);
                } else {
                    editText.setText(barcode);
                    title.setText("NEMA OSNOVNOG SREDSTVA SA UNETI BARKODOM, IMENOM ILI KOD-OM");
                    Tool.ToastCenterLong(CheckInventoryNumberActivity.this, "Nije pronadjeno osnovno sredstvo.");
                }
            }
        }).execute(MainActivity.GET_BY_INVENTORYNUMBER, barcode);
    }

    /**
     * Always true, so this screen takes barcodes for as long as it is registered.
     */
    @Override
    public boolean isExpectingBarcode() {
        return true;
    }
}
