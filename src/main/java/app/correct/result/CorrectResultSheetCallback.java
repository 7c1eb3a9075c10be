/*
 * Keeps a CorrectResultActivity's panel-expanded flag in step with its bottom sheet by comparing
 * each new state with the last stored one in activity.sheetState. Only states 3, 4 and 6 are
 * stored. A move from 4 to 3 or 6 expands the panel, and a move from 3 or 6 back to 4 collapses
 * it.
 */
package app.correct.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectResultActivity;
import com.syronix.lib_correct.widget.CorrectViewPagerBottomSheetBehavior;

public final class CorrectResultSheetCallback extends CorrectViewPagerBottomSheetBehavior.BottomSheetCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CorrectResultActivity activity;

    public CorrectResultSheetCallback(CorrectResultActivity correctResultActivity) {
        this.activity = correctResultActivity;
    }

    @Override // com.syronix.lib_correct.widget.CorrectViewPagerBottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, int i, float f) {
        // Slides are ignored; only the PatchProxy check runs.
        boolean isSupported = PatchProxy.proxy(new Object[]{view, new Integer(i), new Float(f)}, this, changeQuickRedirect, false, 39829, new Class[]{View.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported;
    }

    @Override // com.syronix.lib_correct.widget.CorrectViewPagerBottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int i) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(i)}, this, changeQuickRedirect, false, 39828, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        CorrectResultActivity activity = this.activity;
        // Expansion fires only when leaving 4, so a move from 6 to 3 triggers nothing. Example:
        // with sheetState 4, a new state 6 calls setPanelExpanded(true); then 3 calls nothing;
        // then 4 calls setPanelExpanded(false).
        if (i != 6 && i != 3 || activity.sheetState != 4) {
            if (i == 4) {
                int previousState = activity.sheetState;
                if (previousState == 6 || previousState == 3) {
                    CorrectResultActivity.setPanelExpanded(activity, false);
                }
            }
        } else {
            CorrectResultActivity.setPanelExpanded(activity, true);
        }
        // Any other state value leaves sheetState unchanged, so the next comparison is still made
        // against the last 3, 4 or 6.
        if (i == 3 || i == 4 || i == 6) {
            activity.sheetState = i;
        }
    }
}
