/*
 * Captures a sub-tab, an index and a selected flag at construction so that
 * SubTabView.positionIndicator can later be run with exactly those values.
 */
package com.dradenor.camera.view;

public final class SubTabSelectRunnable implements Runnable {
    public final int index;
    public final boolean selected;
    public final SubTabView subTab;

    public SubTabSelectRunnable(SubTabView subTabView, int index, boolean selected) {
        this.subTab = subTabView;
        this.index = index;
        this.selected = selected;
    }

    @Override
    public final void run() {
        int index = this.index;
        boolean selected = this.selected;
        // 设置指示器
        SubTabView.positionIndicator(this.subTab, index, selected);
    }
}
