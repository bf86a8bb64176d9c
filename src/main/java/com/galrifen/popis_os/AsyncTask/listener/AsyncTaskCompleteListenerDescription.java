package com.galrifen.popis_os.AsyncTask.listener;

public interface AsyncTaskCompleteListenerDescription<T> {
    public void onTaskComplete(T result);
    /**
     * Also reports the last added description number together with total and deviation.
     */
    public void onTaskCompleteLastAdded(T result, String descriptionNumberLastAdded,double total, double deviation);

}
