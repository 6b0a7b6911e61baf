/*
 * Response to view_more_opinion: a result flag, a message, a total count and a list of
 * ResProductOpinion entries under item_list. Fields without @SerializedName use their own names as
 * JSON keys.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ResMoreOpinion {

    private boolean result;
    private int total;
    private String message;
    @SerializedName("item_list")
    private List<ResProductOpinion> resProductOpinionList;

    public int getTotal() {
        return total;
    }

    public List<ResProductOpinion> getResProductOpinionList() {
        return resProductOpinionList;
    }

    public boolean getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
