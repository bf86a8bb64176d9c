/*
 * Starts a full refresh from the server. It checks network connectivity, then uses AsyncCheck to
 * confirm that the server answers HTTP 200. Only then does it show a non-cancelable progress
 * dialog and queue the user, permanent-fund, description and host sync tasks with INSERT_RECORDS.
 * Plain AsyncTask.execute queues tasks on one serial background thread, so they run in submission
 * order while this method returns at once. Either failed check shows a centered toast instead.
 */
package com.galrifen.popis_os.AsyncTask;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.TextView;

import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.entity.Host;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.ConnectionDetector;
import com.galrifen.popis_os.Utility.Tool;

public class SyncAllData {


    /**
     * The dialog is handed to the SyncHost insert task; this overload never dismisses it itself.
     */
    public static void SynchronizeAll(final Context context) {

        if (ConnectionDetector.checkInternetConn(context)) {
            AsyncCheck asyncCheck = new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                @Override
                public void onTaskComplete(Boolean result) {

                    if (result) {
                        final ProgressDialog progressDialog = ProgressDialog.show(context, "Sinhronizacija..",
                                "Podaci se sinhronizuju molimo vas sacekajte...", true, false);
                        new SyncUser(context).execute(MainActivity.INSERT_RECORDS);
                        new SyncPermanentFunds(context).execute(MainActivity.INSERT_RECORDS);
                        new SyncDescription(context).execute(MainActivity.INSERT_RECORDS);
                        new SyncHost(context,progressDialog).execute(MainActivity.INSERT_RECORDS);
                        ((MainActivity) MainActivity.MainActivityI).reloadFragment();

                    } else {
                        // The context must be an Activity, or this cast throws.
                        Tool.ToastCenterLong((Activity) context, "Server trenutno nije dostupan.");
                    }

                }
            });
            // Supplies the host and port that AsyncCheck requires as its two parameters.
            asyncCheck.execute(MainActivity.host, MainActivity.port);

        } else {
            Tool.ToastCenterLong((Activity) context, "Morate da se konektujete na internet.");
        }


    }

    /**
     * Same flow as the overload above, but the host read at the end fills the given TextView with
     * the company name and closes the dialog.
     */
    public static void SynchronizeAll(final Context context, TextView companyName) {

        if (ConnectionDetector.checkInternetConn(context)) {
            AsyncCheck asyncCheck = new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
                @Override
                public void onTaskComplete(Boolean result) {

                    if (result) {
                        final ProgressDialog progressDialog = ProgressDialog.show(context, "Sinhronizacija..",
                                "Podaci se sinhronizuju molimo vas sacekajte...", true, false);
                        new SyncUser(context).execute(MainActivity.INSERT_RECORDS);
                        new SyncPermanentFunds(context).execute(MainActivity.INSERT_RECORDS);
                        new SyncDescription(context).execute(MainActivity.INSERT_RECORDS);
                        // Unlike the first overload, this host insert gets no dialog to close.
                        new SyncHost(context).execute(MainActivity.INSERT_RECORDS);

                        // Queued after the four refresh tasks, so on the serial executor it reads
                        // the host once they have run; its callback is what dismisses the dialog.
                        SyncHost selectHost = new SyncHost(context, new AsyncTaskCompleteListener<Host>() {
                            @Override
                            public void onTaskComplete(Host result) {

                                companyName.setText(result.getCompanyName());
                                progressDialog.dismiss();
                            }
                        });
                        selectHost.execute(MainActivity.SELECT_RECORD);

                    } else {
                        Tool.ToastCenterLong((Activity) context, "Server trenutno nije dostupan.");
                    }

                }
            });
            asyncCheck.execute(MainActivity.host, MainActivity.port);

        } else {
            Tool.ToastCenterLong((Activity) context, "Morate da se konektujete na internet.");
        }


    }

}
