package com.baidu.homework.adx.widget;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * Supplies XMarqueeView's item views: subclasses create one view and bind the item at a position
 * into it. The data list may be null (no items).
 */
public abstract class XMarqueeViewAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    protected List<T> mDatas;
    XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        this.mDatas = datas;
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Replaces the items; an attached marquee rebuilds its views. */
    public void setData(List<T> datas) {
        this.mDatas = datas;
        if (marqueeView != null) {
            marqueeView.refreshViews();
        }
    }
}
