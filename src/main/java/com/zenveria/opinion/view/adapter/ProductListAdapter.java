/*
 * Shows a list of product cards in which a null entry stands for a loading row with a progress
 * bar. getItemViewType picks the type per position, and onCreateViewHolder inflates the matching
 * layout and stores the parent's Context. onBindViewHolder fills only product holders, setting the
 * image, name, rating, price and opinion text. setProducts replaces the whole list and redraws it,
 * and a tap on a card passes its item to the ProductListView listener.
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
import com.zenveria.opinion.productlist.ProductListContract.ProductListView;
import com.zenveria.opinion.model.pojo.ResProductList;

import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These two values are the only types getItemViewType returns, and onCreateViewHolder treats
     * any type other than TYPE_PRODUCT as loading.
     */
    private final int TYPE_PRODUCT = 0;
    private final int TYPE_LOADING = 1;
    private List<ResProductList.ItemListBean> products;
    private Context context;
    private ProductListView listener;

    public ProductListAdapter(ProductListView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list, before setProducts is called, shows no rows.
        if (products == null)
            return 0;
        return products.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Loading rows need no binding; their layout already shows the progress bar.
        if (holder instanceof ProductViewHolder) {
            ProductViewHolder productViewHolder = (ProductViewHolder) holder;
            // Uses the Context stored in onCreateViewHolder, which always runs before a holder is
            // bound.
            Picasso.with(context).load(products.get(position).getImageUrl()).placeholder(R.drawable.ic_default).error(R.drawable.ic_default).into(productViewHolder.imageView);
            productViewHolder.nameView.setText(products.get(position).getProductName());
            productViewHolder.ratingView.setText(products.get(position).getRating());
            // The price appears with the rupee sign only for a non-null, non-empty value other
            // than "0". Otherwise the field is hidden, so a recycled row drops an old price.
            if (products.get(position).getPrice()!=null && !products.get(position).getPrice().equals("" )&&!products.get(position).getPrice().equals("0")) {
                productViewHolder.priceView.setVisibility(View.VISIBLE);
                productViewHolder.priceView.setText("\u20B9 " + products.get(position).getPrice());
            } else {
                productViewHolder.priceView.setVisibility(View.GONE);
            }
            productViewHolder.opinionTextView.setText(products.get(position).getOpinionText());
        }
    }

    public void setProducts(List<ResProductList.ItemListBean> products) {
        this.products = products;
        // The list is kept, not copied, and every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at any position, for example the last of 21, gets the loading layout.
        if (products.get(position) == null)
            return TYPE_LOADING;
        return TYPE_PRODUCT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_PRODUCT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_friends_opinion_product_list, parent, false);
            holder = new ProductViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_product_loading, parent, false);
            holder = new LoadingViewHolder(view);
        }
        context = parent.getContext();
        return holder;
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = (ProgressBar) view.findViewById(R.id.pbLoad);
        }
    }

    public class ProductViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView nameView;
        TextView ratingView;
        TextView priceView;
        TextView opinionTextView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivProduct);
            nameView = (TextView) itemView.findViewById(R.id.tvName);
            ratingView = (TextView) itemView.findViewById(R.id.tvRating);
            priceView = (TextView) itemView.findViewById(R.id.tvPrice);
            opinionTextView=(TextView)itemView.findViewById(R.id.tvOpinionText);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition gives the card's current place in the list, so the item
                    // passed matches the row tapped even after rows have moved.
                    listener.onProductClicked(products.get(getAdapterPosition()));
                }
            });
        }
    }
}
