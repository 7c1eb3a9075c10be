/*
 * Runnable that moves the title bar up by its own height only when the last recorded app-bar
 * offset is 0, the fully expanded state. This matches what AppBarOffsetListener does at ratio 1.
 */
package app.landing;

import com.baidu.homework.common.ad.BaseVideoLandingActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HeaderResetTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BaseVideoLandingActivity activity;

    public HeaderResetTask(BaseVideoLandingActivity baseVideoLandingActivity) {
        this.activity = baseVideoLandingActivity;
    }

    @Override
    public final void run() {
        // playState is written by AppBarOffsetListener; any nonzero value leaves the title bar
        // where it is.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16107, new Class[0], Void.TYPE).isSupported && this.activity.playState == 0) {
            this.activity.titleBar.setTranslationY((float) (-this.activity.titleBar.getHeight()));
        }
    }
}
