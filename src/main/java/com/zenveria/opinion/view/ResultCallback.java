package com.zenveria.opinion.view;

/**
 * Receives a result of type T and reports whether more can load.
 */
public interface ResultCallback<T> {

    void setPresenter(T out);

    boolean canLoadMore();

}
