package com.zenveria.opinion.view;

/**
 * Receives a result of type T and reports whether more can load.
 */
public interface ResultCallback<T> {

    void onResult(T out);

    boolean canLoadMore();

}
