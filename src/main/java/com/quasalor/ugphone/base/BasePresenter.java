package com.quasalor.ugphone.base;

/**
 * A screen's presenter: the screen hands itself in with attachView when it is created and takes
 * itself back with detachView when it is destroyed. Presenters that keep the view through setView
 * get it from attachView too.
 */
public interface BasePresenter<V extends BaseView> {
    /**
     * Only forwards to setView; override setView to keep the view and detachView to drop it.
     */
    default void attachView(V view) {
        setView(view);
    }

    default void setView(V view) {
    }

    default void detachView() {
    }
}
