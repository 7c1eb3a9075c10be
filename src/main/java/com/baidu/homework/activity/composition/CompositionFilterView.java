/*
 * Shows up to three filter tabs, or one title-bar tab, above a drop-down grid of candidate values,
 * and reports the user's picks to a FilterClickListener. setData fills the tabs from a
 * CompositionSearchList, each tab carrying its FilterItem as its tag; a tab click loads that item
 * into FilterItemAdapter and slides the grid in with animateDropdown, and a grid click records the
 * tab and position and slides the grid out. The shared flags animating and triggerFilterItemClick
 * tie the clicks to the animation end, where onFilterItemClick fires only after a close finishes.
 * getFilterItems and getFilterItemsList then read the values, using the recorded position for the
 * changed tab and each item's stored choice for the rest. onFinishInflate looks up every child
 * view, so it must run before the other methods; setShowTitle must precede setData, which reads
 * showTitle.
 */
package com.baidu.homework.activity.composition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.base.ItemListAdapter;
import com.baidu.homework.common.net.model.v1.CompositionSearchList;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;
import androidx.core.content.ContextCompat;

public class CompositionFilterView extends LinearLayout {

    /**
     * Methods that pass this to PatchProxy.proxy skip their own body and return the patched result
     * whenever the call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View tabContainer;
    private View tabDivider;
    /**
     * Fixed at three in onFinishInflate; setData gives filters beyond the third no tab.
     */
    private View[] filterTabs;
    /**
     * Two dividers sit between the three tabs; divider i follows tab i and is hidden after the
     * last shown tab.
     */
    private View[] filterTabDividers;
    /**
     * Used instead of filterTabs when showTitle is set and exactly one filter arrives;
     * findLastChangeIndex maps it to index 0.
     */
    private View singleFilterTab;
    private View singleFilterTabContainer;
    View filterItemContainer;
    GridView filterItemGrid;
    private View filterItemShadow;

    /**
     * Filter list from the last setData; null or empty means there is nothing to pick.
     */
    private List<CompositionSearchList.FilterItem> filterItems;
    /**
     * 筛选项被点击后置为true，在收起动画结束时处理
     */
    boolean triggerFilterItemClick = false;

    FilterItemAdapter filterAdapter;

    /**
     * True from animateDropdown until its grid animation ends; tab and grid clicks are ignored
     * meanwhile, so an open and a close cannot overlap.
     */
    boolean animating = false;

    // 表示是否需要展示title对应的 筛选列表，对应参数的showTitle
    private boolean showTitle;
    /**
     * Set only in single-tab mode, to the filter's showname.
     */
    String titleContent;

    // 最后一次发生筛选的tab序号
    private int lastChangeTabIndex = -1;

    /**
     * Grid position picked last; paired with lastChangeTabIndex when building results, where it
     * replaces that filter's stored choice. Stays -1 until the first pick.
     */
    int lastChangeItemIndex = -1;

    // 标识当前选中的筛选项
    View currentSelectedTab;

    FilterClickListener filterClickListener;

    public CompositionFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface FilterClickListener {
        /**
         * @param isShadowClick 是否由点击阴影区域取消
         */
        void onFilterItemsCancel(boolean isShadowClick);

        /**
         * 筛选tab被点击并展开筛选列表
         */
        void onFilterTabClick();

        /**
         * 筛选项被点击且列表收起完成
         */
        void onFilterItemClick();
    }

