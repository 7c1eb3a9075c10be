/*
 * Mutable share-menu entry holding a title, an icon resource id and an index, filled through
 * setters after construction.
 */
package com.baidu.homework.share;

import com.meituan.robust.ChangeQuickRedirect;

public class ShareItemImpl extends ShareItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String title = "";
    /**
     * Starts at -1, and the title starts as an empty string, until the setters run; the index
     * defaults to 0.
     */
    private int iconRes = -1;
    private int index;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }

    public int getIndex() {
        return index;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
