/*
 * Sizes a CorrectResultActivity's panelView to the full display width and to a height computed
 * from the values captured at construction, then requests layout. Each step reads the panelView
 * field again and is skipped when the view or its layout params are null. When PatchProxy reports
 * a registered replacement for the activity's static method, that replacement runs instead of the
 * body.
 */
package app.correct.result;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectResultActivity;

import app.display2.DisplayUtils;

public final class ResultLayoutRunnable implements Runnable {
    public final CorrectResultActivity activity;
    public final int totalHeight;
    public final int topOffset;
    public final int bottomOffset;

    public ResultLayoutRunnable(CorrectResultActivity correctResultActivity, int totalHeight, int topOffset, int bottomOffset) {
        this.activity = correctResultActivity;
        this.totalHeight = totalHeight;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CorrectResultActivity.changeQuickRedirect;
        int totalHeight = this.totalHeight;
        int topOffset = this.topOffset;
        int bottomOffset = this.bottomOffset;
        CorrectResultActivity activity = this.activity;
        if (PatchProxy.proxy(new Object[]{activity, new Integer(totalHeight), new Integer(topOffset), new Integer(bottomOffset)}, null, CorrectResultActivity.changeQuickRedirect, true, 39802, new Class[]{CorrectResultActivity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View panelView = activity.panelView;
        ViewGroup.LayoutParams layoutParams;
        if (panelView != null) {
            layoutParams = panelView.getLayoutParams();
        } else {
            layoutParams = null;
        }
        // Display metrics are taken from the activity, so the width follows its current display.
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(activity);
        if (layoutParams != null) {
            layoutParams.width = metrics.widthPixels;
        }
        if (layoutParams != null) {
            // Example: totalHeight 1600, 190 dp as 380 px at density 2, topOffset 60 and
            // bottomOffset 0 give 1600 - 380 - 60 - 0 = 1160. There is no lower bound.
            layoutParams.height = totalHeight - DisplayUtils.dpToPx(AppContext.application, 190.0F) - topOffset - bottomOffset;
        }
        View panelViewForParams = activity.panelView;
        if (panelViewForParams != null) {
            // Assigning the params back makes the view pick up both changed dimensions.
            panelViewForParams.setLayoutParams(layoutParams);
        }
        View panelViewForLayout = activity.panelView;
        if (panelViewForLayout != null) {
            // Forces a new measure and layout pass.
            panelViewForLayout.requestLayout();
        }
    }
}
