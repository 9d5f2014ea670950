package com.fenvonix.im.base;

/**
 * Lifecycle of a presenter: the screen calls start when it is ready and destroy when it goes.
 */
public interface BasePresenter {

    void start();

    void destroy();
}
