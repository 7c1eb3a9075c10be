/*
 * Pages the multi-photo correction results held by the MultiPhotoSearchManager singleton, which
 * supplies the page count and each page's data. The constructor registers the adapter with the
 * manager as its data listener. Each page is a new MultiCorrectItemView, kept by position through
 * a weak reference so that later item updates reach the live view; destroyItem releases that view
 * and forgets it. Manager callbacks are forwarded to the CorrectListener, while the
 * PageEventListener is handed to each item view when it is created.
 */
package com.baidu.homework.activity.search.correctall;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.lang.ref.WeakReference;

public class MultiCorrectAdapter extends PagerAdapter implements MultiPhotoSearchManager.DataListener {
    /**
     * Weak references keep the adapter from holding pages alive; a null result means the page was
     * never created or has been collected.
     */
    private SparseArray<WeakReference<MultiCorrectItemView>> itemViews = new SparseArray<>();
    private Context context;

    private MultiCorrectAdapter.CorrectListener correctListener;
    private MultiCorrectAdapter.PageEventListener pageListener;

    public MultiCorrectAdapter(Activity activity) {
        this.context = activity;
        MultiPhotoSearchManager.getInstance().addListener(this);
    }

    public void setCorrectListener(MultiCorrectAdapter.CorrectListener correctListener) {
        this.correctListener = correctListener;
    }

    /**
     * instantiateItem passes the current value, so set this before pages are created; views that
     * already exist keep the old listener.
     */
    public void setPageListener(PageEventListener pageListener) {
        this.pageListener = pageListener;
    }

    public MultiCorrectItemView getItemView(int position) {
        WeakReference<MultiCorrectItemView> weakView = itemViews.get(position);
        if (weakView != null) {
            return weakView.get();
        }
        return null;
    }

    @Override
    public int getCount() {
        return MultiPhotoSearchManager.getInstance().getItemCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FuseMultiModel data = MultiPhotoSearchManager.getInstance().getItem(position);
        MultiCorrectItemView itemView = new MultiCorrectItemView(context, pageListener);

        container.addView(itemView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // true marks the first fill of a new view, while update callbacks pass false.
        itemView.setData(data, position, true);
        itemViews.put(position, new WeakReference<>(itemView));
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        // The view is released before its entry is dropped, so the release still reaches it if it
        // has not yet been collected.
        MultiCorrectItemView itemView = getItemView(position);
        if (itemView != null) {
            itemView.release();
        }
        itemViews.remove(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onItemStateChanged(int position, FuseMultiModel fuseMultiModel) {
        // When the page is not instantiated, only the listener hears of the change.
        MultiCorrectItemView itemView = getItemView(position);
        if (itemView != null) {
            itemView.setData(fuseMultiModel, position, false);
        }
        if (correctListener != null) {
            correctListener.onItemDataChanged(position, fuseMultiModel);
        }
    }

    @Override
    public void onDataChanged() {
        if (correctListener != null) {
            correctListener.onAllDataChanged();
        }
    }

    public interface PageEventListener {
        void onReset();

        void onItemSelected(int position);
    }

    public interface CorrectListener {
        void onAllDataChanged();

        void onItemDataChanged(int position, FuseMultiModel data);
    }
}
