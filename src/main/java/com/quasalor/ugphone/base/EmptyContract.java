package com.quasalor.ugphone.base;

/** The contract of a screen that needs no presenter of its own. */
public interface EmptyContract {
    interface View extends BaseView {
    }

    /**
     * An interface, so Presenters.create returns null for it and mPresenter stays null.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
