/*
 * Keeps a strong reference to the search activity and serves as a HandwritingHelper share
 * listener; it adds nothing beyond that reference.
 */
package com.homework.handwriting;

import com.homework.handwriting.helper.HandwritingHelper;
import com.meituan.robust.ChangeQuickRedirect;

public final class ActivityRefListener implements HandwritingHelper.OnShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HandwritingSearchActivity activity;

    public ActivityRefListener(HandwritingSearchActivity activity) {
        this.activity = activity;
    }
}
