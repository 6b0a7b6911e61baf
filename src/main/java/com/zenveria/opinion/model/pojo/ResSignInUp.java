/*
 * Response to signin: a result flag, a message, and the is_already_signin flag, which is exposed
 * as getAlreadySignIn.
 */
package com.zenveria.opinion.model.pojo;

import com.google.gson.annotations.SerializedName;

public class ResSignInUp {
    private String message;
    private boolean result;
    @SerializedName("is_already_signin")
    private boolean isAlreadySignIn;

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }

    public boolean getAlreadySignIn() {
        return isAlreadySignIn;
    }
}
