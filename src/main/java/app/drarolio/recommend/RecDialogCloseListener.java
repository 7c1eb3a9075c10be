/*
 * Handles the close button of the recommendation dialog, working from the RecommendCard that the
 * response listener filled in. It logs which recommended tid was showing and the card's
 * changeCount, runs the card's retake fallback and then dismisses the dialog. Each step checks its
 * own inputs for null, so a card without a result, fallback or factory skips only that step.
 */
package app.drarolio.recommend;

import android.app.Activity;

import app.dialog2.DialogFactory;
import app.stat2.StatisticsLogger;
import ui.dialog.CloseListener;

import com.baidu.homework.common.net.model.v1.RecSidResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

/**
 * Close callback: log, run fallback and dismiss the dialog.
 */
public final class RecDialogCloseListener implements CloseListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SearchActionHelper.RecommendCard state;

    public RecDialogCloseListener(SearchActionHelper.RecommendCard state) {
        this.state = state;
    }

    @Override
    public final void onCloseClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogFactory df = state.dialogFactory;
        RecSidResult.RecResult result = state.recResult;
        if (PatchProxy.proxy(new Object[0], state, SearchActionHelper.RecommendCard.changeQuickRedirect, false, 3102,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            List<String> tids = result.tids;
            if (tids != null) {
                int index = state.currentIndex;
                // Guards the get below: with three tids and currentIndex 3, no close event is
                // logged.
                if (tids.size() > index) {
                    // skipNum carries the card's changeCount at the moment of closing.
                    StatisticsLogger.logEvent("PIC_SEARCH_REC_SEARCH_CLOSE_CLICK", "presid", state.sid,
                            "recommendtid", result.tids.get(index), "skipNum", String.valueOf(state.changeCount));
                }
            }
        }
        SearchRetakeRunnable fallback = state.fallback;
        if (fallback != null) {
            // The fallback runs first. Dismissal then needs a factory and an activity that exists
            // and is not finishing.
            fallback.run();
        }
        if (df != null) {
            Activity activity = state.activity;
            if (activity != null && !activity.isFinishing()) {
                df.dismissDialog();
            }
        }
    }
}
