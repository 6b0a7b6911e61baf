/*
 * One opinion on a product: the rating and pros/cons text, the author's name and rank, the date,
 * the helpful, not-helpful and spam counts, and three mark flags. Gson can fill it from JSON, and
 * the constructor builds one directly. The getters cover only rating, text, date, name and rank,
 * so the counts, opinion id and flags cannot be read through this class.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * It stores a particular opinion of a product
 */

public class ResProductOpinion implements Serializable {
    private double rating;
    private String pros;
    private String cons;
    private String date;
    private boolean isMarkedHelpful;
    private boolean isMarkedSpam;
    private boolean isMarkedNotHelpful;
    @SerializedName("user_rank")
    private String userRank;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    @SerializedName("opinion_id")
    private String opinionId;
    @SerializedName("spam_count")
    private int spamCount;
    @SerializedName("helpful_count")
    private int helpfulCount;
    @SerializedName("not_helpful_count")
    private int notHelpfulCount;

    /**
     * The parameters come in a different order from the fields, and several share a type, so
     * swapped arguments still compile: in new ResProductOpinion(4.5, "heavy", 0, ...), "heavy"
     * becomes cons, while pros is the ninth argument.
     */
    public ResProductOpinion(double rating, String cons, int spamCount, String userRank, String date, int helpfulCount,
                             String firstName, String lastName, String pros, int notHelpfulCount, String opinionId,
                             boolean isMarkedHelpful, boolean isMarkedSpam, boolean isMarkedNotHelpful) {
        this.rating = rating;
        this.cons = cons;
        this.spamCount = spamCount;
        this.userRank = userRank;
        this.date = date;
        this.helpfulCount = helpfulCount;
        this.firstName = firstName;
        this.lastName = lastName;
        this.pros = pros;
        this.notHelpfulCount = notHelpfulCount;
        this.opinionId = opinionId;
        this.isMarkedHelpful = isMarkedHelpful;
        this.isMarkedSpam = isMarkedSpam;
        this.isMarkedNotHelpful = isMarkedNotHelpful;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getUserRank() {
        return userRank;
    }

    public double getRating() {
        return rating;
    }

    public String getCons() {
        return cons;
    }

    public String getDate() {
        return date;
    }

    public String getPros() {
        return pros;
    }
}
