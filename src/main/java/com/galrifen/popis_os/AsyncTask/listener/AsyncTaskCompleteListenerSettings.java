package com.galrifen.popis_os.AsyncTask.listener;

/**
 * Completion callback that also passes the last added description number.
 */
public interface AsyncTaskCompleteListenerSettings<T> {
    public void onTaskComplete(T result, String descriptionNumberLastAdded);
}
