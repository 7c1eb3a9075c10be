/*
 * Extends BaseView with queries for search status and dialog Context, plus a connection-change
 * callback.
 */
package com.lanlavo.libprint.ui.module.base.manager;

import android.content.Context;

import com.lanlavo.libprint.ui.module.base.BaseView;

public interface ManagerView extends BaseView {

    boolean isDoingSearch();

    void onConnectStateChange(boolean isConnected);

    Context getDialogContext();

}
