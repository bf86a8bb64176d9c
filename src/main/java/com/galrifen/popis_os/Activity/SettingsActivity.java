/*
 * Lets the user choose which stored barcode scanner configuration is active. getData loads all
 * configurations through AsyncSettingsBarcode, fills the spinner with their names and selects the
 * stored active entry. Selecting an entry marks it active, saves it with CLEAR_ALL_AND_UPDATE and,
 * once that finishes, copies its action name and data key into MainActivity, where the barcode
 * screens read them in onCreate.
 */
package com.galrifen.popis_os.Activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.galrifen.popis_os.Barcode.db.AppSettingsDatabase;
import com.galrifen.popis_os.Barcode.db.AsyncSettingsBarcode;
import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;
import com.galrifen.popis_os.Barcode.db.inter.AsyncTCL;
import com.galrifen.popis_os.Database.entity.Settings;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;

import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends AppCompatActivity {
    Spinner spinner;
    List<BarcodeSettings> barcodeSettings;
    ArrayAdapter<String> dataAdapter;
    Settings settings;

    /**
     * Starts with an empty list so the field is never null before the load callback replaces it.
     */
    public SettingsActivity() {
        barcodeSettings = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        spinner = findViewById(R.id.spinner1);

        getData(getApplicationContext());

        // Spinner also reports the initial selection after the adapter is set, so this runs when
        // the screen opens, with the stored active entry that getData selects.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // The position indexes barcodeSettings directly, which works because getData builds
               // the spinner names from that same list in the same order.
               final BarcodeSettings chosen = barcodeSettings.get(position);
                chosen.setActive(1);
                new AsyncSettingsBarcode(getApplicationContext(), chosen,  null, new AsyncTCL<List<BarcodeSettings>>() {
                    @Override
                    public void onTaskComplete(List<BarcodeSettings> result) {
                        // MainActivity is updated only after the save completes, and screens that
                        // have already registered their receiver keep the old configuration.
                        MainActivity.setActionName(chosen.getActionName());
                        MainActivity.setDataKey(chosen.getDataKey());
                    }

                    @Override
                    public void onInsertComplete(Long resultId, Long[] versions) {

                    }

                    @Override
                    public void onUpdateComplete(int resultId) {

                    }

                }).execute(AppSettingsDatabase.CLEAR_ALL_AND_UPDATE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void getData(Context context) {
        new AsyncSettingsBarcode(context, null, null, new AsyncTCL<List<BarcodeSettings>>() {
            @Override
            public void onTaskComplete(List<BarcodeSettings> result) {
                List<String> list = new ArrayList<String>();
                // Defaults to the first entry when none is active; if several are active, the last
                // one wins because each match overwrites the index. With active flags 0, 1, 1 the
                // index ends at 2.
                int active = 0;
                for (BarcodeSettings item : result) {
                    // Comparing from the Integer side also handles a null active value, which
                    // counts as not active.
                    if (Integer.valueOf(1).equals(item.getActive())) {
                        active = list.size();
                    }
                    list.add(item.getName());
                }
                // The list is replaced before the adapter is set so any selection event indexes
                // the new data.
                barcodeSettings = result;

                dataAdapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, list);
                dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner.setAdapter(dataAdapter);
                spinner.setSelection(active);
            }

            @Override
            public void onInsertComplete(Long resultId, Long[] versions) {

            }

            @Override
            public void onUpdateComplete(int resultId) {

            }
        }).execute(AppSettingsDatabase.GET_ALL);
    }
}
