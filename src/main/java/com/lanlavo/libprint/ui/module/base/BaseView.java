/*
 * Declares what a view offers its callers: showing and hiding progress, and a handler typed to
 * BaseActivity.
 */
package com.lanlavo.libprint.ui.module.base;

import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;

public interface BaseView {

    void progressShow();

    void progressHide();

    WeakReferenceHandler<BaseActivity> getWeakReferenceHandler();

}
