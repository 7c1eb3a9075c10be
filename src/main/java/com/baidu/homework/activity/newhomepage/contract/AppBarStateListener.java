package com.baidu.homework.activity.newhomepage.contract;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class AppBarStateListener implements AppBarLayout.OnOffsetChangedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int lastOffset = -1;
    private State2 state = State2.IDLE;

    public enum State2 {
        EXPANDED,
        COLLAPSED,
        IDLE;
        
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State2 state);

    public abstract void onVerticalOffset(AppBarLayout appBarLayout, int offset);

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 4690, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported || this.lastOffset == offset) {
            return;
        }
        this.lastOffset = offset;
        onVerticalOffset(appBarLayout, offset);
        if (offset == 0) {
            if (this.state != State2.EXPANDED) {
                onStateChanged(appBarLayout, State2.EXPANDED);
            }
            this.state = State2.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (this.state != State2.COLLAPSED) {
                onStateChanged(appBarLayout, State2.COLLAPSED);
            }
            this.state = State2.COLLAPSED;
        } else {
            if (this.state != State2.IDLE) {
                onStateChanged(appBarLayout, State2.IDLE);
            }
            this.state = State2.IDLE;
        }
    }
}
