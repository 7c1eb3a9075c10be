/*
 * Keeps the CompositionCircleNewActivity passed at construction, for use as an offset listener of
 * a RecycleScrollRelativeLayout. The class defines no methods of its own, only the field and the
 * constructor.
 */
package app.composition.listener;

import com.baidu.homework.activity.composition.RecycleScrollRelativeLayout;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.meituan.robust.ChangeQuickRedirect;

public final class CircleScrollListener implements RecycleScrollRelativeLayout.OffsetListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CompositionCircleNewActivity activity;

    public CircleScrollListener(CompositionCircleNewActivity compositionCircleNewActivity) {
        this.activity = compositionCircleNewActivity;
    }
}
