/*
 * Shows a non-cancelable dialog for editing the server address and port of a Settings record, then
 * saves it. Saving needs a non-empty address and a positive reachability check from AsyncCheck.
 * The record is then inserted when its id is 0 or updated otherwise. After a save, the record is
 * handed to the given DialogLogin, whose dialog is shown. MainActivity's host and port are set,
 * and a full data sync is started with the company name view.
 */
package com.galrifen.popis_os.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.galrifen.popis_os.AsyncTask.AsyncCheck;
import com.galrifen.popis_os.AsyncTask.AsyncSettings;
import com.galrifen.popis_os.AsyncTask.SyncAllData;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerSettings;
import com.galrifen.popis_os.Database.dao.SettingsDao;
import com.galrifen.popis_os.Database.entity.Settings;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Tool;

public class DialogSettings {
	Dialog dialog;

	private Context context;
	private Activity activity;

	private Settings settings;
	private SettingsDao settingsDao;

	private TextView companyName;

	/**
	 * The context is cast to Activity, so it must be an Activity. The companyName view is passed
	 * on to SyncAllData after a save.
	 */
	public DialogSettings(Context context,TextView companyName) {
		this.context = context;
		activity = (Activity) context;
		this.companyName = companyName;

	}

	/**
	 * Returns the same Settings object it was given right away, before any save. The fields are
	 * written to it later from the callbacks. The dialogLogin's dialog must already be created,
	 * because both save paths call show on it.
	 */
	public Settings settingsDialog(Settings settings,DialogLogin dialogLogin) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		dialog.setContentView(R.layout.dialog_settings);
		final EditText eIpAddres = dialog.findViewById(R.id.eIpAddres);
		final EditText ePort = dialog.findViewById(R.id.ePort);
		final Button bSave= dialog.findViewById(R.id.bSave);

		eIpAddres.setText(settings.getIp_addres());
		ePort.setText(settings.getPort());

		bSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// An empty address stops the save with a toast. The port is not checked here.
				if(!eIpAddres.getText().toString().isEmpty()){
					// The button stays disabled while the reachability check runs, so repeated
					// taps cannot start overlapping checks. It is enabled again whatever the
					// result.
					bSave.setEnabled(false);
					AsyncCheck asyncCheck = new AsyncCheck(new AsyncTaskCompleteListener<Boolean>() {
						@Override
						public void onTaskComplete(Boolean reachable) {
							bSave.setEnabled(true);
							if(reachable){
								settings.setIp_addres(eIpAddres.getText().toString());
								settings.setPort(ePort.getText().toString());
								// An id of 0 marks a record that has never been stored, so it is
								// inserted; any other id is updated.
								if(settings.getId()==0){
									new AsyncSettings(context,settings,new AsyncTaskCompleteListenerSettings<Settings>() {
										@Override
										public void onTaskComplete(Settings saved, String result) {
											// A result of "-1" means the save failed. Any other
											// result is parsed as the new row id, so a non-numeric
											// result would throw NumberFormatException.
											if(!result.equals("-1")) {
												settings.setId(Integer.parseInt(result));
												// The login dialog receives the record that now has
												// its id, so that its later UPDATE on login targets
												// this row.
												dialogLogin.setSettings(settings);
												if (dialog != null) {
													dialog.dismiss();
												}
												// The settings dialog closes before the login dialog
												// is shown. The host and port then come from the
												// same fields that were just saved.
												dialogLogin.dialog.show();
												MainActivity.setHost(eIpAddres.getText().toString());
												MainActivity.setPort(ePort.getText().toString());
												SyncAllData.SynchronizeAll(context,companyName);
											}else {
												Tool.ToastCenterLong((Activity) context,"Greska kod inserta.");
											}
										}
									}).execute(MainActivity.INSERT);
								}else{
									new AsyncSettings(context,settings,new AsyncTaskCompleteListenerSettings<Settings>() {
										@Override
										public void onTaskComplete(Settings saved, String result) {
											if(!result.equals("-1")) {
												// Unlike the insert path, the id is not changed
												// here. The record keeps the id it already had.
												dialogLogin.setSettings(settings);
												dialog.dismiss();
												dialogLogin.dialog.show();
												MainActivity.setHost(eIpAddres.getText().toString());
												MainActivity.setPort(ePort.getText().toString());
												SyncAllData.SynchronizeAll(context,companyName);
											}else {
												Tool.ToastCenterLong((Activity) context,"Greska kod updatea.");
											}
										}
									}).execute(MainActivity.UPDATE);
								}
							}else{
								Tool.ToastCenterLong((Activity) context, "Adresa nije ispravna.");
							}
						}
					});
					// The check receives the address and port as entered, in that order.
					asyncCheck.execute(eIpAddres.getText().toString(),ePort.getText().toString());
				}
				else{
					Tool.ToastCenterLong((Activity) context, "Morate uneti dobro adresu da bi ste snimili podesavanja.");
				}
			}
		});

		// Cannot be dismissed by back-press, so it only closes after a successful save.
		dialog.setCancelable(false);
		dialog.show();

		return settings;
	}
}
