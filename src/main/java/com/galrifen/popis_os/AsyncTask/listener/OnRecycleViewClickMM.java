/*
 * Click callback for a list row, passing its MainMenu entry and position.
 */
package com.galrifen.popis_os.AsyncTask.listener;

import com.galrifen.popis_os.Fragments.MainMenu;

public interface OnRecycleViewClickMM {

    public void onItemClick(MainMenu mainMenu, int position);
}
