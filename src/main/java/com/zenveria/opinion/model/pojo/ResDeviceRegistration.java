/*
 * Response to device_register: the result flag, a message and the returned user_id. A key missing
 * from the JSON leaves false or null.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * It holds the model for the response for device registration
 */

public class ResDeviceRegistration {

    @SerializedName("result")
    private boolean result;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getResult() {
        return result;
    }
}
