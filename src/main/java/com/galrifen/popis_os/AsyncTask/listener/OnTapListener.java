/*
 * Tap callbacks that pass an item id, one for the view and one for the name.
 */
package com.galrifen.popis_os.AsyncTask.listener;

public interface OnTapListener {
    public void onTapView(int id);

    public void onTapName(int id);
}
