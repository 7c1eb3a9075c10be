/*
 * Supplies a feed item view with a loading dialog, an adapter callback and a refresh callback. The
 * refresh callback forwards to the latest Runnable given to setRefreshAction, so the action can
 * change after the callback has been handed out.
 */
package com.baidu.homework.activity.composition.circle;

import androidx.fragment.app.Fragment;

import com.baidu.homework.common.ui.dialog.DialogUtils;

/**
 * comp_item的View使用的presenter，包含
 * 1.displayDialog
 * 2.retryCallback
 */

public class CircleFeedItemPresenter  implements CircleFeedItemContract{
    private DialogUtils loadingDialog;
    private CircleFeedItemContract.AdapterCallback feedCallback;
    private Runnable refreshAction;
    public void setRefreshAction(Runnable action) {
        refreshAction=action;
    }


    private CircleFeedItemContract.Callback2 refreshListener=new Callback2() {
        @Override
        public void onAction() {
           // With no action set, onAction does nothing.
           if(refreshAction!=null){
               refreshAction.run();
           }
        }
    };

    public CircleFeedItemPresenter(DialogUtils loadingDialog, Fragment fragment) {
        // A null dialog is replaced by a new DialogUtils, so getLoadingDialog never returns null.
        if(loadingDialog == null) {
            this.loadingDialog = new DialogUtils();
        } else {
            this.loadingDialog = loadingDialog;
        }
    }

    @Override
    public DialogUtils getLoadingDialog() {
        return loadingDialog;
    }

    public void setFeedCallback(CircleFeedItemContract.AdapterCallback feedCallback) {
        // The constructor does not set this, so getAdapterCallback returns null until this is
        // called.
        this.feedCallback = feedCallback;
    }

    @Override
    public AdapterCallback getAdapterCallback() {
        return feedCallback;
    }
    @Override
    public Callback2 getCallback() {
        return refreshListener;
    }

}
