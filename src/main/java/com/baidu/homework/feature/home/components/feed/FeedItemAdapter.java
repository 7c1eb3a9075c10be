/*
 * Base for feed items whose hooks for page selection and showing or hiding do nothing by default;
 * the base reports an item as not expandable.
 */
package com.baidu.homework.feature.home.components.feed;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class FeedItemAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void onPageSelected(int i) {
    }

    public void onHide() {
    }

    public void onShow() {
    }

    public boolean canExpand() {
        return false;
    }
}
