/*
 * Makes a ListView measure itself tall enough to show every row at once instead of a scrolling
 * window. Only the height pass changes; the four constructors pass straight through to ListView.
 */
package com.baidu.homework.activity.composition;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * AutoAdaptListView
 * 
 * 高度随内容完全展开的ListView <br/>
 */
public class AutoAdaptListView extends ListView {
    // Robust 热修复入口
    public static ChangeQuickRedirect changeQuickRedirect;

    public AutoAdaptListView(Context context) {
        super(context);
    }

    public AutoAdaptListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdaptListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AutoAdaptListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false,
                565, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // MeasureSpec keeps the mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size that fits. With AT_MOST, ListView adds up its rows' heights up to that cap, which
        // gives the full content height. The width spec is passed on unchanged.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
