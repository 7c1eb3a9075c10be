/*
 * Resizes a CorrectMultiGroupResultActivity's panel view to the full display width and to a height
 * derived from the values given at construction, then requests a new layout. It reads the panel
 * through getPanelView for each step and skips any step whose view or layout params are null. A
 * registered PatchProxy replacement for the activity's static method takes over the whole
 * operation.
 */
package app.correct.result;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.base.AppContext;
import com.baidu.homework.common.utils.DeviceUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;

import app.display2.DisplayUtils;

public final class MultiGroupLayoutRunnable implements Runnable {
    public final CorrectMultiGroupResultActivity activity;
    public final int totalHeight;
    public final int topOffset;
    public final int bottomOffset;

    /**
     * The three values are stored unchanged and are used only in the height subtraction, in the
     * same pixel units as the dpToPx result.
     */
    public MultiGroupLayoutRunnable(CorrectMultiGroupResultActivity correctMultiGroupResultActivity, int totalHeight, int topOffset, int bottomOffset) {
        this.activity = correctMultiGroupResultActivity;
        this.totalHeight = totalHeight;
        this.topOffset = topOffset;
        this.bottomOffset = bottomOffset;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CorrectMultiGroupResultActivity.changeQuickRedirect;
        int totalHeight = this.totalHeight;
        int topOffset = this.topOffset;
        int bottomOffset = this.bottomOffset;
        CorrectMultiGroupResultActivity activity = this.activity;
        if (PatchProxy.proxy(new Object[]{activity, new Integer(totalHeight), new Integer(topOffset), new Integer(bottomOffset)}, null, CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39718, new Class[]{CorrectMultiGroupResultActivity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        View panelView = activity.getPanelView();
        ViewGroup.LayoutParams layoutParams;
        if (panelView != null) {
            layoutParams = panelView.getLayoutParams();
        } else {
            layoutParams = null;
        }
        DisplayMetrics metrics = DeviceUtils.getDisplayMetrics(activity);
        if (layoutParams != null) {
            // The width always follows the current display metrics, not the panel's parent.
            layoutParams.width = metrics.widthPixels;
        }
        if (layoutParams != null) {
            // The height is totalHeight minus 190 dp in pixels minus both offsets. Example:
            // totalHeight 2000, 190 dp converting to 570 px, topOffset 100 and bottomOffset 150
            // give 2000 - 570 - 100 - 150 = 1180. The result is not clamped.
            layoutParams.height = totalHeight - DisplayUtils.dpToPx(AppContext.application, 190.0F) - topOffset - bottomOffset;
        }
        View panelViewForParams = activity.getPanelView();
        if (panelViewForParams != null) {
            // Assigning the params back makes the view apply the changed width and height.
            panelViewForParams.setLayoutParams(layoutParams);
        }
        View panelViewForLayout = activity.getPanelView();
        if (panelViewForLayout != null) {
            // Asks for a fresh measure and layout pass so the new size takes effect.
            panelViewForLayout.requestLayout();
        }
    }
}
