/*
 * Feeds a ViewPager with one MultiCorrectV2ItemView per model held by dataManager and implements
 * that manager's CorrectListener callbacks. instantiateItem builds and fills a page and records it
 * in weakItemViews under its position; destroyItem removes it from the container, releases it and
 * forgets it; getItemView looks a page up without keeping it alive. On a whole-data change the
 * adapter re-attaches the activity's pager adapter and restores the page on screen; on a
 * single-item update it refreshes that page and, if it is on screen, the activity's result area.
 * Every method except isViewFromObject first defers to PatchProxy when it reports isSupported.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct.adapter;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.bean.FuseMultiV2Model;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.widget.MultiCorrectV2ItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

import logging.Logger2;
import app.search.multicorrect.ActivityHolder;
import app.search.multicorrect.PositionChangeListener;
import app.search.share.MultiPhotoCorrectManager;
import tracking.CorrectResultTracker;

public class MultiCorrectV2Adapter extends PagerAdapter implements MultiPhotoCorrectManager.CorrectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed with itemConfig to the constructor of each new page.
     */
    public NewV2CorrectMultiSearchActivity activity;
    public PositionChangeListener itemConfig;
    /**
     * Source of the page count and of the model for each position.
     */
    public MultiPhotoCorrectManager dataManager;
    /**
     * Pages keyed by position and held weakly, so this map alone does not keep a page in memory;
     * entries are added in instantiateItem and removed in destroyItem.
     */
    public SparseArray<WeakReference<MultiCorrectV2ItemView>> weakItemViews;
    /**
     * May be null; then onChanged does nothing past its proxy check, and onItemUpdated only
     * refreshes the page view.
     */
    public ActivityHolder presenter;
    public String sid;

    public interface PageChangeListener {
        void onPageChanged(int i);
    }

    /**
     * getItemView must run before weakItemViews.remove, or the page could no longer be found to
     * release; a page whose reference was already cleared is only removed from the container and
     * the map.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 8047, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        container.removeView((View) object);
        MultiCorrectV2ItemView itemView = getItemView(position);
        if (itemView != null) {
            itemView.release();
        }
        this.weakItemViews.remove(position);
    }

    /**
     * Returns null both when nothing was recorded at the position and when the recorded page has
     * been garbage collected, so callers must check for null.
     */
    @Nullable
    public final MultiCorrectV2ItemView getItemView(int position) {
        WeakReference<MultiCorrectV2ItemView> weakReference;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 8044, new Class[]{Integer.TYPE}, MultiCorrectV2ItemView.class);
        if (proxy.isSupported) {
            return (MultiCorrectV2ItemView) proxy.result;
        }
        weakReference = this.weakItemViews.get(position);
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * Reads the count from dataManager on every call rather than caching it.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8045, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : this.dataManager.getModelCount();
    }

    /**
     * Creates a new page on every call and never reuses one; setData gets true as its third
     * argument here, where onItemUpdated passes false, and putting the page under its position
     * replaces any earlier entry there.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    @NonNull
    public final Object instantiateItem(@NonNull ViewGroup container, int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, changeQuickRedirect, false, 8046, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        FuseMultiV2Model model = this.dataManager.getModel(position);
        MultiCorrectV2ItemView multiCorrectV2ItemView = new MultiCorrectV2ItemView(this.activity, this.itemConfig);
        // Each page fills the pager.
        container.addView(multiCorrectV2ItemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        multiCorrectV2ItemView.setData(model, position, true, this.sid);
        this.weakItemViews.put(position, new WeakReference<>(multiCorrectV2ItemView));
        return multiCorrectV2ItemView;
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    @Override // androidx.viewpager.widget.PagerAdapter
    public final boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public final void onChanged() {
        // Page restored when there is no pager to read the current item from.
        int currentItem = 0;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityHolder activityHolder = this.presenter;
        if (activityHolder != null) {
            NewV2CorrectMultiSearchActivity holderActivity = activityHolder.activity;
            // A second proxy check on the holder; when it reports isSupported, the whole refresh
            // below is skipped.
            if (!PatchProxy.proxy(new Object[0], activityHolder, ActivityHolder.changeQuickRedirect, false, 8038, new Class[0], Void.TYPE).isSupported) {
                Logger2.log("onDataChanged");
                ViewPager viewPager = holderActivity.viewPager;
                if (viewPager != null) {
                    // The index is saved before the adapter is set again, so the page that was
                    // showing can be restored afterwards.
                    currentItem = viewPager.getCurrentItem();
                }
                // Re-attach the adapter and restore the page that was showing
                ViewPager pager = holderActivity.viewPager;
                if (pager != null) {
                    pager.setAdapter(holderActivity.pagerAdapter);
                }
                PagerAdapter pagerAdapter = holderActivity.pagerAdapter;
                if (pagerAdapter != null) {
                    pagerAdapter.notifyDataSetChanged();
                }
                ViewPager restoredPager = holderActivity.viewPager;
                if (restoredPager != null) {
                    restoredPager.setCurrentItem(currentItem);
                }
                // Runs with the saved index even without a pager, in which case that index is 0.
                NewV2CorrectMultiSearchActivity.selectPage(holderActivity, currentItem);
            }
        }
    }

    /**
     * Refreshes the live page at position, then lets the holder store the model and, only for the
     * page on screen, update the result area.
     */
    @Override
    public final void onItemUpdated(int position, @NonNull FuseMultiV2Model model) {
        MultiCorrectV2ItemView itemView;
        if (PatchProxy.proxy(new Object[]{new Integer(position), model}, this, changeQuickRedirect, false, 8048, new Class[]{Integer.TYPE, FuseMultiV2Model.class}, Void.TYPE).isSupported) {
            return;
        }
        itemView = getItemView(position);
        if (itemView != null) {
            itemView.setData(model, position, false, this.sid);
        }
        ActivityHolder activityHolder = this.presenter;
        if (activityHolder != null) {
            NewV2CorrectMultiSearchActivity holderActivity = activityHolder.activity;
            if (!PatchProxy.proxy(new Object[]{new Integer(position), model}, activityHolder, ActivityHolder.changeQuickRedirect, false, 8037, new Class[]{Integer.TYPE, FuseMultiV2Model.class}, Void.TYPE).isSupported) {
                Logger2.log("onDataFinish:" + position);
                // The activity stores the model before the current-page check, so updates for
                // pages off screen are kept too.
                NewV2CorrectMultiSearchActivity.updateModel(holderActivity, model);
                ViewPager viewPager = holderActivity.viewPager;
                Integer currentItem;
                if (viewPager != null) {
                    currentItem = Integer.valueOf(viewPager.getCurrentItem());
                } else {
                    // Without a pager there is no current page, so nothing below runs.
                    currentItem = null;
                }
                // Only the page currently shown updates the result area
                if (currentItem != null && currentItem.intValue() == position) {
                    MultiCorrectV2ItemView currentView = NewV2CorrectMultiSearchActivity.getCurrentItemView(holderActivity);
                    if (model != null && currentView != null) {
                        // Status 2 clears isLoading and shows the result, reselecting the page
                        // only while the activity is resumed; any other status hides the page's
                        // decor container and then shows the result. In both cases the tracker
                        // then reports the shown result.
                        if (model.getStatus() == 2) {
                            holderActivity.isLoading = false;
                            holderActivity.showCorrectResult(NewV2CorrectMultiSearchActivity.getCorrectResult(holderActivity, model), true);
                            if (holderActivity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                                NewV2CorrectMultiSearchActivity.selectPage(holderActivity, currentItem);
                            }
                        } else {
                            currentView.getDecorContainer().setVisibility(View.GONE);
                            holderActivity.showCorrectResult(NewV2CorrectMultiSearchActivity.getCorrectResult(holderActivity, model), true);
                        }
                        CorrectResultTracker.getInstance().onResultShown(holderActivity, NewV2CorrectMultiSearchActivity.getCorrectResult(holderActivity, model));
                    }
                }
            }
        }
    }
}
