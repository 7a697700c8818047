package com.quasalor.ugphone.ui.find

/**
 * Presenter of the find tab: holds the tab's view between attachView and detachView.
 */
class FindPresenter : FindContract.Presenter {

    /**
     * Readable from outside but set only by attachView and detachView; null while no tab is
     * attached.
     */
    var view: FindContract.View? = null
        private set

    override fun attachView(view: FindContract.View?) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }
}
