package com.galrifen.popis_os.AsyncTask.listener;

public interface AsyncTaskCompleteListenerDescription<T> {
    public void onTaskComplete(T result);
    /**
     * Also reports the asset's name, the quantity last stored and the total counted for it.
     */
    public void onTaskCompleteLastAdded(T result, String name,double last, double total);

}
