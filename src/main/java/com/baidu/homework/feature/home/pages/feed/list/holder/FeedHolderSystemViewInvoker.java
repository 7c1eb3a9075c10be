package com.baidu.homework.feature.home.pages.feed.list.holder;

import android.app.Activity;
import android.os.Vibrator;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.feature.home.pages.feed.DHomepageFragment;
import com.baidu.homework.feature.home.pages.feed.DHomepageFragment.HomeRefreshListener;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.zhihu.matisse.community.preview.CommunityMultiPreviewActivity;
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity;
import com.dradenor.parent.activity.practice.main.PracticeMainActivity;
import com.dradenor.parent.utils.VibratorUtil;

import kotlin.jvm.functions.Function0;

/**
 * Same dispatch pattern, with widely varying payload types: a holder, activities and a fragment.
 * Default serves index 4 and every other value, so its payload must be a
 * CorrectMultiGroupResultActivity.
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
                // Without a redirect, buildVibrator is called on every invoke. Keep the result at
                // the call site if one instance should be shared.
                return result.isSupported ? (Vibrator) result.result : VibratorUtil.buildVibrator(holder.context);
            }
            case 1: {
                AppCompatActivity communityMultiPreviewActivity = (CommunityMultiPreviewActivity) this.payload;
                CommunityMultiPreviewActivity.a_2 multiPreviewStarter = CommunityMultiPreviewActivity.q0;
                // findViewById returns null before the activity's content view is set, so invoke
                // only after layout.
                return (ViewPager) communityMultiPreviewActivity.findViewById(R.id.multi_gallery_pager);
            }
            case 2:
                return PracticeMainActivity.toggleClearDraft((PracticeMainActivity) this.payload);
            case 3: {
                DHomepageFragment fragment = (DHomepageFragment) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{fragment}, null,
                        DHomepageFragment.changeQuickRedirect, true, 22953, new Class[]{DHomepageFragment.class},
                        HomeRefreshListener.class);
                // Unless a redirect supplies one, every invoke creates a fresh HomeRefreshListener
                // bound to this fragment.
                return result.isSupported ? (HomeRefreshListener) result.result : new HomeRefreshListener(fragment);
            }
            default: {
                Activity activity = (CorrectMultiGroupResultActivity) this.payload;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null,
                        CorrectMultiGroupResultActivity.changeQuickRedirect, true, 39703,
                        new Class[]{CorrectMultiGroupResultActivity.class}, ConstraintLayout.class);
                // A registered redirect for id 39703 replaces the lookup of the container view.
                return result.isSupported ? (ConstraintLayout) result.result
                        : (ConstraintLayout) activity.findViewById(2131297386);
            }
        }
    }
}
