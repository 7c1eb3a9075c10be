/*
 * Renders one tab of a horizontal tab bar, either as a text label or as an image sized from its
 * aspect ratio. setItems must run first to fix the entry this holder draws. createView then
 * inflates the layout and keeps its text and image views in fields, and updateView restyles those
 * same views whenever the selection changes and records the selected position. getCurrentItem and
 * getItem report the entry at that recorded position, which need not be the entry this holder
 * draws.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.holder;

import app.display2.DisplayUtils;
import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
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
import com.syronix.design.tabbar.indicators.TabEntry;
import com.syronix.design.tabbar.indicators.TabItem;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.syronix.design.tabbar.text.TabTextFormatter;
import com.dradenor.jump.R;

import java.util.ArrayList;
import java.util.List;

public class SubjectTabItemHolder extends TabPageIndicatorV2.TabItemBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the full tab entry list; after setItems it is never null, since a null argument is
     * replaced by an empty list.
     */
    private List<TabEntry> items;
    /**
     * The entry this holder draws, chosen once in setItems; an out-of-range index there leaves its
     * earlier value, which is null on a fresh holder.
     */
    private TabEntry currentItem;
    private TextView nameView;
    private ImageView typeImage;
    private Context context;
    /**
     * Holds the last position passed to updateView, starting at 0; getCurrentItem reads the list
     * at this index instead of using currentItem.
     */
    private int selectedIndex;

    public SubjectTabItemHolder(Context context) {
        this.context = context;
    }

    public TabItem getCurrentItem() {
        // When a patch handles the call, its result is returned instead of running the code below;
        // every method here has the same early return.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2192, new Class[0], TabItem.class);
        if (proxyResult.isSupported) {
            return (TabItem) proxyResult.result;
        }
        // Returns null for an empty list or a position past the end, for example a recorded
        // position of 3 in a list of 3.
        return items == null || items.size() == 0 || selectedIndex >= items.size()
                ? null
                : (TabItem) items.get(selectedIndex);
    }

    @Override
    public void setItems(int currentIndex, List abStudyDisconverItems) {
        if (PatchProxy.proxy(new Object[]{currentIndex, abStudyDisconverItems}, this, changeQuickRedirect, false, 2193, new Class[]{int.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (abStudyDisconverItems == null) {
            abStudyDisconverItems = new ArrayList();
        }
        this.items = abStudyDisconverItems;
        if (currentIndex < abStudyDisconverItems.size())
            currentItem = (TabEntry) items.get(currentIndex);
    }

    @Override
    public Object getItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2196, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        return getCurrentItem();
    }

    @Override
    public View createView(LayoutInflater mInflater, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mInflater, new Integer(position)}, this, changeQuickRedirect, false, 2194, new Class[]{LayoutInflater.class, Integer.TYPE}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // The found views are kept in fields because updateView restyles them later, so createView
        // must run before updateView.
        View view = mInflater.inflate(R.layout.uxc_tab_bar_pager_indicator_item, null);
        nameView = view.findViewById(R.id.view_pager_indicator_name);
        typeImage = view.findViewById(R.id.type_pic);
        // The width stays wrapping
        // unless an image tab with a known height overrides it.
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Text tabs start at the unselected 14sp with 16dp on each side; updateView resizes them
        // afterwards.
        if (currentItem.getType() == 0) {
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            nameView.setText(TabTextFormatter.formatText(currentItem.getText()));
            nameView.setPadding(DisplayUtils.dpToPx(16), 0, DisplayUtils.dpToPx(16), 0);
        } else if (currentItem.getType() == 1) {
            // Width is the image scaled to 18dp of height plus 32dp of room: with a 120x40 image,
            // dpToPx(18) = 36 and dpToPx(32) = 64 give 36*120/40 + 64 = 172 px. Multiplying before
            // the integer division keeps precision, and a zero height leaves the width wrapping.
            if (currentItem.getImageHeight() != 0)
                mLayoutParams.width = (DisplayUtils.dpToPx(18.0f)) * currentItem.getImageWidth() / currentItem.getImageHeight() + DisplayUtils.dpToPx(32);
        }
        if (position == items.size() - 1) {
            mLayoutParams.setMargins(0, 0, 0, 0);
        }
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    @Override
    public void updateView(int position, boolean isSel) {
        if (PatchProxy.proxy(new Object[]{position, new Byte(isSel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2195, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Recorded before styling, so getCurrentItem follows the latest position even for types
        // the switch ignores.
        selectedIndex = position;
        switch (currentItem.getType()) {
            case 0:
                nameView.setVisibility(View.VISIBLE);
                typeImage.setVisibility(View.GONE);
                nameView.setText(TabTextFormatter.formatText(currentItem.getText()));
                TextPaint tp = nameView.getPaint();
                // Selected text is 18sp, faux-bold and colored c1_2; unselected text returns to
                // 14sp, regular, c1_3.
                if (isSel) {
                    nameView.setTextColor(ContextCompat.getColor(context, R.color.c1_2));
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    tp.setFakeBoldText(true);
                } else {
                    nameView.setTextColor(ContextCompat.getColor(context, R.color.c1_3));
                    nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    tp.setFakeBoldText(false);
                }
                break;
            case 1:
                nameView.setVisibility(View.GONE);
                typeImage.setVisibility(View.VISIBLE);
                // The cast requires the image's parent in the inflated layout to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeImage.getLayoutParams();
                // Height is 48dp in both states and only the width scale changes: for a 120x40
                // image, dpToPx(22) = 44 gives a selected width of 132 px, while dpToPx(19) = 38
                // gives 114 px unselected.
                if (isSel) {
                    params.height = DisplayUtils.dpToPx(48);
                    if (currentItem.getImageHeight() != 0)
                        params.width = (DisplayUtils.dpToPx(22)) * currentItem.getImageWidth() / currentItem.getImageHeight();
                } else {
                    params.height = DisplayUtils.dpToPx(48);
                    if (currentItem.getImageHeight() != 0)
                        params.width = (DisplayUtils.dpToPx(19)) * currentItem.getImageWidth() / currentItem.getImageHeight();
                }
                typeImage.setLayoutParams(params);
                // The image is requested again on every selection change.
                ImageLoader.create().setUrl(currentItem.getImageUrl()).load(typeImage);
                break;
        }
    }
}
