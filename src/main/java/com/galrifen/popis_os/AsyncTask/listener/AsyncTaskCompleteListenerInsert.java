/*
 * Insert callback, given either the inserted value as text or a typed result.
 */
package com.galrifen.popis_os.AsyncTask.listener;

public interface AsyncTaskCompleteListenerInsert<T> {
    public void onInsertComplete(String ValueInserted);
    public void onInsertCompleteList(T insertedReturn);
}
