/*
 * Handles the server reply to a favorite request on CompositionDetailActivity. Status 1 logs the
 * click event with grade and article id, marks the activity favored, shows the second title button
 * with its image and calls setDeleteResult. Any other status shows a failure toast. The first
 * success ever, tracked by a stored preference flag, opens a confirm dialog answered by
 * CollectDialogListener; later successes only toast.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

import com.baidu.homework.common.net.ResponseListener;
import com.baidu.homework.common.net.model.v1.CompositionFollow;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.grade.GradeIdHelper;
import app.stat2.StatisticsLogger;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class CollectResponseListener extends ResponseListener {
    @Override
    public final void onResponse(Object response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 786, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        CompositionFollow follow = (CompositionFollow) response;
        // There is one check per handler signature, and either one reporting handled ends the call
        // before any state changes; a response that is not a CompositionFollow throws
        // ClassCastException at the cast above.
        if (PatchProxy.proxy(new Object[]{follow}, this, changeQuickRedirect, false, 785, new Class[]{CompositionFollow.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only status 1 counts as success; 0, 2 or any other value falls through to the failure
        // toast.
        if (follow.status == 1) {
            StatisticsLogger.logEvent("COMPOSITION_FAVORITE_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "articleid", activity.articleId);
            activity.favored = true;
            activity.secondButton.setVisibility(View.VISIBLE);
            activity.secondButton.setImageResource(2131233154);
            // 首次收藏时弹出提示框，之后只提示toast
            if (!PreferenceHelper.getBoolean(CompositionSearchPreference.COLLECT_COMPOSITION_FIRST_TIME)) {
                // The flag is stored before the dialog is built, so the dialog appears at most
                // once for as long as the preference is kept.
                PreferenceHelper.setBoolean(CompositionSearchPreference.COLLECT_COMPOSITION_FIRST_TIME, true);
                ConfirmDialogBuilder dialog = activity.pendingRequest.messageDialog(activity);
                dialog.title = "收藏成功";
                dialog.message2 = "收藏过的作文可以在收藏夹里找到";
                dialog.message = "我知道了";
                dialog.setListener(new CollectDialogListener(this)).build();
            } else {
                ToastUtil.showToast(activity, 0, "收藏成功");
            }
            // Runs on both the dialog path and the toast path, after the favored state and button
            // have been updated.
            activity.setDeleteResult();
        } else {
            ToastUtil.showToast(activity, 0, "收藏失败");
        }
    }

    public final CompositionDetailActivity activity;

    public CollectResponseListener (CompositionDetailActivity activity) {
        this.activity = activity;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
