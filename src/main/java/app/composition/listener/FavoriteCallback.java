/*
 * Handles a successful favorite request on CompositionSpringDetailActivity. It logs a favorite
 * event, sets isFollowed, passes 1 to updateFavor and shows a success toast. It is the counterpart
 * of CancelFavoriteCallback, which reverses these steps with false and 0.
 */
package app.composition.listener;

import app.grade.GradeIdHelper;
import app.grade.UserIdHelper;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.CompositionFollow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FavoriteCallback extends NetRequest.ResponseListener<CompositionFollow> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    public FavoriteCallback(CompositionSpringDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(CompositionFollow response) {
        if (PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1345, new Class[] {
                    Object.class }, Void.TYPE).isSupported
                || PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1344, new Class[] {
                    CompositionFollow.class }, Void.TYPE).isSupported)
            return;
        // articleId is read from the activity's current item when the response arrives, not when
        // the request was sent. The grade and uid values are each built onto an empty prefix.
        StatisticsLogger.logEvent("COMPOSITION_FAVORITE_CLICK", new String[] {
                    "grade", GradeIdHelper.appendGradeId("", new StringBuilder()), "articleId", activity.getCurrentItem().articleId,
                    "uid", UserIdHelper.buildUid("", new StringBuilder()) });
        // isFollowed true must pair with updateFavor value 1, mirroring
        // CancelFavoriteCallback's false and 0.
        activity.isFollowed = true;
        CompositionSpringDetailActivity.updateFavor(activity, 1);
        // The toast comes after the state change here, whereas the cancel path shows its toast
        // first.
        ToastUtil.showToast("收藏成功");
    }
}
