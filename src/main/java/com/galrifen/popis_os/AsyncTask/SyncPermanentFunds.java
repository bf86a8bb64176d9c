/*
 * Syncs and queries the locally stored permanent funds on a background thread, choosing the work
 * from the action string in the first argument. INSERT_RECORDS downloads a JSON array and replaces
 * the table. SELECT_RECORDS and GET_BY_TYPING fill the list field, and GET_BY_INVENTORYNUMBER
 * fills the single-record field. onPostExecute then passes those fields on the main thread to
 * whichever of the two listeners is set, so a list action pairs with the list listener and the
 * inventory-number lookup with the single-record one.
 */
package com.galrifen.popis_os.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.PermanentFundsDao;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.JsonParser.JsonParserGet;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.MyObjectMapper;
import com.galrifen.popis_os.Utility.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import lombok.Data;

@Data
public class SyncPermanentFunds extends AsyncTask<String, String, String> {
    private Context context;

    private PermanentFundsDao permanentFundsDao;

    private AsyncTaskCompleteListener<List<PermanentFunds>> listAsyncTaskCompleteListener = null;
    private AsyncTaskCompleteListener<PermanentFunds> asyncTaskCompleteListener = null;

    private List<PermanentFunds> permanentFundsList;
    private PermanentFunds permanentFunds;



    public SyncPermanentFunds(Context context) {
        this.context = context;
    }

    public SyncPermanentFunds(Context context, AsyncTaskCompleteListener<List<PermanentFunds>> listAsyncTaskCompleteListener) {
        this.context = context;
        this.listAsyncTaskCompleteListener = listAsyncTaskCompleteListener;
    }

    /**
     * Keeps only the application context, not the Activity, and doInBackground hands that context
     * to AppDatabase.
     */
    public SyncPermanentFunds(Activity activity, AsyncTaskCompleteListener<PermanentFunds> asyncTaskCompleteListener) {
        this.context = activity.getApplicationContext();
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }


    @Override
    protected String doInBackground(String... strings) {
        permanentFundsDao = AppDatabase.getInstance(context).permanentFundsDao();
        if (strings[0].equals(MainActivity.INSERT_RECORDS)) {
            String jsonStr = new JsonParserGet().getJSONFromUrl(Request.getPermanentFunds());
            try {
                // Cleared after parsing, so a failed parse keeps the table, while a parsed empty
                // array leaves it empty.
                ObjectMapper mapper = MyObjectMapper.getMapper();
                PermanentFunds[] list = mapper.readValue(jsonStr, PermanentFunds[].class);
                permanentFundsDao.deleteAll();
                permanentFundsDao.insertAll(Arrays.asList(list));
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (strings[0].equals(MainActivity.SELECT_RECORDS)) {
            setPermanentFundsList(permanentFundsDao.getAll());
        } else if (strings[0].equals(MainActivity.GET_BY_TYPING)) {
            // The text in strings[1] is tried against inventory numbers first, and names are
            // searched only when that gives nothing. For example, text matching two inventory
            // numbers yields those two records, while text matching none yields the name matches.
            // When the inventory query is non-empty it runs a second time to fill the list.
            if (permanentFundsDao.getPermanentFundsLikeInventoryNumber(strings[1]).isEmpty()) {
                setPermanentFundsList(permanentFundsDao.getPermanentFundsLikeName(strings[1]));
            } else {
                setPermanentFundsList(permanentFundsDao.getPermanentFundsLikeInventoryNumber(strings[1]));
            }
        } else if (strings[0].equals(MainActivity.GET_BY_INVENTORYNUMBER)) {
            // Needs strings[1], and the result goes to the single-record field that the
            // single-record listener receives.
            setPermanentFunds(permanentFundsDao.getPermanentFundsByInventoryNumber(strings[1]));
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Both listeners are called if both are set, the single-record one first; a field the
        // action did not fill is passed as null.
        if (this.asyncTaskCompleteListener != null) {
            this.asyncTaskCompleteListener.onTaskComplete(getPermanentFunds());
        }
        if (this.listAsyncTaskCompleteListener != null) {
            this.listAsyncTaskCompleteListener.onTaskComplete(getPermanentFundsList());
        }
    }
}
