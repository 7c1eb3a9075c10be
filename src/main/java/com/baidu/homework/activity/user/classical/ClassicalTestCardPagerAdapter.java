/*
 * Supplies the pages of a card pager. For each page it inflates a card layout, sets up the
 * HybridWebView and sends a point-card request for that page's item id. The request is kept in
 * requests under the page position. Content and failures return through CardContentCallback and
 * CardErrorCallback, and the error path can call loadCard again. While fragmentHost is set,
 * scrolling a page's web view slides the host fragment's container down or back up. destroyItem
 * cancels the page's request, removes the view and releases its web view.
 */
package com.baidu.homework.activity.user.classical;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.classical.ConsumeLongClickListener;
import app.classical.ExerciseAnimatorListener;
import app.classical.PageFinishedListener;
import app.classical.WebActionBridge;
import app.display2.DisplayUtils;

import com.android.volley.AppRequest;
import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.ClassicalChinesePointcardNew;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 标准练习考点卡片adapter
 */
public class ClassicalTestCardPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Activity activity;
    /**
     * Holds one item id string per page. getCount and the request input both rely on its size.
     */
    public final List<String> pageContents;
    public final LayoutInflater inflater;
    /**
     * Keyed by page position: instantiateItem stores the request and destroyItem fetches and
     * cancels it. A later instantiateItem at the same position overwrites the entry.
     */
    public final SparseArray<AppRequest> requests = new SparseArray<>();

    /**
     * Passed unchanged into every card request built by loadCard.
     */
    public final int categoryId;

    /**
     *  callback，用于滑动时，调整按钮位置
     */
    public interface FragmentHost {
    }

    /**
     * Null until set from outside, and while it is null scrolling does nothing. The scroll handler
     * casts it to NewClassicalExerciseFragment, so it must be that type.
     */
    public FragmentHost fragmentHost;


    public ClassicalTestCardPagerAdapter(FragmentActivity activity, final List<String> pageContents, int categoryId) {
        this.activity = activity;
        this.pageContents = pageContents;
        this.inflater = LayoutInflater.from(activity);
        this.categoryId = categoryId;
    }

    @Override
    public final int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11365, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        int count;
        // A null page list counts as zero pages.
        if (this.pageContents != null) {
            count = this.pageContents.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public final int getItemPosition(Object object) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 11364, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        } else {
            // PagerAdapter's default answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps
            // existing pages rather than rebuilding them.
            int position = super.getItemPosition(object);
            return position;
        }
    }

    @Override
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this,
                changeQuickRedirect, false, 11367, new Class[]{ViewGroup.class, Integer.TYPE},
                Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // Inflated without attaching, because the view is added to the container further down with
        // match-parent size.
        View view = inflater.inflate(R.layout.classical_test_card_item, container, false);
        HybridWebView webView = view.findViewById(R.id.hybrid_webview);
        // The tag carries the position; for example, page 2 becomes "WebPagerItem2". That lets
        // each page's web view be found by tag.
        webView.setTag("WebPagerItem" + position);
        /// 注册滑动监听
        webView.setScrollChangeListener(new HybridWebView.ScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollChanged(View view, int l, int t, int oldl, int oldt) {
                if (!PatchProxy.proxy(new Object[]{view, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this,
                        changeQuickRedirect, false, 11370, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE,
                                Integer.TYPE}, Void.TYPE).isSupported) {
                    FragmentHost fragmentHost = ClassicalTestCardPagerAdapter.this.fragmentHost;
                    if (fragmentHost != null) {
                        NewClassicalExerciseFragment fragment = (NewClassicalExerciseFragment) fragmentHost;
                        if (!PatchProxy.proxy(new Object[]{view, new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)},
                                fragment, NewClassicalExerciseFragment.changeQuickRedirect, false, 11444,
                                new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                            // The pivot is set only once the container has a measured size. It
                            // goes at the bottom centre, for example (180, 130) for a 360 by 130
                            // container.
                            if (fragment.container.getMeasuredHeight() > 0 && fragment.container.getMeasuredWidth() > 0) {
                                fragment.container.setPivotX(fragment.container.getMeasuredWidth() / 2);
                                fragment.container.setPivotY(fragment.container.getMeasuredHeight());
                            }
                            // Only one animation runs at a time. The flag is set when one starts,
                            // and scroll events that arrive while it is true start nothing.
                            if (!fragment.resetPending) {
                                // 上滑时收起按钮，下滑时恢复
                                ObjectAnimator animator;
                                // t is the new vertical scroll offset and oldt the previous one. A
                                // decrease such as 300 to 280 animates translationY back to 0; an
                                // increase such as 280 to 300 moves it 65 dp down. Both animations
                                // last 200 ms, and equal offsets start nothing.
                                if (t < oldt) {
                                    animator = ObjectAnimator.ofFloat(fragment.container, "translationY", -0.0F)
                                            .setDuration(200L);
                                } else if (t > oldt) {
                                    animator = ObjectAnimator.ofFloat(fragment.container, "translationY",
                                            DisplayUtils.dpToPx(65.0F)).setDuration(200L);
                                } else {
                                    animator = null;
                                }
                                if (animator != null) {
                                    // The flag is set just before the animator starts. Nothing in
                                    // this method clears it.
                                    fragment.resetPending = true;
                                    animator.addListener(new ExerciseAnimatorListener(fragment));
                                    animator.start();
                                }
                            }
                        }
                    }
                }
            }
        });
        // The same view is added here and returned at the end, since isViewFromObject matches the
        // two by identity.
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.initWebView(webView, view);

        // The page's string is used as the item id. The returned request is stored so destroyItem
        // can cancel it.
        AppRequest request = this.loadCard(webView, view, pageContents.get(position));
        requests.put(position, request);

        return view;
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "ClickableViewAccessibility"})
    private void initWebView(HybridWebView webView, View cardView) {
        // Turns off both scrollbars and haptic feedback, and routes web actions through a
        // WebActionBridge holding this adapter. The page-status listener gets the card view, and
        // long clicks go to ConsumeLongClickListener.
        if (!PatchProxy.proxy(new Object[]{webView, cardView}, this, changeQuickRedirect, false, 11369, new Class[]{HybridWebView.class, View.class}, Void.TYPE).isSupported) {
            webView.getView().setHorizontalScrollBarEnabled(false);
            webView.setHapticFeedbackEnabled(false);
            webView.getView().setVerticalScrollBarEnabled(false);
            webView.addActionListener(new WebActionBridge(this));

            webView.setPageStatusListener(new PageFinishedListener(webView, cardView));
            webView.setOnLongClickListener(new ConsumeLongClickListener());
        }
    }

    public final AppRequest loadCard(HybridWebView webView, View cardView, String itemId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, cardView, itemId}, this, changeQuickRedirect, false, 11368, new Class[]{HybridWebView.class, View.class, String.class}, AppRequest.class);
        if (result.isSupported) {
            return (AppRequest) result.result;
        } else {
            // Puts the card into its loading state before requesting: web view and error view
            // hidden, progress bar visible. Because of this, a retry from the error view starts
            // out looking like the first load.
            webView.setVisibility(View.GONE);
            cardView.findViewById(R.id.error_view).setVisibility(View.GONE);
            cardView.findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);

            // The input combines the item id, the adapter's categoryId and the current page count
            // from getCount.
            ClassicalChinesePointcardNew.Input input = ClassicalChinesePointcardNew.Input.buildInput(itemId, categoryId, getCount());
            CardContentCallback contentCallback = new CardContentCallback(webView);
            CardErrorCallback errorCallback = new CardErrorCallback(this, cardView, webView, itemId);

            return NetRequest.request(activity, input, contentCallback, errorCallback);
        }
    }

    @Override
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page's object is the inflated view itself, so a page matches only its own view.
        return view == object;
    }

    @Override
    public final void destroyItem (ViewGroup container, int position, Object object) {
        if (!PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 11366, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            // The page's stored request is cancelled before its view is removed and its web view
            // released.
            requests.get(position).cancel();
            View itemView = (View) object;
            HybridWebView hybridWebView = itemView.findViewById(R.id.hybrid_webview);
            container.removeView(itemView);
            hybridWebView.release();
        }
    }
}
