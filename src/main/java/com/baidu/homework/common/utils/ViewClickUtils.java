/*
 * Gives a text view a DebouncedClickListener that wraps the supplied Kotlin function. A null view
 * leaves nothing attached.
 */
package com.baidu.homework.common.utils;

import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.jvm.functions.Function1;

public final class ViewClickUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setDebouncedClickListener(TextView textView, Function1 function1) {
        // Two patch checks run in turn with different argument sets. Either one being handled
        // skips the attachment.
        if (!PatchProxy.proxy(new Object[]{textView, new Long(0L), function1, new Integer(1), null}, (Object) null, changeQuickRedirect, true, 21471, new Class[]{View.class, Long.TYPE, Function1.class, Integer.TYPE, Object.class}, View.class).isSupported
                && !PatchProxy.proxy(new Object[]{textView, new Long(600L), function1}, (Object) null, changeQuickRedirect, true, 21470, new Class[]{View.class, Long.TYPE, Function1.class}, View.class).isSupported
                && textView != null) {
            // setOnClickListener replaces any listener set earlier on this view.
            textView.setOnClickListener(new DebouncedClickListener(function1));
        }
    }
}
