/*
 * Checks off the main thread whether an HTTP server answers with status 200, then reports the
 * outcome as a Boolean to a listener. doInBackground builds the URL from a host and a port, tries
 * to connect, and stores the outcome in a field. onPostExecute then passes that field to the
 * callback on the main thread.
 */
package com.galrifen.popis_os.AsyncTask;

import android.os.AsyncTask;
import android.util.Log;

import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class AsyncCheck extends AsyncTask<String, String, String> {

    /**
     * Stays false when the connection throws, so any I/O failure is reported as unreachable.
     */
    boolean isReachable = false;
    private AsyncTaskCompleteListener<Boolean> cb;

    public AsyncCheck(AsyncTaskCompleteListener<Boolean> cb) {
        this.cb = cb;
    }

    @Override
    protected String doInBackground(String... params) {

        String urlString = "";

        if (params[1].isEmpty()) {
            urlString = "http://" + params[0];
        } else urlString = "http://" + params[0] + ":" + params[1];


        try {
            URL url = new URL(urlString);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();
            urlc.setRequestProperty("User-Agent", "Android Application");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(8000); // milliseconds
            urlc.connect();
            // Any status other than 200, including redirects and 204, counts as unreachable.
            if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                isReachable = true;
            } else
                isReachable = false;
            urlc.disconnect();

        } catch (IOException e) {
            Log.e("ContentValues", e.getMessage());
        }


        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);

        cb.onTaskComplete(isReachable);


    }
}
