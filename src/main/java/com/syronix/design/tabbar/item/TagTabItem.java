/*
 * Renders one tab as a TagTextView whose solid background and text colour change with selection;
 * bindSolidView gets a colour and dpToPx(12). setItems stores the list and the chosen entry,
 * createView inflates the view and sizes it from the entry count, and updateView restyles it. They
 * have to run in that order, since each step reads fields set by the one before.
 */
package com.syronix.design.tabbar.item;

import app.display2.DisplayUtils;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabEntry;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TabTextFormatter;
import com.syronix.design.tag.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class TagTabItem extends TabPageIndicatorV2.TabItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TagTextView tagView;
    private List<TabEntry> items;
    private TabEntry currentItem;
    private int index;
    /**
     * Mirrors the isSelected value of the last updateView call.
     */
    private boolean selected;

    @Override
    public Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25224, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getCurrentItem();
    }

    public TagTabItem(Context context) {
        this.context = context;
    }

    public TabEntry getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25220, new Class[0], TabEntry.class);
        if (result.isSupported) {
            return (TabEntry) result.result;
        }
        // Null for a null or empty list or an index past the end. The index is the last one passed
        // to updateView.
        return items != null && items.size() != 0 && index < items.size()? items.get(index) : null;
    }

    @Override
    public void setItems(int index, List items) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), items}, this, changeQuickRedirect, false, 25221, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null list is swapped for an empty one. currentItem is assigned only when the index
            // falls inside the list.
            if (items == null) {
                items = new ArrayList();
            }
            this.items = items;
            if (index < this.items.size()) {
                currentItem = (TabEntry) this.items.get(index);
            }
        }
    }

    @Override
    public View createView(LayoutInflater inflater, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(index)}, this, changeQuickRedirect, false, 25222, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.uxc_tab_bar_third_level_item, null);
        tagView = rootView.findViewById(R.id.view_pager_indicator_name);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        tagView.setText(TabTextFormatter.formatText(currentItem.getTitle()));
        // With fewer than five entries each tab gets an equal share of the screen width, e.g. 1080
        // px / 2 = 540 px. With five or more it wraps its text with 16 dp side padding. This needs
        // at least one entry, which reading currentItem's title already requires.
        if (items.size() < 5) {
            layoutParams.width = DisplayUtils.getScreenMetrics().widthPixels / items.size();
        } else {
            tagView.setPadding(DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F), 0);
        }
        rootView.setLayoutParams(layoutParams);
        return rootView;
    }

    @Override
    public void updateView(int index, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isSelected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 25223, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            this.index = index;
            tagView.setVisibility(View.VISIBLE);
            tagView.getPaint();
            // Both branches rebind the background with the same dpToPx(12) argument, so only the
            // background and text colours differ between states.
            if (isSelected) {
                selected = true;
                tagView.bindSolidView(ContextCompat.getColor(context, R.color.uxc_tab_third_level_indicator_bg), DisplayUtils.dpToPx(12.0F));
                tagView.setTextColor(ContextCompat.getColor(context, R.color.c7_1));
            }else {
                selected = false;
                tagView.bindSolidView(ContextCompat.getColor(context, R.color.c1_8), DisplayUtils.dpToPx(12.0F));
                tagView.setTextColor(ContextCompat.getColor(context, R.color.c1_4));
            }
        }
    }
}
