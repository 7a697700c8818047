package com.quasalor.ugphone.base;

/** What every screen of a contract can show: a message for the user. */
public interface BaseView {
    /**
     * BaseDialog declares the same showMsg, so one method serves both.
     */
    void showMsg(String msg);
}
