package com.baidu.homework.activity.user.base;

import android.text.TextUtils;
import android.view.View;

import app.grade.UserIdHelper;
import app.grade.GradeIdHelper;

import com.baidu.homework.activity.user.user_tab.func.UFListFunctionsRecyclerAdapter;
import com.baidu.homework.activity.web.DialogZybWebActivity;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.baidu.homework.common.net.model.v1.AdxAdExchange;
import com.baidu.homework.common.utils.nps.NPSReportNewUtil;
import com.homework.ai_dialog.widget.DialogAiBottomView;
import com.meituan.robust.PatchProxy;
import com.syronix.imp.splash.SplashCloseListener;
import com.syronix.imp.splash.view.BaseSplashView;
import com.dradenor.camera.view.GuideBottomCountdownView;
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu;

import app.stat2.StatisticsLogger;
import app.stat.NlogStat;
import com.baidu.homework.activity.user.user_tab.func.UFListFunctionItem;

/**
 * Type-to-handler dispatcher. Target must be of the type the chosen branch casts to. Types beyond
 * 7 fall to the default branch, which needs an NPSReportNewUtil.
 */
public final class ViewClickDispatcherE implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ViewClickDispatcherE(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Shared "1" value, used for flash-on-top in the camera stat and for background launch in
        // the splash stat.
        String s = "1";
        switch (this.type) {
            case 0:
                BaseVerifyCodeView.onConfirmClick((BaseVerifyCodeView) this.target, view);
                return;
            case 1: {
                DialogZybWebActivity dialogZybWebActivity = (DialogZybWebActivity) this.target;
                // Instance form of the patch check: the activity is the receiver and only the view
                // is passed as an argument.
                if (!PatchProxy.proxy(new Object[]{view}, dialogZybWebActivity, DialogZybWebActivity.changeQuickRedirect, false, 13475, new Class[]{View.class}, Void.TYPE).isSupported) {
                    dialogZybWebActivity.finish();
                }
                return;
            }
            case 2: {
                CameraManyQuestionsActivity activity = (CameraManyQuestionsActivity) this.target;
                if (!PatchProxy.proxy(new Object[]{view}, activity, CameraManyQuestionsActivity.changeQuickRedirect,
                        false, 16210, new Class[]{View.class}, Void.TYPE).isSupported) {
                    StatisticsLogger.logEvent("PS_N30_0_2", "uid", UserIdHelper.buildUid("", new StringBuilder()), "grade",
                            GradeIdHelper.appendGradeId("", new StringBuilder()), "flashPosition", !activity.flashOnRight ? "2" : s);
                    // The mode changes before the icon update and the tip check, so both of them
                    // read the new mode.
                    activity.cameraPreview.changeFlashMode();
                    activity.updateFlashIcon();
                    // with the flash switched off in low light, the flash animation is shown again
                    if (TextUtils.equals(activity.cameraPreview.getCurrentFlashMode(), "off") && activity.lowLight) {
                        activity.showFlashAnimation();
                    } else {
                        activity.stopFlashAnimation();
                    }
                    activity.trackEvent("CAMERA_TORCH_CLICK");
                }
                return;
            }
            case 3:
                DialogAiBottomView.onSendClick((DialogAiBottomView) this.target, view);
                return;
            case 4: {
                BaseSplashView splashView = (BaseSplashView) this.target;
                if (!PatchProxy.proxy(new Object[]{splashView, view}, null, BaseSplashView.changeQuickRedirect, true, 39174,
                        new Class[]{BaseSplashView.class, View.class}, Void.TYPE).isSupported) {
                    AdxAdExchange.ListItem adItem = splashView.adItem;
                    // A missing ad item, dspname or psid is logged as an empty string, never as
                    // null.
                    String psId = null;
                    String dspname;
                    if (adItem != null) {
                        dspname = adItem.dspname;
                    } else {
                        dspname = null;
                    }
                    String from = dspname == null ? "" : dspname;
                    // "1" for a background launch, "0" otherwise.
                    String isBackground = !splashView.splashParams.isBackground ? "0" : s;
                    if (adItem != null) {
                        psId = adItem.psid;
                    }
                    // The stat is written before the close, which is reported with true.
                    // splashListener must be a SplashCloseListener or the cast throws.
                    NlogStat.stat("ADX_ITEM_REMOVE", "from", from, "isBackground", isBackground, "psId", psId == null ? "" : psId);
                    ((SplashCloseListener) splashView.splashListener).onSplashClose(true);
                }
                return;
            }
            case 5:
                GuideBottomCountdownView.onSkipClick((View.OnClickListener) this.target, view);
                return;
            case 6:
                ImpNaPayViewXiFu.onPayClick((ImpNaPayViewXiFu) this.target, view);
                return;
            case 7: {
                UFListFunctionItem functionListItem = (UFListFunctionItem) this.target;
                if (!PatchProxy.proxy(new Object[]{functionListItem, view}, null,
                        UFListFunctionsRecyclerAdapter.changeQuickRedirect, true, 13013,
                        new Class[]{UFListFunctionItem.class, View.class}, Void.TYPE).isSupported) {
                    // The item's own listener receives the same view. A null onClickListener throws
                    // NullPointerException.
                    functionListItem.getOnClickListener().onClick(view);
                }
                return;
            }
            default: {
                NPSReportNewUtil reportUtil = (NPSReportNewUtil) this.target;
                if (!PatchProxy.proxy(new Object[]{reportUtil, view}, null, NPSReportNewUtil.changeQuickRedirect, true,
                        21600, new Class[]{NPSReportNewUtil.class, View.class}, Void.TYPE).isSupported) {
                    reportUtil.dismissDialog();
                }
                return;
            }
        }
    }
}
