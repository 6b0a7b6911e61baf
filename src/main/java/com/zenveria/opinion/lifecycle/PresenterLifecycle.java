package com.zenveria.opinion.lifecycle;

public interface PresenterLifecycle {
    void start();

    void stop();
}
