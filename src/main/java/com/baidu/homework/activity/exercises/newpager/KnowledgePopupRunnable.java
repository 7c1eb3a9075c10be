/*
 * Runnable posted to the help button that shows the tip popup below it while the activity is still
 * usable. It builds the popup with the given view as content and stores it in activity.tipPopup.
 * It also makes a tap on that content dismiss the popup, then asks the activity to schedule the
 * automatic dismissal.
 */
package com.baidu.homework.activity.exercises.newpager;

import android.view.View;

import com.baidu.homework.activity.user.widget.PopupWindowHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KnowledgePopupRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used as the popup's content view, not as its anchor; the help button is the anchor.
     */
    public final View anchorView;
    public final KnowledgeNewActivity activity;
    public KnowledgePopupRunnable(KnowledgeNewActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.helpButton == null || this.activity.isFinishing()) {
            return;
        }
        // Stops when the button is not attached to a window, since there is then nothing to anchor
        // the popup to.
        if (this.activity.helpButton.getApplicationWindowToken() == null) {
            return;
        }
        PopupWindowHelper.PopupBuilder localPopupBuilder = new PopupWindowHelper.PopupBuilder(this.activity);
        PopupWindowHelper popupHelper = localPopupBuilder.popupHelper;
        popupHelper.contentView = this.anchorView;
        popupHelper.dimBackground = false;
        popupHelper.focusable = true;
        popupHelper.outsideTouchable = true;
        popupHelper.useColorBackground = false;
        // Stored on the activity so the tap handler and the delayed dismissal can close it.
        this.activity.tipPopup = localPopupBuilder.build().showAsDropDown(0, this.activity.helpButton, -11);
        this.anchorView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                PopupWindowHelper popupWindowHelper = activity.tipPopup;
                if (popupWindowHelper != null) {
                    popupWindowHelper.dismissPopup();
                }
            }
        });
        this.activity.dismissTipPopup();
    }
}
