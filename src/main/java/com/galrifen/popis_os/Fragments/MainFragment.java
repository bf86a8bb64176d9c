/*
 * Shows the app's main menu: a fixed two-entry list from createMenuItem, shown in a RecyclerView.
 * A tapped entry is matched by its name. POPIS swaps a new DescriptionFragment into R.id.replacer
 * and adds it to the back stack, while the inventory-number check starts
 * CheckInventoryNumberActivity. The last DescriptionFragment opened is kept so that
 * searchFromAdapter and reloadFragment can forward to it, which means both need POPIS to have been
 * opened first. Swipe-to-refresh has nothing to reload here.
 */
package com.galrifen.popis_os.Fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galrifen.popis_os.Activity.CheckInventoryNumberActivity;
import com.galrifen.popis_os.Adapters.MainFragmentAdapter;
import com.galrifen.popis_os.AsyncTask.listener.OnRecycleViewClickMM;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClickMM {

    /**
     * These two names are both the displayed entry names and the keys onItemClick compares
     * against, so changing one changes both.
     */
    private static final String POPIS = "POPIS";
    private static final String PROVERA_BARKODOVA = "PROVERA INVENTARSKIH BR";
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int PLUS_ONE_REQUEST_CODE = 0;
    private MainFragmentAdapter mainFragmentAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private String mParam1;
    private String mParam2;
    private RecyclerView recyclerView;
    /**
     * Reassigned on every POPIS tap; it stays null until the first one.
     */
    DescriptionFragment descriptionFragment;

    public static MainFragment newInstance(String param1, String param2) {
        MainFragment fragment = new MainFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) MainActivity.MainActivityI).displayMenuIcon(false);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    public void onItemClick(MainMenu mainMenu, int position) {
        // Works because createMenuItem sets each name from the same constants; a name matching
        // neither constant does nothing.
        if (mainMenu.getName().equals(POPIS)) {
            FragmentManager fragmentManager = getFragmentManager();
            // A fresh instance each time, so its list starts empty and it loads its data on
            // creation.
            descriptionFragment = DescriptionFragment.newInstance("", "");
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.replacer, descriptionFragment, "device_policy");
            // Adding the transaction to the back stack means Back pops the description list and
            // restores this menu.
            fragmentTransaction.addToBackStack(descriptionFragment.getClass().getSimpleName());
            fragmentTransaction.commit();
        }else if (mainMenu.getName().equals(PROVERA_BARKODOVA)) {
            Intent intent = new Intent(getActivity(), CheckInventoryNumberActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_popis_zaglavlja, container, false);
        recyclerView = view.findViewById(R.id.rv);
        swipeRefreshLayout = view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mainFragmentAdapter = new MainFragmentAdapter(createMenuItem(), this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(mainFragmentAdapter);


        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Builds the entries in a fixed order, POPIS first and the barcode check second, each with a
     * label and a drawable resource id.
     */
    private List<MainMenu> createMenuItem() {
        List<MainMenu> mainMenuList = new ArrayList<>();
        MainMenu mainMenu = new MainMenu();
        mainMenu.setName(POPIS);
        mainMenu.setDescription("Popis osnovnih sredstava");
        mainMenu.setImage(R.drawable.lista);

        MainMenu checkMenu = new MainMenu();
        checkMenu.setName(PROVERA_BARKODOVA);
        checkMenu.setDescription("Provera inventraskih brojeva");
        checkMenu.setImage(R.drawable.barcode);

        mainMenuList.add(mainMenu);
        mainMenuList.add(checkMenu);
        return mainMenuList;
    }

    /**
     * Precondition: POPIS must have been opened, otherwise descriptionFragment is null and this
     * throws.
     */
    public void searchFromAdapter(String query) {
        descriptionFragment.searchFromAdapter(query);
    }

    /**
     * Same precondition as searchFromAdapter. This triggers a full reload of the description list.
     */
    public void reloadFragment() {
        descriptionFragment.onRefresh();
    }

    /**
     * The menu is built locally, so a swipe only dismisses the spinner.
     */
    @Override
    public void onRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }
}
