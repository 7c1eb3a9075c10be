/*
 * Provides a second shared click listener that picks one of five actions by caseIndex: moving the
 * correct page's bottom sheet, clearing a password field, hiding a camera guide, closing a web
 * page, or closing a reward dialog. Each case casts target to its own type. Cases 0 to 3 first
 * offer the click to Robust's PatchProxy and stop if a patch handled it. The default case forwards
 * to a static handler.
 */
package com.baidu.homework.activity.search.newsearchv3.correct;

import android.view.View;

import com.baidu.homework.activity.user.newpassport.PhonePasswordLoginFragment;
import com.baidu.homework.common.camera.view.GuideViewController;
import com.baidu.homework.feature.home.components.popup.motivate.MotivateRewardDialogView;
import com.alrato.api.activity.ApiWebActivity;
import com.meituan.robust.PatchProxy;

/**
 * 多个页面共用的点击回调,按 caseIndex 选择要执行的动作。
 */
public final class CorrectDialogClickDispatcher
        implements android.view.View.OnClickListener
{
    /**
     * 0 NewV2CorrectSearchActivity, 1 PhonePasswordLoginFragment, 2 GuideViewController, 3
     * ApiWebActivity. Any other value expects a MotivateRewardDialogView.
     */
    public final int caseIndex;
    public final Object target;

    public CorrectDialogClickDispatcher(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(android.view.View v) {
        switch (caseIndex) {
            case 0: {
                NewV2CorrectSearchActivity activity = (NewV2CorrectSearchActivity) target;
                // A patch that reports isSupported replaces the whole sheet toggle.
                if (PatchProxy.proxy(new Object[]{activity, v}, null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7586, new Class[]{NewV2CorrectSearchActivity.class, View.class}, Void.TYPE).isSupported) return;
                // 底部面板处于状态 3 或 4 时切换为状态 6
                if (activity.bottomSheetBehavior != null && activity.bottomSheetBehavior.getState() == 3) {
                    if (activity.bottomSheetBehavior != null) activity.bottomSheetBehavior.setState(6);
                } else if (activity.bottomSheetBehavior != null && activity.bottomSheetBehavior.getState() == 4) {
                    if (activity.bottomSheetBehavior != null) activity.bottomSheetBehavior.setState(6);
                }
                // Any other state, or a null bottomSheetBehavior, leaves the sheet unchanged.
                return;
            }
            case 1: {
                PhonePasswordLoginFragment fragment = (PhonePasswordLoginFragment) target;
                // Unlike the other cases, this proxy call passes the fragment as the receiver with
                // the static flag false, and only the View as an argument.
                if (PatchProxy.proxy(new Object[]{v}, fragment, PhonePasswordLoginFragment.changeQuickRedirect, false, 11842, new Class[]{View.class}, Void.TYPE).isSupported) return;
                // Setting empty text clears whatever the user typed into the password field.
                fragment.passwordInput.setText("");
                return;
            }
            case 2: {
                GuideViewController controller = (GuideViewController) target;
                if (PatchProxy.proxy(new Object[]{controller, v}, null, GuideViewController.changeQuickRedirect, true, 16518, new Class[]{GuideViewController.class, View.class}, Void.TYPE).isSupported) return;
                // The controller's own method decides whether anything is visible to hide.
                controller.hideIfVisible();
                return;
            }
            case 3: {
                ApiWebActivity webActivity = (ApiWebActivity) target;
                if (PatchProxy.proxy(new Object[]{webActivity, v}, null, ApiWebActivity.changeQuickRedirect, true, 29234, new Class[]{ApiWebActivity.class, View.class}, Void.TYPE).isSupported) return;
                // Clicking simply closes the web page, with no result set.
                webActivity.finish();
                return;
            }
            default:
                // Reached for every caseIndex outside 0 to 3.
                MotivateRewardDialogView.handleCloseClick((MotivateRewardDialogView) target, v);
                return;
        }
    }

}
