/*
 * A gesture listener that forwards a fling's vertical velocity to the wheel so it keeps scrolling,
 * unless a Robust patch handles the call first.
 */
package wheel;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.picker.contrarywind.view.WheelView;

/**
 * 将纵向快速滑动交给 {@link WheelView} 滚动的手势监听
 */
public final class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WheelView wheelView;

    public WheelFlingListener(WheelView wheelView) {this.wheelView = wheelView;}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 35214, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Only velocityY is passed on and horizontal velocity is ignored. Returning true marks the
        // fling as consumed.
        wheelView.scrollBy(velocityY);
        return true;
    }
}
