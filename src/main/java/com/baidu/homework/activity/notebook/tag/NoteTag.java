/*
 * Holds one tag's name, display status, server id and type. The two-argument constructor leaves
 * tagId and type at 0.
 */
package com.baidu.homework.activity.notebook.tag;

import com.meituan.robust.ChangeQuickRedirect;

public final class NoteTag {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public TagStatus status;
    public int tagId;

    public int getType() {
        return type;
    }

    public int type;

    /**
     * The states a tag can be shown in, including the add-tag entry itself.
     */
    public static enum TagStatus {
        NORMAL_STATUS,
        PAIR_STATUS,
        SELECTED_STATUS,
        EDITING_STATUS,
        ADD_TAG;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public NoteTag(String name, NoteTag.TagStatus status) {
        this.name = name;
        this.status = status;
    }

    public NoteTag(String name, NoteTag.TagStatus status, int id, int type) {
        this.name = name;
        this.status = status;
        this.tagId = id;
        this.type = type;
    }
}
