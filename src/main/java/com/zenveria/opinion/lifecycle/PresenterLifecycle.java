package com.zenveria.opinion.lifecycle;

public interface PresenterLifecycle {
    void start2();

    void stop();
}
