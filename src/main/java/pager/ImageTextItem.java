/*
 * A read-only item that pairs an image URL and size with a type code and text.
 */
package pager;

/**
 * 图片文本
 */
public interface ImageTextItem {

    String getPicUrl();

    int getImgWidth();
    int getImgHeight();

    int getMetaType();

    String getText();
}
