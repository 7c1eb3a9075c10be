/*
 * Handles taps in the more-options popup built from FeedBackMenu. Any tap first closes the popup
 * through the menu's DialogFactory. A tap at position 0 then opens a FeedBackDialog titled with
 * the pid given to the constructor and logs a statistics event. dismiss() only closes the popup.
 */
package com.homework.take.paper.controller;

import android.app.Activity;
import android.view.View;

import app.paper.ui.StatisticsHelper;
import ui.dialog.ItemDialogListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FeedBackMenuListener implements ItemDialogListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public FeedBackMenuListener(FeedBackMenu menu,
                                Activity activity,
                                String pid) {
        this.menu = menu;
        this.activity = activity;
        this.pid = pid;
    }

    public final FeedBackMenu menu;
    public final Activity activity;
    public final String pid;

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31796, new Class[0],
                void.class).isSupported) {
            return;
        }
        menu.popup.dismissDialog();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 31795,
                new Class[]{View.class, int.class}, void.class).isSupported) {
            return;
        }
        //出现更多按钮弹窗，点击弹窗中某一个功能
        menu.popup.dismissDialog();
        // Only the single feedback item at position 0 does anything more; other positions just
        // close the popup.
        if (position == 0) {
            // open the feedback dialog for this pid
            if (!PatchProxy.proxy(new Object[]{menu, activity, pid}, null, FeedBackMenu.changeQuickRedirect, true,
                    31794, new Class[]{FeedBackMenu.class, Activity.class, String.class}, void.class).isSupported) {
                if (!PatchProxy.proxy(new Object[]{activity, pid}, menu, FeedBackMenu.changeQuickRedirect, false,
                        31791, new Class[]{Activity.class, String.class}, void.class).isSupported) {
                    FeedBackDialog dialog = new FeedBackDialog(activity);
                    dialog.title = pid;
                    dialog.show();
                }
            }
            StatisticsHelper.logStat("DJR_013");
        }
    }

}
