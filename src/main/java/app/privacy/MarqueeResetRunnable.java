/*
 * Resets a marquee view to its first child and sets the holder's current index back to 0, keeping
 * the two in step. It does this only while the marquee is attached and has at least one child.
 */
package app.privacy;

import com.baidu.homework.adx.widget.XMarqueeView;
import com.meituan.robust.PatchProxy;

public final class MarqueeResetRunnable implements Runnable {
    public final XMarqueeView marquee;
    public final AccountLoginHolder host;

    public MarqueeResetRunnable(XMarqueeView marquee, AccountLoginHolder activityHost) {
        this.marquee = marquee;
        this.host = activityHost;
    }

    @Override
    public final void run() {
        XMarqueeView marquee = this.marquee;
        AccountLoginHolder host = this.host;
        // With no children, setDisplayedChild(0) would have no valid child, so the reset is
        // skipped.
        if (PatchProxy.proxy(new Object[]{marquee, host}, null, AccountLoginHolder.changeQuickRedirect, true, 22414, new Class[]{XMarqueeView.class, AccountLoginHolder.class}, Void.TYPE).isSupported || !marquee.isAttachedToWindow() || marquee.getChildCount() <= 0) {
            return;
        }
        marquee.setDisplayedChild(0);
        // Updated after the view change so the holder's index matches the child now shown.
        host.currentIndex = 0;
    }
}
