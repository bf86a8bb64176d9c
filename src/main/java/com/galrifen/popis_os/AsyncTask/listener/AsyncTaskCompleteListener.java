/*
 * Generic callback that a background task calls with its result.
 */
package com.galrifen.popis_os.AsyncTask.listener;

public interface AsyncTaskCompleteListener<T> {
    public void onTaskComplete(T result);

}
