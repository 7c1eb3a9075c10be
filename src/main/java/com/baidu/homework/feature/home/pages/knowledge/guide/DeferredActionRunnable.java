package com.baidu.homework.feature.home.pages.knowledge.guide;

import android.view.View;

import com.syronix.hybrid.interceptor.PreloadResourceHolder;

/**
 * Runs one of two deferred calls. The type picks the call and fixes how target, first and second
 * are cast.
 */
public final class DeferredActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final Object first;
    public final Object second;

    public DeferredActionRunnable(int i, Object obj, Object obj2, Object obj3) {
        this.type = i;
        this.target = obj;
        this.first = obj2;
        this.second = obj3;
    }

    @Override
    public final void run() {
        switch (this.type) {
            // Type 0 is a guide tap: the target is a UserGuideView, first a Hole and second a
            // View.
            case 0:
                UserGuideView.performTap((UserGuideView) this.target, (UserGuideView.Hole) this.first, (View) this.second);
                return;
            // Any other type is a resource preload, with first and second both Strings.
            default:
                PreloadResourceHolder.loadResource((PreloadResourceHolder) this.target, (String) this.first, (String) this.second);
                return;
        }
    }
}
