package com.zenveria.opinion.model.pojo;

import com.google.a.a.c;

/**
 * Result of writing an opinion. It is read-only because no setters are defined.
 */
public class ResWriteOpinion {

    @c(a = "message")
    private String message;

    @c(a = "result")
    private boolean result;

    public String getMessage() {
        return message;
    }

    public boolean getResult() {
        return result;
    }
}
