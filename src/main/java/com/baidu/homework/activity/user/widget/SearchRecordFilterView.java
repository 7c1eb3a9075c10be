/*
 * A four-tab dropdown filter bar. Tapping a tab stores it as the open tab, loads its FilterTagData
 * into a grid, slides the grid down and flips the tab arrow. Picking a grid item records the tab
 * and item indices, writes the choice into that tab's data and label, then closes the grid; the
 * listener hears of the choice only when the closing slide ends. Tapping the shadow, or the open
 * tab again, closes without a choice. setFilterData must run after inflation, because it fills the
 * tab views found there.
 */
package com.baidu.homework.activity.user.widget;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.base.Pair2;
import com.baidu.homework.base.SimpleListAdapter;
import com.syronix.knowledge.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答记录筛选条件视图
 */
public class SearchRecordFilterView extends LinearLayout implements View.OnClickListener{

    /**
     * Used as a list index, so it points at the fourth tab's data, whose items updateTagFilterData
     * replaces.
     */
    private static final int FILTER_ITEM_COUNT = 3;

    GridView filterItemGrid;
    View filterItemContainer;
    View filterItemShadow;

    View[] filterTabs;
    List<FilterTagData> mData;

    /** 当前选中的tab */
    View currentSelectedTab;
    /**
     * True from the start of a grid slide until that slide's end callback; tab and grid-item taps
     * are ignored meanwhile.
     */
    boolean animating = false;

    FilterItemAdapter filterAdapter;
    /**
     * Marks that the pending close came from an item tap, so the close animation's end calls
     * onItemSelected; it is reset there.
     */
    boolean triggerFilterItemClick = false;
    /**
     * Kept from the item tap until the close animation ends; -1 means nothing chosen, which makes
     * changeSelectItem do nothing.
     */
    int lastChangeTabIndex = -1;
    int lastChangeItemIndex = -1;

    FilterClickListener filterClickListener;

    public SearchRecordFilterView(Context context) {
        this(context, null);
    }

