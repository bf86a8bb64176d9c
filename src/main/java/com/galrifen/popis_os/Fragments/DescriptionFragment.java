/*
 * Shows a swipe-refreshable list of Description records fetched by SyncDescription with
 * MainActivity.SELECT_RECORDS, and opens a dialog of a description's items when a row is tapped.
 * onCreateView wires the RecyclerView to descriptionList and starts a load only while that list is
 * empty. onRefresh always reloads, and both load callbacks replace descriptionList and hand the
 * result to the adapter. searchFromAdapter passes text filtering to the adapter's Filter. A row
 * click runs AsyncDescriptionItems for that description and shows either DialogShowPopisStavke or
 * a Snackbar, depending on whether any items came back.
 */
package com.galrifen.popis_os.Fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.galrifen.popis_os.Adapters.DescriptionAdapter;
import com.galrifen.popis_os.AsyncTask.AsyncDescriptionItems;
import com.galrifen.popis_os.AsyncTask.SyncDescription;
import com.galrifen.popis_os.AsyncTask.listener.AsyncTaskCompleteListener;
import com.galrifen.popis_os.AsyncTask.listener.OnRecycleViewClick;
import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.Database.entity.Description;
import com.galrifen.popis_os.Dialog.DialogShowPopisStavke;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;

import java.util.ArrayList;
import java.util.List;

public class DescriptionFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, OnRecycleViewClick {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private SwipeRefreshLayout swipeRefreshLayout;
    private DescriptionAdapter descriptionAdapter;
    /**
     * Belongs to the fragment instance rather than to the view, so a view rebuilt after a back
     * navigation reuses the rows already loaded instead of fetching them again.
     */
    private List<Description> descriptionList;
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    private TextView noData;

    public static DescriptionFragment newInstance(String param1, String param2) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainActivity) MainActivity.MainActivityI).displayMenuIcon(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_description, container, false);
        swipeRefreshLayout = view.findViewById(R.id.refresh);
        swipeRefreshLayout.setOnRefreshListener(this);

        progressBar = view.findViewById(R.id.main_progress);
        recyclerView = view.findViewById(R.id.rv);
        noData = view.findViewById(R.id.txtNoData);
        // Created on first use so the adapter is never built around a null list.
        if (descriptionList == null) descriptionList = new ArrayList<Description>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        descriptionAdapter = new DescriptionAdapter(descriptionList, this);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(descriptionAdapter);
        // An empty list means nothing has been loaded yet. A load that returned no rows also
        // leaves the list empty, so every later onCreateView fetches again.
        if (descriptionList.size() == 0) {

            progressBar.setVisibility(View.VISIBLE);
            // noData is hidden while loading and shown again in the callback only if the result is
            // empty.
            noData.setVisibility(View.INVISIBLE);
            progressBar.setClickable(false);
            new SyncDescription(getActivity(), new AsyncTaskCompleteListener<List<Description>>() {
                @Override
                public void onTaskComplete(List<Description> result) {
                    // Keeping the result here is what lets the size check above skip the fetch the
                    // next time the view is created.
                    descriptionList = result;
                    descriptionAdapter.updateList(result);
                    progressBar.setVisibility(View.GONE);
                    if (result.size() <= 0) {
                        noData.setVisibility(View.VISIBLE);
                    }
                }
            }).execute(MainActivity.SELECT_RECORDS);
        }


        return view;
    }


    @Override
    public void onRefresh() {
        new SyncDescription(getActivity(), new AsyncTaskCompleteListener<List<Description>>() {
            @Override
            public void onTaskComplete(List<Description> result) {
                // Clears any earlier "no data" state before the new result is shown.
                noData.setVisibility(View.INVISIBLE);
                descriptionList = result;
                // When the result has rows, the adapter first gets an empty list and then the
                // result. When the result is empty, only the second call runs, which already
                // leaves the adapter empty.
                if (result.size() > 0) descriptionAdapter.updateList(new ArrayList<Description>());
                descriptionAdapter.updateList(result);
                // Also hides the spinner if a refresh finishes while the first load's progress bar
                // is still showing.
                progressBar.setVisibility(View.GONE);
                if (result.size() <= 0) {
                    noData.setVisibility(View.VISIBLE);
                }
                // Stops the swipe indicator. MainFragment.reloadFragment calls onRefresh directly
                // too, in which case no swipe was in progress.
                swipeRefreshLayout.setRefreshing(false);
                swipeRefreshLayout.setClickable(false);
            }
        }).execute(MainActivity.SELECT_RECORDS);
    }

    /**
     * The adapter's Filter filters in the background and publishes the filtered rows itself, so
     * this returns before the list changes.
     */
    public void searchFromAdapter(String query) {
        descriptionAdapter.getFilter().filter(query);
    }

    @Override
    public void onItemClick(Description description, int position) {
        // Arguments in order are the action code, then the description's year, category and
        // number, all passed as strings.
        new AsyncDescriptionItems(getActivity(), new AsyncTaskCompleteListener<List<DescriptionItemsWithPermanentFunds>>() {
            @Override
            public void onTaskComplete(List<DescriptionItemsWithPermanentFunds> result) {
                // An empty item list gives a long Snackbar anchored on MainActivity.drawerLayout
                // instead of an empty dialog.
                if (result.size() > 0) {
                    new DialogShowPopisStavke(getActivity(), result);
                } else {
                    Snackbar.make(MainActivity.drawerLayout, "Popis nema stavki.", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }

            }
        }).execute(MainActivity.GET_PREVIEW_PS, String.valueOf(description.getYear()), description.getCategorySS(), String.valueOf(description.getDescriptionNumber()));

    }
}
