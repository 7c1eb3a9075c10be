package com.dradenor.parent.base.mvp

/**
 * Presenter base that holds an optional view, set by attachView, cleared by detachView and checked
 * through isViewAttached.
 */
open class BasePresenter<V : BaseView> {
    var mView: V? = null

    open fun attachView(view: V) {
        mView = view
    }

    open fun detachView() {
        mView = null
    }

    open val isViewAttached: Boolean
        get() = mView != null
}
