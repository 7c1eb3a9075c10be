/*
 * Holds two TextView layout helpers: one computes an item width as a share of the screen width
 * minus a margin, the other truncates a TextView's first line to its visible characters followed
 * by a literal "...", once the view has been laid out. Both public methods first hand the call to
 * a Robust PatchProxy redirect and return its result when the redirect reports the call as
 * handled.
 */
package com.baidu.homework.common.utils;

import android.text.Layout;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EllipsisUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read once, when the class is first loaded.
     */
    static int screenWidth = app.display2.DisplayUtils.getScreenMetrics().widthPixels;
    static String TAG = "ExUtils";

    public static int calculateItemWidth(int columnCnt, int count, int dpAdj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(columnCnt), new Integer(count), new Integer(dpAdj)}, null, changeQuickRedirect, true, 18216, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Multiplies by count before dividing, so integer truncation happens only once; e.g. width
        // 1080, dpToPx returning 48, count 2 and columnCnt 3 give (1080 - 96) * 2 / 3 = 656. A
        // columnCnt of 0 throws ArithmeticException.
        return ((screenWidth - (app.display2.DisplayUtils.dpToPx(dpAdj) * 2)) * count) / columnCnt;
    }

    public static void ellipsizeText(final TextView tv) {
        if (PatchProxy.proxy(new Object[]{tv}, null, changeQuickRedirect, true, 18217, new Class[]{TextView.class}, Void.TYPE).isSupported || tv == null) {
            return;
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        if (vto != null) {
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onPreDraw() {
                    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18218, new Class[0], Boolean.TYPE);
                    if (result.isSupported) {
                        return ((Boolean) result.result).booleanValue();
                    }
                    ViewTreeObserver viewTreeObserver = tv.getViewTreeObserver();
                    if (viewTreeObserver != null) {
                        // Removing the listener on its first pre-draw makes the check run only
                        // once, so the setText below does not start it again.
                        viewTreeObserver.removeOnPreDrawListener(this);
                    }
                    Layout layout = tv.getLayout();
                    CharSequence text = tv.getText();
                    if (!(text == null || layout == null)) {
                        int ellipsisStart = layout.getEllipsisStart(0);
                        LogUtils2.logDebug(EllipsisUtils.TAG, "getEllipsisStart:" + ellipsisStart);
                        if (ellipsisStart > 3 && text.length() > ellipsisStart) {
                            // E.g. "abcdefghij" with ellipsisStart 6 becomes "abcdef..."; the
                            // concatenation yields a plain String, so any spans in the original
                            // text are dropped.
                            String remainingChar = text.subSequence(0, ellipsisStart) + "...";
                            LogUtils2.logDebug(EllipsisUtils.TAG, " remainingChar " + remainingChar);
                            tv.setText(remainingChar);
                            // Returning false cancels this draw pass, so the shortened text is
                            // drawn on a later pass instead of the old text.
                            return false;
                        }
                    }
                    return true;
                }
            });
        }
    }
}
