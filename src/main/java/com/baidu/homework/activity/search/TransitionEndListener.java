/*
 * Finishes the header photo transition. When the animator ends, it shows the progress view and the
 * real header image and removes the animated copy from the content frame. After that it may show a
 * tip image, at most once, to users updating from a version below 83. The update check uses the
 * LoginPhoneChecker redirect result when that reports handled, and otherwise compares the stored
 * last version code. The tip is pinned to the right of the activity's rootContent and then fades
 * out.
 */
package com.baidu.homework.activity.search;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.R;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.search.core.SearchImage;
import com.baidu.homework.activity.search.core.SearchPreference;
import com.baidu.homework.common.utils.ImageViewAnimationListener;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.baidu.homework.common.utils.LoginPhoneChecker;
import com.baidu.homework.common.utils.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TransitionStarter starter;
    public final FrameLayout layout;
    public final SearchImage image;

    public TransitionEndListener(TransitionStarter starter, FrameLayout layout, SearchImage image) {
        this.starter = starter;
        this.layout = layout;
        this.image = image;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        GuessNextSearchActivity activity = starter.activity;
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 6110, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onAnimationEnd(animator);
        View progressView = activity.findViewById(R.id.progress);
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
        activity.imageView.setVisibility(View.VISIBLE);
        // Removing the copy from the content frame ends the overlay; the header image made visible
        // above takes its place.
        layout.removeView(image);
        // true for users who upgraded from a version older than 83
        boolean isUpdate;
        PatchProxyResult updateResult = PatchProxy.proxy(new Object[]{Integer.valueOf(83)}, null, LoginPhoneChecker.changeQuickRedirect, true, 21466, new Class[]{Integer.TYPE}, Boolean.TYPE);
        if (updateResult.isSupported) {
            isUpdate = (Boolean) updateResult.result;
        } else {
            int lastVersionCode = PreferenceUtils2.getInt(IndexPreference.KEY_LAST_VERSION_CODE);
            // A stored code of 0 counts as a fresh install, not an update: 80 gives true, while 83
            // or 0 give false.
            isUpdate = lastVersionCode != 0 && lastVersionCode < 83;
        }
        if (isUpdate && !PreferenceUtils2.getBoolean(SearchPreference.ASK_UGC_TIP_SHOWED)) {
            // The flag is saved before the tip is added, so the tip is shown only once even if the
            // transition runs again.
            PreferenceUtils2.setBoolean(SearchPreference.ASK_UGC_TIP_SHOWED, true);
            ImageView ugcTip = new ImageView(activity);
            ugcTip.setImageResource(R.drawable.bg_ask_ugc);
            // Rule 11 is ALIGN_PARENT_RIGHT.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(11);
            activity.rootContent.addView(ugcTip, lp);
            // fade the tip out after four seconds
            if (!PatchProxy.proxy(new Object[]{Long.valueOf(4000L), ugcTip}, null, ViewUtils.changeQuickRedirect, true, 21485, new Class[]{Long.TYPE, View.class}, Void.TYPE).isSupported) {
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500L);
                fadeOut.setStartOffset(4000L);
                fadeOut.setAnimationListener(new ImageViewAnimationListener(ugcTip));
                ugcTip.startAnimation(fadeOut);
            }
        }
    }
}
