/*
 * Shows a dialog that lists the given assets and hands the one the user picks to a callback.
 * Tapping a row's name passes that asset to the callback and closes the dialog; taps on the rest
 * of the row do nothing. The window is sized as a share of the screen, 80% by 60% on tablets and
 * 95% by 95% otherwise. The constructor itself calls show, so creating the object is enough to
 * display the dialog.
 */
package com.galrifen.popis_os.Dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.Adapters.SearchAdapter;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.OnTapListener;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Tool;

import java.util.List;

public class DialogSearch {

	public Dialog dialog;

	private Context context;
	private Activity activity;

	private SearchAdapter searchAdapter;
	private AsyncTaskCompleteListener<PermanentFunds> cb;
	private RecyclerView recyclerView;
	private ProgressBar progressBar;
	private TextView noData;


	private double widthRatio;
	private double heightRatio;


	public DialogSearch(Context context, final List<PermanentFunds> artikliList, final AsyncTaskCompleteListener<PermanentFunds> callback) {
		this.context = context;
		// Throws ClassCastException when the context is not an Activity.
		activity = (Activity) context;
		this.cb=callback;

		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);



		if (Tool.isTablet(context)) {
			dialog.setContentView(R.layout.dialog_search);
			widthRatio = 0.8;
			heightRatio = 0.6;
		} else {
			dialog.setContentView(R.layout.dialog_search);
			widthRatio = 0.95;
			heightRatio = 0.95;
		}

		dialog.setTitle("Pretraga :");
		progressBar=dialog.findViewById(R.id.main_progress);
		recyclerView =  dialog.findViewById(R.id.rv);
		noData=dialog.findViewById(R.id.txtNoData);

		LinearLayoutManager llm=new LinearLayoutManager(context);
		searchAdapter = new SearchAdapter(artikliList);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(llm);
		recyclerView.setAdapter(searchAdapter);
		searchAdapter.setOnTapListener(new OnTapListener() {
			@Override
			public void onTapName(int adapterPosition) {
				// The adapter position indexes the same list the adapter was built from, so that
				// list must not change while the dialog is open.
				cb.onTaskComplete(artikliList.get(adapterPosition));
				dialog.dismiss();
			}
			@Override
			public void onTapView(int adapterPosition) {
			}
		});


		Window window = dialog.getWindow();
		// The size is a fraction of the screen in pixels; for example, a phone 1080 pixels wide
		// gets a dialog 1080 × 0.95 = 1026 pixels wide.
		window.setLayout((int) ((context.getResources().getDisplayMetrics().widthPixels) * widthRatio),
				(int) ((context.getResources().getDisplayMetrics().heightPixels) * heightRatio));

		dialog.show();

	}

}
