/*
 * Click handler for an official-article row. It first shows the subtitle in the read colour, then
 * shows a waiting dialog and requests the article's current page-view data. The position, holder
 * and item captured at bind time are passed to both the load and error callbacks, so the response
 * stays tied to the row that was clicked.
 */
package com.baidu.homework.activity.composition.circle.viewholder;

import android.app.Activity;
import android.view.View;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclepageviewnew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.composition.listener.CircleFeedItem;

import app.circle.callback.CircleErrorCallback;
import app.circle.callback.CircleLoadCallback;

public final class OfficalClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CircleOfficalHolder holder;
    public final int position;
    public final CircleFeedItem feedItem;

    public OfficalClickListener(int position, CircleOfficalHolder holder, CircleFeedItem feedItem) {
        this.holder = holder;
        this.position =position;
        this.feedItem = feedItem;
    }

    @Override
    public final void onClick(View it) {
        if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 1390, new Class[]{View.class}, Void.TYPE).isSupported) {
            // The colour changes before the request is sent, so the row looks read at once,
            // whatever the request returns.
            holder.subtitleView.setTextColor(holder.getContentColor(true));
            Activity activity = holder.activity;
            // Load the latest page view data before opening the article
            if (!PatchProxy.proxy(new Object[]{new Integer(position), feedItem}, holder, CircleOfficalHolder.changeQuickRedirect, false, 1385, new Class[]{Integer.TYPE, CircleFeedItem.class}, Void.TYPE).isSupported) {
                holder.loadingToast.showWaitingDialog(activity, "\u52a0\u8f7d\u4e2d...", false);
                NetRequest.request(activity, Compcirclepageviewnew.Input.buildInput(feedItem.articleId), new CircleLoadCallback(position, holder, feedItem),
                        new CircleErrorCallback(position, holder, feedItem));
            }
        }
    }
}
