/*
 * Request body for write_review, filled through setters and serialized by Gson.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReqWriteOpinion {

    /**
     * This is an int rather than a boolean, so it is sent as a number; nothing here limits its
     * range.
     */
    @SerializedName("is_recommended")
    int isRecommended;
    @SerializedName("product_id")
    String productId;

    String pros;
    String cons;

    @SerializedName("user_id")
    String userId;

    /**
     * Each ResProductFeature is written with its featureName, rating and feature_id keys.
     */
    @SerializedName("product_feature_rating")
    List<ResProductFeature> resProductFeatureList;

    public void setRecommended(int recommended) {
        isRecommended = recommended;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setResProductFeatureList(List<ResProductFeature> resProductFeatureList) {
        this.resProductFeatureList = resProductFeatureList;
    }

    public void setPros(String pros) {
        this.pros = pros;
    }

    public void setCons(String cons) {
        this.cons = cons;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
