/*
 * Shows one row per feature with its name and rating. The adapter is raw-typed, so
 * onCreateViewHolder and onBindViewHolder delegate to typed helpers. The bind side casts every
 * holder to FeatureViewHolder, which is the only kind this adapter creates.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.model.pojo.ResProductFeature;

import java.util.List;

public class FeatureRatingAdapter extends RecyclerView.Adapter {

    List<ResProductFeature> features;

    public FeatureRatingAdapter(List<ResProductFeature> features) {
        this.features = features;
    }

    @Override
    public int getItemCount() {
        // The list is read without a null check, so the constructor must be given a list.
        return features.size();
    }

    public FeatureViewHolder createFeatureHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_feature_rating, parent, false);
        FeatureViewHolder holder = new FeatureViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFeature((FeatureViewHolder) holder, position);
    }

    public void bindFeature(FeatureViewHolder holder, int position) {
        holder.nameView.setText(features.get(position).getFeatureName());
        // Joining with an empty string makes the rating a String, so setText shows the value
        // itself; a bare int would be taken as a string resource id.
        holder.ratingView.setText("" + features.get(position).getRating());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFeatureHolder(parent, viewType);
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;

        TextView ratingView;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tvFeatureName);
            ratingView = (TextView) itemView.findViewById(R.id.tvFeatureRating);
        }
    }
}
