/*
 * Pages through a wish list, where a null entry marks a loading row. Product rows show an image,
 * name, optional price and rating. A row click and a separate delete icon each report the item to
 * the WishListContract.View given at construction. setItems swaps the list and redraws.
 * getItemViewType picks the row type, onCreateViewHolder inflates it and captures the context, and
 * onBindViewHolder uses that context for Picasso. A holder is always created before it is bound,
 * so the context is set before any image load.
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
import com.zenveria.opinion.lifecycle.wishlist.WishListContract;
import com.zenveria.opinion.model.pojo.ResProductWishList;

import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ResProductWishList.ItemListBean> items;
    /**
     * Captured in onCreateViewHolder for every view type, then read by onBindViewHolder for
     * Picasso.
     */
    private Context context;
    private WishListContract.View listener;

    public WishListAdapter(WishListContract.View listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WishListViewHolder) {
            WishListViewHolder viewHolder = (WishListViewHolder) holder;
            // replaceFirst swaps only the first "https", so a URL starting "https:" is loaded as
            // "http:". The image loads asynchronously into this row's ImageView.
            Picasso.with(context).load(items.get(position).getImageUrl().replaceFirst("https", "http")).into(viewHolder.productImage);
            viewHolder.nameText.setText(items.get(position).getProductName());
            // The price is shown only when it is non-null, non-empty and not exactly the string
            // "0". Because this is a string comparison, "0" hides the price while "0.0" shows "₹
            // 0.0".
            if (items.get(position).getPrice() != null && !items.get(position).getPrice().equals("") && !items.get(position).getPrice().equals("0")) {
                viewHolder.priceText.setVisibility(View.VISIBLE);
                // Prefixes the rupee sign and a space, so "499" becomes "₹ 499".
                viewHolder.priceText.setText("₹ " + items.get(position).getPrice());
            } else {
                viewHolder.priceText.setVisibility(View.GONE);
            }
            // The rating string is shown as stored, with no formatting.
            viewHolder.ratingText.setText(items.get(position).getRating());
        }else{
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void setItems(List<ResProductWishList.ItemListBean> list) {
        this.items = list;
        notifyDataSetChanged();
    }

    /**
     * getItemViewType returns these values. Any value other than itemViewType gets the loading
     * layout in onCreateViewHolder.
     */
    private final int itemViewType = 0, loadingViewType = 1;

    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row at the end of the list
        if(items.get(position) == null)
            return loadingViewType;
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Set before inflating either type, so the context is available to the first bind of any
        // row.
        this.context = parent.getContext();
        if (viewType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wishlist, parent, false);
            return new WishListViewHolder(view);
        }else{
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_loading, parent, false);
            LoadingViewHolder viewHolder = new LoadingViewHolder(view);
            this.context = parent.getContext();
            return viewHolder;
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pbLoad);
        }
    }


    public class WishListViewHolder extends RecyclerView.ViewHolder {
        /**
         * deleteImage is only wired to the remove click below and is never changed during bind.
         */
        ImageView productImage, deleteImage;
        TextView nameText, priceText, ratingText;

        public WishListViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.ivProduct);
            deleteImage = (ImageView) itemView.findViewById(R.id.ivDelete);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);
            ratingText = (TextView) itemView.findViewById(R.id.tvRating);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the row hands the item at its current position to
                    // onItemClicked. The item is read at click time.
                    listener.onItemClicked(items.get(getAdapterPosition()));
                }
            });

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click on the delete icon hands the item at its current position to
                    // onRemoveClicked. It is a separate listener from the row click.
                    listener.onRemoveClicked(items.get(getAdapterPosition()));
                }
            });
        }
    }

}
