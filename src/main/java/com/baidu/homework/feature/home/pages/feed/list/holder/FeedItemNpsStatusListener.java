package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards a submitted NPS survey for a video feed item to the contract's position callback, which
 * removes the item's row.
 */
public final class FeedItemNpsStatusListener implements NPSReportNewUtil.StatusListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AskFeedItemContract feedItemContract;
    public final HPVideoHolder videoHolder;

    public FeedItemNpsStatusListener(AskFeedItemContract askFeedItemContract, HPVideoHolder hPVideoHolder) {
        this.feedItemContract = askFeedItemContract;
        this.videoHolder = hPVideoHolder;
    }

    @Override // com.baidu.homework.common.utils.nps.NPSReportNewUtil.StatusListener
    public final void submitStatus(int i) {
        // Only status 1 is forwarded. Other values, and calls taken over by a redirect, do
        // nothing.
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, FeedItemNpsStatusListener.changeQuickRedirect, false,
                23652, new Class[]{int.class}, void.class).isSupported && i == 1) {
            AskFeedItemContract contract = this.feedItemContract;
            // The contract and its listener may each be null, and either case skips the callback.
            if (contract != null) {
                AskFeedItemContract.ResultCallback listener = contract.getPositionCallback();
                if (listener != null) {
                    ChangeQuickRedirect holderRedirect = HPVideoHolder.changeQuickRedirect;
                    // The position is read from the holder when the status arrives, not when this
                    // listener was created.
                    listener.onPositionChanged(videoHolder.position);
                }
            }
        }
    }

    @Override // com.baidu.homework.common.utils.nps.NPSReportNewUtil.StatusListener
    public final void dialogStatus(int i) {
        // Apart from the redirect check, dialog status changes are ignored.
        boolean isSupported = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 23653,
                new Class[]{int.class}, void.class).isSupported;
    }
}