    public SearchRecordFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchRecordFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Array order gives the tab indices passed to the listener and matches the order of the
        // list given to setFilterData.
        filterTabs = new View[] {
                findViewById(R.id.record_filter_tab_1),
                findViewById(R.id.record_filter_tab_2),
                findViewById(R.id.record_filter_tab_3),
                findViewById(R.id.record_filter_tab_4)
        };
        filterItemContainer = findViewById(R.id.record_filter_item_container);
        filterItemGrid = findViewById(R.id.record_filter_item_grid);
        filterItemShadow = findViewById(R.id.record_filter_item_shadow);
        filterItemGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (animating) {
                    return;
                }
                if (currentSelectedTab != null) {
                    // Both indices must be stored before changeSelectItem, which reads them.
                    lastChangeTabIndex = getChangeTabIndex();
                    lastChangeItemIndex = position;
                    changeSelectItem(currentSelectedTab);
                    dismiss();
                    // Set after dismiss has started the close animation; its end callback runs
                    // later, so it still sees the flag.
                    triggerFilterItemClick = true;
                }
            }
        });
        // shadow click
        filterItemShadow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shadow closes the grid without setting triggerFilterItemClick, so no
                // selection is reported.
                if (currentSelectedTab == null) {
                    return;
                }
                animateDropdownIcon(currentSelectedTab, false);
                animateDropdown(false);
                currentSelectedTab = null;
            }
        });
        // set textView maxWidth
        int width = DisplayUtils.getScreenMetrics().widthPixels / filterTabs.length - DisplayUtils.dpToPx(15.0f)
                - DisplayUtils.dpToPx(8.0f);
        // Each label is capped at an equal share of the screen width less 15 dp and 8 dp. On a
        // 1080 px screen where those come to 45 and 24 px, that is 270 - 45 - 24 = 201 px.
        for (View tabView : filterTabs) {
            TextView textView = tabView.findViewById(R.id.record_filter_tab_name);
            textView.setMaxWidth(width);
        }
    }

    public void setFilterClickListener(FilterClickListener listener) {
        filterClickListener = listener;
    }

    public List<FilterTagData> getFilterData() {
        return mData;
    }

    /**
     * A null list is ignored. Entries past the fourth are kept in mData but get no tab. Tabs
     * become clickable only here.
     */
    public void setFilterData(List<FilterTagData> data) {
        if (data == null) {
            return;
        }
        this.mData = data;
        for (int i = 0; i < data.size(); i++) {
            if (i < filterTabs.length) {
                FilterTagData itemData = data.get(i);
                filterTabs[i].setTag(itemData);
                filterTabs[i].setOnClickListener(this);

                TextView textView = (TextView) filterTabs[i].findViewById(R.id.record_filter_tab_name);
                textView.setText(itemData.name);
            }
        }
    }

    public void updateTagFilterData(FilterTagData data) {
        // Needs at least four entries. Only the item list is replaced, in place; the name and
        // selectedId stay as they were.
        if (mData != null && data != null && mData.size() > FILTER_ITEM_COUNT) {
            FilterTagData itemData = mData.get(FILTER_ITEM_COUNT);
            itemData.items.clear();
            itemData.items.addAll(data.items);
            if (itemData.selectedId == -1) {
                return;
            }
            // If selectedId is no longer among the new items, the label keeps its old text.
            for (Pair2<Integer, String> pair2 : itemData.items) {
                if (itemData.selectedId == pair2.getFirst()) {
                    itemData.selectedName = pair2.getSecond();
                    // Index 3 is the same tab as mData index FILTER_ITEM_COUNT.
                    TextView textView = (TextView) filterTabs[3].findViewById(R.id.record_filter_tab_name);
                    textView.setText(itemData.selectedName);
                    break;
                }
            }
        }
    }

    /**
     * Gives -1 when no tab is open.
     */
    int getChangeTabIndex() {
        for (int i = 0; i < filterTabs.length; i++) {
            if (filterTabs[i] == currentSelectedTab) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Opening moves the grid from minus its height to 0, and closing moves it back. With a 400 px
     * container, opening runs -400 to 0.
     */
    void animateDropdown(final boolean show) {
        animating = true;
        int startY = show ? -filterItemContainer.getHeight() : 0;
        int endY = show ? 0 : -filterItemContainer.getHeight();
        // The shadow starts from transparent only when the grid opens from hidden. When switching
        // tabs while open, the shadow stays and only the grid slides in again.
        if (filterItemContainer.getVisibility() == View.INVISIBLE && show) {
            filterItemShadow.setAlpha(0.0f);
        }
        filterItemContainer.setVisibility(View.VISIBLE);
        filterItemGrid.setTranslationY(startY);
        filterItemGrid.animate()
                .translationY(endY)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        filterItemGrid.clearAnimation();
                        // INVISIBLE rather than GONE keeps the container laid out, so getHeight
                        // still gives the slide distance next time.
                        filterItemContainer.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
                        if (triggerFilterItemClick) {
                            triggerFilterItemClick = false;
                            // An item tap reports only on a close; the flag is cleared either way.
                            if (!show) {
                                filterClickListener.onItemSelected(lastChangeTabIndex, lastChangeItemIndex);
                            }
                        }
                        animating = false;
                    }
                })
                .start();
        filterItemShadow.animate()
                .alpha(show ? 1.0f : 0.0f)
                .start();
    }

    /**
     * The selected state changes at once; the text colour and arrow image swap only after the
     * 180-degree rotation ends.
     */
    void animateDropdownIcon(View tabView, final boolean down) {
        if (tabView == null) {
            return;
        }
        tabView.setSelected(down);
        final ImageView icon = tabView.findViewById(R.id.record_filter_tab_icon);
        final TextView nameView = tabView.findViewById(R.id.record_filter_tab_name);
        icon.animate().rotation(down ? 180 : 0)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 动画执行完毕后改变颜色
                        if (down) {
                            nameView.setTextColor(getResources().getColor(com.alrato.ks.R.color.wz_5));
                            icon.setImageResource(R.drawable.user_ask_record_tab_blue_arrow);
                        } else {
                            nameView.setTextColor(getResources().getColor(com.alrato.ks.R.color.wz_2));
                            icon.setImageResource(R.drawable.user_ask_record_tab_gray_arrow);
                        }
                    }
                })
                .start();
    }

    /**
     * lastChangeItemIndex is used as a position in this tab's items; a position past the end
     * leaves everything unchanged.
     */
    void changeSelectItem(View tabView) {
        if (lastChangeTabIndex == -1 || lastChangeItemIndex == -1) {
            return;
        }
        FilterTagData data = (FilterTagData) tabView.getTag();
        if (data == null || lastChangeItemIndex >= data.items.size()) {
            return;
        }
        Pair2<Integer, String> value = data.items.get(lastChangeItemIndex);
        data.selectedId = value.getFirst();
        data.selectedName = value.getSecond();
        TextView textView = tabView.findViewById(R.id.record_filter_tab_name);
        // An item whose id is -1 sets the label back to the tab's own name instead of the item
        // text.
        if (data.selectedId == -1) {
            textView.setText(data.name);
        } else {
            textView.setText(data.selectedName);
        }
        // Redraws the grid so the highlight moves to the new selectedId.
        if (filterAdapter != null) {
            filterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The container stays VISIBLE until a closing slide ends, so this is still true while the grid
     * is closing.
     */
    public boolean isShow() {
        return filterItemContainer.getVisibility() == VISIBLE;
    }

    public void dismiss() {
        // Goes ahead when either a tab is open or the grid is still visible.
        if (currentSelectedTab == null && !isShow()) {
            return;
        }
        animateDropdownIcon(currentSelectedTab, false);
        animateDropdown(false);
        currentSelectedTab = null;
    }

    @Override
    public void onClick(View view) {
        if (animating) {
            return;
        }
        // Tapping the open tab again closes it without choosing anything.
        if (view == currentSelectedTab) {
            animateDropdown(false);
            animateDropdownIcon(view, false);
            currentSelectedTab = null;
            return;
        }

        // When switching tabs, the old arrow turns back, and the grid slides in with new data
        // without closing first.
        if (currentSelectedTab != null) {
            animateDropdownIcon(currentSelectedTab, false);
        }
        currentSelectedTab = view;
        FilterTagData data = (FilterTagData) view.getTag();
        ensureAdapter();
        filterAdapter.setData(data);
        animateDropdown(true);
        animateDropdownIcon(view, true);

        // Reports the index of the tab just opened.
        filterClickListener.onTabSelected(getChangeTabIndex());
    }

    /**
     * Created on the first tab open and reused for every tab by swapping its data.
     */
    void ensureAdapter() {
        if (filterAdapter == null) {
            filterAdapter = new FilterItemAdapter(getContext(), R.layout.user_ask_record_grid_item_layout);
            filterItemGrid.setAdapter(filterAdapter);
        }
    }

    public static class FilterItemAdapter extends SimpleListAdapter<Pair2<Integer, String>> {

        FilterTagData tagData;
        Context context;

        public FilterItemAdapter(Context context, int layoutResource) {
            super(context, layoutResource);
            this.context = context;
        }

        public void setData(FilterTagData tagData) {
            this.tagData = tagData;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Empty until setData gives it a tag.
            return tagData != null ? tagData.items.size() : 0;
        }

        @Override
        public Pair2<Integer, String> getItem(int position) {
            return tagData.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; clicks are handled by position.
            return 0;
        }

        @Override
        public void bindView(int i, View view, Pair2<Integer, String> item) {
            TextView textView = (TextView) view;
            textView.setText(item.getSecond());
            // getFirst is unboxed, so the comparison is between int values; it highlights the item
            // whose id equals the tab's selectedId.
            if(item.getFirst().intValue() == tagData.selectedId) {
                view.setBackgroundResource(R.drawable.user_ask_record_grid_item_bg_pressed);
                textView.setTextColor(context.getResources().getColor(com.alrato.ks.R.color.wz_1));
            } else {
                view.setBackgroundResource(R.drawable.user_ask_record_grid_item_bg);
                textView.setTextColor(context.getResources().getColorStateList(R.color.user_ask_record_grid_item_text));
            }
        }
    }

    /**
     * tabIndex follows filterTabs order (0 to 3); itemIndex is the grid position in that tab's
     * items.
     */
    public interface FilterClickListener {
        void onTabSelected(int tabIndex);
        void onItemSelected(int tabIndex, int itemIndex);
    }

    public static class FilterTagData {
        /**
         * Matched against item ids. The value -1 makes the tab show name and stops
         * updateTagFilterData from relabeling it.
         */
        public int selectedId;
        public String selectedName;
        public String name;
        public List<Pair2<Integer, String>> items = new ArrayList<>();
    }
}
