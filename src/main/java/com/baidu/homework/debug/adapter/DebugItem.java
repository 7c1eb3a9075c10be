/*
 * Holds one row of a debug list: title, content, whether a checkbox shows and is ticked, plus
 * enabled and extra flags. Every constructor chains down to the six-argument one; shorter forms
 * default showCheckBox, checked and extra to false.
 */
package com.baidu.homework.debug.adapter;

import com.meituan.robust.ChangeQuickRedirect;

public class DebugItem {
    String title;
    String content;
    boolean showCheckBox;
    boolean checked;
    public static ChangeQuickRedirect changeQuickRedirect;
    public int type; // 非0是普通的，0是title
    /**
     * No constructor takes this flag, so each item starts enabled and only setEnabled changes it.
     */
    boolean enabled = true;
    boolean extra = false;

    /**
     * @param showCheckBox 是否有选择框
     * @param type         类型 1 or 0
     * @param checked      是否打上钩
     */
    public DebugItem(String title, String content, boolean showCheckBox, int type, boolean checked) {
        this(title, content, showCheckBox, type, checked, false);
    }

    /**
     * The only constructor that assigns fields; the others all delegate here.
     */
    public DebugItem(String title, String content, boolean showCheckBox, int type, boolean checked, boolean extra) {
        this.title = title;
        this.content = content;
        this.showCheckBox = showCheckBox;
        this.type = type;
        this.checked = checked;
        this.extra = extra;
    }

    public DebugItem(String title) {
        // For example, new DebugItem("A") yields empty content and type 0, which the type field
        // marks as a title row.
        this(title, "", 0);
    }

    public DebugItem(String title, String content, int type) {
        this(title, content, false, type, false);
    }

    public DebugItem(String title, String content, int type, boolean extra) {
        this(title, content, false, type, false, extra);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isChecked() {
        return checked;
    }
}
