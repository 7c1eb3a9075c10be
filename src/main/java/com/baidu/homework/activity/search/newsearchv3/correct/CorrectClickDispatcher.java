/*
 * Supplies the action for a View click, chosen by caseIndex, and casts target to the type that
 * case expects. Cases 0 and 3 first offer the click to Robust's PatchProxy and run their own body
 * only when no patch handled it. Cases 1, 2 and default hand the click to the target's class or
 * listener.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.user.login.LoginDialogVerifyCodeView;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateBannerView;
import com.meituan.robust.PatchProxy;
import com.zhihu.matisse.community.adapter.CommunityPreviewGalleryAdapter;

import h0.PreviewHolder;
import app.search.share.ShareStatistics;

/**
 * 多个页面共用的点击回调,按 caseIndex 选择要执行的动作。
 */
public final class CorrectClickDispatcher implements View.OnClickListener {
    /**
     * 0 resets NewV2CorrectSearchActivity, 1 clears a login verify code, 2 notifies the preview
     * gallery's listener and 3 logs and closes the multi-search page. Every other value, negative
     * ones included, is treated as a MotivateBannerView click.
     */
    public final int caseIndex;
    /**
     * Must match the type that the chosen case casts to. A mismatch surfaces as ClassCastException
     * at click time, not at construction.
     */
    public final Object target;

    public CorrectClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (caseIndex) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                // When isSupported is true a patch has already handled the click, so
                // resetCorrectState is skipped.
                if (!PatchProxy.proxy(new Object[]{activity, v}, null,
                        NewV2CorrectSearchActivity.changeQuickRedirect, true, 7582,
                        new Class[]{NewV2CorrectSearchActivity.class, View.class}, void.class).isSupported) {
                    activity.resetCorrectState();
                }
                return;
            }
            case 1:
                LoginDialogVerifyCodeView.clearVerifyCode((LoginDialogVerifyCodeView) target, v);
                return;
            case 2: {
                PreviewHolder callback = ((CommunityPreviewGalleryAdapter) target).getListener();
                // With no listener attached the click does nothing.
                if (callback != null) {
                    // 带上当前选择和发布信息回到 CommunityMatisseActivity, as the preview's back does
                    callback.addClick();
                }
                return;
            }
            case 3: {
                NewV2CorrectMultiSearchActivity mc = (NewV2CorrectMultiSearchActivity) target;
                if (!PatchProxy.proxy(new Object[]{mc, v}, null,
                        NewV2CorrectMultiSearchActivity.changeQuickRedirect, true, 8001,
                        new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, void.class).isSupported) {
                    // 多裁切批改取消按钮埋点
                    ShareStatistics.logSearchResultShow(mc.searchResult, mc.getOcrIndex(),
                            String.valueOf(mc.showType),
                            String.valueOf(16),
                            String.valueOf(true),
                            String.valueOf(mc.currentPosition));
                    // The log call reads mc's fields before finishWithCamera, so the event records
                    // the page state at the moment of cancel.
                    mc.finishWithCamera();
                }
                return;
            }
            default:
                // This branch is reached for any caseIndex outside 0 to 3.
                MotivateBannerView.onBannerClick((MotivateBannerView) target, v);
                return;
        }
    }
}
