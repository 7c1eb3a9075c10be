/*
 * Serializable block of an article: an int type code, meant to be one of the TYPE_ constants,
 * paired with its content string, both fixed at construction.
 */
package app.article;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ArticleItem implements Serializable {

    /**
     * 用于检测是否存在补丁，勿修改
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;
    private int type;
    public static final int TYPE_IMAGE = 2;
    public static final int TYPE_TEXT = 1;
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_VIDEO = 3;

    /**
     * Neither value is checked, so any int or a null content is stored as given.
     */
    public ArticleItem(final int type, final String content) {

        this.type = type;
        this.content = content;
    }

    public final String getContent() {

        return this.content;
    }

    public int getType() {

        return this.type;
    }
}
