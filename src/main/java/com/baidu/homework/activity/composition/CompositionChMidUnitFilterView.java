/*
 * A filter bar view. After inflation it looks up a single title tab, three filter tabs with two
 * dividers between them, and a back button. setData fills the tabs from a CommonShow's filter list
 * and stores each item as its tab's tag. Tapping a tab toggles it as the current selection, swaps
 * its arrow and text colour through animateDropdownIcon, and reports it to the
 * FilterClickListener. currentSelectedTab is the shared state: a second tap on the same tab or
 * dismiss(false) clears it, while dismiss(true) keeps it and only resets the icon.
 */
package com.baidu.homework.activity.composition;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.common.net.model.v1.CompositonSearch;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import androidx.core.content.ContextCompat;

public class CompositionChMidUnitFilterView extends LinearLayout {
    private View singleFilterTabContainer;
    private ImageView mSingleTabIcon;
    private TextView mSingleTabName;
    /**
     * Holds exactly three tab views in layout order, and getFilterTabs returns this same array;
     * index i of the filter list is shown in tab i.
     */
    public View[] filterTabs;
    private View[] filterTabDividers;
    private View composition_filter_single_tab_container2_divider;

    private View tabContainer, tabDivider;

    /**
     * Null means no tab is selected; the click listener compares against it by reference.
     */
    private View currentSelectedTab;
    /**
     * The list from the last setData call, null before the first one; onSearchStart reads its size
     * to decide what to disable.
     */
    private List<CompositonSearch.CommonShow.CommonFilterItem> filterItems;

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface FilterClickListener {
        void onFilterSelected(View sView);
    }

    private FilterClickListener filterClickListener;

    public CompositionChMidUnitFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        // When PatchProxy reports the call as supported, the patched code has already handled it
        // and the normal body is skipped; every method here begins with such a guard under its own
        // number.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 639, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onFinishInflate();

        singleFilterTabContainer = findViewById(R.id.single_tab_container);
        mSingleTabName = findViewById(R.id.single_tab_name);
        mSingleTabIcon = findViewById(R.id.single_tab_drop_down_arrow);
        composition_filter_single_tab_container2_divider = findViewById(R.id.composition_filter_single_tab_container2_divider);

        tabContainer = findViewById(R.id.tab_container);
        tabDivider = findViewById(R.id.tab_divider);

        // The layout must supply all five tab and divider ids, because setData and onSearchStart
        // dereference every entry without a null check.
        filterTabs = new View[]{
                findViewById(R.id.tab1),
                findViewById(R.id.tab2),
                findViewById(R.id.tab3),
        };

        filterTabDividers = new View[]{
                findViewById(R.id.tab1_divider),
                findViewById(R.id.tab2_divider),
        };

