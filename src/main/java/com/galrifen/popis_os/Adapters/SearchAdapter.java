/*
 * Lists PermanentFunds items by name in a RecyclerView and narrows them with a case-insensitive
 * name search. artikliList holds the rows on screen, while artikliListFilter holds the full set
 * that the query searches and getAll restores. A tap on a name calls the OnTapListener, if one is
 * set, with the row index and then rebinds every row. updateList and add point both fields at one
 * list, which ends any active query. clearList and remove empty the shown list in place, and that
 * affects the full set too whenever the two are the same object.
 */
package com.galrifen.popis_os.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.AsyncTask.listener.OnTapListener;
import com.galrifen.popis_os.Database.entity.PermanentFunds;
import com.galrifen.popis_os.R;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> implements Filterable {
/**
 * This is the list currently bound. After a query it is a new list that holds only the matches.
 */
private List<PermanentFunds> artikliList;
private List<PermanentFunds> artikliListFilter;

    private OnTapListener onTapListener;


    /**
     * No listener is set here. Taps do nothing beyond a refresh until setOnTapListener is called.
     */
    public SearchAdapter(List<PermanentFunds>artikliList){
        this.artikliList = artikliList;
        artikliListFilter=artikliList;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_items,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int i) {
        final PermanentFunds item =artikliList.get(i);

        holder.title.setText(item.getName());



        // i is the position when the row was bound. The listener gets that index into the shown
        // list, which may be filtered.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTapListener != null){
                    onTapListener.onTapName(i);
                }
                // Every row is rebound after a tap, whether or not a listener ran.
                SearchAdapter.this.notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        if(artikliList != null  ){
            return  artikliList.size();
        }else {
            return 0;
        }
    }

    /**
     * A null argument becomes two separate empty lists. Otherwise both fields share newlist.
     */
    public void updateList(List<PermanentFunds> newlist){
        if (newlist == null){
            artikliList = new ArrayList<>();
            artikliListFilter=new ArrayList<>();
        }else {
            this.artikliList=newlist;
            artikliListFilter=newlist;
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the full set before appending, so the caller's list is left unchanged. Both fields
     * then point at the copy, which ends any active filter.
     */
    public void  add(PermanentFunds item) {

        List<PermanentFunds> itemList = new ArrayList<>(artikliListFilter);

        itemList.add(item);
        artikliList=itemList;
        artikliListFilter=itemList;

        // The insert is announced at the last index of the new list. For example, three existing
        // items put the new one at 3.
        notifyItemInserted(artikliList.size() - 1);

    }

    /**
     * Each item triggers its own full copy and its own insert notice. items must not be null.
     */
    public void addAll(List<PermanentFunds> items) {

        for (PermanentFunds item: items) {

            add(item);
        }

    }
    /**
     * The shown list is cleared in place. With no query active this is also the full set and the
     * caller's list.
     */
    public void clearList(){
        if(artikliList != null){
            artikliList.clear();
            notifyDataSetChanged();}

    }
    /**
     * Items are removed from the front one at a time, with a notice at position 0 for each. A null
     * list stops this with an exception.
     */
    public void remove(){

        while (!artikliList.isEmpty()){
            artikliList.remove(0);
            notifyItemRemoved(0);

        }

    }

    /**
     * This puts the full set back on screen after a query, without filtering.
     */
    public void getAll(){

        artikliList=artikliListFilter;
        notifyDataSetChanged();
    }

    public List<PermanentFunds> getList(){

        return artikliList;
    }

    public void setOnTapListener(OnTapListener onTapListener1){
        this.onTapListener=onTapListener1;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                List<PermanentFunds>  FilteredList = new ArrayList<>();

               // An empty or null query returns the full-set object itself, so publishResults
               // makes both fields share it again.
               if (charSequence == null || charSequence.length() == 0){
                   filterResults.values=artikliListFilter;
               }else{
                   for (PermanentFunds item:artikliListFilter){
                       // The match is a lowercase substring test on the name alone. For example,
                       // "kab" matches a name such as "Kabl". A null name fails here.
                       if(item.getName().toLowerCase().contains(charSequence.toString().toLowerCase())){

                           FilteredList.add(item);
                       }
                    }
                   filterResults.values=FilteredList;
               }


                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                artikliList=(List<PermanentFunds>) filterResults.values;
                notifyDataSetChanged();

            }
        };
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
        }
    }

}
