/*
 * Drag listener for one material page in the paper pager; it keeps the page's ArrayState, which
 * the adapter supplies when it inflates the material layout.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

import app.state.ArrayState;

public final class MaterialDragChangeListener implements PaperDragLinearLayout.DragChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ArrayState arrayState;

    public MaterialDragChangeListener(ArrayState arrayState) {
        this.arrayState = arrayState;
    }

}
