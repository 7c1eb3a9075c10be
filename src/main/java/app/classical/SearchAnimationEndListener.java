/*
 * Waits for an animation to end and then takes the search activity's association list off screen.
 */
package app.classical;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.baidu.homework.activity.user.classical.ClassicalSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 动画结束后隐藏联想列表
 *
 */
public final class SearchAnimationEndListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final ClassicalSearchActivity activity;

    public SearchAnimationEndListener(ClassicalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11330, new Class[]{Animator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drops any view animation still attached to the list before hiding it; GONE also frees
        // the space it took in the layout.
        activity.associateListView.clearAnimation();
        activity.associateListView.setVisibility(View.GONE);
    }
}
