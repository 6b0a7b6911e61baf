// What every data-source request reports to.
package com.zenveria.opinion.model;

/**
 * onSuccess gets the response body of an HTTP 200; onFailure any other status or a transport error.
 */
public interface ResponseCallback {
    /**
     * Typed as Object, so each caller casts it to the body class it expects.
     */
    void onSuccess(Object response);

    void onFailure();
}
