package com.galrifen.popis_os.AsyncTask.listener;

/**
 * Completion callback that also passes the task's result as text.
 */
public interface AsyncTaskCompleteListenerSettings<T> {
    public void onTaskComplete(T result, String taskResult);
}
