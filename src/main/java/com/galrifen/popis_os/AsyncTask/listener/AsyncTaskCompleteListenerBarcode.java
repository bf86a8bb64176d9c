/*
 * Generic completion callback that barcode-related background tasks call with their result.
 */
package com.galrifen.popis_os.AsyncTask.listener;

public interface AsyncTaskCompleteListenerBarcode<T> {
    public void onTaskComplete(T result);

}
