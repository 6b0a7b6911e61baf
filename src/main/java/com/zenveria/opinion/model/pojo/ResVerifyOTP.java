/*
 * Response to verify_otp: the result flag, a message, a user id and a first and last name. result
 * and message are keyed by their field names, while the id and names use snake_case keys; missing
 * keys leave null or false.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

/**
 * It holds the model for Response for OTP verification.
 */

public class ResVerifyOTP {

    private String message;
    private boolean result;
    @SerializedName("user_id")
    private String userId;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;

    public String getUserId() {
        return userId;
    }

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }
}
