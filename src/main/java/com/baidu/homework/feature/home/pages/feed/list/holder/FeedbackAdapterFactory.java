/*
 * Function0 that builds a feedback list adapter from the stored context and contract. Each invoke
 * creates a new DFeedbackListAdapter, unless PatchProxy reports the call as supported, in which
 * case its result is returned instead.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.content.Context;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.feature.home.pages.feed.list.adapter.DFeedbackListAdapter;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FeedbackAdapterFactory implements Function0 {
    public final AskFeedItemContract contract;
    public final Context context;

    public FeedbackAdapterFactory(Context context, AskFeedItemContract askFeedItemContract) {
        this.context = context;
        this.contract = askFeedItemContract;
    }

    @Override
    public final Object invoke() {
        Context context = this.context;
        AskFeedItemContract contract = this.contract;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, contract}, null, HPFeedbackHolder.changeQuickRedirect, true, 23551, new Class[]{Context.class, AskFeedItemContract.class}, DFeedbackListAdapter.class);
        // The patched result is cast to DFeedbackListAdapter, so it must be of that type.
        if (result.isSupported) {
            return (DFeedbackListAdapter) result.result;
        }
        return new DFeedbackListAdapter(context, contract);
    }
}
