/*
 * A tag with a display name, a status, and a numeric id and type. The status is a public field
 * that callers such as TagManager change after construction; the two-argument constructor leaves
 * id and type at 0.
 */
package com.baidu.homework.activity.notebook.tag;

import com.meituan.robust.ChangeQuickRedirect;

public class TagItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    public enum TagStatus {
        NORMAL_STATUS,
        PAIR_STATUS,
        SELECTED_STATUS,
        EDITING_STATUS,
        ADD_TAG;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public String name;
    /**
     * Both constructors overwrite this default with the status they receive, including null.
     */
    public TagStatus status = TagStatus.NORMAL_STATUS;
    private int tagId;
    private int type;

    public TagItem(String name, TagStatus status) {
        this.name = name;
        this.status = status;
    }

    public TagItem(String name, TagStatus status, int tagId, int type) {
        this.name = name;
        this.status = status;
        this.tagId = tagId;
        this.type = type;
    }

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
