/*
 * On activity resume, moves the drama pager's lifecycle to RESUMED, but only when no items are
 * pending, the pager exists and the STARTED check against its current state passes.
 */
package com.baidu.mobads.container.nativecpu.drama.ui;

import com.baidu.mobads.container.activity.ActivityProxy;
import com.fenlatra.widget.viewpager2.State;

public class DramaResumeCallback extends ActivityProxy.LifecycleCallback {
    final DramaPage host;

    DramaResumeCallback(DramaPage host) {
        this.host = host;
    }

    @Override
    public void onActivityResumed(ActivityProxy activity) {
        if (host.pendingItems.isEmpty() && host.pager != null
                && State.STARTED.isAtLeast(host.pager.getLifecycle().getCurrentState())) {
            host.pager.getLifecycle().moveToState(State.RESUMED);
        }
    }
}
