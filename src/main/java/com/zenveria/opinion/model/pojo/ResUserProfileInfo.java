/*
 * Response to profileinfo: the result, a message, the user's rank, counts of pending, rejected and
 * approved opinions, and a list of the user's opinions with a total. The three counts and the rank
 * arrive as Strings and are returned unparsed; total has no @SerializedName, so its JSON key is
 * total.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ResUserProfileInfo implements Serializable{
    @SerializedName("result")
    private boolean result;

    @SerializedName("message")
    private String message;

    @SerializedName("user_rank")
    private String userRank;

    @SerializedName("pending_opinion")
    private String pendingOpinion;

    @SerializedName("rejected_opinion")
    private String rejectedOpinion;

    @SerializedName("approved_opinion")
    private String approvedOpinion;

    /**
     * Null, not empty, when user_opinions is absent from the JSON.
     */
    @SerializedName("user_opinions")
    private List<UserOpinionsItem> userOpinions;

    private int total;

    public int getTotal() {
        return total;
    }

    public boolean getResult() {
        return result;
    }

    public String getApprovedOpinion() {
        return approvedOpinion;
    }

    public String getRejectedOpinion() {
        return rejectedOpinion;
    }

    public String getPendingOpinion() {
        return pendingOpinion;
    }

    public List<UserOpinionsItem> getUserOpinions() {
        return userOpinions;
    }

    public String getUserRank() {
        return userRank;
    }

    public String getMessage() {
        return message;
    }
}
