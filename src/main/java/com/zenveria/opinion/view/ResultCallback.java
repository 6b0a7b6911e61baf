package com.zenveria.opinion.view;

/**
 * Receives its presenter of type T and reports whether the screen is active.
 */
public interface ResultCallback<T> {

    void setPresenter(T presenter);

    boolean isActive();

}
