package com.syronix.design.tabbar.indicators;

/**
 * A tab's entry set field by field, e.g. a text tab with only its title.
 */
public class TabItem implements TabEntry {
    public String title = "";
    public int type = 0;
    public String imageUrl = "";
    public int imageWidth;
    public int imageHeight;

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getText() {
        return title;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public int getImageWidth() {
        return imageWidth;
    }

    @Override
    public int getImageHeight() {
        return imageHeight;
    }
}
