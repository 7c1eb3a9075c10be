/*
 * Renders one text-only tab that shows a selection icon while selected; the constructor supplies
 * the icon resource and a left margin. createView builds the view and splits the screen evenly
 * when there are fewer than five entries; with more entries it pads each tab instead. updateView
 * shows the icon and enlarges and bolds the title for the selected tab. For exactly five entries
 * it also calls updateItemLayout, which shares out the screen width minus the margin. setItems
 * must run before createView, and createView before updateView, since each step uses what the
 * earlier one stored.
 */
package com.syronix.design.tabbar.item;

import android.util.TypedValue;
import app.display2.DisplayUtils;
import android.content.Context;
import android.text.TextPaint;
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

public class IndicatorTabItem extends TabPageIndicatorV2.TabItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView titleView;
    private ImageView selectedIcon;
    private ImageView typeIcon;
    private View itemView;
    private List<TabEntry> items;
    private TabEntry currentItem;
    private int index;
    /**
     * Drawable resource shown in selectedIcon while this tab is selected.
     */
    private int selectedIconRes;
    /**
     * Left margin in pixels given to the selected tab when there are exactly five entries. It is
     * also subtracted from the screen width.
     */
    private int margin;
    /**
     * Screen width minus margin, computed once in the constructor, e.g. 1080 − 60 = 1020 px.
     */
    private int availableWidth;

    @Override
    public Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25214, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }

        return getCurrentItem();
    }

    public IndicatorTabItem(Context context, int selectedIconRes, int margin) {
        this.context = context;
        this.selectedIconRes = selectedIconRes;
        this.margin = margin;
        this.availableWidth = DisplayUtils.getScreenMetrics().widthPixels - this.margin;
    }

    public TabEntry getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25209, new Class[0], TabEntry.class);
        if (result.isSupported) {
            return (TabEntry) result.result;
        } else      {
            // Null for a null or empty list or an index beyond the end. The index is the one last
            // passed to updateView.
            return items != null && items.size() != 0 && index < items.size()? (TabEntry)items.get(index) : null;
        }
    }

    @Override
    public void setItems(int index, List items) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), items}, this, changeQuickRedirect, false, 25210, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else  {
            // A null list becomes empty so size checks cannot fail. An out-of-range index leaves
            // currentItem unset.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(index)}, this, changeQuickRedirect, false, 25211, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        } else    {
            itemView = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
            titleView = itemView.findViewById(R.id.view_pager_indicator_name);
            typeIcon = itemView.findViewById(R.id.type_pic);
            selectedIcon = itemView.findViewById(R.id.selected_icon);

            LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // The title text is set once here from currentItem; updateView only restyles it.
            titleView.setText(TabTextFormatter.formatText(currentItem.getTitle()));
            if (items.size() < 5 && items.size() > 0){
                tabLayoutParams.width = DisplayUtils.getScreenMetrics().widthPixels / items.size();
            }
            // Fewer than five entries share the screen width evenly, e.g. 4 on 1080 px gives 270
            // px each. Five or more wrap their content with 16 dp side padding, and for exactly
            // five updateItemLayout later replaces this layout.
            if (items.size() < 5) {
                if (items.size() > 0) {
                    tabLayoutParams.width = DisplayUtils.getScreenMetrics().widthPixels / items.size();
                }
            }else  {
                titleView.setPadding(DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F), 0);
            }
            itemView.setLayoutParams(tabLayoutParams);

            return itemView;
        }
    }

    @Override
    public void updateView(int index, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isSelected?(byte)1:0)}, this, changeQuickRedirect, false, 25212, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else    {
            this.index = index;
            // The type image is hidden on every call, so this tab always shows text.
            titleView.setVisibility(View.VISIBLE);
            typeIcon.setVisibility(View.GONE);
            TextPaint paint = titleView.getPaint();
            if (isSelected) {
                selectedIcon.setVisibility(View.VISIBLE);
                selectedIcon.setImageResource(selectedIconRes);
                // Layout is refreshed in both branches, so for five entries every selection change
                // recomputes the width and margin.
                updateItemLayout(isSelected);

                titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
                paint.setFakeBoldText(true);
            }else {
                updateItemLayout(isSelected);
                selectedIcon.setVisibility(View.GONE);
                titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_4));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                paint.setFakeBoldText(false);
            }
        }
    }

    /**
     * Acts only when there are exactly five entries. It builds fresh params each time, discarding
     * the width set by createView, and gives each tab availableWidth / 5, e.g. 1020 / 5 = 204 px.
     * The selected tab also takes the left margin. With six or more entries nothing changes and
     * the padded wrap-content layout stays.
     */
    private void updateItemLayout(boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSelected?(byte)1:0)}, this, changeQuickRedirect, false, 25213, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else    {
            if (items.size() == 5) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (isSelected) {
                    layoutParams.width = availableWidth / 5;
                    layoutParams.setMargins(margin, 0, 0, 0);
                }else {
                    layoutParams.setMargins(0, 0, 0, 0);
                    layoutParams.width = availableWidth / 5;
                }
                itemView.setLayoutParams(layoutParams);
            }
        }
    }
}
