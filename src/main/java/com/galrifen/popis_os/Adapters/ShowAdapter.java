/*
 * Shows DescriptionItemsWithPermanentFunds rows, each with the name of its first linked
 * PermanentFunds and the item's quantity. A tap on a name calls the OnTapListener, if one is set,
 * with the row index and then rebinds all rows. popisStavkeList is what is bound.
 * popisStavkeListFilter is set alongside it and is what getAll restores. No method here sets the
 * two fields apart, since there is no filter, so they differ only after clearList or remove
 * empties a list both still share.
 */
package com.galrifen.popis_os.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.AsyncTask.listener.OnTapListener;
import com.galrifen.popis_os.Database.dto.DescriptionItemsWithPermanentFunds;
import com.galrifen.popis_os.R;

import java.util.ArrayList;
import java.util.List;

public class ShowAdapter extends RecyclerView.Adapter<ShowAdapter.ViewHolder> {

    /**
     * Null is allowed and shows as zero rows until updateList or add sets a list.
     */
    private List<DescriptionItemsWithPermanentFunds> popisStavkeList;
    private List<DescriptionItemsWithPermanentFunds> popisStavkeListFilter;
    private OnTapListener onTapListener;

    public ShowAdapter(List<DescriptionItemsWithPermanentFunds>popisStavkeList){
        this.popisStavkeList = popisStavkeList;
        popisStavkeListFilter=popisStavkeList;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_korpa_items,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  final int i) {
        final DescriptionItemsWithPermanentFunds  item =popisStavkeList.get(i);





        // Only the first linked PermanentFunds is shown. That list must be non-empty, or get(0)
        // throws.
        holder.title.setText(item.getPermanentFunds().get(0).getName());
        // The quantity is an int turned to text. Passing a bare int to setText would be taken as a
        // resource id.
        holder.quantity.setText(String.valueOf(item.getDescriptionItems().getQuantity()));



        // i is the bind-time position, and the captured item is not used in the click.
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onTapListener != null){
                    onTapListener.onTapName(i);
                }
                ShowAdapter.this.notifyDataSetChanged();
            }
        });





    }

    @Override
    public int getItemCount() {
        if(popisStavkeList != null  ){
            return  popisStavkeList.size();
        }else {
            return 0;
        }
    }

    /**
     * Null becomes two separate empty lists. A non-null list is shared by both fields, by
     * reference.
     */
    public void updateList(List<DescriptionItemsWithPermanentFunds> newlist){
        if (newlist == null){
            popisStavkeList = new ArrayList<>();
            popisStavkeListFilter=new ArrayList<>();
        }else {
            this.popisStavkeList=newlist;
            popisStavkeListFilter=newlist;
        }
        notifyDataSetChanged();
    }

    public void  add(DescriptionItemsWithPermanentFunds item) {

        // The copy is made from the shown list, and both fields then point at the copy.
        List<DescriptionItemsWithPermanentFunds> itemList = new ArrayList<>(popisStavkeList);

        itemList.add(item);
        popisStavkeList=itemList;
        popisStavkeListFilter=itemList;

        // The new item goes last. For example, two existing rows put it at position 2.
        notifyItemInserted(popisStavkeList.size() - 1);

    }

    public void addAll(List<DescriptionItemsWithPermanentFunds> items) {

        for (DescriptionItemsWithPermanentFunds item: items) {

            add(item);
        }

    }
    /**
     * The list is cleared in place, so the caller's list empties too while both fields still share
     * it.
     */
    public void clearList(){
        if(popisStavkeList != null){
            popisStavkeList.clear();
            notifyDataSetChanged();}

    }
    /**
     * Rows are removed from the front, each announced at position 0. The list must be non-null.
     */
    public void remove(){

        while (!popisStavkeList.isEmpty()){
            popisStavkeList.remove(0);
            notifyItemRemoved(0);

        }

    }

    public void getAll(){

        popisStavkeList=popisStavkeListFilter;
        notifyDataSetChanged();
    }

    public List<DescriptionItemsWithPermanentFunds> getList(){

        return popisStavkeList;
    }
    public void setOnTapListener(OnTapListener onTapListener1){
        this.onTapListener=onTapListener1;
    }





    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title,quantity,kodAndBarcode;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            quantity=itemView.findViewById(R.id.quantity);
            kodAndBarcode=itemView.findViewById(R.id.textView6);




        }

    }
}
