/*
 * Shows a fixed list of product opinions, one row each, with the reviewer's name and rank, the
 * date, a star rating, and pros and cons text that appear only when present. The constructor keeps
 * the list it is given and reads it on every count and bind, so later changes to that list show
 * only after the adapter is notified. RecyclerView calls onCreateViewHolder, which inflates a row
 * and caches its child views in OpinionViewHolder. It then calls onBindViewHolder, which casts the
 * holder and hands it to bindOpinion to fill those views from the opinion at that position.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductOpinion;

import java.util.List;

public class OpinionAdapter extends RecyclerView.Adapter {

    /**
     * Read directly by getItemCount and bindOpinion with no null check, so the constructor must
     * receive a non-null list.
     */
    List<ResProductOpinion> opinions;

    public OpinionAdapter(List<ResProductOpinion> opinions) {
        this.opinions = opinions;
    }

    @Override
    public int getItemCount() {
        return opinions.size();
    }

    public OpinionViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_product_opinion, parent, false);
        return new OpinionViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindOpinion((OpinionViewHolder)holder, position);
    }

    public void bindOpinion(OpinionViewHolder holder, int position) {
        // The header is first name, a space, last name, " | ", then rank. For example, first "A",
        // last "B" and rank "Expert" give "A B | Expert".
        holder.userNameText.setText(opinions.get(position).getFirstName() + " " + opinions.get(position).getLastName()  + " | " + opinions.get(position).getUserRank());
        holder.dateText.setText(opinions.get(position).getDate());
        holder.ratingBar.setRating((float) opinions.get(position).getRating());
        // Pros are shown only when non-empty. The else branch hides the view so that a recycled
        // row never keeps pros text from an earlier opinion.
        if(!opinions.get(position).getPros().equals("")) {
            holder.prosText.setVisibility(View.VISIBLE);
            holder.prosText.setText(opinions.get(position).getPros());
        }else {
            holder.prosText.setVisibility(View.GONE);
        }
        // Cons follow the same show-or-hide rule as pros, for the same recycling reason.
        if(!opinions.get(position).getCons().equals("")) {
            holder.consText.setVisibility(View.VISIBLE);
            holder.consText.setText(opinions.get(position).getCons());
        }else {
            holder.consText.setVisibility(View.GONE);
        }


    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return inflateViewHolder(parent, itemType);
    }



    class OpinionViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per inflated row, so binding does no view searches.
         */
        TextView userNameText, dateText, prosText, consText;
        RatingBar ratingBar;

        public OpinionViewHolder(View itemView) {
            super(itemView);
            userNameText = (TextView) itemView.findViewById(R.id.tvUserName);
            dateText = (TextView) itemView.findViewById(R.id.tvOpinionDate);
            prosText = (TextView) itemView.findViewById(R.id.tvPros);
            consText = (TextView) itemView.findViewById(R.id.tvCons);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rbUser);
        }
    }
}
