/*
 * Runs inventory counting: each item found by hardware barcode, camera scan or typed search is
 * saved as a counted entry with a quantity, and the screen shows the running totals. Barcodes come
 * in through a clipboard or intent receiver chosen from MainActivity's action name; camera scans
 * come back through onActivityResult. Both paths look the item up with SyncPermanentFunds and pass
 * it to addItem. addItem builds a DescriptionItems from the launch extras and stores it with
 * AsyncDescriptionItems, and its callback refreshes the totals and resets the quantity inputs.
 * getLastAdded fills the same labels when the screen opens.
 */
package com.galrifen.popis_os.Activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.galrifen.popis_os.AsyncTask.AsyncDescriptionItems;
import com.galrifen.popis_os.AsyncTask.SyncPermanentFunds;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerDescription;
import com.galrifen.popis_os.Barcode.BarcodeReceiver;
import com.galrifen.popis_os.Barcode.ClipboardBarcodeReceiver;
import com.galrifen.popis_os.Barcode.IntentBarcodeReceiver;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.Dialog.DialogSearch;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Keyboard;
import com.galrifen.popis_os.Utility.Tool;

import java.sql.Date;
import java.util.Calendar;
import java.util.List;

/**
 * Registers itself as the barcode listener in onCreate and unregisters in onDestroy, so the
 * listener is held only while the activity exists.
 */
public class AutomaticBarcodeActivity extends Activity implements BarcodeReceiver.Listener {
    private Bundle bundle;

