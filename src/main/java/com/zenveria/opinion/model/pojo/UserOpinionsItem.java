package com.zenveria.opinion.model.pojo;

import com.google.a.a.c;

import java.io.Serializable;

/**
 * One of the user's opinions. Every field is read-only here because no setters exist.
 */
public class UserOpinionsItem implements Serializable {

    /**
     * Holds a single string despite the plural field name.
     */
    @c(a = "product_image")
    private String productImages;
    @c(a = "product_name")
    private String productName;
    @c(a = "date")
    private String date;
    @c(a = "cons")
    private String cons;
    @c(a = "opinion_status_text")
    private String opinionStatusText;
    @c(a = "pros")
    private String pros;
    @c(a = "product_id")
    private String productId;
    @c(a = "opinion_status_code")
    private int opinionStatusCode;
    @c(a = "opinion_id")
    private String opinionId;
    /**
     * The rating stays a string and is shown as-is. Only the status code is numeric.
     */
    @c(a = "rating")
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
