/*
 * Handles the daily submission check made before composing in the composition circle. Every
 * response, null included, first logs a submit-click event with the grade and a login flag. A
 * non-null response with submissionNum below 2 then opens ZuoWenSubmitEditActivity. A count of 2
 * or more shows the daily-limit toast instead, and a null response shows a busy-network toast.
 */
package app.composition.listener;

import android.content.Context;

import app.grade.GradeIdHelper;
import stats.LoginManager;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.activity.composition.submit.ZuoWenSubmitEditActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Compcirclesubmissionchecknew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompositionSubmissionCheckCallback extends NetRequest.ResponseListener<Compcirclesubmissionchecknew> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionCircleNewActivity activity;

    public CompositionSubmissionCheckCallback(CompositionCircleNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Compcirclesubmissionchecknew response) {
        if (PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1289, new Class[] {
                    Object.class }, Void.TYPE).isSupported) {
            return;
        }
        if (PatchProxy.proxy(new Object[] { response}, this, changeQuickRedirect, false, 1288, new Class[] {
                    Compcirclesubmissionchecknew.class }, Void.TYPE).isSupported) {
            return;
        }
        // The event is logged before the null check, so it fires even when no body arrived.
        // isLogin is sent as the string 1 or 0.
        StatisticsLogger.logEvent("COMPOSITION_CIRCLE_SUBMIT_CLICK", "grade", GradeIdHelper.appendGradeId("", new StringBuilder()),
                "isLogin", LoginManager.getInstance().isLogin() ? "1" : "0");
        if (response != null) {
            // at most two submissions a day
            if (response.submissionNum < 2) {
                Context context = activity;
                context.startActivity(ZuoWenSubmitEditActivity.createIntent(context, null));
                return;
            }
            ToastUtil.showToast("已达到今天的投稿次数上限了，\n小同学请明天再来吧~");
            return;
        }
        ToastUtil.showToast("网络正忙请稍后重试~");
    }
}
