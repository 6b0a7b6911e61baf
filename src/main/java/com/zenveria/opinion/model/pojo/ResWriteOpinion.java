/*
 * Read-only holder that Gson fills from a JSON object carrying a message string and a boolean
 * result flag.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

public class ResWriteOpinion {

    @SerializedName("message")
    private String message;

    @SerializedName("result")
    private boolean result;

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }
}