    private ImageButton keyboard;
    private EditText quantityText;
    private NumberPicker numberPicker;
    private TextView poslednjpopisano;
    private TextView ukupnopopisano;
    private TextView title;
    private EditText editText;
    private ImageButton camera;
    private ImageButton search;
    ClipboardBarcodeReceiver clipboardBarcodeReceiver;
    IntentBarcodeReceiver receiver;
    /**
     * Starts at 2, so the first tap on the keyboard button takes the else branch and switches to
     * numeric input; each tap after that alternates between the two modes.
     */
    int keyboardMode = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_description_item);
        setRequestedOrientation(
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The extras carry the year, category and description number that every stored item and
        // every AsyncDescriptionItems query is keyed by; the activity must be started with them.
        bundle = getIntent().getExtras();
        numberPicker = findViewById(R.id.txtBroj);
        editText = findViewById(R.id.editText);
        title = findViewById(R.id.title);
        search = findViewById(R.id.search);
        camera = findViewById(R.id.camera);
        ukupnopopisano = findViewById(R.id.textView3);
        poslednjpopisano = findViewById(R.id.textView4);
        quantityText = findViewById(R.id.editText2);
        keyboard = findViewById(R.id.btnKeybord);
        keyboard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posting queues the change on the editText's UI message queue, so the input type,
                // focus and soft keyboard are applied after the click has been handled.
                editText.post(new Runnable() {
                    @Override
                    public void run() {
                        if ( keyboardMode == 1) {
                            editText.setInputType(InputType.TYPE_CLASS_TEXT);
                            keyboard.setImageResource(R.drawable.number);
                            keyboardMode = 2;
                        } else {
                            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                            // Numeric input type brings up the number keypad, while this key
                            // listener still accepts the listed letters and punctuation typed some
                            // other way.
                            DigitsKeyListener key = DigitsKeyListener.getInstance("0123456789qwertzuiopasdfghjklyxcvbnmQWERTZUIOPASDFGHJKLYXCVBNM.,:\\/-+*?!_= ");
                            editText.setKeyListener(key);
                            keyboard.setImageResource(R.drawable.abc);
                            keyboardMode = 1;
                        }
                        editText.requestFocus();
                        // showSoftInput is called after requestFocus because the keyboard attaches
                        // to the focused view.
                        InputMethodManager imgr = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(editText, 0);
                    }
                });
            }
        });
        try {
            // Any exception from receiver setup, such as a missing action name, is caught so the
            // screen still opens with camera and typed search working.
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
                // One character is rejected before any lookup starts.
                if (editText.getText().toString().length() < 2) {
                    Tool.ToastCenterLong(AutomaticBarcodeActivity.this, "Morate uneti minimalno 2 karaktera");
                } else {
                    new SyncPermanentFunds(AutomaticBarcodeActivity.this, new AsyncTaskCompleteListener<List<PermanentFunds>>() {
                        @Override
                        public void onTaskComplete(final List<PermanentFunds> result) {
                            // Several matches open DialogSearch and the picked item is added;
                            // exactly one match is added directly; an empty list adds nothing and
                            // shows no message.
                            if (result.size() > 1) {
                                new DialogSearch(AutomaticBarcodeActivity.this, result, new AsyncTaskCompleteListener<PermanentFunds>() {
                                    @Override
                                    public void onTaskComplete(final PermanentFunds result) {
                                        // The quantity is read when the user picks, not when the
                                        // search started.
                                        addItem(result,  getQuantity(numberPicker, quantityText));
                                    }
                                });
                            } else if (result.size() == 1) {
                                addItem(result.get(0), getQuantity(numberPicker, quantityText));
                            }
                        }
                    }).execute(MainActivity.GET_BY_TYPING, editText.getText().toString());
                }
            }
        });
        // Loads the totals and title for the current year, category and description number as soon
        // as the screen opens.
        getLastAdded();
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentIntegrator scanIntegrator = new IntentIntegrator(AutomaticBarcodeActivity.this);
                scanIntegrator.setDesiredBarcodeFormats(IntentIntegrator.ALL_CODE_TYPES);
                scanIntegrator.setPrompt("Scan Barcode");
                scanIntegrator.setCameraId(0);
                scanIntegrator.setBeepEnabled(false);
                scanIntegrator.setBarcodeImageEnabled(false);
                scanIntegrator.initiateScan();
            }
        });
        // Range 1 to 1000 with no wrap; the picker is reset to 1 after each stored item.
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
    private DescriptionItems createItem(int barcode, int numberOfItems) {

        // Ids below 1 yield null instead of an item.
        if(barcode<1)
            return null;
            DescriptionItems descriptionItems = new DescriptionItems();
            descriptionItems.setYear(getYear());
            // A missing int extra reads as 0 and a missing category as null, so these fields
            // depend on the launch extras being set.
            descriptionItems.setCategorySS(getCategory());
            descriptionItems.setDescriptionNumber(getDescriptionNumber());
            Calendar calendar = Calendar.getInstance();
            // Converts the current instant to java.sql.Date for the time-of-addition field.
            Date time = new Date(calendar.getTime().getTime());
            descriptionItems.setTimeOfAddition(time);
            descriptionItems.setId(barcode);
            // New items start with sent set to 0.
            descriptionItems.setSent(0);
            descriptionItems.setWorkerId(MainActivity.getWorkerId());
            descriptionItems.setQuantity(numberOfItems);
            return descriptionItems;
    }

    private int getYear() {
        return bundle.getInt(MainActivity.GET_YEAR);
    }

    private String getCategory() {
        return bundle.getString(MainActivity.GET_CATEGORY);
    }

    private int getDescriptionNumber() {
        return bundle.getInt(MainActivity.GET_DESCRIPTION_NUMBER);
    }

    private String getYearParsed() {
        return String.valueOf(getYear());
    }

    private String getDescriptionNumberParsed() {
        return String.valueOf(getDescriptionNumber());
    }


    /**
     * Both labels show the doubles as Java formats them, for example 3.0 rather than 3.
     */
    void setPopisano(double numberOfScannedItem, double allScannedItems) {
        poslednjpopisano.setText("Poslednja popisana vrednost : " + numberOfScannedItem);
        ukupnopopisano.setText("Ukupno popisano : " + allScannedItems);
    }


    void getLastAdded() {

        new AsyncDescriptionItems(this, null, new AsyncTaskCompleteListenerDescription<DescriptionItems>() {
            @Override
            public void onTaskCompleteLastAdded(DescriptionItems lastItem, String title, double numberOfItems, double allNumberOfItems) {
                setPopisano(numberOfItems, allNumberOfItems);
                AutomaticBarcodeActivity.this.title.setText(title);
                // Resets the picker to 1 and clears the typed quantity after loading.
                ResetNpAndEt(numberPicker, quantityText, null);

            }

            @Override
            public void onTaskComplete(DescriptionItems result) {
            }
        }).execute(MainActivity.GET_LAST_ADDED, getYearParsed(), getCategory(), getDescriptionNumberParsed());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the ZXing scan, which
        // are handed to the superclass.
        IntentResult scanningResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (scanningResult != null) {
            // Null contents means the scan was backed out of, so no lookup runs.
            if (scanningResult.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            } else {
                new SyncPermanentFunds(this, new AsyncTaskCompleteListener<PermanentFunds>() {
                    @Override
                    public void onTaskComplete(PermanentFunds resultPermanentFunds) {
                        if (resultPermanentFunds != null) {
                            addItem(resultPermanentFunds, getQuantity(numberPicker, quantityText));
                        } else {
                            Tool.ToastCenterLong(AutomaticBarcodeActivity.this, "Nije pronadjen artikal.");
                        }
                    }
                }).execute(MainActivity.GET_BY_INVENTORYNUMBER, scanningResult.getContents());
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBarcode(final String barcode) {
        // A hardware barcode runs the same inventory-number lookup as a camera scan.
        new SyncPermanentFunds(this, new AsyncTaskCompleteListener<PermanentFunds>() {

            @Override
            public void onTaskComplete(PermanentFunds resultPermanentFunds) {
                if (resultPermanentFunds != null) {
                    addItem(resultPermanentFunds, getQuantity(numberPicker, quantityText));
                } else {
                    Tool.ToastCenterLong(AutomaticBarcodeActivity.this, "Nije pronadjen artikal.");
                }
            }
        }).execute(MainActivity.GET_BY_INVENTORYNUMBER, barcode);

    }

    @Override
    public boolean isExpectingBarcode() {
        return true;
    }

    /**
     * A typed quantity overrides the picker. It is not limited to the picker's 1 to 1000 range.
     * Text that is not a whole number in the int range, such as a lone sign, counts the picker's
     * value instead.
     */
    public Integer getQuantity(NumberPicker numberPicker, EditText quantityText) {
        if (quantityText.getText().toString().isEmpty()) {
            return numberPicker.getValue();
        }
        try {
            return Integer.valueOf(quantityText.getText().toString());
        } catch (NumberFormatException e) {
            return numberPicker.getValue();
        }
    }

    private void ResetNpAndEt(NumberPicker numberPicker, EditText quantityText, EditText title) {

        numberPicker.setValue(1);
        quantityText.setText("");
    }

    private void addItem(final PermanentFunds resultPermanentFunds, int quantity) {
        // The item is built from the found record's id and the quantity in effect now; INSERT is
        // followed by the year, category and description number the totals are computed for.
        new AsyncDescriptionItems(this, createItem(resultPermanentFunds.getId().intValue(), quantity), new AsyncTaskCompleteListenerDescription<DescriptionItems>() {
            @Override
            public void onTaskCompleteLastAdded(DescriptionItems lastItem, String title, double lastScannedItemQuantity, double finalValueOfScannedItems) {
                setPopisano(lastScannedItemQuantity, finalValueOfScannedItems);
                // The title shows the name of the record just added, taken from the lookup result
                // and not from the callback's title argument.
                AutomaticBarcodeActivity.this.title.setText(resultPermanentFunds.getName());
                ResetNpAndEt(numberPicker, quantityText, null);
                // Clears the search text so the next typed search starts empty.
                editText.setText("");
                Keyboard.hideKeyboard();
            }

            @Override
            public void onTaskComplete(DescriptionItems result) {
            }
        }).execute(MainActivity.INSERT, getYearParsed(), getCategory(), getDescriptionNumberParsed());
    }
}
