/*
 * Click callback for a list row, passing its Description and position.
 */
package com.galrifen.popis_os.AsyncTask.listener;

import com.galrifen.popis_os.Database.entity.Description;

public interface OnRecycleViewClick {

    public void onItemClick(Description description, int position);
}
