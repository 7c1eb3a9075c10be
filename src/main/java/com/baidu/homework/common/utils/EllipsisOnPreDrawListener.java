/*
 * Shortens the first line of a TextView to the point where its layout starts an ellipsis, adding a
 * plain "..." to that prefix. It acts once, on the view's next pre-draw pass: it unregisters
 * itself, reads the layout, and may replace the text. When it replaces the text it cancels that
 * frame, so the view is laid out again with the new text. A Robust patch can supply the result in
 * place of this logic.
 */
package com.baidu.homework.common.utils;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EllipsisOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TextView textView;

    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public final boolean onPreDraw() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20893, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        TextView textView = this.textView;
        ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
        if (viewTreeObserver != null) {
            // The listener is removed before any text change, so the re-layout caused by setText
            // cannot run this trim a second time.
            viewTreeObserver.removeOnPreDrawListener(this);
        }
        Layout layout = textView.getLayout();
        CharSequence text = textView.getText();
        if (text != null && layout != null) {
            int ellipsisStart = layout.getEllipsisStart(0);
            LogUtil.log("ExUtils", "getEllipsisStart:" + ellipsisStart);
            // Example: a 40-char text ellipsized at 20 becomes its first 20 chars plus "...", 23
            // chars in all, and false cancels the current draw. Offsets of 3 or less leave the
            // text unchanged.
            if (ellipsisStart > 3 && text.length() > ellipsisStart) {
                String str = ((Object) text.subSequence(0, ellipsisStart)) + "...";
                LogUtil.log("ExUtils", " remainingChar " + str);
                textView.setText(str);
                return false;
            }
        }
        // With no layout, no text, or no qualifying ellipsis point, the frame draws as it is.
        return true;
    }

    public EllipsisOnPreDrawListener(TextView textView) {
        this.textView = textView;
    }
}