    public void setChooseClickListener(FilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 792, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        tabContainer = findViewById(R.id.filter_tab_container);
        tabDivider = findViewById(R.id.filter_tab_divider);
        // Fixed-size arrays; setData, onSearchStart and performClickClassTab walk them directly.
        filterTabs = new View[3];
        filterTabs[0] = findViewById(R.id.filter_tab_1);
        filterTabs[1] = findViewById(R.id.filter_tab_2);
        filterTabs[2] = findViewById(R.id.filter_tab_3);
        filterTabDividers = new View[2];
        filterTabDividers[0] = findViewById(R.id.filter_tab_divider_1);
        filterTabDividers[1] = findViewById(R.id.filter_tab_divider_2);

        singleFilterTab = findViewById(R.id.filter_tab_single);
        singleFilterTabContainer = findViewById(R.id.filter_tab_single_container);
        // 阻止点击事件向下分发
        singleFilterTabContainer.setOnClickListener(view -> { });

        filterItemContainer = findViewById(R.id.filter_item_container);
        filterItemGrid = findViewById(R.id.filter_item_grid);
        // Grid click path: record where the pick happened, close the drop-down, and defer
        // onFilterItemClick to the end of the close animation through triggerFilterItemClick.
        filterItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 804, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Ignores taps during an animation or with no tab open, so no index is recorded
                // against a null tab.
                if (animating || currentSelectedTab == null) {
                    return;
                }
                // 记录发生筛选的tab的序号
                findLastChangeIndex();
                // 记录发生筛选的tab中，具体项目的序号
                lastChangeItemIndex = position;

                animateDropdownIcon(currentSelectedTab, false);
                animateDropdown(false);
                currentSelectedTab = null;

                // Set after the close animation starts; its end listener runs later, so it still
                // sees the flag.
                triggerFilterItemClick = true;
            }
        });
        filterItemShadow = findViewById(R.id.filter_item_shadow);
        // Tapping the shaded area outside the grid closes it without changing any choice; the
        // listener is told isShadowClick is true.
        filterItemShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 805, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null != filterClickListener) {
                    filterClickListener.onFilterItemsCancel(true);
                }
                if (currentSelectedTab != null) {
                    animateDropdownIcon(currentSelectedTab, false);
                    animateDropdown(false);
                    currentSelectedTab = null;
                }
            }
        });
        // The title-bar close button routes to the Activity's back handling, and does nothing when
        // the context is not an Activity.
        ImageButton backButton = findViewById(R.id.composition_list_filter_back);
        backButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.sapi_sdk_title_close));
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 806, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Context context = getContext();
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        // Both tab rows start hidden until setData or setShowTitle decides which one to show.
        tabContainer.setVisibility(GONE);
        tabDivider.setVisibility(GONE);
        singleFilterTabContainer.setVisibility(GONE);
    }

    /**
     * The back action of the filter's title bar: forwarded only when the view sits directly in an
     * Activity context.
     */
    public static void handleViewClick(View view) {
        Context context = view.getContext();
        if (context instanceof Activity) {
            ((Activity) context).onBackPressed();
        }
    }

    /**
     * Closes an open drop-down without notifying the listener; does nothing when no tab is open.
     */
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 793, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (currentSelectedTab != null) {
            animateDropdownIcon(currentSelectedTab, false);
            animateDropdown(false);
            currentSelectedTab = null;
        }
    }

    /**
     * Joins the chosen value of each filter with single spaces, or returns "" with no data.
     * Example: filters [A,B] with choice 0 and [X,Y,Z] with choice 2, after picking position 1 in
     * tab 0, give "B Z".
     */
    public String getFilterItems() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 794, new Class[0], String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (filterItems == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < filterItems.size(); i++) {
            CompositionSearchList.FilterItem item = filterItems.get(i);
            // The tab changed last uses the position just picked; every other filter keeps the
            // choice from the data.
            if (i == lastChangeTabIndex) {
                builder.append(item.candidates.get(lastChangeItemIndex));
            } else {
                builder.append(item.candidates.get(item.choice));
            }
            if (i != filterItems.size() - 1) {
                builder.append(" ");
            }
        }
        return builder.toString();
    }

    /**
     * 获取筛选结果的列表
     *
     * @return 列表
     */
    public List<String> getFilterItemsList() {
        // Same selection rule as getFilterItems, but returns one entry per filter, and null rather
        // than "" when there is no data.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 795, new Class[0], List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        if (filterItems == null) {
            return null;
        }
        List<String> result = new ArrayList<>(filterItems.size());
        for (int i = 0; i < filterItems.size(); i++) {
            CompositionSearchList.FilterItem item = filterItems.get(i);
            if (i == lastChangeTabIndex) {
                result.add(item.candidates.get(lastChangeItemIndex));
            } else {
                result.add(item.candidates.get(item.choice));
            }

        }
        return result;
    }

    /**
     * Freezes the filters while a search runs by detaching tab click listeners; with no filter
     * data it also hides the tab row.
     */
    public void onSearchStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Branch order: several filters, then exactly one filter, handled through singleFilterTab
        // with its arrow made invisible, then no data.
        if (!(filterItems == null || filterItems.isEmpty())) {
            if (filterItems.size() != 1) {
                View[] tabs = filterTabs;
                for (View filterTab : tabs) {
                    filterTab.setOnClickListener(null);
                }
                return;
            }
            singleFilterTab.findViewById(R.id.arrow).setVisibility(View.INVISIBLE);
            singleFilterTab.setOnClickListener(null);
            return;
        }
        // With no filter data, the title tab loses its arrow and its click only in title mode; the
        // tab row is hidden in every case.
        if (showTitle) {
            singleFilterTab.findViewById(R.id.arrow).setVisibility(View.GONE);
            singleFilterTab.setOnClickListener(null);
        }
        findViewById(R.id.filter_tab_container).setVisibility(View.GONE);
        findViewById(R.id.filter_tab_divider).setVisibility(View.GONE);
    }

    /**
     * With no filters it hides the tab row and returns; with showTitle and exactly one filter it
     * fills the title tab; otherwise it shows the tab row and fills one tab per filter.
     */
    public void setData(CompositionSearchList suggestion) {
        if (PatchProxy.proxy(new Object[]{suggestion}, this, changeQuickRedirect, false, 797, new Class[]{CompositionSearchList.class}, Void.TYPE).isSupported) {
            return;
        }
        filterItems = suggestion.filter;
        if (filterItems == null || filterItems.isEmpty()) {
            tabContainer.setVisibility(GONE);
            tabDivider.setVisibility(GONE);
            return;
        }
        if (showTitle && 1 == filterItems.size()) {
            CompositionSearchList.FilterItem item = filterItems.get(0);
            // The tag carries the FilterItem to filterTabClickListener, which reads it back to
            // fill the grid.
            singleFilterTab.setTag(item);
            singleFilterTab.setOnClickListener(filterTabClickListener);
            singleFilterTab.setEnabled(true);
            singleFilterTab.findViewById(R.id.arrow).setVisibility(View.VISIBLE);
            ((TextView)singleFilterTab.findViewById(R.id.filter_tab_text)).setText(item.showname);
            titleContent = item.showname;
        } else {
            tabContainer.setVisibility(View.VISIBLE);
            tabDivider.setVisibility(View.VISIBLE);
            // 因为这里会存在有一部分的内容不显示的情况，需要进行设置
            for (View vi : filterTabs) {
                vi.setVisibility(GONE);
            }
            for (View vi : filterTabDividers) {
                vi.setVisibility(GONE);
            }
            // 剩下的只是根据具体的筛选条件进行设置
            for (int i = 0; i < filterItems.size(); i++) {
                if (i < filterTabs.length) {
                    CompositionSearchList.FilterItem item = filterItems.get(i);
                    filterTabs[i].setVisibility(View.VISIBLE);
                    filterTabs[i].setTag(item);
                    filterTabs[i].setOnClickListener(filterTabClickListener);
                    ((TextView) filterTabs[i].findViewById(R.id.filter_tab_text)).setText(item.showname);
                }
                if (i < filterTabDividers.length) {
                    if (i == filterItems.size() - 1) {
                        filterTabDividers[i].setVisibility(View.GONE);
                    } else {
                        filterTabDividers[i].setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Toggles the drop-down: clicking the open tab closes it and cancels, while clicking another
     * tab resets the old icon and reloads the grid with the new tab's FilterItem.
     */
    private View.OnClickListener filterTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 808, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            if (animating) {
                return;
            }
            // The same tab again means close; the listener hears isShadowClick as false.
            if (v == currentSelectedTab) {
                if (null != filterClickListener) {
                    filterClickListener.onFilterItemsCancel(false);
                }
                animateDropdown(false);
                animateDropdownIcon(v, false);
                currentSelectedTab = null;
            } else {
                // When switching tabs with the grid open, only the old tab's icon is reset;
                // animateDropdown(true) then replays the slide from above.
                if (currentSelectedTab != null) {
                    animateDropdownIcon(currentSelectedTab, false);
                }
                currentSelectedTab = v;

                CompositionSearchList.FilterItem items = (CompositionSearchList.FilterItem) v.getTag();
                ensureAdapter();
                filterAdapter.setFilterItems(items);
                animateDropdown(true);
                animateDropdownIcon(v, true);
                filterClickListener.onFilterTabClick();
            }
        }
    };

    /**
     * 处理下拉icon图标的动画
     *
     * @param root 指的是需要运行动画的元素
     * @param open 时候需要打开
     */
    public void animateDropdownIcon(View root, boolean open) {
        if (PatchProxy.proxy(new Object[]{root, new Byte(open ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 802, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Selected state, text color and arrow drawable together mark the open tab; root must
        // contain arrow and filter_tab_text children.
        root.setSelected(open);
        ImageView arrow = root.findViewById(R.id.arrow);
        TextView textView = root.findViewById(R.id.filter_tab_text);
        int resId = open ? R.drawable.circle_arrow_up : R.drawable.circle_arrow_down;
        int textColor = open ? R.color.common_green_color_2 : R.color.dh_text_common_gray;
        textView.setTextColor(getResources().getColor(textColor));
        arrow.setImageResource(resId);

    }

    /**
     * Creates the one adapter lazily and binds it to the grid on the first tab open.
     */
    public void ensureAdapter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 803, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterAdapter == null) {
            filterAdapter = new FilterItemAdapter(getContext());
            filterItemGrid.setAdapter(filterAdapter);
        }
    }

    /**
     * Opens the tab labelled "年级" as if clicked, so the animating guard still applies; returns
     * false when the tab row is hidden or no tab matches.
     */
    public boolean performClickClassTab() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 798, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        if (tabContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        for (View filterTab : filterTabs) {
            TextView t = filterTab.findViewById(R.id.filter_tab_text);
            if (TextUtils.equals(t.getText(), "年级")) {
                filterTabClickListener.onClick(filterTab);
                return true;
            }
        }
        return false;
    }

    /**
     * 展开 or 隐藏
     *
     * @param open
     */
    public void animateDropdown(boolean open) {
        if (PatchProxy.proxy(new Object[]{new Byte(open ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 801, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        animating = true;
        // Slides the grid by the container's height: opening moves translationY from -h to 0,
        // closing from 0 to -h. Example: with h = 300, opening animates -300 to 0.
        final int h = filterItemContainer.getHeight();
        final int startY = open ? -h : 0;
        final int endY = open ? 0 : -h;

        // The shadow is reset to transparent only when opening from the hidden state, so it fades
        // in; reopening while visible keeps its current alpha.
        if (filterItemContainer.getVisibility() == View.INVISIBLE && open) {
            filterItemShadow.setAlpha(0);
        }
        filterItemContainer.setVisibility(View.VISIBLE);
        // 需要在动画执行之前给出界面的padding值
        filterItemGrid.setPadding(DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(12.0F), DisplayUtils.dpToPx(15.0F), DisplayUtils.dpToPx(12.0F));
        filterItemGrid.setTranslationY(startY);
        filterItemGrid.animate().translationY(endY).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 807, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                filterItemGrid.clearAnimation();
                // After a close the container becomes INVISIBLE rather than GONE, so it keeps its
                // measured height for the next -h start offset.
                filterItemContainer.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
                // The flag is cleared on any animation end, but onFilterItemClick fires only when
                // the animation was a close.
                if (triggerFilterItemClick) {
                    triggerFilterItemClick = false;
                    if (!open) {
                        filterClickListener.onFilterItemClick();
                    }
                }
                // Clearing this here re-enables tab and grid clicks.
                animating = false;
            }
        }).start();

        // The shadow fades alongside the slide, with no listener of its own.
        filterItemShadow.animate().alpha(open ? 1 : 0).start();
    }

    /**
     * True while the drop-down container is visible, including during a close animation until it
     * ends.
     */
    public boolean isShow() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 800, new Class[0], Boolean.TYPE);
        if (patchResult.isSupported) {
            return ((Boolean) patchResult.result).booleanValue();
        }
        return filterItemContainer.getVisibility() == VISIBLE;
    }

    /**
     * Title mode shows the single title tab with the given text, zeroes the top margin and hides
     * the arrow; setData may later show the arrow if exactly one filter arrives. The layout params
     * cast requires a RelativeLayout parent.
     */
    public void setShowTitle(boolean isShow, String title) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShow ? (byte) 1 : 0), title}, this, changeQuickRedirect, false, 796, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        showTitle = isShow;
        ((TextView)singleFilterTab.findViewById(R.id.filter_tab_text)).setText(title);
        // 如果需要展示title，需要展示
        if (isShow) {
            singleFilterTabContainer.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.topMargin = 0;
            requestLayout();
            singleFilterTab.findViewById(R.id.arrow).setVisibility(View.GONE);
        }
    }

    /**
     * Grid adapter over one FilterItem's candidates, highlighting the candidate at index choice.
     */
    public static final class FilterItemAdapter extends ItemListAdapter<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public CompositionSearchList.FilterItem filterItems;

        public FilterItemAdapter(Context context) {
            super(context);
        }

        /**
         * Zero rows until setFilterItems is called, so the grid is empty before any tab opens.
         */
        public int getCount() {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 810, new Class[0], Integer.TYPE);
            if (patchResult.isSupported) {
                return ((Integer) patchResult.result).intValue();
            }
            if (filterItems == null) {
                return 0;
            }
            return filterItems.candidates.size();
        }

        /**
         * Every row reports id 0, so ids do not identify candidates; the grid click handler uses
         * position instead.
         */
        public long getItemId(int position) {
            return 0;
        }

        /**
         * 通过index来确定当前框选的对象值，并且和参数进行对比，定义背景
         */
        @Override
        public void bindView(View view, int i, String item) {
            if (PatchProxy.proxy(new Object[]{new Integer(i), view, item}, this, changeQuickRedirect, false, 812, new Class[]{Integer.TYPE, View.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            TextView tv = (TextView) view;
            tv.setText(item);
            // The highlight follows the item's stored choice, not the position picked in
            // lastChangeItemIndex.
            if (i == filterItems.choice) {
                view.setBackgroundResource(R.drawable.grid_item_selected_background);
                tv.setTextColor(view.getContext().getResources().getColor(R.color.common_green_color_2));
            } else {
                view.setBackgroundResource(R.drawable.grid_item_background);
                tv.setTextColor(view.getContext().getResources().getColor(R.color.dh_text_common_gray));
            }
        }

        /**
         * Replaces the shown filter and redraws the grid with its candidates.
         */
        public void setFilterItems(CompositionSearchList.FilterItem filterItems) {
            if (PatchProxy.proxy(new Object[]{filterItems}, this, changeQuickRedirect, false, 809, new Class[]{CompositionSearchList.FilterItem.class}, Void.TYPE).isSupported) {
                return;
            }
            this.filterItems = filterItems;
            notifyDataSetChanged();
        }

        public String getItem(int i) {
            PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 811, new Class[]{Integer.TYPE}, String.class);
            if (patchResult.isSupported) {
                return (String) patchResult.result;
            }
            return filterItems.candidates.get(i);
        }
    }

    /**
     * Rebinds the grid rows so bindView re-reads background and text colors after a skin change;
     * does nothing before the first tab open.
     */
    public void notifySkinChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 791, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 记录当前选中tab的序号
     */
    public void findLastChangeIndex() {
        // singleFilterTab maps to 0; otherwise the index of the matching tab is stored, and if
        // none matches the previous value stays.
        if (currentSelectedTab == singleFilterTab) {
            lastChangeTabIndex = 0;
        } else {
            for (int i = 0; i < filterTabs.length; i++) {
                if (filterTabs[i] == currentSelectedTab) {
                    lastChangeTabIndex = i;
                }
            }
        }
    }

    /**
     * Returns -1 until the first grid pick, then the index recorded by findLastChangeIndex.
     */
    public int getChange() {
        return lastChangeTabIndex;
    }
}
