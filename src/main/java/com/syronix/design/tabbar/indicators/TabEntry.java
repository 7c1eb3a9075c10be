package com.syronix.design.tabbar.indicators;

/**
 * What one tab shows: a title (type 0), or an image of the given size (type 1).
 */
public interface TabEntry {
    int getType();

    String getTitle();

    /** The tab's text; the title. */
    String getText();

    String getImageUrl();

    int getImageWidth();

    int getImageHeight();
}
