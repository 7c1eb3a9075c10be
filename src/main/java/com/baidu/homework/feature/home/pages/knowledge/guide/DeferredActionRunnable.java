package com.baidu.homework.feature.home.pages.knowledge.guide;

import com.syronix.hybrid.interceptor.PreloadResourceHolder;

/**
 * Runs a deferred resource preload: target is the PreloadResourceHolder, first and second are
 * Strings.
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
            // Type 0 was the guide's posted highlight step; UserGuideView posts its own, so
            // nothing builds type 0 here.
            // Any other type is a resource preload, with first and second both Strings.
            default:
                PreloadResourceHolder.loadResource((PreloadResourceHolder) this.target, (String) this.first, (String) this.second);
                return;
        }
    }
}
