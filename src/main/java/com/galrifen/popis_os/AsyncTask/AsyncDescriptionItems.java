/*
 * Runs description-item database work and the upload of unsent items on a background thread,
 * choosing the operation by the first string parameter and reporting to the listener given to the
 * constructor. Each constructor stores one listener, and onPostExecute calls every non-null one
 * with the fields that doInBackground filled. Whenever an item is held after the chosen operation,
 * params[1] to params[3] are also read, as an int, a string and an int. With them the task totals
 * that item's quantities, looks up its name and, after a successful insert, re-reads the stored
 * row.
 */
package com.galrifen.popis_os.AsyncTask;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;
import com.galrifen.popis_os.AsyncTask.dto.DescriptionItemsInsertRequest;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerDescription;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListenerInsert;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.DescriptionItemsDao;
import com.galrifen.popis_os.Database.dao.PermanentFundsDao;
import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.Database.entity.DescriptionItems;
import com.galrifen.popis_os.JsonParser.JsonParser2;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.MyObjectMapper;
import com.galrifen.popis_os.Utility.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AsyncDescriptionItems extends AsyncTask<String, String, String> {

	private AsyncTaskCompleteListener<List<DescriptionItems>> cb = null;
	private AsyncTaskCompleteListenerDescription<DescriptionItems> asyncTaskCompleteListenerDescription = null;
	private AsyncTaskCompleteListenerInsert<List<DescriptionItems>> asyncTaskCompleteListenerInsert = null;
	private AsyncTaskCompleteListener<List<DescriptionItemsWithPermanentFunds>> asyncTaskCompleteListener = null;
	private Context context;
	private DescriptionItemsDao descriptionItemsDao;
	private PermanentFundsDao permanentFundsDao;
	private List<DescriptionItems> list;
	/**
	 * -1 means no insert ran; only a positive value returned by insertOne triggers re-reading the
	 * stored row.
	 */
	private long insertResult = -1;
	private DescriptionItems descriptionItems;
	private String articalName;
	private double sum;
	private double last;
	private List<DescriptionItemsWithPermanentFunds> descriptionItemsWithPermanentFunds = new ArrayList<DescriptionItemsWithPermanentFunds>();
	/**
	 * Stays the reply when items exist but none are acknowledged and nothing throws.
	 */
	private String result = "Došlo je do greške popis nije poslat.";

	public AsyncDescriptionItems(Context context,
			AsyncTaskCompleteListener<List<DescriptionItemsWithPermanentFunds>> asyncTaskCompleteListener) {

		this.context = context;
		this.asyncTaskCompleteListener = asyncTaskCompleteListener;
	}

	public AsyncDescriptionItems(Context context,
			AsyncTaskCompleteListenerInsert<List<DescriptionItems>> asyncTaskCompleteListenerInsert) {

		this.context = context;
		this.asyncTaskCompleteListenerInsert = asyncTaskCompleteListenerInsert;
	}

	public AsyncDescriptionItems(Context context, DescriptionItems descriptionItems,
			AsyncTaskCompleteListener<List<DescriptionItems>> cb) {
		this.context = context;
		this.cb = cb;
		this.descriptionItems = descriptionItems;
	}

	public AsyncDescriptionItems(Context context, DescriptionItems descriptionItems,
			AsyncTaskCompleteListenerDescription<DescriptionItems> asyncTaskCompleteListenerDescription) {
		this.context = context;
		this.asyncTaskCompleteListenerDescription = asyncTaskCompleteListenerDescription;
		this.descriptionItems = descriptionItems;
	}

	@Override
	protected String doInBackground(String... params) {

		descriptionItemsDao = AppDatabase.getInstance(context).descriptionItemsDao();
		permanentFundsDao = AppDatabase.getInstance(context).permanentFundsDao();

		if (params[0].equals(MainActivity.GET_ALL_UNSENT)) {
			list = descriptionItemsDao.getAllUnsent();
		} else if (params[0].equals(MainActivity.SELECT_RECORDS)) {
			list = descriptionItemsDao.getAll();
		} else if (params[0].equals(MainActivity.INSERT)) {
			// Inserts only when an item was passed in with an id above zero; otherwise
			// insertResult keeps -1.
			if (this.descriptionItems != null) {
				if (this.descriptionItems.getId() > 0) {
					insertResult = descriptionItemsDao.insertOne(this.descriptionItems);
				}
			}
		} else if (params[0].equals(MainActivity.GET_LAST_ADDED)) {

			// Replaces the constructor's item with the last one added for these three keys; if
			// that is null, the sum and name lookups below are skipped.
			descriptionItems = descriptionItemsDao.getLastAdded(Integer.valueOf(params[1]), params[2],
					Integer.valueOf(params[3]));

		} else if (params[0].equals(MainActivity.GET_PREVIEW_PS)) {
			descriptionItemsWithPermanentFunds = descriptionItemsDao.findAllDescriptionItemsWithPermanentFunds(
					Integer.valueOf(params[1]), params[2], Integer.valueOf(params[3]));

		} else if (params[0].equals(MainActivity.INSERT_ON_SERVER)) {
			int sent = 0;
			// Request bodies go through a fresh ObjectMapper with pretty printing, while replies
			// are parsed with the shared mapper from MyObjectMapper.
			ObjectWriter writer = new ObjectMapper().writer().withDefaultPrettyPrinter();
			JsonParser2 jParser = new JsonParser2();
			ObjectMapper mapper = MyObjectMapper.getMapper();
			String json = "";
			List<DescriptionItems> listToInsert = descriptionItemsDao.getAllUnsent();
			if (listToInsert.size() > 0) {
				try {

					// Items are posted one at a time. A parse or I/O exception ends the loop,
					// leaving earlier items marked sent and later ones unsent; for example, 5
					// unsent with a failure on the third gives sent = 2.
					for (int i = 0; i < listToInsert.size(); i++) {
						json = jParser.getJSONFromUrl(Request.insertOnServer(),
								writer.writeValueAsString(createItemToSent(listToInsert.get(i))));

						// An empty reply leaves the item unsent, so getAllUnsent returns it again
						// on the next upload.
						if (!json.equals("")) {
							DescriptionItemsInsertRequest inserted = mapper.readValue(json,
									DescriptionItemsInsertRequest.class);
							// The item is flagged as sent and saved only after the reply parses to
							// a non-null object.
							if (inserted != null) {
								DescriptionItems item = listToInsert.get(i);
								item.setSent(1);
								descriptionItemsDao.updateOne(item);
								sent++;
							}
						}
					}

				} catch (JsonProcessingException e) {
					e.printStackTrace();
					result = e.getMessage();
				} catch (IOException e) {
					e.printStackTrace();
					result = e.getMessage();
				}
			} else
				result = "Sve stavke popisa su vec poslate.";

			// Overrides any exception message whenever at least one item went through, e.g.
			// "Popisano: 5 ; Poslato: 2".
			if (sent > 0) {
				result = "Slanje popisa je zavešeno.Popisano: " + listToInsert.size() + " ; Poslato: " + sent;
			}

		}

		// Runs after any operation that leaves an item here, so callers of the item constructors
		// must supply params[1] to params[3]. last is the held item's own quantity, and sum comes
		// from the DAO for the same keys and id.
		if (this.descriptionItems != null) {
			sum = descriptionItemsDao.getSumQuantity(Integer.valueOf(params[1]), params[2],
					Integer.valueOf(params[3]), this.descriptionItems.getId());

			last = this.descriptionItems.getQuantity();

			articalName = permanentFundsDao.getName(this.descriptionItems.getId());
		}

		// After a successful insert, the held item is replaced by the stored row fetched with the
		// same keys and id. This runs after sum and last have already been taken from the item
		// passed in.
		if (insertResult > 0) {

			descriptionItems = descriptionItemsDao.getById(Integer.valueOf(params[1]), params[2],
					Integer.valueOf(params[3]), this.descriptionItems.getId());
		}

		return null;

	}

	@Override
	protected void onPostExecute(String msg) {
		super.onPostExecute(msg);

		// Each constructor sets a different listener, so normally only one of these calls happens.
		if (cb != null) {
			cb.onTaskComplete(list);
		}
		if (asyncTaskCompleteListenerDescription != null) {

			// When no item was held, articalName is null and last and sum stay 0.
			asyncTaskCompleteListenerDescription.onTaskCompleteLastAdded(descriptionItems, articalName, last, sum);
		}
		if (asyncTaskCompleteListenerInsert != null) {
			asyncTaskCompleteListenerInsert.onInsertComplete(result);
		}
		if (asyncTaskCompleteListener != null) {
			asyncTaskCompleteListener.onTaskComplete(descriptionItemsWithPermanentFunds);
		}
	}

	/**
	 * Copies only category, description number, year, id and quantity into the upload request.
	 */
	private DescriptionItemsInsertRequest createItemToSent(DescriptionItems descriptionItems) {

		DescriptionItemsInsertRequest descriptionItemsInsertRequest = new DescriptionItemsInsertRequest();

		descriptionItemsInsertRequest.setCategorySS(descriptionItems.getCategorySS());
		descriptionItemsInsertRequest.setDescriptionNumber(descriptionItems.getDescriptionNumber());
		descriptionItemsInsertRequest.setYear(descriptionItems.getYear());
		descriptionItemsInsertRequest.setId(descriptionItems.getId());
		descriptionItemsInsertRequest.setQuantity(descriptionItems.getQuantity());

		return descriptionItemsInsertRequest;

	}
}
