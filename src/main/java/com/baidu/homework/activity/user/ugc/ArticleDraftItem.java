/*
 * Holds one draft entry, a type code with its content text; both are set only by the constructor
 * and can only be read afterwards.
 */
package com.baidu.homework.activity.user.ugc;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ArticleDraftItem implements Serializable {
    /**
     * Because this field is static, serialization skips it, so it never travels with a saved draft
     * item.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String content;
    private int type;

    public ArticleDraftItem(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return this.type;
    }

    public String getContent() {
        return this.content;
    }
}
