/*
 * Function0 that yields kotlin.Unit for id 2 and throws UnsupportedOperationException for every
 * other id, including 0, 1 and 3.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import com.meituan.robust.ChangeQuickRedirect;
import com.syronix.lib_correct.activity.CorrectResultActivity;

import kotlin.jvm.functions.Function0;

/**
 * Returns a value chosen by id; callers must cast the Object result.
 */
public final class ProviderFunction implements Function0 {
    /**
     * The id is only checked inside invoke, so a bad id is accepted at construction and fails only
     * when the function is called.
     */
    public final int id;

    public ProviderFunction(int i) {
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                throw new UnsupportedOperationException("kind 0 is kept inline in ADNewGroupBaseHolder (delayLazy)");
            case 1:
                throw new UnsupportedOperationException("kind 1 is kept inline in PracticeSoundManager (instance)");
            case 2: {
                ChangeQuickRedirect changeQuickRedirect = CorrectResultActivity.changeQuickRedirect;
                // The result is Unit.INSTANCE whatever the field read just above holds.
                return kotlin.Unit.INSTANCE;
            }
            case 3:
                throw new UnsupportedOperationException("kind 3 is kept inline in LaunchLogger (logger)");
            default:
                throw new UnsupportedOperationException("kind " + this.id + " is kept inline in SegmentSeekBarView (segmentRect)");
        }
    }
}
