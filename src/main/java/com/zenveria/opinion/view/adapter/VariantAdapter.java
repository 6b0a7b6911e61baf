/*
 * Shows product variants as name and value rows, taken from the list passed to the constructor.
 * onCreateViewHolder inflates a row and caches its two TextViews, and onBindViewHolder casts the
 * holder and lets bindVariant set both texts from the variant at that position. There is no
 * setter, so the adapter only ever shows the list it was constructed with.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductVariant;

import java.util.List;

public class VariantAdapter extends RecyclerView.Adapter {


    /**
     * Fixed at construction. A null list shows zero rows, because getItemCount checks for it
     * before any bind.
     */
    private List<ResProductVariant> variants;

    public VariantAdapter(List<ResProductVariant> variants) {
        this.variants = variants;
    }

    @Override
    public int getItemCount() {
        if(variants == null)
            return 0;
        return variants.size();
    }

    public VariantViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_variants, parent, false);
        return new VariantViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindVariant((VariantViewHolder) holder, position);
    }

    public void bindVariant(VariantViewHolder holder, int position) {
        // Both texts are set as stored, and each bind overwrites the previous values in a recycled
        // row.
        holder.variantNameText.setText(variants.get(position).getName());
        holder.variantValueText.setText(variants.get(position).getValue());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return inflateViewHolder(parent, itemType);
    }

    class VariantViewHolder extends RecyclerView.ViewHolder {

        TextView variantNameText, variantValueText;

        public VariantViewHolder(View itemView) {
            super(itemView);
            variantNameText = (TextView) itemView.findViewById(R.id.tvVariantName);
            variantValueText = (TextView) itemView.findViewById(R.id.tvVariantValue);
        }
    }
}
