/*
 * Refreshes or reads the local description table on a background thread and hands the outcome to
 * the listeners. With INSERT_RECORDS it downloads JSON from Request.getDescription, parses it into
 * Description objects and replaces the table's rows with them. SELECT_RECORDS loads every row into
 * descriptionList, and SELECT_RECORD changes nothing. onPostExecute passes the single description
 * to one listener and the list to the other. description is only ever set through its setter,
 * never by a query.
 */
package com.galrifen.popis_os.AsyncTask;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.Database.AppDatabase;
import com.galrifen.popis_os.Database.dao.DescriptionDao;
import com.galrifen.popis_os.Database.entity.Description;
import com.galrifen.popis_os.JsonParser.JsonParserGet;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.Utility.MyObjectMapper;
import com.galrifen.popis_os.Utility.Request;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class SyncDescription extends AsyncTask<String, String, String> {

    private AsyncTaskCompleteListener<Description> asyncTaskCompleteListener = null;
    private AsyncTaskCompleteListener<List<Description>> asyncTaskCompleteListenerList = null;
    private Context context;
    private DescriptionDao descriptionDao;
    private List<Description> descriptionList;
    private Description description;

    /**
     * onPostExecute reads the listeners when the task finishes, so setting them through these
     * setters only has an effect if done before then.
     */
    public void setAsyncTaskCompleteListener(AsyncTaskCompleteListener<Description> asyncTaskCompleteListener) {
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }

    public void setAsyncTaskCompleteListenerList(AsyncTaskCompleteListener<List<Description>> asyncTaskCompleteListenerList) {
        this.asyncTaskCompleteListenerList = asyncTaskCompleteListenerList;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setDescription(Description description) {
        this.description = description;
    }

    /**
     * A DAO set here is replaced at the start of doInBackground.
     */
    public void setDescriptionDao(DescriptionDao descriptionDao) {
        this.descriptionDao = descriptionDao;
    }

    public void setDescriptionList(List<Description> descriptionList) {
        this.descriptionList = descriptionList;
    }

    @Override
    public String toString() {
        // Includes the context, DAO and listeners as well as the data.
        return "SyncDescription(context=" + this.getContext() + ", descriptionDao=" + this.getDescriptionDao() + ", asyncTaskCompleteListener=" + this.getAsyncTaskCompleteListener() + ", asyncTaskCompleteListenerList=" + this.getAsyncTaskCompleteListenerList() + ", descriptionList=" + this.getDescriptionList() + ", description=" + this.getDescription() + ")";
    }

    /**
     * Lets a subclass that overrides this refuse equality, keeping equals symmetric between the
     * two types.
     */
    protected boolean canEqual(Object other) {
        return other instanceof SyncDescription;
    }

    @Override
    public boolean equals(Object o) {
        // Compares all six fields null-safely, listeners and context included, so two tasks are
        // equal only when these all match.
        if (o == this) return true;
        if (!(o instanceof SyncDescription)) return false;
        SyncDescription other = (SyncDescription) o;
        if (!other.canEqual(this)) return false;
        Context this$context = this.getContext();
        Context other$context = other.getContext();
        if (this$context == null ? other$context != null : !this$context.equals(other$context)) return false;
        DescriptionDao this$descriptionDao = this.getDescriptionDao();
        DescriptionDao other$descriptionDao = other.getDescriptionDao();
        if (this$descriptionDao == null ? other$descriptionDao != null : !this$descriptionDao.equals(other$descriptionDao))
            return false;
        AsyncTaskCompleteListener<Description> this$asyncTaskCompleteListener = this.getAsyncTaskCompleteListener();
        AsyncTaskCompleteListener<Description> other$asyncTaskCompleteListener = other.getAsyncTaskCompleteListener();
        if (this$asyncTaskCompleteListener == null ? other$asyncTaskCompleteListener != null : !this$asyncTaskCompleteListener.equals(other$asyncTaskCompleteListener))
            return false;
        AsyncTaskCompleteListener<List<Description>> this$asyncTaskCompleteListenerList = this.getAsyncTaskCompleteListenerList();
        AsyncTaskCompleteListener<List<Description>> other$asyncTaskCompleteListenerList = other.getAsyncTaskCompleteListenerList();
        if (this$asyncTaskCompleteListenerList == null ? other$asyncTaskCompleteListenerList != null : !this$asyncTaskCompleteListenerList.equals(other$asyncTaskCompleteListenerList))
            return false;
        List<Description> this$descriptionList = this.getDescriptionList();
        List<Description> other$descriptionList = other.getDescriptionList();
        if (this$descriptionList == null ? other$descriptionList != null : !this$descriptionList.equals(other$descriptionList))
            return false;
        Description this$description = this.getDescription();
        Description other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Each field folds in as result * 59 plus its hash, or 43 when null; with every field null
        // the value goes 1, 102, 6061 and so on, wrapping on int overflow.
        final int PRIME = 59;
        int result = 1;
        // The value changes whenever any field is set, including descriptionDao during
        // doInBackground.
        Context $context = this.getContext();
        result = result * PRIME + ($context == null ? 43 : $context.hashCode());
        DescriptionDao $descriptionDao = this.getDescriptionDao();
        result = result * PRIME + ($descriptionDao == null ? 43 : $descriptionDao.hashCode());
        AsyncTaskCompleteListener<Description> $asyncTaskCompleteListener = this.getAsyncTaskCompleteListener();
        result = result * PRIME + ($asyncTaskCompleteListener == null ? 43 : $asyncTaskCompleteListener.hashCode());
        AsyncTaskCompleteListener<List<Description>> $asyncTaskCompleteListenerList = this.getAsyncTaskCompleteListenerList();
        result = result * PRIME + ($asyncTaskCompleteListenerList == null ? 43 : $asyncTaskCompleteListenerList.hashCode());
        List<Description> $descriptionList = this.getDescriptionList();
        result = result * PRIME + ($descriptionList == null ? 43 : $descriptionList.hashCode());
        Description $description = this.getDescription();
        result = result * PRIME + ($description == null ? 43 : $description.hashCode());
        return result;
    }

    public Context getContext() {
        return this.context;
    }

    public DescriptionDao getDescriptionDao() {
        return this.descriptionDao;
    }

    public SyncDescription(Context context, AsyncTaskCompleteListener<Description> asyncTaskCompleteListener) {

        this.context = context;
        this.asyncTaskCompleteListener = asyncTaskCompleteListener;
    }

    /**
     * Stores the activity's application context rather than the activity, and takes the list
     * listener.
     */
    public SyncDescription(Activity activity, AsyncTaskCompleteListener<List<Description>> asyncTaskCompleteListener) {

        context = activity.getApplicationContext();
        this.asyncTaskCompleteListenerList = asyncTaskCompleteListener;
    }

    /**
     * No listener is set, so onPostExecute calls nothing; SyncAllData queues refreshes this way.
     */
    public SyncDescription(Context context) {
        this.context = context;
    }

    public AsyncTaskCompleteListener<Description> getAsyncTaskCompleteListener() {
        return this.asyncTaskCompleteListener;
    }

    public AsyncTaskCompleteListener<List<Description>> getAsyncTaskCompleteListenerList() {
        return this.asyncTaskCompleteListenerList;
    }

    public List<Description> getDescriptionList() {
        return this.descriptionList;
    }

    public Description getDescription() {
        return this.description;
    }

    @Override
    protected String doInBackground(String... params) {

        // The DAO is fetched from the database singleton each run, overwriting any set earlier.
        descriptionDao = AppDatabase.getInstance(context).descriptionDao();

        if (params[0].equals(MainActivity.INSERT_RECORDS)) {

            JsonParserGet jParser = new JsonParserGet();

            String json = jParser.getJSONFromUrl(Request.getDescription());

            try {

                ObjectMapper mapper = MyObjectMapper.getMapper();
                // readValue runs before deleteAll, so a reply that fails to parse keeps the table.
                Description[] list = mapper.readValue(json, Description[].class);
                descriptionDao.deleteAll();
                descriptionDao.insertAll(Arrays.asList(list));

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (params[0].equals(MainActivity.SELECT_RECORD)) {


        } else if (params[0].equals(MainActivity.SELECT_RECORDS)) {
            // Goes through the setter so the list reaches onPostExecute through
            // getDescriptionList.
            setDescriptionList(descriptionDao.getAll());

        }


        return null;
    }

    @Override
    protected void onPostExecute(String msg) {
        super.onPostExecute(msg);

        if (asyncTaskCompleteListener != null) {
            // Receives whatever was set through setDescription, or null, whichever operation ran.
            asyncTaskCompleteListener.onTaskComplete(getDescription());
        }
        if (asyncTaskCompleteListenerList != null) {
            asyncTaskCompleteListenerList.onTaskComplete(getDescriptionList());
        }
    }
}
