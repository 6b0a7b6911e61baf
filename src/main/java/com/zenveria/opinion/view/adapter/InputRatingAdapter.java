/*
 * Lists a product's features as rows, each with a name label and a rating bar, for the
 * write-opinion form. The adapter is untyped, so onCreateViewHolder and onBindViewHolder forward
 * to the typed helpers inflateViewHolder and bindRating, casting the holder on the way. Each row's
 * rating bar listener sends its adapter position, which equals the index in the feature list,
 * together with the new value to the WriteOpinionContract.View.
 */
package com.zenveria.opinion.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zenveria.opinion.R;
import com.zenveria.opinion.writeopinion.WriteOpinionContract;
import com.zenveria.opinion.model.pojo.ResProductFeature;

import java.util.List;

/**
 * One rating input row per feature. Each change is pushed to the listener's updateRating, not kept
 * in the adapter.
 */
public class InputRatingAdapter extends RecyclerView.Adapter{

    /**
     * Kept as given, not copied, so rows follow later changes to the list only after a notify
     * call.
     */
    List<ResProductFeature> features;
    WriteOpinionContract.View listener;

    public InputRatingAdapter(List<ResProductFeature> features, WriteOpinionContract.View listener) {
        this.features = features;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the feature list must not be null.
        return features.size();
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
     * only for its layout params.
     */
    public RatingViewHolder inflateViewHolder(ViewGroup parent, int itemType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_input_rating, parent, false);
        return new RatingViewHolder(view);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever makes RatingViewHolder.
        bindRating((RatingViewHolder)holder, position);
    }

    /**
     * Only the feature name is bound here. The rating bar is left as it is.
     */
    public void bindRating(RatingViewHolder holder, int position) {
        holder.featureNameText.setText(features.get(position).getFeatureName());

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemType) {
        return inflateViewHolder(parent, itemType);
    }



    class RatingViewHolder extends RecyclerView.ViewHolder{

        TextView featureNameText;
        RatingBar ratingBar;

        public RatingViewHolder(View itemView) {
            super(itemView);

            featureNameText = (TextView) itemView.findViewById(R.id.tvFeatureName);
            ratingBar = (RatingBar) itemView.findViewById(R.id.rbInput);

            // Report each rating change together with the feature's position
            ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                // The float rating is widened to double for updateRating, so 3.5 stars on row 2
                // becomes updateRating(2, 3.5); getAdapterPosition is RecyclerView.NO_POSITION
                // (-1) while a row has no place in the adapter.
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // fromUser is not checked, so changes set from code are reported as
                    // well as changes made by touch.
                    listener.updateRating(getAdapterPosition() , rating);
                }
            });
        }
    }
}
