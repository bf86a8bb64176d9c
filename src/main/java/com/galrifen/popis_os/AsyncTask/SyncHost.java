/*
 * Refreshes or reads the one stored host record on a background thread, choosing the work from the
 * action string passed first to execute. INSERT_RECORDS fetches JSON from the host request URL,
 * parses it into one Host and replaces the table contents. SELECT_RECORD loads the stored host
 * into the host field. onPostExecute then runs on the main thread, hands that field to the
 * listener if one is set, and dismisses the dialog if one is set.
 */
package com.galrifen.popis_os.AsyncTask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.HostDao;
import com.galrifen.popis_os.Database.entity.Host;
import com.galrifen.popis_os.JsonParser.JsonParserGet;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.MyObjectMapper;
import com.galrifen.popis_os.Utility.Request;

import java.io.IOException;

import lombok.Data;

@Data
public class SyncHost extends AsyncTask<String, String, String> {
    private Context context;

    private HostDao hostDao;

    /**
     * Null unless the listener constructor or the Lombok setter sets it, and onPostExecute skips
     * the callback while it is null.
     */
    private AsyncTaskCompleteListener<Host> asyncTaskCompleteListener = null;

    private Host host;

    ProgressDialog dialog = null;


    public SyncHost(Context context) {
        this.context = context;
    }

    public SyncHost(Context context, ProgressDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    public SyncHost(Context context, AsyncTaskCompleteListener<Host> asyncTaskCompleteListener) {
        this.context = context;
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }

    @Override
    protected String doInBackground(String... strings) {
        hostDao = AppDatabase.getInstance(context).hostDao();
        // strings[0] must be present and non-null or this line throws; an action matching neither
        // branch touches nothing.
        if (strings[0].equals(MainActivity.INSERT_RECORDS)) {
            String jsonStr = new JsonParserGet().getJSONFromUrl(Request.getHost());
            try {
                // The table is cleared after the response is parsed, so a failed parse keeps the
                // host row; otherwise it holds the single host read.
                ObjectMapper mapper = MyObjectMapper.getMapper();
                Host h = mapper.readValue(jsonStr, Host.class);
                hostDao.deleteAll();
                hostDao.insertOne(h);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (strings[0].equals(MainActivity.SELECT_RECORD)) {
            setHost(hostDao.getAll());
        }

        return null;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (this.asyncTaskCompleteListener != null) {
            // The insert branch never assigns host, so after INSERT_RECORDS the listener gets
            // whatever host already held, which is null for a new task.
            this.asyncTaskCompleteListener.onTaskComplete(getHost());
        }
        if (dialog != null)
            dialog.dismiss();
    }
}
