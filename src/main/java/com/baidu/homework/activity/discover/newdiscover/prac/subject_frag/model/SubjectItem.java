/*
 * Serializable model of one entry inside a SubjectGroup, pairing an opaque data object with
 * display text, a URL, checked and enabled flags, and mutable progress and status values.
 */
package com.baidu.homework.activity.discover.newdiscover.prac.subject_frag.model;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class SubjectItem implements Serializable {
    /**
     * Static, so shared by all instances and left out of serialization.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object data;
    /**
     * Both start at 0 and are stored as given, with no range check.
     */
    private int progress = 0;
    private int status = 0;

    /**
     * Public and set by the constructor, but callers may reassign them directly.
     */
    public String title;
    public String subtitle;
    public String url;
    public boolean checked;
    public boolean enabled;

    public SubjectItem(Object data, String title, String subtitle, String url, boolean checked, boolean enabled) {
        this.data = data;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.checked = checked;
        this.enabled = enabled;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Object getData() {
        return data;
    }
}
