package com.syronix.design.tabbar.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of tabs, one per item, each drawn by a holder that a factory makes. A tap on a
 * tab is told to the OnTabReselectedListener; the selected tab follows the ViewPager this strip
 * listens to (or selectTab). A holder gets the whole list and its index (setItems), makes its view
 * (createView) and redraws it when the selection changes (updateView).
 */
public class TabPageIndicatorV2 extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The holder of one tab. */
    public static abstract class TabItemBase {
        public abstract View createView(LayoutInflater inflater, int position);

        /** The entry this tab shows. */
        public abstract Object getItem();

        public abstract void setItems(int index, List items);

        public abstract void updateView(int position, boolean selected);
    }

    /** The holder of one tab, under the names its subclasses use. */
    public static abstract class e extends TabItemBase {
    }

    public static abstract class ViewHolder<T> extends TabItemBase {
    }

    public static abstract class TabViewAdapter extends TabItemBase {
    }

    public static abstract class TabViewHolder extends TabItemBase {
    }

    /** Makes a new holder for each tab. */
    public interface TabViewHolderFactory {
        TabItemBase createViewHolder();
    }

    public interface ViewHolderCreator extends TabViewHolderFactory {
        @Override
        ViewHolder<?> createViewHolder();
    }

    public static abstract class ViewHolderFactory implements TabViewHolderFactory {
    }

    /** Told of each tap on a tab, with its index. */
    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    public interface OnTabClickListener extends OnTabReselectedListener {
    }

    public interface d extends OnTabReselectedListener {
    }

    private final LinearLayout tabLayout;
    protected final List<TabItemBase> holders = new ArrayList<>();
    protected int selectedIndex;
    private OnTabReselectedListener reselectedListener;

    public TabPageIndicatorV2(Context context) {
        this(context, null);
    }

    public TabPageIndicatorV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPageIndicatorV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabLayout = new LinearLayout(context);
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** A view that a layout puts inside the bar (a divider, say) stands after the tabs. */
    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (child == tabLayout) {
            super.addView(child, params);
        } else {
            tabLayout.addView(child, params);
        }
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        this.reselectedListener = listener;
    }

    /** Replaces the tabs by one per item, each with a new holder of the factory; the first is selected. */
    public void setTabs(List items, TabViewHolderFactory factory) {
        tabLayout.removeViews(0, holders.size());
        holders.clear();
        selectedIndex = 0;
        if (items == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < items.size(); i++) {
            TabItemBase holder = factory.createViewHolder();
            holder.setItems(i, items);
            View view = holder.createView(inflater, i);
            final int index = i;
            view.setOnClickListener(v -> onTabClick(index));
            holders.add(holder);
            tabLayout.addView(view, i);
            holder.updateView(i, i == selectedIndex);
        }
    }

    /** Tells the listener of the tap. */
    protected void onTabClick(int index) {
        if (reselectedListener != null) {
            reselectedListener.onTabReselected(index);
        }
    }

    /** Selects the tab at index, redraws the tabs and scrolls the selected one into view. */
    public void selectTab(int index) {
        if (index < 0 || index >= holders.size()) {
            return;
        }
        selectedIndex = index;
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).updateView(i, i == index);
        }
        final View tab = tabLayout.getChildAt(index);
        post(() -> smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
