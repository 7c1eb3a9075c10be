package com.homework.handwriting;

import com.homework.handwriting.helper.ResultPanelHelper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds the search activity as a panel marker. The reference is strong, not weak.
 */
public final class ActivityRefCallback implements ResultPanelHelper.PanelMarker {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HandwritingSearchActivity activity;

    public ActivityRefCallback(HandwritingSearchActivity activity) {
        this.activity = activity;
    }
}
