/*
 * Builds and restyles one tab of a tab bar from an ImageTextItem that is either text (meta type 0)
 * or an image URL (meta type 1). setItems stores the whole item list and picks this tab's item,
 * createView inflates the tab and fixes its width from the content at the unselected size plus
 * padding, and updateView swaps text or image sizing and colour for the selected or unselected
 * state. updateView also records the position that getItem and getItem_2 later use to look the
 * item up again. Each method first offers its call to PatchProxy and returns the proxy's result
 * when it reports isSupported.
 */
package com.dradenor.practice.paper.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.tabbar.indicators.TabPageIndicatorV2;
import com.dradenor.practice.R;

import imageloader.ImageRequestOptions;

import pager.ImageTextItem;
import pager.ImageTextItemImpl;

import java.util.ArrayList;
import java.util.List;

import app.display2.DisplayUtils;

public class CustomTabViewHolder extends TabPageIndicatorV2.TabViewHolder {
    
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; a method's own body
     * runs only when the proxy result is not isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Needed only to resolve the selected and unselected text colours in updateView.
     */
    @NonNull
    private Context mContext;
    
    /**
     * Set by setItems only when the position is inside the list; createView and updateView
     * dereference it, so setItems with a valid position must come first.
     */
    private ImageTextItem mItem;
    
    /**
     * Written by updateView and read by getItem_2; it starts at 0, so before any updateView
     * getItem_2 looks up the first item.
     */
    private int mPosition;
    
    private TextView mNameView;
    
    /**
     * updateView casts this view's layout params to RelativeLayout.LayoutParams, so its parent in
     * the inflated layout must be a RelativeLayout.
     */
    private ImageView picIv;

    /**
     * Never null after setItems, which replaces a null list with an empty one; createView reads
     * its size to spot the last tab.
     */
    private List<ImageTextItem> itemDatas;
    /**
     * Measured in dp and added to the content width; at density 2.0 it adds 64 px.
     */
    private static final int PADDING = 32;
    //非选中 14 选中 16
    private static final int STATUS_NORMAL = 14;
    /**
     * Both sizes serve as sp for text and as dp for image height.
     */
    private static final int STATUS_SELECTED = 16;
    
    public CustomTabViewHolder(@NonNull Context context) {
        mContext = context;
    }
    
    @Override
    public View createView(LayoutInflater layoutInflater, int position) {
        
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, new Integer(position)}, this,  changeQuickRedirect, false, 51360, new Class[]{LayoutInflater.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = layoutInflater.inflate(R.layout.pprecommend_item_tab_normal, null);
        mNameView = view.findViewById(R.id.tv_name);
        picIv = view.findViewById(R.id.v2_pic_iv);
        
        // Height fills the tab bar; width stays WRAP_CONTENT unless a branch below replaces it,
        // for example for an unknown meta type or an image with zero height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mItem.getMetaType() == 0) {//文本为0，图片url为1
            mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, STATUS_NORMAL);
            mNameView.setText(mItem.getText());
            try {
                // Measuring with UNSPECIFIED specs gives the text's natural width at 14sp; a
                // measured 80 px plus 64 px of padding at density 2.0 makes a 144 px tab.
                mNameView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                // The width is fixed at the unselected text size, so the larger bold selected text
                // must fit inside the same width.
                int width = mNameView.getMeasuredWidth() + DisplayUtils.dpToPx(PADDING);
                layoutParams.width = width;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (mItem.getMetaType() == 1){
            // Skipping zero heights avoids dividing by zero in the aspect-ratio step.
            if (mItem.getImgHeight() != 0) {
                int expectHeight = DisplayUtils.dpToPx(STATUS_NORMAL);
                // Multiplying before dividing keeps integer precision: at density 2.0 the height
                // is 28 px, and a 300 by 100 image gives 28 * 300 / 100 = 84 px, so the tab is 148
                // px.
                int expectWidth = expectHeight * mItem.getImgWidth() / mItem.getImgHeight();
                int width = expectWidth + DisplayUtils.dpToPx(PADDING);
                layoutParams.width = width;
            }
        }

        // The last tab in the list has all its margins set to zero.
        if (position == itemDatas.size() -1) {
            layoutParams.setMargins(0, 0, 0, 0);
        }

        view.setLayoutParams(layoutParams);
        
        return view;
    }
    
