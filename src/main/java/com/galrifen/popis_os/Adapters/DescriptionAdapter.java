/*
 * Shows Description records as cards in a RecyclerView that a text query can narrow. Each card's
 * button opens AutomaticBarcodeActivity with that record's year, category and description number.
 * A tap on the card reports the record and its bind-time position to the OnRecycleViewClick given
 * to the constructor. updateList, add and addAll replace or grow the list, clearList and remove
 * empty it in place, and getAll brings the full set back after a query. The Filter computes
 * matches in performFiltering off the UI thread and swaps them in through publishResults on the UI
 * thread, so both list fields are shared between those calls and the mutators.
 */
package com.galrifen.popis_os.Adapters;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.Activity.AutomaticBarcodeActivity;
import com.galrifen.popis_os.AsyncTask.listener.OnRecycleViewClick;
import com.galrifen.popis_os.AsyncTask.listener.OnTapListener;
import com.galrifen.popis_os.AsyncTask.listener.OnTapListenerButton;
import com.galrifen.popis_os.Database.entity.Description;
import com.galrifen.popis_os.MainActivity;
import com.galrifen.popis_os.R;
import com.galrifen.popis_os.Utility.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for Description cards. descriptionList is what is shown; descriptionListFilter holds
 * the full set that filtering searches and getAll() restores.
 */
public class DescriptionAdapter extends RecyclerView.Adapter<DescriptionAdapter.ViewHolder>  implements Filterable {

    /**
     * getItemCount and onBindViewHolder read this list. It can be the caller's own list, a copy
     * made by add, or a filtered subset.
     */
    private List<Description> descriptionList;
    /**
     * If the constructor got null, this stays null until updateList or add replaces it.
     */
    private List<Description>  descriptionListFilter;
    private OnTapListener onTapListener;
    private OnTapListenerButton onTapButton;

    private OnRecycleViewClick onRecycleViewClick;

    /**
     * Both fields keep a reference to the caller's list rather than a copy, so later changes the
     * caller makes to it show up here.
     */
    public DescriptionAdapter(List<Description> descriptionList,OnRecycleViewClick onRecycleViewClick){
        this.descriptionList = descriptionList;
        descriptionListFilter=descriptionList;
        this.onRecycleViewClick=onRecycleViewClick;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.description,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        // The click listener below captures item, so each button uses the values of the row it was
        // bound to.
        final Description item =descriptionList.get(position);

        // The title is the place, two spaces, then the date's toString() passed through
        // DateUtils.format.
        holder.title.setText(item.getDescriptioPlace()+"  "+ DateUtils.format(item.getDate().toString()));
        holder.id.setText(String.valueOf(item.getId()));
        holder.naslov.setText(item.getDescription());

        // A new listener is set on every bind and replaces the old one when a holder is recycled
        // for another row.
        holder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static MainActivity.MainActivityI serves as the Context, so it must be set
                // when the button is tapped.
                Intent intent = new Intent(MainActivity.MainActivityI, AutomaticBarcodeActivity.class);
                Bundle mBundle = new Bundle();
                mBundle.putInt(MainActivity.GET_YEAR, item.getYear());
                mBundle.putString(MainActivity.GET_CATEGORY, item.getCategorySS());
                mBundle.putInt(MainActivity.GET_DESCRIPTION_NUMBER, item.getDescriptionNumber());
                intent.putExtras(mBundle);
                MainActivity.MainActivityI.startActivity(intent);
            }
        });
        // The card listener is attached last, with the position as it was when this bind ran.
        holder.bind(item,onRecycleViewClick,position);

    }

    @Override
    public int getItemCount() {
        // A null list, possible straight from the constructor, shows as zero rows.
        if(descriptionList != null  ){
            return  descriptionList.size();
        }else {
            return 0;
        }
    }

    /**
     * A null argument becomes two separate empty lists. A non-null one becomes both fields, which
     * also clears any active query.
     */
    public void updateList(List<Description> newlist){
        if (newlist == null){
            descriptionList = new ArrayList<>();
            descriptionListFilter=new ArrayList<>();
        }else {
            this.descriptionList=newlist;
            descriptionListFilter=newlist;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the full set before appending, so the caller's list is left unchanged. Both fields
     * then point at the copy, which also ends any active filter.
     */
    public void  add(Description item) {

        List<Description> itemList = new ArrayList<>(descriptionListFilter);

        itemList.add(item);
        descriptionList=itemList;
        descriptionListFilter=itemList;

        // The new item is always last. For example, with three items its index is 3, and position
        // 3 is announced.
        notifyItemInserted(descriptionList.size() - 1);

    }

    /**
     * Each add() copies the whole list and sends one insert notice. items must not be null.
     */
    public void addAll(List<Description> items) {

        for (Description item: items) {

            add(item);
        }

    }
    /**
     * Clears in place. With no filter active this is the same object as descriptionListFilter and
     * the caller's list, so those empty too.
     */
    public void clearList(){
        if(descriptionList != null){
            descriptionList.clear();
            notifyDataSetChanged();
        }

    }
    /**
     * Items are taken from the front one by one, and each removal is announced at position 0. The
     * list must be non-null and mutable. With no query active it is the same object as
     * descriptionListFilter, so the full set empties too.
     */
    public void remove(){

        while (!descriptionList.isEmpty()){
            descriptionList.remove(0);
            notifyItemRemoved(0);

        }

    }

    /**
     * This shows the full set again after a query, without running the filter.
     */
    public void getAll(){

        descriptionList=descriptionListFilter;
        notifyDataSetChanged();
    }

    /**
     * The shown list is returned by reference, so a caller that edits it changes what the adapter
     * binds.
     */
    public List<Description> getList(){

        return descriptionList;
    }

    public void setOnTapListener(OnTapListener onTapListener1){
        this.onTapListener=onTapListener1;
    }

    public void setOnTapButton(OnTapListenerButton onTapListenerButton){
        this.onTapButton=onTapListenerButton;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<Description>  FilteredList = new ArrayList<>();

                // An empty or null query hands back the full-set list itself, not a copy.
                if (charSequence == null || charSequence.length() == 0){
                    filterResults.values=descriptionListFilter;
                }else{
                    for (Description item:descriptionListFilter){

                        // A row matches when its date's toString, place and id, joined and
                        // lowercased, contain the lowercased query. For example, "12" matches id
                        // 12, and also any date or place text that contains "12".
                        if((item.getDate()+item.getDescriptioPlace()+ item.getId()).toLowerCase().contains(charSequence.toString().toLowerCase())){

                            FilteredList.add(item);
                        }
                    }
                    filterResults.values=FilteredList;
                }


                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only the shown list is replaced; descriptionListFilter keeps the full set.
                descriptionList=(List<Description>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView  title,id,naslov,clan1,clan2,clan3;
        private Button start;
        private CardView cardView;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            id = itemView.findViewById(R.id.id);
            start = itemView.findViewById(R.id.button);
            cardView=itemView.findViewById(R.id.card_view);
            naslov=itemView.findViewById(R.id.txtNaslov);
        }


        /**
         * pos is fixed when bind runs and is passed unchanged to the listener on every later tap
         * of this card.
         */
        public void bind(final Description item,final OnRecycleViewClick listener,int pos) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                listener.onItemClick(item,pos);
                }
            });
        }



    }
}
