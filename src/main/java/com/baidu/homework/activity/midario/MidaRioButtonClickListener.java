package com.baidu.homework.activity.midario;

import android.view.View;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.user.base.BaseVerifyCodeView;
import com.homework.ai_dialog.widget.DialogAiBottomView;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.view.CameraViewControlLayout;
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu;

import callback.Callback;
import welnerix.support.DiagnoseViews;
import app.tips.TipPopup;

/**
 * One click listener for eight owners. kind selects the branch, and target must be of that
 * branch's cast type.
 */
public final class MidaRioButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public MidaRioButtonClickListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0: {
                MidaRioActivity activity = (MidaRioActivity) obj;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, MidaRioActivity.changeQuickRedirect, true, 9944, new Class[]{MidaRioActivity.class, View.class}, Void.TYPE).isSupported) {
                    // The dialog is dismissed before the login check, so it is gone whether or not
                    // login succeeds.
                    activity.getStudyDialogUtil().dismissDialog();
                    BaseActivity.checkLogin(activity, new MidaRioDialogLoginCallback(activity));
                }
                return;
            }
            case 1:
                // Kinds 1 to 4 just forward the clicked view to each owner's static handler.
                BaseVerifyCodeView.onCheckBoxTapped((BaseVerifyCodeView) obj, view);
                return;
            case 2:
                DialogAiBottomView.onActionClick((DialogAiBottomView) obj, view);
                return;
            case 3:
                CameraViewControlLayout.onControlClick((CameraViewControlLayout) obj, view);
                return;
            case 4:
                ImpNaPayViewXiFu.onPayClick((ImpNaPayViewXiFu) obj, view);
                return;
            case 5: {
                NewV2CorrectMultiSearchActivity activity = (NewV2CorrectMultiSearchActivity) obj;
                if (!PatchProxy.proxy(new Object[]{activity, view}, null, NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8000, new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, Void.TYPE).isSupported) {
                    activity.handleViewClick();
                }
                return;
            }
            case 6: {
                TipPopup popup = (TipPopup) obj;
                if (!PatchProxy.proxy(new Object[]{popup, view}, null, TipPopup.changeQuickRedirect, true, 1744, new Class[]{TipPopup.class, View.class}, Void.TYPE).isSupported) {
                    // Unless a patch takes over, any click on the bound view closes the popup.
                    popup.dismiss();
                }
                return;
            }
            // Any kind from 7 upward is handled here, so target must then be a DiagnoseViews.
            default: {
                DiagnoseViews views = (DiagnoseViews) obj;
                if (!PatchProxy.proxy(new Object[]{views, view}, null, DiagnoseViews.changeQuickRedirect, true, 27933, new Class[]{DiagnoseViews.class, View.class}, Void.TYPE).isSupported) {
                    Callback callback = views.callback;
                    // The callback is optional. When it is absent the click is a no-op, and when
                    // it is present it always receives 0.
                    if (callback != null) {
                        callback.call(0);
                    }
                }
                return;
            }
        }
    }
}
