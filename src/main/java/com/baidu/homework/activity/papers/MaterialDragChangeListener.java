package com.baidu.homework.activity.papers;

import app.state.ArrayState;

/**
 * Bound to one material page's ArrayState, passed in by the adapter.
 */
public final class MaterialDragChangeListener implements PaperDragLinearLayout.DragChangeListener {

    public final ArrayState arrayState;

    public MaterialDragChangeListener(ArrayState arrayState) {
        this.arrayState = arrayState;
    }

}
