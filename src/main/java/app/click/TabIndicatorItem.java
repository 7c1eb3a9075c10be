/*
 * Tab view adapter for TabPageIndicatorV2 that draws either a text tab or an image tab from an
 * ImageTextItem. setItems must run first, because it stores the list and picks selectedItem, which
 * createView and updateView both read. Every tab styled afterwards therefore takes its text or
 * picture from that one item. createView keeps the inflated title and icon views in fields, so
 * updateView acts on the most recently created tab.
 */
package app.click;

import android.content.Context;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;
import imageloader.ImageRequestOptions;
import pager.ImageTextItem;
import pager.ImageTextItemImpl;

public final class TabIndicatorItem extends TabPageIndicatorV2.TabViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    /**
     * Never null after setItems, because a null list is replaced by an empty one.
     */
    public List<ImageTextItem> items;
    public TextView titleView;
    public ImageView iconView;
    /**
     * Left unchanged when setItems gets a position at or past the end of the list.
     */
    public ImageTextItem selectedItem;
    /**
     * Set by updateView and used by getItem as the index into items.
     */
    public int selectedIndex;

    public TabIndicatorItem(Context context) {
        this.context = context;
    }


    @Override
    public final void setItems(int position, List itemList) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), itemList}, this, changeQuickRedirect, false, 2018,
                new Class[]{Integer.TYPE, List.class}, Void.TYPE).isSupported) {
            return;
        }
        items = itemList != null ? itemList : new ArrayList();
        if (position < items.size()) {
            selectedItem = items.get(position);
        }
    }

    @Override
    public final View createView(LayoutInflater inflater, int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, new Integer(index)}, this, changeQuickRedirect, false, 2019,
                new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        View view = inflater.inflate(2131494543, null);
        titleView = view.findViewById(2131302590);
        iconView = view.findViewById(2131302324);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // Meta type 0 is a text tab with 16dp side padding, type 1 is an image tab whose width is
        // fitted to the picture, and any other type keeps a wrap-content width.
        if (selectedItem.getMetaType() == 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
            titleView.setText(selectedItem.getText());
            titleView.setPadding(DisplayUtils.dpToPx(16.0F), 0, DisplayUtils.dpToPx(16.0F), 0);
        } else if (selectedItem.getMetaType() == 1 && selectedItem.getImgHeight() != 0) {
            // Image tabs keep the picture's aspect ratio at a fixed height
            int iconHeight = DisplayUtils.dpToPx(18.0F);
            // The height test above avoids dividing by zero, and such images keep the wrap-content
            // width. Example: a 120 by 60 image with dpToPx(18) equal to 54 gives 120 * 54 / 60 =
            // 108 px, so the tab is 108 plus dpToPx(32) wide; integer division drops any fraction.
            int iconWidth = selectedItem.getImgWidth() * iconHeight / selectedItem.getImgHeight();
            params.width = iconWidth + DisplayUtils.dpToPx(32.0F);
        }

        if (index == items.size() - 1) {
            params.setMargins(0, 0, 0, 0);
        }

        view.setLayoutParams(params);
        return view;
    }

    @Override
    public final void updateView(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2020,
                new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Recorded before any styling, so getItem reports this position even for meta types other
        // than 0 and 1.
        selectedIndex = position;

        int viewType = selectedItem.getMetaType();
        if (viewType == 0) {
            titleView.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
            titleView.setText(selectedItem.getText());
            Paint paint = titleView.getPaint();

            // The selected text tab is drawn at 18sp in fake bold with one color resource, and the
            // others at 14sp in regular weight with another.
            if (isSelected) {
                titleView.setTextColor(ContextCompat.getColor(context, 2131099795));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                paint.setFakeBoldText(true);
            } else {
                titleView.setTextColor(ContextCompat.getColor(context, 2131099796));
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0F);
                paint.setFakeBoldText(false);
            }
        } else if (viewType == 1) {
            titleView.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iconView.getLayoutParams();

            // Both states use a 48dp height; only the width differs, scaled from the image ratio
            // to a 22dp icon height when selected and 19dp otherwise. A zero image height leaves
            // the width as it was.
            if (isSelected) {
                layoutParams.height = DisplayUtils.dpToPx(48.0F);
                if (selectedItem.getImgHeight() != 0) {
                    int iconHeight = DisplayUtils.dpToPx(22.0F);
                    layoutParams.width = selectedItem.getImgWidth() * iconHeight / selectedItem.getImgHeight();
                }
            } else {
                layoutParams.height = DisplayUtils.dpToPx(48.0F);
                if (selectedItem.getImgHeight() != 0) {
                    int iconHeight = DisplayUtils.dpToPx(19.0F);
                    layoutParams.width = selectedItem.getImgWidth() * iconHeight / selectedItem.getImgHeight();
                }
            }

            iconView.setLayoutParams(layoutParams);
            ImageRequestOptions options = ImageRequestOptions.create();
            options.url = selectedItem.getPicUrl();
            options.loadInto(iconView);
        }
    }

    @Override
    public final Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2021,
                new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }

        // A second patch hook with its own id can supply the item before the list lookup.
        PatchProxyResult itemResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2017,
                new Class[0], ImageTextItemImpl.class);
        if (itemResult.isSupported) {
            return (ImageTextItemImpl) itemResult.result;
        }

        // Returns null for a null or empty list or an index past its end. Otherwise the entry must
        // be an ImageTextItemImpl, since the cast throws ClassCastException for other
        // ImageTextItem types.
        if (items != null && items.size() != 0 && selectedIndex < items.size()) {
            return (ImageTextItemImpl) items.get(selectedIndex);
        }

        return null;
    }
}
