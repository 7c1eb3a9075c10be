/*
 * Schedules ellipsizing for an AppCompatTextView by registering an EllipsizeOnPreDraw on the
 * view's tree observer, so the truncation runs on the next pre-draw pass, once the text has been
 * laid out and its line count and Layout exist.
 */
package app.text;

import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class EllipsizeHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void attachEllipsize(int maxLines, int ellipsisOffset, AppCompatTextView textView, ResultCallback ellipsisCallback, ResultCallback resultCallback, boolean isEllipsis) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(maxLines), new Integer(ellipsisOffset), new Byte(isEllipsis ? (byte) 1 : 0), ellipsisCallback, resultCallback}, null, changeQuickRedirect, true, 34945, new Class[]{TextView.class, Integer.TYPE, Integer.TYPE, Boolean.TYPE, ResultCallback.class, ResultCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // textView must be non-null; a patch that handles the call skips registration entirely.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        if (observer != null) {
            // The constructor stores its fourth argument as ellipsisCallback and its fifth as
            // resultCallback, matching the order passed here.
            observer.addOnPreDrawListener(new EllipsizeOnPreDraw(maxLines, ellipsisOffset, textView, ellipsisCallback, resultCallback, isEllipsis));
        }
    }
}
