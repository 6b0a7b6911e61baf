/*
 * Pairs a feature name and feature id with a rating that stays mutable through setRating, and
 * implements Serializable so instances can go through Java serialization. In JSON, featureName and
 * rating keep their field names, while the id uses feature_id.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Stores a product feature and its rating
 */

public class ResProductFeature implements Serializable{
    private String featureName;
    private double rating;

    @SerializedName("feature_id")
    private String featureId;

    public ResProductFeature(String featureName, double rating, String featureId) {
        this.featureName = featureName;
        this.rating = rating;
        this.featureId = featureId;
    }

    public String getFeatureName() {
        return featureName;
    }

    public void setRating(double rating){
        this.rating = rating;
    }

    public double getRating() {
        return rating;
    }
}
