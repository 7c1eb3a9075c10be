/*
 * A ViewPager that lets a zoomable image page take horizontal drags before the pager turns the
 * page. canScroll asks a TouchImageView child whether it can still pan for the drag and leaves all
 * other views to the parent class check.
 */
package com.baidu.homework.activity.img.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.widget.SecureViewPager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ExtendedViewPager extends SecureViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ExtendedViewPager(Context context) {
        super(context);
    }

    /**
     * When the Robust redirect reports isSupported, its result replaces this whole method. The
     * TouchImageView check comes before the parent check, so the image's answer decides for it.
     * The delta is negated before it is passed, so the image is asked about the sign opposite to
     * dx.
     */
    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, new Byte(checkV ? (byte) 1 : (byte) 0), new Integer(dx), new Integer(x), new Integer(y)}, this, patchRedirect, false, 3187, new Class[]{View.class, Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (v instanceof TouchImageView) {
            // A zoomed image consumes horizontal drags until it reaches its edge
            return ((TouchImageView) v).canScrollHorizontallyFroyo(-dx);
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
