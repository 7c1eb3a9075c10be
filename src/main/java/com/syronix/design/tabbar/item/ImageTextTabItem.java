/*
 * Renders one tab that shows either a text title or a remote image, chosen by the entry's type: 0
 * for text, 1 for image. Any other type leaves both views as they were inflated. createView sizes
 * the tab from the entry count and the content. updateView switches which view is visible,
 * restyles the text or resizes the image, and then loads the image by URL through ImageLoader.
 * setItems must come before createView, and createView before updateView, because each later step
 * reads the list, the chosen entry and the views found earlier.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.net.img.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.R;
import com.syronix.design.tabbar.indicators.TabEntry;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TabTextFormatter;

import java.util.ArrayList;
import java.util.List;

public class ImageTextTabItem extends TabPageIndicatorV2.TabItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private TextView titleView;
    /**
     * Image view for type 1 entries. updateView casts its layout params to
     * RelativeLayout.LayoutParams, so the inflated layout has to place it inside a RelativeLayout.
     */
    private ImageView typeIcon;
    private List<TabEntry> items;
    /**
     * Entry fixed when setItems runs. createView and updateView style the tab from this entry, not
     * from the index field.
     */
    private TabEntry currentItem;
    private int index;

    @Override
    public Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25219, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getCurrentItem();
    }

    public ImageTextTabItem(Context context) {
        this.context = context;
    }

    public TabEntry getCurrentItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25215, new Class[0], TabEntry.class);
        if (result.isSupported) {
            return (TabEntry) result.result;
        }
        // Returns null for a null or empty list or an out-of-range index. The index is the last
        // one given to updateView.
        return items != null && items.size() != 0 && index < items.size()? (TabEntry)items.get(index) : null;
    }

    @Override
    public void setItems(int index, List items) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), items}, this, changeQuickRedirect, false, 25216, new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        } else    {
            // A null list is replaced by an empty one so size checks stay valid. With an empty
            // list currentItem is not assigned.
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
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(index)}, this, changeQuickRedirect, false, 25217, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View rootView = inflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        titleView = rootView.findViewById(R.id.view_pager_indicator_name);
        typeIcon = rootView.findViewById(R.id.type_pic);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // With exactly one entry, or five or more, tabs wrap their content. With two to four
        // entries the screen width is split evenly, e.g. 1080 px / 4 = 270 px each.
        if (items.size() == 1 || items.size() >= 5) {
            if (currentItem.getType() == 0) {
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                titleView.setText(TabTextFormatter.formatText(currentItem.getTitle()));
                titleView.setPadding(DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F), 0);
            } else if (currentItem.getType() == 1) {
                // Image tabs are sized to keep the image's aspect ratio at a 14 dp height, plus 32
                // dp of room. For example, if dpToPx gives 42 and 96 and the image is 120×40:
                // 42*120/40 + 96 = 222 px. Multiplying before dividing keeps integer precision. A
                // zero height skips this and leaves WRAP_CONTENT.
                if (currentItem.getImageHeight() != 0) {
                    layoutParams.width = DisplayUtils.dpToPx(14.0F) * currentItem.getImageWidth() / currentItem.getImageHeight() +
                            DisplayUtils.dpToPx(32.0F);
                }
            }
            if (index == items.size() - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
            }
        }else if (items.size() > 0) {
            layoutParams.width = DisplayUtils.getScreenMetrics().widthPixels / items.size();
        }
        rootView.setLayoutParams(layoutParams);

        return rootView;
    }

    @Override
    public void updateView(int index, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), new Byte(isSelected?(byte)1:0)}, this, changeQuickRedirect, false, 25218, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else    {
            this.index = index;
            // The type comes from currentItem, the entry given to setItems, not from the index
            // passed to this method.
            int itemType = currentItem.getType();
            switch(itemType) {
                case 0:
                    titleView.setVisibility(View.VISIBLE);
                    typeIcon.setVisibility(View.GONE);
                    titleView.setText(TabTextFormatter.formatText(currentItem.getTitle()));
                    TextPaint paint = titleView.getPaint();
                    // Selected text grows to 18 sp with fake bold and unselected text returns to
                    // 14 sp. Each branch sets colour, size and boldness so that it undoes the
                    // other branch.
                    if (isSelected) {
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                        paint.setFakeBoldText(true);
                    }else {
                        titleView.setTextColor(ContextCompat.getColor(context, R.color.c1_3));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                        paint.setFakeBoldText(false);
                    }
                    break;
                case 1:
                    titleView.setVisibility(View.GONE);
                    typeIcon.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) typeIcon.getLayoutParams();
                    // The icon is 18 dp tall when selected and 14 dp otherwise, and its width is
                    // scaled by the image's width/height ratio. For example, a 300×100 image with
                    // dpToPx(18)=54 gives 162 px. A zero image height keeps the previous width.
                    if (isSelected) {
                        layoutParams.height = DisplayUtils.dpToPx(18.0F);
                        if (currentItem.getImageHeight() != 0) {
                            layoutParams.width = DisplayUtils.dpToPx(18.0F) * currentItem.getImageWidth() / currentItem.getImageHeight();
                        }
                    }else {
                        layoutParams.height = DisplayUtils.dpToPx(14.0F);
                        if (currentItem.getImageHeight() != 0) {
                            layoutParams.width = DisplayUtils.dpToPx(14.0F) * currentItem.getImageWidth() / currentItem.getImageHeight();
                        }
                    }
                    // The params are passed back to the view so that it applies the new size.
                    typeIcon.setLayoutParams(layoutParams);
                    // The image is requested again on every updateView call, whether the tab is
                    // selected or not.
                    ImageLoader.create().setUrl(currentItem.getImageUrl()).load(typeIcon);
                    break;
                default:
                    break;
            }
        }
    }
}
