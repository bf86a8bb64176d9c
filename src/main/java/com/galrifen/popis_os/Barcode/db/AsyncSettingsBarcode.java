/*
 * Runs one settings-table operation on a background thread, picked by the command key passed to
 * execute, and reports back on the UI thread. doInBackground gets the DAO from the
 * AppSettingsDatabase singleton, runs the branch whose key equals the first argument and stores
 * the outcome in fields. onPostExecute then passes all of those results to the AsyncTCL callback,
 * if one was given. The single-argument constructor leaves the row, list and callback unset, so it
 * suits commands such as INSERT_DEFAULT or DELETE_ALL that need none of them.
 */
package com.galrifen.popis_os.Barcode.db;

import android.content.Context;
import android.os.AsyncTask;

import com.galrifen.popis_os.Barcode.db.dao.BarcodeSettingsDao;
import com.galrifen.popis_os.Barcode.db.entity.BarcodeSettings;
import com.galrifen.popis_os.Barcode.db.inter.AsyncTCL;

import java.util.List;

public class AsyncSettingsBarcode extends AsyncTask<String, String, String> {

    private BarcodeSettingsDao barcodeSettingsDao;
    private Context context;
    private List<BarcodeSettings> barcodeSettingsList;
    /**
     * Rows changed by an update command; it stays 0 for any other command.
     */
    private int update;
    private List<BarcodeSettings> bcUpdateSettingsList;
    private BarcodeSettings barcodeSettings;
    /**
     * Row id returned by INSERT; it stays null for any other command.
     */
    private Long insert;
    private AsyncTCL<List<BarcodeSettings>> asyncTCL = null;
    public AsyncSettingsBarcode(Context context) {
        this.context = context;
    }
    public AsyncSettingsBarcode(Context context, BarcodeSettings barcodeSettings, List<BarcodeSettings> bcUpdateSettingsList, AsyncTCL<List<BarcodeSettings>> asyncTCL){
        this.context = context;
        this.asyncTCL = asyncTCL;
        this.barcodeSettings = barcodeSettings;
        this.bcUpdateSettingsList = bcUpdateSettingsList;
    }
    @Override
    protected String doInBackground(String... strings) {
        barcodeSettingsDao = AppSettingsDatabase.getInstance(context).barcodeSettingsDao();
        try {
            // Seeds the defaults only when the table is empty, so existing user rows are never
            // replaced here.
            if (strings[0].equals(AppSettingsDatabase.INSERT_DEFAULT)) {
                if (barcodeSettingsDao.getAll().isEmpty()) {
                    barcodeSettingsDao.insertList(BarcodeSettingsDefaultValues.defaultValue());
                }
            }
        } catch (Exception e) {
            // Any exception from the seeding step, such as an insert clashing with existing ids 1
            // to 3, falls back to overwriting those rows with the default values by primary key.
            barcodeSettingsDao.updateList(BarcodeSettingsDefaultValues.defaultValue());
        }
        // Each command key is checked independently; as long as the keys differ, exactly one
        // branch runs for a recognised key and none runs for any other.
        if (strings[0].equals(AppSettingsDatabase.INSERT)) {

            insert = barcodeSettingsDao.insertOne(barcodeSettings);
        }
        if (strings[0].equals(AppSettingsDatabase.UPDATE)) {
            update = barcodeSettingsDao.updateOne(barcodeSettings);
        }
        if (strings[0].equals(AppSettingsDatabase.UPDATE_ALL)) {
            update = barcodeSettingsDao.updateList(bcUpdateSettingsList);
        }
        if (strings[0].equals(AppSettingsDatabase.DELETE)) {
            barcodeSettingsDao.deleteOne(barcodeSettings);
        }
        if (strings[0].equals(AppSettingsDatabase.DELETE_ALL)) {
            barcodeSettingsDao.deleteAll();
        }
        if (strings[0].equals(AppSettingsDatabase.GET_ALL)) {
            barcodeSettingsList = barcodeSettingsDao.getAll();
        }
        if (strings[0].equals(AppSettingsDatabase.GET_ONE)) {
            // Needs the constructor that sets barcodeSettings, since the row's id selects the
            // result.
            barcodeSettingsList = barcodeSettingsDao.getOne(barcodeSettings.getId());
        }
        if (strings[0].equals(AppSettingsDatabase.GET_ACTIVE)) {
            barcodeSettingsList = barcodeSettingsDao.getActive(1);
        }
        if (strings[0].equals(AppSettingsDatabase.CLEAR_ALL_AND_UPDATE)) {
            // The reset runs before the update, so the update to the row passed in is applied
            // after it and is not overwritten by it.
            barcodeSettingsDao.setActiveToZero();
            update = barcodeSettingsDao.updateOne(barcodeSettings);
        }
        return null;
    }
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // All three callbacks fire every time, and fields the command did not set keep their
        // defaults: GET_ALL, for example, yields onTaskComplete(list), onInsertComplete(null,
        // null) and onUpdateComplete(0).
        if (asyncTCL != null){
            asyncTCL.onTaskComplete(barcodeSettingsList);
            asyncTCL.onInsertComplete(insert, null);
            asyncTCL.onUpdateComplete(update);
        }
    }
}
