/*
 * Builds the app's non-cancelable login dialog from a stored Settings record and sizes its window
 * to a share of the screen. When auto-login is set, it fills in the saved credentials and logs in
 * at once through SyncUser. Otherwise the Login button does the same login, then writes the user,
 * password and auto-login flag back to the record through AsyncSettings. The company name is
 * loaded separately through SyncHost. A successful login dismisses the dialog that MainActivity
 * holds, opens the fragment for that user and records the worker id. If no record has been saved
 * yet, a DialogSettings is shown first; it hands the saved record back through setSettings and
 * then shows this dialog.
 */
package com.galrifen.popis_os.Dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.galrifen.popis_os.AsyncTask.AsyncSettings;
import com.galrifen.popis_os.AsyncTask.SyncAllData;
import com.galrifen.popis_os.AsyncTask.SyncHost;
import com.galrifen.popis_os.AsyncTask.SyncUser;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.entity.Host;
import com.galrifen.popis_os.Database.entity.Settings;
import com.galrifen.popis_os.Database.entity.User;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Tool;

public class DialogLogin {
	public Dialog dialog;

	private Context context;
	private Activity activity;



	/**
	 * Shares of the screen width and height that the dialog window takes. They are set in
	 * customDialog before the window layout is applied.
	 */
	private double widthRatio;
	private double heightRatio;

	private EditText editUser;
	private EditText editPassword;
	private Button btnLogin;

	private CheckBox checkBox_saveUser;
	public TextView txtCompanyName;
	Button clearData,sync;
	/**
	 * The record that credentials are read from and written to. After DialogSettings saves a new
	 * record, it is replaced through setSettings.
	 */
	Settings storedSettings;

	/**
	 * The context is cast to Activity, so passing any other kind of Context throws
	 * ClassCastException here.
	 */
	public DialogLogin(Context context) {
		this.context = context;
		activity = (Activity) context;

	}