    @Override
    public Object getItem() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 51362, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return getItem_2();
    }
    
    @Override
    public void setItems(int position, List items) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), items}, this,  changeQuickRedirect, false, 51359, new Class[]{int.class, List.class}, void.class).isSupported) {
            return;
        }
        if (items == null) {
            items = new ArrayList();
        }
        this.itemDatas = items;
        if (position < items.size()) {
            mItem = itemDatas.get(position);
        }
    }
    
    @Override
    public void updateView(int position, boolean selected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(selected ? (byte) 1 : (byte) 0)}, this,  changeQuickRedirect, false, 51361, new Class[]{int.class, boolean.class}, void.class).isSupported) {
            return;
        }
        mPosition = position;
        // Types other than 0 and 1 change nothing here.
        int metaType = mItem.getMetaType();
        if (metaType == 0) {
            mNameView.setVisibility(View.VISIBLE);
            picIv.setVisibility(View.GONE);
            mNameView.setText(mItem.getText());
            // The paint is taken so the selected state can be drawn with fake bold instead of
            // switching typeface.
            TextPaint paint = mNameView.getPaint();
            if (selected) {
                mNameView.setTextColor(ContextCompat.getColor(mContext, R.color.pprecommend_tab_selected_text));
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, STATUS_SELECTED);
                paint.setFakeBoldText(true);
            } else {
                mNameView.setTextColor(ContextCompat.getColor(mContext, R.color.pprecommend_tab_text));
                mNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, STATUS_NORMAL);
                paint.setFakeBoldText(false);
            }
        } else if (metaType == 1) {
            mNameView.setVisibility(View.GONE);
            picIv.setVisibility(View.VISIBLE);
            // The image's height and width are rewritten on every state change and then assigned
            // back so the layout picks them up.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) picIv.getLayoutParams();
            if (selected) {
                layoutParams.height = DisplayUtils.dpToPx(STATUS_SELECTED);
                if (mItem.getImgHeight() != 0) {
                    // At density 2.0 a selected 300 by 100 image is 32 px high and 32 * 300 / 100
                    // = 96 px wide; a zero source height keeps the previous width.
                    int expectWidth = DisplayUtils.dpToPx(STATUS_SELECTED) * mItem.getImgWidth() / mItem.getImgHeight();
                    layoutParams.width = expectWidth;
                }
            } else {
                layoutParams.height = DisplayUtils.dpToPx(STATUS_NORMAL);
                if (mItem.getImgHeight() != 0) {
                    int expectWidth = DisplayUtils.dpToPx(STATUS_NORMAL) * mItem.getImgWidth() / mItem.getImgHeight();
                    layoutParams.width = expectWidth;
                }
            }
            picIv.setLayoutParams(layoutParams);
            // The image load is requested again on every updateView call, selected or not.
            ImageRequestOptions options = ImageRequestOptions.create();
            options.url = mItem.getPicUrl();
            options.loadInto(picIv);
        }
    }
    
    public ImageTextItemImpl getItem_2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 51358, new Class[0], ImageTextItemImpl.class);
        if (result.isSupported) {
            return (ImageTextItemImpl) result.result;
        }
        // An empty or missing list, or a recorded position past its end, yields null.
        if (itemDatas == null || itemDatas.size() == 0) {
            return null;
        }
        if (mPosition < itemDatas.size()) {
            // The element is cast to ImageTextItemImpl, so the list passed to setItems must hold
            // that type for getItem to succeed.
            return (ImageTextItemImpl) itemDatas.get(mPosition);
        }
        return null;
    }
}
