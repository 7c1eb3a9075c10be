/*
 * A GridView that measures its height to fit all of its rows instead of a fixed viewport, so every
 * item is laid out at once and the grid does not scroll by itself inside a taller layout.
 */
package com.baidu.homework.activity.composition.game;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class NoConflictGridView extends GridView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public NoConflictGridView(Context context) {
        super(context);
    }

    public NoConflictGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoConflictGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[] { new Integer(widthMeasureSpec), new Integer(heightMeasureSpec) }, this,
                changeQuickRedirect, false, 1442, new Class[] { Integer.TYPE,
                        Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }

        // 以最大高度测量，使网格全部展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // A MeasureSpec keeps its mode in the top two bits, so the size is shifted right by two to
        // fit in the rest. AT_MOST with that large bound lets GridView report the full height of
        // all rows, and the width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
