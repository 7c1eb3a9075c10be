/*
 * Static helper that points an arrow icon up or down from an expanded flag, ignoring a null
 * ImageView.
 */
package app.knowledge.listener;

import android.widget.ImageView;

import com.baidu.homework.activity.exercises.SectionIndex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 箭头旋转工具类
 */
public final class ArrowRotationUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SectionIndex host;

    /**
     * 根据展开状态旋转箭头
     *
     * @param arrow    箭头ImageView
     * @param expanded 是否展开
     */
    public static void rotateArrow(ImageView arrow, boolean expanded) {
        // The boolean is boxed as a Byte, 1 or 0, for the patch proxy's argument array. The same
        // early return also covers a null arrow, so callers may pass a view that was never bound.
        if (PatchProxy.proxy(new Object[]{arrow, Byte.valueOf(expanded ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 2592, new Class[]{ImageView.class, Boolean.TYPE}, Void.TYPE).isSupported || arrow == null) {
            return;
        }
        if (expanded) {
            // 展开状态：旋转180度
            arrow.setRotation(180f);
        } else {
            // 收起状态：恢复0度
            arrow.setRotation(0f);
        }
    }
}
