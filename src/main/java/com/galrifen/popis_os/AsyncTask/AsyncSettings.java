/*
 * Reads, inserts or updates the Settings record on a background thread and hands the record and a
 * status string to an optional listener. The status is "1" for a read, the DAO's return value as
 * text for an insert or update, and null for any other operation.
 */
package com.galrifen.popis_os.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerSettings;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.SettingsDao;
import com.galrifen.popis_os.Database.entity.Settings;
import com.galrifen.popis_os.MainActivity;

public class AsyncSettings extends AsyncTask<String, String, String> {

	private AsyncTaskCompleteListenerSettings<Settings> cb = null;
	private Context context;
	private SettingsDao settingsDao;
	private Settings list;
	private Settings settings;

	/**
	 * With no listener, the task only writes and its outcome is dropped.
	 */
	public AsyncSettings(Context context, Settings settings) {
		this.context = context;
		this.settings = settings;
	}

	public AsyncSettings(Context context, Settings settings, AsyncTaskCompleteListenerSettings<Settings> cb) {
		this.context = context;
		this.cb = cb;
		this.settings = settings;
	}

	@Override
	protected String doInBackground(String... params) {

		settingsDao = AppDatabase.getInstance(context).settingsDao();

		// Matches the literal "get" rather than a MainActivity constant.
		if (params[0].equals("get")) {
			list = settingsDao.getAll();
			return String.valueOf(1);
		} else if (params[0].equals(MainActivity.INSERT)) {
			return String.valueOf(settingsDao.insertOne(settings));
		} else if (params[0].equals(MainActivity.UPDATE)) {
			// Settings are read after the update runs, so the listener receives the saved values.
			String updated = String.valueOf(settingsDao.updateOne(settings));
			list = settingsDao.getAll();
			return updated;
		}

		return null;

	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);
		// Insert and unknown operations never load the record, so the listener gets an empty
		// Settings instead of null.
		if (list == null) {
			list = new Settings();
		}

		if (cb != null) {
			cb.onTaskComplete(list, msg);
		}
	}
}
