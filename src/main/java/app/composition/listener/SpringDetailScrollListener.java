/*
 * Keeps the bottom paging hint of CompositionSpringDetailActivity in step with the web view's
 * scroll position. Each scroll change checks whether the web view can scroll further down. On the
 * first event at the bottom, the code may run the one-time guide animation, shows loadingLayout,
 * and sets the title and favorite icon for either last-article or next-article mode. The text and
 * icons match those SpringDetailRefreshListener uses in its zero hint state.
 */
package app.composition.listener;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import app.display2.DisplayUtils;

import com.baidu.homework.activity.composition.circle.CompositionSpringDetailActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Shows the bottom paging hint when the web view reaches its end, and hides loadingLayout when
 * it is no longer at the end.
 */
public final class SpringDetailScrollListener implements HybridWebView.ScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final CompositionSpringDetailActivity activity;

    /**
     * True from the bottom setup until the web view leaves the bottom. It stops the setup and the
     * guide check from re-running on every scroll event at the bottom.
     */
    private boolean bottomHintShown;

    public SpringDetailScrollListener(CompositionSpringDetailActivity activity) {
        this.activity = activity;
        this.bottomHintShown = false;
    }

    @Override
    public final void onScrollChanged(View view, int x, int y, int oldx, int oldy) {
        if (PatchProxy.proxy(new Object[] { view, new Integer(x), new Integer(y), new Integer(oldx), new Integer(oldy)}, this, changeQuickRedirect, false, 1337, new Class[] {
                    View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, Void.TYPE).isSupported)
            return;
        // whether the web view cannot scroll any further down
        PatchProxyResult result = PatchProxy.proxy(new Object[0], activity, CompositionSpringDetailActivity.changeQuickRedirect, false, 1319,
                new Class[0], Boolean.TYPE);
        boolean scrolledToBottom;
        // A patched bottom check supplies its own boolean. Otherwise a null webView counts as not
        // at the bottom, and canScrollVertically(1) returning false means there is no content
        // below.
        if (result.isSupported) {
            scrolledToBottom = (Boolean) result.result;
        }
        else {
            View webView = activity.webView;
            scrolledToBottom = webView != null && !webView.canScrollVertically(1);
        }
        if (scrolledToBottom && (!bottomHintShown)) {
            if (!PatchProxy.proxy(new Object[0], activity, CompositionSpringDetailActivity.changeQuickRedirect, false, 1328,
                    new Class[0], Void.TYPE).isSupported) {
                CommonPreference preference = CommonPreference.KEY_COMPOSITION_ANIM_SHOW;
                // the guide animation is shown only once
                if (PreferenceHelper.getBoolean(preference)) {
                    activity.hideGuideView();
                    activity.guideLayout.setVisibility(View.VISIBLE);
                    if (!PatchProxy.proxy(new Object[0], activity, CompositionSpringDetailActivity.changeQuickRedirect, false, 1312,
                            new Class[0], Void.TYPE).isSupported) {
                        // The flag is cleared before the animator starts, so later arrivals at the
                        // bottom skip the guide.
                        PreferenceHelper.setBoolean(preference, false);
                        // The guide moves between 0 and 12dp upward over 800 ms and repeats
                        // indefinitely until the animator is stopped elsewhere.
                        activity.animator = ObjectAnimator.ofFloat(activity.guideLayout, "translationY",
                                new float[] { 0.0F, -DisplayUtils.dpToPx(12.0F) });
                        activity.animator.setDuration(800L);
                        activity.animator.setRepeatCount(-1);
                        // OvershootInterpolator makes each cycle pass slightly beyond 12dp before
                        // settling.
                        activity.animator.setInterpolator(new OvershootInterpolator());
                        activity.animator.start();
                    }
                }
            }
            bottomHintShown = true;
            activity.loadingLayout.setVisibility(View.VISIBLE);
            // On the last item, favorIcon is hidden and the title shows the no-next-article text.
            // Otherwise the title shows the pull-up prompt with its icon, the same values onPull
            // uses below overScrollDistance.
            if (activity.currentIndex == activity.items.size() - 1) {
                activity.favorIcon.setVisibility(View.GONE);
                activity.titleView.setBackgroundColor(activity.getResources().getColor(2131101110));
                activity.titleView.setText("已经是最后一篇文章了");
            }
            else {
                activity.favorIcon.setVisibility(View.VISIBLE);
                activity.titleView.setBackgroundColor( - 1275068417);
                activity.titleView.setText("上拉阅读下一篇");
                activity.favorIcon.setImageResource(2131232446);
            }
            return;
        }
        // Leaving the bottom hides loadingLayout and re-arms the setup. While the view stays at
        // the bottom with the hint shown, nothing changes.
        if (!scrolledToBottom) {
            bottomHintShown = false;
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }
}
