/*
 * Pages through opinions, where a null entry in the list stands for a loading row instead of an
 * opinion. setItems swaps in a new list and redraws everything. getItemViewType maps each entry to
 * an opinion row or a spinner row, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder either fills the opinion row or sets the spinner to indeterminate. To show or
 * hide the loading row, pass setItems a list with or without the null entry.
 */
package com.zenveria.opinion.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.lifecycle.opinion.OpinionContract;
import com.zenveria.opinion.model.pojo.ResProductOpinion;

import java.util.List;

public class OpinionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private OpinionContract.View listener;
    /**
     * Null until setItems is first called. getItemCount returns 0 for null, so no row is created
     * or bound before then.
     */
    private List<ResProductOpinion> opinions;
    private Context context;

    public OpinionListAdapter(OpinionContract.View listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        if (opinions == null)
            return 0;
        return opinions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder's class rather than on the view type. Any holder that is not an
        // opinion row is cast to LoadingViewHolder.
        if(holder instanceof OpinionViewHolder) {
            OpinionViewHolder viewHolder = (OpinionViewHolder) holder;
            // The header is first name, last name and " | " rank. For example, "A", "B" and
            // "Expert" give "A B | Expert".
            viewHolder.userNameText.setText(opinions.get(position).getFirstName() + " " + opinions.get(position).getLastName()  + " | " + opinions.get(position).getUserRank());
            viewHolder.dateText.setText(opinions.get(position).getDate());
            viewHolder.ratingBar.setRating((float) opinions.get(position).getRating());
            // Both branches set visibility explicitly so that a recycled row never shows pros or
            // cons left over from another opinion.
            if(!opinions.get(position).getPros().equals("")) {
                viewHolder.prosText.setVisibility(View.VISIBLE);
                viewHolder.prosText.setText(opinions.get(position).getPros());
            }else {
                viewHolder.prosText.setVisibility(View.GONE);
            }
            if(!opinions.get(position).getCons().equals("")) {
                viewHolder.consText.setVisibility(View.VISIBLE);
                viewHolder.consText.setText(opinions.get(position).getCons());
            }else {
                viewHolder.consText.setVisibility(View.GONE);
            }

        }else{
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Indeterminate mode animates the bar with no progress value, since a loading row has
            // no amount to show.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Keeps the given list itself rather than a copy. notifyDataSetChanged rebinds every visible
     * row, so the caller needs no position bookkeeping.
     */
    public void setItems(List<ResProductOpinion> list) {
        this.opinions = list;
        notifyDataSetChanged();
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder checks them. Any value other
     * than itemViewType gets the loading layout.
     */
    private final int itemViewType = 0, loadingViewType = 1;

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row at the end of the list
        if(opinions.get(position) == null)
            return loadingViewType;
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {

        // Type 0 inflates the opinion row. Every other type falls through to the loading row.
        if (itemType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_show_more_opinion, parent, false);
            return new OpinionViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_loading, parent, false);
            LoadingViewHolder viewHolder = new LoadingViewHolder(view);
            this.context = parent.getContext();
            return viewHolder;
        }

    }


    class OpinionViewHolder extends RecyclerView.ViewHolder {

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

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pbLoad);
        }
    }
}
