/*
 * Shows a paged list of products in a RecyclerView with two kinds of row. getItemViewType picks
 * the kind from whether the list entry is null, onCreateViewHolder inflates the matching layout
 * and records the parent's Context, and onBindViewHolder fills product rows with a Picasso image,
 * name, rating and price, or starts the spinner on a loading row. The list comes from outside
 * through setItems and is read again at bind and at click time.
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
import com.zenveria.opinion.productlist.ProductListContract;
import com.zenveria.opinion.model.pojo.ResProductList;

import java.util.List;

/**
 * Paged product list. Each non-null entry is a product row, and a null entry becomes a loading
 * spinner row. Clicking a product row passes that product to the listener's onProductClicked.
 */
public class ProductGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ProductListContract.ProductListView listener;
    /**
     * The caller's list, not a copy; the adapter never adds or removes entries itself.
     */
    private List<ResProductList.ItemListBean> items;
    /**
     * Null until the first onCreateViewHolder; only the Picasso call uses it.
     */
    private Context context;

    /**
     * No list is set here, so the adapter shows no rows until setItems is called.
     */
    public ProductGridAdapter(ProductListContract.ProductListView listener) {
        this.listener = listener;

    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null, so this reports zero rows instead of failing.
        if (items == null)
            return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only product rows carry data. Any other holder is the loading row that getItemViewType
        // gives for a null entry.
        if(holder instanceof ProductViewHolder) {
            ProductViewHolder viewHolder = (ProductViewHolder) holder;
            // Picasso loads in the background and shows ic_default both while loading and when the
            // URL fails; into() on a reused ImageView replaces that view's earlier request, so a
            // recycled row does not receive an older image.
            Picasso.with(context).load(items.get(position).getImageUrl()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(viewHolder.productImage);
            viewHolder.nameText.setText(items.get(position).getProductName());
            viewHolder.ratingText.setText(items.get(position).getRating());
            // The price is hidden when it is null, empty or "0". A price of "1299" shows as "₹
            // 1299".
            if (items.get(position).getPrice() != null && !items.get(position).getPrice().equals("") && !items.get(position).getPrice().equals("0")) {
                viewHolder.priceText.setVisibility(View.VISIBLE);
                viewHolder.priceText.setText("₹ " + items.get(position).getPrice());
            } else {
                viewHolder.priceText.setVisibility(View.GONE);
            }
        }else{
            // The cast relies on onCreateViewHolder giving a LoadingViewHolder for every type
            // other than itemViewType.
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }

    /**
     * This keeps the given list itself and redraws every row. Later changes to that same list need
     * another notify call before they show.
     */
    public void setItems(List<ResProductList.ItemListBean> list) {
        this.items = list;
        // notifyDataSetChanged rebinds all rows without item animations.
        notifyDataSetChanged();
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder compares against them, so the
     * two must stay in step.
     */
    private final int itemViewType = 0, loadingViewType = 1;

    /**
     * RecyclerView asks this only for positions below getItemCount, which is zero while items is
     * null, so the unguarded read runs only after setItems.
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry stands for the loading row at the end of the list
        if(items.get(position) == null)
            return loadingViewType;
        return itemViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        RecyclerView.ViewHolder viewHolder;

        // Any type other than itemViewType gets the loading layout.
        if (itemType == itemViewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product, parent, false);
            viewHolder = new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item_product_loading, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        // Kept for onBindViewHolder, which only runs on holders this method created, so it is
        // always set by then.
        this.context = parent.getContext();

        return viewHolder;
    }




    /**
     * Inner, not static, so the click handler reads the adapter's current items and listener.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder{
        ImageView productImage;
        TextView nameText, ratingText, priceText;
        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.ivProduct);
            nameText = (TextView) itemView.findViewById(R.id.tvName);
            ratingText = (TextView) itemView.findViewById(R.id.tvRating);
            priceText = (TextView) itemView.findViewById(R.id.tvPrice);

            itemView.setOnClickListener(new View.OnClickListener() {
                // If the entry at 3 is removed and notified, the row that showed entry 4 now
                // reports position 3 and passes items.get(3); loading rows set no click listener,
                // so only product rows reach here.
                @Override
                public void onClick(View v) {
                    // The item is read from the list at click time, not captured when the row was
                    // bound.
                    listener.onProductClicked( items.get(getAdapterPosition()) );
                }
            });
        }
    }

    /**
     * Public, with a public progressBar, unlike the package-private ProductViewHolder.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pbLoad);
        }
    }
}
