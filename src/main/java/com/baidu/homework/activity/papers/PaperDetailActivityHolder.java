/*
 * Holds a final reference to a PaperDetailActivity, set once at construction, next to the static
 * patch redirect field.
 */
package com.baidu.homework.activity.papers;

import com.meituan.robust.ChangeQuickRedirect;

public final class PaperDetailActivityHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PaperDetailActivity activity;

    public PaperDetailActivityHolder(PaperDetailActivity activity) {
        this.activity = activity;
    }
}
