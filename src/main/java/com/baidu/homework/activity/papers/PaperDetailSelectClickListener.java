/*
 * Flips the tapped view's selected state and copies the new state into the feedback item's
 * isSelected flag, so the view and item match after each tap; a patch registered on
 * changeQuickRedirect can take the click over first.
 */
package com.baidu.homework.activity.papers;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** Toggles the selection state of a feedback item. */
public final class PaperDetailSelectClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PaperDetailHelper.FeedBackItem helper;

    public PaperDetailSelectClickListener(PaperDetailHelper.FeedBackItem helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5504, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The view's state decides, not the item's flag, so if they ever differ the item is
        // brought in line with the view.
        boolean isSelected = v.isSelected();
        if (isSelected) {
            v.setSelected(false);
            helper.isSelected = false;
        } else {
            v.setSelected(true);
            helper.isSelected = true;
        }
    }
}
