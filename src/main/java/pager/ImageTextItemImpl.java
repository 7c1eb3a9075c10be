/*
 * Holds an image URL, its size, a type code and text in public fields, and exposes the same five
 * values through two interfaces; each TabEntry getter returns the field that its ImageTextItem
 * counterpart returns.
 */
package pager;

import com.syronix.design.tabbar.indicators.TabEntry;

import java.io.Serializable;

/** Also a tab bar's TabEntry, which the holders that read entries take it as. */
public class ImageTextItemImpl implements Serializable, ImageTextItem, TabEntry {

    /**
     * Fields start as empty strings and zeros, so getters return null only if a caller assigns
     * null.
     */
    public String picUrl = "";
    public int metaType = 0;
    public String text = "";

    public int imgWidth = 0;
    public int imgHeight = 0;

    @Override
    public final String getPicUrl() {
        return picUrl;
    }

    @Override
    public final int getImgWidth() {
        return imgWidth;
    }

    @Override
    public final int getImgHeight() {
        return imgHeight;
    }

    @Override
    public final int getMetaType() {
        return metaType;
    }

    @Override
    public final String getText() {
        return text;
    }

    @Override
    public final int getType() {
        return metaType;
    }

    @Override
    public final String getTitle() {
        return text;
    }

    @Override
    public final String getImageUrl() {
        return picUrl;
    }

    @Override
    public final int getImageWidth() {
        return imgWidth;
    }

    @Override
    public final int getImageHeight() {
        return imgHeight;
    }
}
