/*
 * Runs one of several UI actions or lookups on a held object, picked by kind. These cover
 * reporting a failed request on a MidaRioActivity, building views for a VIP mask, a reward
 * controller or a shake gate, and checking whether a fragment is visible. They also cover
 * formatting a save-failure message and finding a view in a preview activity. The held object's
 * real type depends on kind, so each branch casts it, and a mismatched pair fails with
 * ClassCastException. Branches that wrap app methods consult PatchProxy first and return its
 * result when it reports support.
 */
package androidx.room;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.homework.activity.index.FragmentProvider;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.widget.BookDetailVipMaskView;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.feature.home.pages.knowledge.guide.GuideDisplayChecker;
import com.alrato.api.reward.RewardInteractionController;
import com.alrato.ks.half.open.ShakeGate;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity;
import com.zhihu.matisse.community.preview.CommunitySinglePreviewActivity.SinglePreviewStarter;

import kotlin.Unit;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import kotlin.jvm.functions.Function0;

import ui.ToastUtil;

public final class ViewActionFunction implements Function0 {

    public final int kind;

    public final Object failedRequestUrl;

    public ViewActionFunction(Object requestExceptionMessage, int requestRetryListener) {
        this.kind = requestRetryListener;
        this.failedRequestUrl = requestExceptionMessage;
    }

    @Override
    public final Object invoke() {
        int i2 = this.kind;
        Object requestExceptionMessage = this.failedRequestUrl;
        // Result for kind 3: stays false unless the proxy says otherwise or a visible fragment is
        // found.
        boolean visible = false;
        if (i2 == 0) {
            // Kind 0 was a lambda of the Room library, merged into this class when the app was shrunk; the
            // served Room library keeps its own, so nothing builds kind 0 here.
            throw new UnsupportedOperationException("kind 0 belongs to the Room library");
        }
        if (i2 == 1) {
            MidaRioActivity activity = (MidaRioActivity) requestExceptionMessage;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, MidaRioActivity.changeQuickRedirect, true, 9977, new Class[]{MidaRioActivity.class}, Unit.class);
            Unit unit;
            if (result.isSupported) {
                unit = (Unit) result.result;
            } else {
                // Shows a toast, switches the bottom sheet to its error view and then dismisses
                // the waiting dialog. Unit is returned so the call fits Function0.
                ToastUtil.showToast("\u8bf7\u6c42\u5931\u8d25");
                activity.getBottomSheetHelper().showView(ListStateSwitcher.StateViewType.ERROR_VIEW);
                activity.getDialogUtil().dismissWaitingDialog();
                unit = Unit.INSTANCE;
            }
            return unit;
        }
        if (i2 == 2) {
            return BookDetailVipMaskView.createVipButton((BookDetailVipMaskView) requestExceptionMessage);
        }
        // Routing: kind 3 skips to the end, kinds 4 and 6 return inside, kind 5 falls to
        // ShakeGate, and any kind above 6 falls to the view lookup.
        if (i2 != 3) {
            if (i2 == 4) {
                return RewardInteractionController.createInteractionView((RewardInteractionController) requestExceptionMessage);
            }
            if (i2 != 5) {
                if (i2 == 6) {
                    // Kind 6 holds the Exception itself, and its message feeds the returned text.
                    Throwable e = (Exception) requestExceptionMessage;
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{e}, null, CodePosStateTracker.changeQuickRedirect, true, 30669, new Class[]{Exception.class}, String.class);
                    return proxyResult.isSupported ? (String) proxyResult.result : androidx.constraintlayout.core.motion.key.PrefixText.b("SmartDrop \u4fdd\u5b58\u5931\u8d25: ", e.getMessage());
                }
                AppCompatActivity activity = (CommunitySinglePreviewActivity) requestExceptionMessage;
                SinglePreviewStarter starter = CommunitySinglePreviewActivity.SinglePreviewStarter;
                return activity.findViewById(2131298304);
            }
            return ShakeGate.createShakeGate((View) requestExceptionMessage);
        }
        FragmentProvider provider = (FragmentProvider) requestExceptionMessage;
        PatchProxyResult visibleFragment = PatchProxy.proxy(new Object[]{provider}, null, GuideDisplayChecker.changeQuickRedirect, true, 23769, new Class[]{Function0.class}, Boolean.TYPE);
        if (visibleFragment.isSupported) {
            visible = ((Boolean) visibleFragment.result).booleanValue();
        } else if (GuideDisplayChecker.findVisibleFragment(provider) != null) {
            visible = true;
        }
        return Boolean.valueOf(visible);
    }
}
