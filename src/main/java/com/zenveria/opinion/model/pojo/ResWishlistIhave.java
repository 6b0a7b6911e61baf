package com.zenveria.opinion.model.pojo;

/**
 * It holds the model for Response for a wishlist / I have action.
 */

public class ResWishlistIhave {
    /**
     * Gson fills these from the keys result and message, and the class has no accessors for them.
     */
    private boolean result;
    private String message;
}
