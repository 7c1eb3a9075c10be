/*
 * Runs the tags view's shake animation on the scroll task's target view; it is posted after a
 * scroll.
 */
package com.baidu.homework.activity.composition;

public final class ShakeTask implements Runnable {
    public final TagScrollTask scrollTask;

    public ShakeTask(TagScrollTask scrollTask) {
        this.scrollTask = scrollTask;
    }       

    @Override
    public final void run() {
        scrollTask.tagsView.shakeAnim(scrollTask.target);
    }
}
