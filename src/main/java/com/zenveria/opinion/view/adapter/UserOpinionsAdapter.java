/*
 * Binds a list of user opinion items into a RecyclerView, where each non-null entry becomes an
 * opinion row and each null entry becomes a loading row with a spinner. The list is supplied
 * through setOpinions and read by position in every callback, including row clicks, so it is
 * shared state between binding and click handling. onCreateViewHolder stores the parent's Context,
 * which onBindViewHolder then uses for Picasso and colour lookups. Tapping an opinion row sends
 * that item's product id to the UserProfileView listener's openProduct.
 */
package com.zenveria.opinion.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.UserOpinionsItem;
import com.zenveria.opinion.userprofile.UserProfileContract.UserProfileView;

import java.util.List;

public class UserOpinionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setOpinions is called; a null list makes getItemCount return 0, so RecyclerView
     * asks for no rows.
     */
    private List<UserOpinionsItem> opinions;
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Set from the parent in onCreateViewHolder, which RecyclerView calls before any holder it
     * creates is bound, so it is present in onBindViewHolder.
     */
    private Context context;
    private UserProfileView listener;


    public UserOpinionsAdapter(UserProfileView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (opinions == null)
            return 0;

        return opinions.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OpinionViewHolder) {
            OpinionViewHolder opinionViewHolder = (OpinionViewHolder) holder;

            // Picasso loads the product image asynchronously into the row's ImageView; a recycled
            // row has its earlier request replaced by this one.
            Picasso.with(context).load(opinions.get(position).getProductImages().replaceFirst("https", "http")).into(opinionViewHolder.productImage);

            opinionViewHolder.nameText.setText(opinions.get(position).getProductName());
            opinionViewHolder.ratingText.setText(opinions.get(position).getUserRating());
            opinionViewHolder.dateText.setText(opinions.get(position).getDate());

            // Status codes 1, 2 and 3 pick the approved, pending and rejected text colours; any
            // other code sets no colour, so the text keeps the colour the view already has.
            if (opinions.get(position).getOpinionStatusCode() == 1) {
                opinionViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.approved_text));
            } else if (opinions.get(position).getOpinionStatusCode() == 2) {
                opinionViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.pending_text));
            } else if (opinions.get(position).getOpinionStatusCode() == 3) {
                opinionViewHolder.statusText.setTextColor(context.getResources().getColor(R.color.rejected_text));
            }

            opinionViewHolder.statusText.setText(opinions.get(position).getOpinionStatusText());

            // Visibility is set in both branches because holders are recycled: a row hidden for
            // empty pros would otherwise stay hidden when reused for an item that has pros. For
            // example, pros "" hides the view, while "Long battery" shows it with that text.
            if (!opinions.get(position).getPros().equals("")) {
                opinionViewHolder.prosText.setVisibility(View.VISIBLE);
                opinionViewHolder.prosText.setText(opinions.get(position).getPros());
            } else {
                opinionViewHolder.prosText.setVisibility(View.GONE);
            }

            if (!opinions.get(position).getCons().equals("")) {
                opinionViewHolder.consText.setVisibility(View.VISIBLE);
                opinionViewHolder.consText.setText(opinions.get(position).getCons());
            } else {
                opinionViewHolder.consText.setVisibility(View.GONE);
            }
        } else {
            // Any holder that is not an OpinionViewHolder is a LoadingViewHolder, since
            // onCreateViewHolder makes only these two kinds.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading row, so a list [item, item, null] shows two opinions
        // followed by a spinner.
        if (opinions.get(position) != null) {
            return VIEW_TYPE_ITEM;
        }

        return VIEW_TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        context = parent.getContext();
        context = parent.getContext();
        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_user_opinion, parent, false);
            viewHolder = new OpinionViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_loading, parent, false);
            viewHolder = new LoadingViewHolder(v);
            context = parent.getContext();
        }

        return viewHolder;
    }

    /**
     * Replaces the list reference and redraws every row; passing null empties the view.
     */
    public void setOpinions(List<UserOpinionsItem> opinions) {
        this.opinions = opinions;
        notifyDataSetChanged();
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pbLoad);
        }
    }

    class OpinionViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView nameText;
        TextView dateText;
        TextView statusText;
        TextView ratingText;
        TextView prosText;
        TextView consText;

        public OpinionViewHolder(View itemView) {
            super(itemView);

            productImage = (ImageView) itemView.findViewById(R.id.ivProduct);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            ratingText = (TextView) itemView.findViewById(R.id.tvRating);
            dateText = (TextView) itemView.findViewById(R.id.tvOpinionDate);
            statusText = (TextView) itemView.findViewById(R.id.tvOpinionStatus);
            prosText = (TextView) itemView.findViewById(R.id.tvPros);
            consText = (TextView) itemView.findViewById(R.id.tvCons);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, so the product id comes from the
                    // item this row shows now, not the one it was first created for.
                    listener.openProduct(opinions.get(getAdapterPosition()).getProductId());
                }
            });
        }
    }
}
