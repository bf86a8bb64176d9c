/*
 * Shows MainMenu entries as cards, each with a name, a description and an image. A tap on a card
 * passes the entry and its position to the OnRecycleViewClickMM given to the constructor. The
 * adapter keeps the caller's list by reference and has no method that changes it, so the rows
 * change only if the caller edits that list and refreshes the view.
 */
package com.galrifen.popis_os.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.galrifen.popis_os.AsyncTask.listener.OnRecycleViewClickMM;
import com.galrifen.popis_os.Fragments.MainMenu;
import com.galrifen.popis_os.R;

import java.util.List;

public class MainFragmentAdapter extends RecyclerView.Adapter<MainFragmentAdapter.ViewHolder> {

    /**
     * A null list shows as zero rows in getItemCount.
     */
    private List<MainMenu> mainMenus;
    private OnRecycleViewClickMM onRecycleViewClickMM;


    public MainFragmentAdapter(List<MainMenu> mainMenus, OnRecycleViewClickMM onRecycleViewClickMM){
        this.mainMenus  = mainMenus;
        this.onRecycleViewClickMM=onRecycleViewClickMM;

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mainmenu,parent,false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder,  int position) {
        MainMenu item =mainMenus.get(position);

        holder.name.setText(item.getName());
        holder.description.setText(item.getDescription());
        // getImage() supplies a drawable resource id, not a bitmap.
        holder.image.setImageResource(item.getImage());
        // The card listener is set again on every bind, so a recycled holder reports its current
        // position.
        holder.bind(onRecycleViewClickMM,position);

    }

    @Override
    public int getItemCount() {
        if(mainMenus != null  ){
            return  mainMenus.size();
        }else {
            return 0;
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name,description;
        private ImageView image;
        private CardView cardView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.txtTitle);
            description = itemView.findViewById(R.id.txtOpis);
            image=itemView.findViewById(R.id.mmImage);
            cardView=itemView.findViewById(R.id.card_view);


        }



        public void bind(final OnRecycleViewClickMM listener,int pos) {
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read from mainMenus when the tap happens, using the position
                    // stored at bind time. Whatever sits at that index then is what gets reported.
                    listener.onItemClick(mainMenus.get(pos),pos);
                }
            });
        }



    }




}
