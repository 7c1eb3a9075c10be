/*
 * Forwards NPS survey results for a feed row to the item contract. Dialog status changes do
 * nothing beyond the Robust hook, and a submit status of 1 hands the holder's position to the
 * contract's position callback.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Passes a submitted NPS survey on to the contract's position callback, which removes the holder's
 * row (its position as it is at submit time).
 */
public final class AskFeedNpsStatusListener implements NPSReportNewUtil.StatusListener {
    /**
     * Robust hook handle used by both methods; when the hook reports the call as supported, the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final AskFeedItemContract contract;

    public final HPImageHolder holder;

    @Override
    public final void dialogStatus(int i) {
        PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23589, new Class[]{Integer.TYPE}, Void.TYPE);
    }

    public AskFeedNpsStatusListener(AskFeedItemContract askFeedItemContract, HPImageHolder hPImageHolder) {
        this.contract = askFeedItemContract;
        this.holder = hPImageHolder;
    }

    @Override
    public final void submitStatus(int i) {
        AskFeedItemContract.ResultCallback callback;
        // Only a status of 1 triggers the callback. Any other value, or a call taken by the Robust
        // hook, does nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23588, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && i == 1) {
            AskFeedItemContract askFeedItemContract = this.contract;
            // A null contract, or a contract without a position callback, makes the submit a
            // no-op.
            if (askFeedItemContract != null && (callback = askFeedItemContract.getPositionCallback()) != null) {
                callback.onPositionChanged(this.holder.position);
            }
        }
    }
}
