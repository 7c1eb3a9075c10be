/*
 * Callback contract for a scroll's start, stop and each change.
 */
package com.baidu.homework.common.ui.widget.observable;

public interface ScrollObserver {
    void onScrollStart();

    void onScrollStop();

    void onScrollChanged();
}
