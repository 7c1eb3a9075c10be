/*
 * Listens for NPS report outcomes for DFeedbackListAdapter. Only when a submit reports status 1
 * does it pass the adapter's selected position to the position callback of the adapter's contract.
 * Other submit statuses and every dialog status are ignored.
 */
package com.baidu.homework.feature.home.pages.feed.list.adapter;

import com.baidu.homework.activity.ask_feed.listitem.AskFeedItemContract;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Handles NPS report status callbacks for the feedback list.
 *
 * @see DFeedbackListAdapter
 * @see NPSReportNewUtil.StatusListener
 */

final public class FeedbackSubmitCallback implements NPSReportNewUtil.StatusListener {
    public final DFeedbackListAdapter feedbackAdapter;

    public FeedbackSubmitCallback(DFeedbackListAdapter feedbackAdapter) {
        this.feedbackAdapter = feedbackAdapter;
    }

    @Override
    public void submitStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23355, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (status != 1) {
            return;
        }
        DFeedbackListAdapter adapter = feedbackAdapter;
        // With no contract, or a contract that gives no position callback, the result is dropped
        // without any other effect.
        AskFeedItemContract contract = adapter.contract;
        if (contract == null) {
            return;
        }
        AskFeedItemContract.ResultCallback listener = contract.getPositionCallback();
        if (listener != null) {
            // selectedPosition is read when the report finishes, so it is whatever row is selected
            // at that moment.
            listener.onPositionChanged(adapter.selectedPosition);
        }
    }

    @Override
    public void dialogStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 23356, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // A dialog status change has no effect beyond the patch check.
            return;
        }
    }


    public static ChangeQuickRedirect changeQuickRedirect;
}
