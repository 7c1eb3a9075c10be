/*
 * Builds, on each invoke, the object its index selects from a payload cast to that index's type.
 * Indices 0 and 3 first give PatchProxy the chance to supply the result and fall back to their own
 * code when it does not, while index 2 calls straight through. The class keeps no result between
 * invokes.
 */
package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.os.Vibrator;

import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment.HomeRefreshListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.dradenor.parent.utils.VibratorUtil;

import kotlin.jvm.functions.Function0;

/**
 * Same dispatch pattern, with widely varying payload types: a holder, an activity and a fragment.
 * Index 1 and every index past 3 are kept inline in the classes they name.
 */
public final class FeedHolderSystemViewInvoker implements Function0 {
    public final int index;
    public final Object payload;

    public FeedHolderSystemViewInvoker(Object obj, int index) {
        this.index = index;
        this.payload = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                FollowerRecContentHolder holder = (FollowerRecContentHolder) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{holder}, null,
                        FollowerRecContentHolder.changeQuickRedirect, true, 23488,
                        new Class[]{FollowerRecContentHolder.class}, Vibrator.class);
                return result.isSupported ? (Vibrator) result.result : VibratorUtil.buildVibrator(holder.context);
            }
            case 1:
                // An instance built with index 1 fails on every invoke.
                throw new UnsupportedOperationException("kind 1 is kept inline in CommunityMultiPreviewActivity (viewPagerHolder)");
            case 2:
                PracticeMainActivity.toggleClearDraft((PracticeMainActivity) this.payload);
                // The toggle produces no value, so Unit.INSTANCE is returned to satisfy
                // Function0's Object return type.
                return kotlin.Unit.INSTANCE;
            case 3: {
                DHomepageFragment fragment = (DHomepageFragment) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null,
                        DHomepageFragment.changeQuickRedirect, true, 22953, new Class[]{DHomepageFragment.class},
                        HomeRefreshListener.class);
                // Without a patch, a new HomeRefreshListener is made on every invoke, and each one
                // holds the same fragment.
                return result.isSupported ? (HomeRefreshListener) result.result : new HomeRefreshListener(fragment);
            }
            default:
                // Index 4 and above, and any negative index, throw here. The message carries the
                // index, so index 7 reports "kind 7 ...".
                throw new UnsupportedOperationException("kind " + this.index + " is kept inline in CorrectMultiGroupResultActivity (bottomContainerLazy)");
        }
    }
}
