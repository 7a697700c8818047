package com.quasalor.ugphone.ui.find;

import com.quasalor.ugphone.base.BasePresenter;
import com.quasalor.ugphone.base.BaseView;

/**
 * Contract of the find tab. The tab is a web page: it asks nothing of its presenter beyond holding
 * the view while the tab lives.
 */
public interface FindContract {
    /**
     * The tab needs nothing beyond BaseView.
     */
    interface View extends BaseView {
    }

    /**
     * Adds nothing to BasePresenter.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
