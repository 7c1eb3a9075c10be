/*
 * Base presenter that holds the view it drives. The view is set in the constructor and cleared by
 * detachView, which BaseActivity.onDestroy calls, so mvpView may be null afterwards.
 */
package com.lanlavo.libprint.ui.module.base;

import android.os.Message;

import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;

public abstract class BasePresenter<V extends BaseView> implements WeakReferenceHandler.HandleCallBack<BaseActivity> {

    protected static String TAG;
    protected V mvpView;

    @Override
    public void handleMessage(BaseActivity activity, Message msg) {

    }

    public BasePresenter(V mvpView) {
        this.mvpView = mvpView;
        TAG = getClass().getSimpleName();
    }

    public void detachView() {
        mvpView = null;
    }

}