        ImageButton composition_download_btn = this.findViewById(R.id.composition_filter_back);
        composition_download_btn.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.webactivity_common_back_icon_pic));
        composition_download_btn.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 645, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                Context context = CompositionChMidUnitFilterView.this.getContext();
                // Only an Activity context can take the back press; for any other context the
                // button does nothing.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });

        // The tab row and its divider stay hidden until setData shows them.
        tabContainer.setVisibility(View.GONE);
        tabDivider.setVisibility(View.GONE);

    }

    /**
     * The title text is always set, but visibility changes only when showTitle is true; false
     * leaves the container as it was.
     */
    public void setShowTitle(boolean showTitle, String title) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTitle ? (byte) 1 : (byte) 0), title}, this, changeQuickRedirect, false, 642, new Class[]{boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        mSingleTabName.setText(title);
        if (showTitle) {
            // Zeroing topMargin assumes a RelativeLayout parent, since the cast throws for any
            // other layout params.
            singleFilterTabContainer.setVisibility(View.VISIBLE);
            ((RelativeLayout.LayoutParams) getLayoutParams()).topMargin = 0;
            requestLayout();
            mSingleTabIcon.setVisibility(View.GONE);
        }
    }

    /**
     * With no items the row is hidden; with exactly one item its listener is kept; with two or
     * more, all three tabs lose their listeners until setData attaches them again.
     */
    public void onSearchStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 641, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterItems == null || filterItems.isEmpty()) {
            tabContainer.setVisibility(View.GONE);
            tabDivider.setVisibility(View.GONE);
        } else if (filterItems.size() != 1) {
            for (View v : filterTabs) { // 数据没加载出来禁止点击
                v.setOnClickListener(null);
            }
        }

    }

    public View[] getFilterTabs() {
        return filterTabs;
    }

    /**
     * commonShow must be non-null; the divider and row are shown first, so an empty or null list
     * hides only the row and leaves the divider visible.
     */
    public void setData(CompositonSearch.CommonShow commonShow) {
        if (PatchProxy.proxy(new Object[]{commonShow}, this, changeQuickRedirect, false, 643, new Class[]{CompositonSearch.CommonShow.class}, Void.TYPE).isSupported) {
            return;
        }
        filterItems = commonShow.commonFilter;

        tabDivider.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.VISIBLE);

        if (commonShow.commonFilter == null || commonShow.commonFilter.isEmpty()) {
            //隐藏按钮
            tabContainer.setVisibility(View.GONE);
        } else {
            for (View v : filterTabs) { // 初始化，隐藏所有过滤标签
                v.setVisibility(View.GONE);
            }
            for (View v : filterTabDividers) {// 初始化，去掉可能已经设置好了的过滤项间的分隔
                v.setVisibility(View.GONE);
            }
            // Example with 2 items: tabs 0 and 1 show, divider 0 shows and divider 1 hides because
            // i=1 is the last index; with 5 items only the first three tabs are filled and the
            // rest are ignored.
            for (int i = 0; i < filterItems.size(); i++) { //更新数据
                if (i < filterTabs.length) {
                    CompositonSearch.CommonShow.CommonFilterItem filter = filterItems.get(i);
                    filterTabs[i].setVisibility(View.VISIBLE);
                    filterTabs[i].setTag(filter);
                    // 设置过滤标签的点击监听
                    filterTabs[i].setOnClickListener(filterTabClickListener);
                    ((TextView) filterTabs[i].findViewById(R.id.tab_name)).setText(filter.showname);
                }
                if (i < filterTabDividers.length) {
                    // Divider i sits after tab i, so the last filled tab gets no trailing divider.
                    if (i == filterItems.size() - 1) {
                        filterTabDividers[i].setVisibility(View.GONE);
                    } else {
                        filterTabDividers[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    private OnClickListener filterTabClickListener = new OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 646, new Class[]{View.class},
                    Void.TYPE).isSupported) {
                return;
            }

            // A second tap on the selected tab resets its icon and clears the selection without
            // calling the listener.
            if (v == currentSelectedTab) {
                animateDropdownIcon(v, false);
                currentSelectedTab = null;
            } else {
                currentSelectedTab = v;
                animateDropdownIcon(v, true);
                v.setSelected(true);
                // setChooseClickListener must be called before any tap, since this call has no
                // null check.
                filterClickListener.onFilterSelected(currentSelectedTab);
            }
        }
    };

    public void setChooseClickListener(FilterClickListener listener) {
        this.filterClickListener = listener;
    }

    /**
     * invert true gives the up arrow and colour c8; false restores the down arrow and colour c1.
     */
    private void animateDropdownIcon(View v, boolean invert) {
        if (PatchProxy.proxy(new Object[]{v, new Byte(invert ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                644, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        ImageView tabImageView = v.findViewById(R.id.tab_drop_down_arrow);
        TextView tabNameView = v.findViewById(R.id.tab_name);
        int currentResId = invert ? R.drawable.composition_drop_up_icon : R.drawable.composition_drop_down_icon;
        int textColorRes = invert ? R.color.c8 : R.color.c1;
        tabNameView.setTextColor(getResources().getColor(textColorRes));
        tabImageView.setImageResource(currentResId);
    }

    /**
     * which goes straight to setVisibility, so it must be VISIBLE, INVISIBLE or GONE.
     */
    public void setTabContainerDivider(int which) {
        if (PatchProxy.proxy(new Object[]{which}, this, changeQuickRedirect, false, 638, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        composition_filter_single_tab_container2_divider.setVisibility(which);
    }

    /**
     * left=true resets the arrow but keeps the tab selected, so the next tap on it counts as a
     * deselect.
     */
    public void dismiss(boolean left) {
        if (PatchProxy.proxy(new Object[]{new Byte(left ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                640, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        if (currentSelectedTab != null) {
            animateDropdownIcon(currentSelectedTab, false);
            if (!left) {
                currentSelectedTab = null;
            }
        }
    }
}
