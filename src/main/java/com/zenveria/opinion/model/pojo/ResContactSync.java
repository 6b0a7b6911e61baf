package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * It holds the model for the response for contact sync
 */

public class ResContactSync {
    /**
     * Defaults to false when the response has no result key.
     */
    @SerializedName("result")
    private boolean result;

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }
}
