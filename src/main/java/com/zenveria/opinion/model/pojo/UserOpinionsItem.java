/*
 * Gson maps each JSON key named in the annotations onto one field, and the getters hand the values
 * out unchanged; nothing sets them after parsing. Because the class is Serializable, a parsed item
 * can be passed whole through Java serialization, such as an Intent extra.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserOpinionsItem implements Serializable {

    @SerializedName("product_image")
    private String productImages;
    @SerializedName("product_name")
    private String productName;
    @SerializedName("date")
    private String date;
    @SerializedName("cons")
    private String cons;
    @SerializedName("opinion_status_text")
    private String opinionStatusText;
    @SerializedName("pros")
    private String pros;
    @SerializedName("product_id")
    private String productId;
    /**
     * This is read as an int, so a missing key leaves it at 0, while the String fields stay null.
     */
    @SerializedName("opinion_status_code")
    private int opinionStatusCode;
    @SerializedName("opinion_id")
    private String opinionId;
    /**
     * The rating keeps the JSON's text form rather than being a number.
     */
    @SerializedName("rating")
    private String userRating;

    public String getDate() {
        return date;
    }

    public String getProductImages() {
        return productImages;
    }

    public String getPros() {
        return pros;
    }

    public String getProductName() {
        return productName;
    }

    public String getUserRating() {
        return userRating;
    }

    public String getCons() {
        return cons;
    }

    public int getOpinionStatusCode() {
        return opinionStatusCode;
    }

    public String getOpinionStatusText() {
        return opinionStatusText;
    }

    public String getProductId() {
        return productId;
    }
}
