/*
 * Handles a tap on a photo page's helpful button: it selects the tapped button, deselects the
 * other, disables both, records state 1 for the page position in the shared view-state cache and
 * logs the choice with the screen's source and position.
 */
package com.baidu.homework.common.photo;

import android.view.View;
import android.widget.TextView;

import app.stat2.StatisticsLogger;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Marks the photo at the given position as helpful, locks both buttons and logs the choice.
 */
public final class CanHelpClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final int position;
    public final MorePhotoShowActivity activity;
    public final TextView chosenButton;
    public final TextView otherButton;

    public CanHelpClickListener(MorePhotoShowActivity activity, TextView chosenButton, TextView otherButton, int position) {
        this.activity = activity;
        this.chosenButton = chosenButton;
        this.otherButton = otherButton;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // When an installed patch reports this call handled, the original body is skipped.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 18850, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        chosenButton.setSelected(true);
        otherButton.setSelected(false);

        // Disabling both buttons blocks further taps, so the stored state and the logged event
        // happen once per page.
        chosenButton.setEnabled(false);
        otherButton.setEnabled(false);
        MorePhotoShowActivity.ViewStateCache.getInstance().setPageState(position, 1);
        StatisticsLogger.logEvent("MORE_PHOTO_CAN_HELP","from",activity.mShowByForm,"position",String.valueOf(position));
    }
}
