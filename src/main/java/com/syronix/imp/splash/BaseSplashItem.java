/*
 * Base for splash items: holds the host activity, close callback, container and state flags, and
 * orders items by priority. show marks an item dismissed and calls onShow only when it is ready,
 * not shown, not closed and not visible.
 */
package com.syronix.imp.splash;

import android.app.Activity;
import android.view.ViewGroup;

public abstract class BaseSplashItem implements Comparable {

    public long startTime;

    protected boolean shown;

    protected boolean closed;

    protected boolean dismissed;

    private boolean visible;

    protected boolean readyToShow;

    public boolean inBackground;

    public ViewGroup container;

    protected int priority;

    protected Activity activity;

    protected SplashCloseListener callback;

    public boolean interactive;

    @Override
    public int compareTo(Object o) {
        // Casts the argument, so comparing with anything other than a BaseSplashItem throws
        // ClassCastException.
        return comparePriority((BaseSplashItem) o);
    }

    BaseSplashItem(Activity activity, SplashCloseListener callback, ViewGroup container,
                   boolean inBackground) {
        this.activity = activity;
        this.callback = callback;
        this.container = container;
        this.inBackground = inBackground;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisibleAndInteractive(boolean visible, boolean interactive) {
        this.visible = visible;
        this.interactive = interactive;
    }

    public void show() {
        dismissed = true;
        if (isReadyToShow() && !isShown() && !isClosed() && !isVisible()) {
            onShow();
        }
    }

    public boolean isReadyToShow() {
        return readyToShow;
    }

    public boolean isShown() {
        return shown;
    }

    public abstract void render();

    public void onShow() {
    }

    public int comparePriority(BaseSplashItem item) {
        if (item != null) {
            // Priority 3 against 5 gives -2, so the lower priority sorts first; a null item
            // compares as equal.
            return this.priority - item.priority;
        }
        return 0;
    }

    public boolean canSkip() {
        return false;
    }

    public void onFocusChanged(boolean isFocus) {
    }
}
