/*
 * Fills a search-suggestion list from a list given through setItems, and shows zero rows until
 * then. Each row holds a single TextView. bindTerm chooses between a rich-text "term in tag" line
 * and the plain term. The click handler set up in SearchTermViewHolder reports the clicked item to
 * the listener passed to the constructor.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.productsearch.ProductSearchContract;
import com.zenveria.opinion.model.pojo.ResProductSearch;

import java.util.List;

/**
 * Search suggestions, one term per row. A click hands the item and its position to the listener's
 * onSearchResultClicked.
 */
public class SearchResultAdapter extends RecyclerView.Adapter {

    ProductSearchContract.ProductSearchView listener;
    /**
     * Null until setItems runs. getItemCount returns 0 for null, so binding and clicks only happen
     * once a list is present.
     */
    List<ResProductSearch.ItemListBean> items;

    public SearchResultAdapter(ProductSearchContract.ProductSearchView listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if(items==null)
            return 0;
        return items.size();
    }

    public SearchTermViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_product_search_result, parent, false);
        return new SearchTermViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTerm((SearchTermViewHolder)holder, position);
    }

    public void bindTerm(SearchTermViewHolder holder, int position) {
        // Terms with a tag show the tag highlighted after "in"
        if(items.get(position).getTag() != null && !items.get(position).getTag().equals("")){
            // Wrapping the tag in a font element lets Html.fromHtml color it. For example, term
            // "phone" with tag "Mobiles" renders as "phone in Mobiles", with only "Mobiles"
            // colored.
            String coloredTag = "<font color='#9C27B0'>" + items.get(position).getTag() + "</font>";
            holder.termText.setText(Html.fromHtml(items.get(position).getTerm() + " in " + coloredTag));
        }else {
            // Without a tag, the term alone is set as plain text, not through Html.fromHtml.
            holder.termText.setText(items.get(position).getTerm());
        }
    }

    public void setItems(List<ResProductSearch.ItemListBean> items) {
        // Keeps the given list itself and rebinds every visible row.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return inflateViewHolder(parent, itemType);
    }

    class SearchTermViewHolder extends RecyclerView.ViewHolder {
        TextView termText;

        public SearchTermViewHolder(View itemView) {
            super(itemView);
            termText = (TextView) itemView.findViewById(R.id.tvTerm);

            // The listener is attached once per holder, but it reads the position at click time. A
            // recycled holder therefore reports the item it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes both the item and its current adapter position to the listener.
                    listener.onSearchResultClicked( items.get(getAdapterPosition()) , getAdapterPosition());
                }
            });
        }
    }
}