	/**
	 * Must run before the dialog field is used, since it creates the dialog. The settings passed
	 * in must not be null, because isAutoLogin and getId are called on them.
	 */
	public void customDialog(Settings settings) {
		storedSettings=settings;
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Both branches load the same layout; only the window ratios differ between tablet and
		// phone.
		if (Tool.isTablet(context)) {
			dialog.setContentView(R.layout.dialog_login);
			widthRatio = 0.8;
			heightRatio = 0.6;
		}else{
			dialog.setContentView(R.layout.dialog_login);
			widthRatio = 0.95;
			heightRatio = 0.8;

		}
		editUser = dialog.findViewById(R.id.eUser);
		editPassword = dialog.findViewById(R.id.ePassword);
		btnLogin = dialog.findViewById(R.id.bLogin);

		checkBox_saveUser = dialog.findViewById(R.id.cbSaveUser);
		txtCompanyName =  dialog.findViewById(R.id.textView5);
		clearData =  dialog.findViewById(R.id.btnClearData);
		sync =  dialog.findViewById(R.id.btnSync);

		clearData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Asks for confirmation first. Only "Da" clears the data, through MainActivity's
				// clearAppData on the static MainActivityI instance. "Ne" has a null listener, so
				// it just closes the prompt.
				new AlertDialog.Builder(context)
						.setTitle("Brisanje podataka aplikacije")
						.setMessage("Da li ste sigurni da zelite da obrisete sve podatke iz aplikacije. Baza, podesavanje i sve ostalo iz aplikacije ce biti obrisano ako nastavite?")
						.setPositiveButton("Da", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int id) {
									((MainActivity) MainActivity.MainActivityI).clearAppData();
								}
							}
						).setNegativeButton("Ne", null).show();
			}
		});
		sync.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				SyncAllData.SynchronizeAll(context);

			}
		});


		// The fields are filled before execute so that the login call below reads the saved user
		// and password from them.
		if(storedSettings.isAutoLogin()) {
			editUser.setText(storedSettings.getUser());
			editPassword.setText(storedSettings.getPassword());
			checkBox_saveUser.setChecked(true);

			new SyncUser(context, true, new AsyncTaskCompleteListener<User>() {
				@Override
				public void onTaskComplete(User user) {
					// A null user means the login failed. The password is cleared and focused for
					// a new try, while the user name is kept.
					if (user == null) {
						editPassword.setText("");
						editPassword.requestFocus();
						Tool.ToastCenterLong((Activity) context,"Nisu ispravni podaci za logovanje. Molimo vas unesite ih opet.");
					}else{
						((MainActivity) MainActivity.MainActivityI).dialogLogin.dialog.dismiss();
						((MainActivity) MainActivity.MainActivityI).startFragment(user.getName());
						// The worker id is set only after the login dialog is dismissed and the
						// user's fragment is started.
						MainActivity.setWorkerId( user.getId());
				}
				}
			}).execute(MainActivity.LOGIN, editUser.getText().toString(), editPassword.getText().toString());
		}

		// This runs whether or not auto-login is set. A null host leaves the company name text as
		// the layout defines it.
		new SyncHost(context, new AsyncTaskCompleteListener<Host>() {
			@Override
			public void onTaskComplete(Host host) {
				if(host!=null){
					txtCompanyName.setText(host.getCompanyName());
				}
			}
		}).execute(MainActivity.SELECT_RECORD);


		btnLogin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// The checkbox state read at click time becomes the save flag passed to SyncUser.
				new SyncUser(context,checkBox_saveUser.isChecked(), new AsyncTaskCompleteListener<User>() {
					@Override
					public void onTaskComplete(User user) {
						if (user == null) {
							editPassword.setText("");
							editPassword.requestFocus();
							Tool.ToastCenterLong((Activity) context,"Nisu ispravni podaci za logovanje. Molimo vas unesite ih opet.");
						}else{
							// The password is kept only when "save user" is checked; otherwise it
							// is stored as an empty string. Auto-login follows the same checkbox,
							// so the next start logs in by itself only if it was checked.
							storedSettings.setPassword(checkBox_saveUser.isChecked() ? editPassword.getText().toString() : "");
							storedSettings.setUser(editUser.getText().toString());
							storedSettings.setAutoLogin(checkBox_saveUser.isChecked());
							new AsyncSettings(context, storedSettings).execute(MainActivity.UPDATE);
							((MainActivity) MainActivity.MainActivityI).dialogLogin.dialog.dismiss();
							((MainActivity) MainActivity.MainActivityI).startFragment(user.getName());
							MainActivity.setWorkerId(user.getId());

						}
					}
				}).execute(MainActivity.LOGIN, editUser.getText().toString(), editPassword.getText().toString());

			}
		});

		// Back-press and outside taps cannot close the dialog, so it only goes away after a
		// successful login.
		dialog.setCancelable(false);
		// An id above zero means a saved settings record exists. Otherwise the dialog stays hidden
		// and a settings dialog with a fresh Settings opens; that dialog calls setSettings and
		// shows this one once it has saved.
		if(storedSettings.getId()>0) {
			dialog.show();
		}else{

			DialogSettings dialogSettings = new DialogSettings(context,txtCompanyName);
			dialogSettings.settingsDialog(new Settings(),this);
		}

		// Integer truncation of screen size times ratio. For example, a 1080×1920 phone gets
		// 1026×1536 and a 1200×1920 tablet gets 960×1152.
		Window window = dialog.getWindow();
		window.setLayout((int) ((context.getResources().getDisplayMetrics().widthPixels) * widthRatio),
				(int) ((context.getResources().getDisplayMetrics().heightPixels) * heightRatio));
	}
	/**
	 * Called by DialogSettings after a save, so that later logins read and update the saved
	 * record.
	 */
	public void setSettings(Settings st){
	this.storedSettings=st;
	}
}
