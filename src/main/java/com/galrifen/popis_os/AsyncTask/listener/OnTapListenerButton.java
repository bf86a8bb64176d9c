/*
 * Tap callback for a button, passing the item id.
 */
package com.galrifen.popis_os.AsyncTask.listener;

public interface OnTapListenerButton {
    public void onTapButton(int id);
}
