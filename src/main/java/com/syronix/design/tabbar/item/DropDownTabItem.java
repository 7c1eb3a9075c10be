/*
 * Renders one tab of a drop-down style tab bar: a title with an arrow icon whose image and title
 * colour switch between a selected and an unselected look. setItems has to run first, because
 * createView reads both the stored list and the chosen entry. createView then looks up the title
 * and arrow views that updateView later restyles. Each public method first calls PatchProxy.proxy,
 * and when that reports the call as supported it returns the proxy's result instead of running its
 * own body.
 */
package com.syronix.design.tabbar.item;

import android.util.TypedValue;
import app.display2.DisplayUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabEntry;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TabTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class DropDownTabItem extends TabPageIndicatorV2.TabItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView titleView;
    private ImageView arrowIcon;
    /**
     * Full list of tab entries, shared by every tab built from it. It is never null after
     * setItems, which swaps a null list for an empty one.
     */
    private List<TabEntry> items;
    /**
     * Entry chosen by setItems. createView reads its title with no null check, so setItems must
     * have been given an index inside the list.
     */
    private TabEntry currentItem;
    /**
     * Position last passed to updateView, 0 before the first call. getCurrentItem reads this field
     * rather than currentItem, so the two can point at different entries.
     */
    private int index;
    /**
     * Whether the tab now shows the selected look. updateView reads it to choose a branch, so the
     * result depends on the previous call as well as on isSelected.
     */
    private boolean selected;

    @Override
    public Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25208, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getCurrentItem();
    }

    public DropDownTabItem(Context context) {
        this.context = context;
    }

    public TabEntry getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25204, new Class[0], TabEntry.class);
        if (result.isSupported) {
            return (TabEntry) result.result;
        }
        // Returns null for a null or empty list or an index past the end, so callers of getItem
        // must handle null.
        return items != null && items.size() != 0 && index < items.size()? items.get(index) : null;
    }

    @Override
    public void setItems(int index, List items) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), items}, this, changeQuickRedirect, false, 25205, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else    {
            // A null list becomes empty so later size checks cannot dereference null. With an
            // empty list the bounds check below fails and currentItem keeps its old value.
            if (items == null) {
                items = new ArrayList();
            }
            this.items = items;
            if (index < this.items.size()) {
                currentItem = (TabEntry)this.items.get(index);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(index)}, this, changeQuickRedirect, false, 25206, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.uxc_tab_bar_pager_drop_down_item, null);
        titleView = rootView.findViewById(R.id.view_pager_indicator_name);
        arrowIcon = rootView.findViewById(R.id.drop_down_icon);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        titleView.setText(TabTextFormatter.formatText(currentItem.getTitle()));
        // With more than four entries each tab wraps its content and gets 16 dp of side padding.
        // Otherwise tabs split the screen width, e.g. 1080 px across 3 entries gives 360 px each.
        // The size > 0 test keeps the division off an empty list.
        if (items.size() > 4) {
            titleView.setPadding(DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F), 0);
        }else if (items.size() > 0) {
            layoutParams.width = DisplayUtils.getScreenMetrics().widthPixels / items.size();
        }
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void updateView(int index, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isSelected?(byte)1:0)}, this, changeQuickRedirect, false, 25207, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else    {
            this.index = index;
            titleView.getPaint();
            // selecting an already selected tab again resets it to the unselected look
            if (isSelected && !selected) {
                selected = true;
                arrowIcon.setVisibility(View.VISIBLE);
                arrowIcon.setImageResource(R.drawable.icon_jiantou_s);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.c7_1));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            } else {
                selected = false;
                arrowIcon.setVisibility(View.VISIBLE);
                arrowIcon.setImageResource(R.drawable.icon_jiantou);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            }
        }
    }
}
