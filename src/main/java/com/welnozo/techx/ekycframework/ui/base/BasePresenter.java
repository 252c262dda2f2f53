/*
 * Declares a no-argument start and stop pair for implementing classes to provide.
 */
package com.welnozo.techx.ekycframework.ui.base;

public interface BasePresenter {
    void start();
    void stop();
}
