/*
 * Builds and shows, within the constructor, a dialog that lists the given items in a vertical
 * RecyclerView through ShowAdapter. The window is sized to a share of the screen that depends on
 * whether the device is a tablet.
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

import com.galrifen.popis_os.Adapters.ShowAdapter;
import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.Tool;

import java.util.List;

public class DialogShowPopisStavke {

	public Dialog dialog;

	private Context context;
	private Activity activity;

	private ShowAdapter showAdapter;
	private RecyclerView recyclerView;
	private ProgressBar progressBar;
	private TextView noData;


	/**
	 * Shares of the screen width and height for the window. On a phone they are both 0.95, so the
	 * list takes almost the full screen.
	 */
	private double widthRatio;
	private double heightRatio;



	/**
	 * The context must be an Activity because of the cast. The items list goes to ShowAdapter as
	 * it is, and the dialog is already visible when the constructor returns.
	 */
	public DialogShowPopisStavke(Context context, final List<DescriptionItemsWithPermanentFunds> items) {
		this.context = context;
		activity = (Activity) context;


		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);



		// Both branches load the same layout; only the size ratios differ.
		if (Tool.isTablet(context)) {
			dialog.setContentView(R.layout.dialog_show_popis_stavke);
			widthRatio = 0.8;
			heightRatio = 0.6;
		} else {
			dialog.setContentView(R.layout.dialog_show_popis_stavke);
			widthRatio = 0.95;
			heightRatio = 0.95;
		}

		progressBar=dialog.findViewById(R.id.main_progress);
		recyclerView =  dialog.findViewById(R.id.rv);
		noData=dialog.findViewById(R.id.txtNoData);

		LinearLayoutManager llm = new LinearLayoutManager(context);
		showAdapter = new ShowAdapter(items);

		// Fixed size tells RecyclerView that item changes do not resize the view itself.
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(llm);
		recyclerView.setAdapter(showAdapter);


		// Sizes are truncated to int. For example, a 1080×1920 phone gets 1026×1824, and a
		// 1200×1920 tablet gets 960×1152.
		Window window = dialog.getWindow();
		window.setLayout((int) ((context.getResources().getDisplayMetrics().widthPixels) * widthRatio),
				(int) ((context.getResources().getDisplayMetrics().heightPixels) * heightRatio));

		dialog.show();

	}

}
