/*
 * Handles a tap on a photo page's not-helpful button, mirroring the helpful listener but recording
 * state 2: the tapped button becomes selected, the other unselected, both are disabled, and the
 * cache and statistics log receive the choice.
 */
package com.baidu.homework.common.photo;

import android.view.View;
import android.widget.TextView;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Marks the photo at the given position as not helpful, locks both buttons and logs the choice.
 */
public final class NoHelpClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final MorePhotoShowActivity activity;
    public final TextView chosenButton;
    public final TextView otherButton;

    public NoHelpClickListener(MorePhotoShowActivity activity, TextView chosenButton, TextView otherButton, int position) {
        this.activity = activity;
        this.chosenButton = chosenButton;
        this.otherButton = otherButton;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18851, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Selection shows the chosen answer while disabling keeps it fixed; the two buttons are
        // always updated as a pair.
        chosenButton.setSelected(true);
        otherButton.setSelected(false);
        chosenButton.setEnabled(false);
        otherButton.setEnabled(false);
        // State 2 goes under this position in the singleton cache, the same slot the helpful
        // listener writes 1 to, so one answer is held per position.
        MorePhotoShowActivity.ViewStateCache.getInstance().setPageState(position, 2);
        StatisticsLogger.logEvent("MORE_PHOTO_NO_HELP","from",activity.mShowByForm,"position",String.valueOf(position));
    }
}
