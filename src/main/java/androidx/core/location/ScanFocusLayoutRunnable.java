/*
 * Runs one of two tasks picked by the kind code from the constructor, casting three untyped
 * arguments per kind. Kind 0 delivers a batch of locations to a LocationListener and reads only
 * the second and third arguments. Every other kind places a target view 44 dp above the camera
 * preview's top edge inside a ConstraintLayout, then shows it.
 */
package androidx.core.location;

import android.location.Location;
import android.location.LocationListener;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.display2.DisplayUtils;
import com.baidu.homework.common.camera.ZybSearchCameraActivity;
import com.baidu.homework.common.camera.view.SearchBookScanFocusView;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ScanFocusLayoutRunnable implements Runnable {
    public final int b0;
    public final Object e0;
    public final Object f0;
    public final Object g0;

    @Override
    public final void run() {
        switch (b0) {
            case 0:
                ((LocationListener) f0).onLocationChanged((List<Location>) g0);
                break;
            default: {
                SearchBookScanFocusView view = (SearchBookScanFocusView) e0;
                View targetView = (View) f0;
                ZybSearchCameraActivity zybSearchCameraActivity = (ZybSearchCameraActivity) g0;
                // Robust hot-fix hook: the body runs only when no patch handles the call
                if (!PatchProxy.proxy(new Object[]{view, targetView, zybSearchCameraActivity}, null,
                        ZybSearchCameraActivity.changeQuickRedirect, true, 16312,
                        new Class[]{SearchBookScanFocusView.class, View.class, ZybSearchCameraActivity.class},
                        void.class).isSupported) {
                    float previewTop = view.getPreviewTop();
                    // Layout is skipped while the preview top is 0 or below; because the test is a
                    // negated <=, a NaN top still passes.
                    if (!(previewTop <= 0.0f)) {
                        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
                        // Only ConstraintLayout parameters carry the margin set here, so any other
                        // parameter type leaves the view unmoved and its visibility unchanged.
                        ConstraintLayout.LayoutParams layoutParams3 = layoutParams instanceof ConstraintLayout.LayoutParams ? (ConstraintLayout.LayoutParams) layoutParams : null;
                        if (layoutParams3 != null) {
                            // previewTop is truncated before the subtraction. A top of 300.7 with
                            // 44 dp equal to 132 px gives 300 - 132 = 168, and a preview nearer
                            // than 44 dp to the top gives a negative margin.
                            layoutParams3.topMargin = ((int) previewTop) - DisplayUtils.dpToPx(zybSearchCameraActivity, 44.0f);
                            // Setting the same params object again makes the view request a new
                            // layout with the changed margin.
                            targetView.setLayoutParams(layoutParams3);
                            // View.VISIBLE, so the view is shown only after it has been
                            // positioned.
                            targetView.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            }
        }
    }

    public ScanFocusLayoutRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.b0 = i;
        this.e0 = obj;
        this.f0 = obj2;
        this.g0 = obj3;
    }
}
