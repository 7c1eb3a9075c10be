/*
 * Hides a stored view as soon as any touch event reaches the view this listener is attached to.
 * When PatchProxy reports the call as supported, the proxy's Boolean result is returned instead
 * and nothing is hidden.
 */
package app.home.ui;

import android.view.MotionEvent;
import android.view.View;

import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HideOnTouchListener implements View.OnTouchListener {
    public final View hiddenView;

    public HideOnTouchListener(View view) {
        this.hiddenView = view;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] args = {this.hiddenView, view, motionEvent};
        // This is a static proxy entry on DHomepageFragment, and the hidden view is passed first.
        PatchProxyResult proxy = PatchProxy.proxy(args, null, DHomepageFragment.changeQuickRedirect, true, 22956, new Class[]{View.class, View.class, MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Returning false leaves the event unconsumed, so the touched view still
        // handles it after the hide.
        this.hiddenView.setVisibility(View.GONE);
        return false;
    }
}
