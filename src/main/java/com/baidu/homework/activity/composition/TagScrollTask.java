/*
 * Scrolls a CompositionTagsView so that one tag view sits centered, then can post a ShakeTask for
 * that tag.
 */
package com.baidu.homework.activity.composition;

import android.view.View;

public final class TagScrollTask implements Runnable {
    public final View target;
    public final CompositionTagsView tagsView;
    public final boolean animate;

    public TagScrollTask(CompositionTagsView tagsView, View target, boolean animate) {
        this.tagsView = tagsView;
        this.target = target;
        this.animate = animate;
    }


    @Override
    public final void run() {
        // center the target tag in the visible area
        int x = target.getLeft() - (tagsView.getWidth() - target.getWidth()) / 2;
        
        tagsView.smoothScrollTo(x, 0);
        // Marks the scroll as done, so the view holds no pending task.
        tagsView.mTagSelector = null;
        if(animate){
            // The shake starts 200 ms after the smooth scroll begins.
            tagsView.postDelayed(new ShakeTask(this), 200);
        }
    }
}
