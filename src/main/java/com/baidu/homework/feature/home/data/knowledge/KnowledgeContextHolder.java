/*
 * Wraps one Context, passed at construction, in a public final field that callers read directly
 * and that is never reassigned.
 */
package com.baidu.homework.feature.home.data.knowledge;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Holds an Android Context.
 */
public final class KnowledgeContextHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final Context context;

    public KnowledgeContextHolder(Context context) {
        this.context = context;
    }
}
