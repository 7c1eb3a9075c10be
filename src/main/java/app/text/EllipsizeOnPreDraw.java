/*
 * Shortens a TextView's text that reaches maxLines lines and reports the result through callbacks,
 * leaving the view's own text untouched. On a pre-draw pass it sends an empty string to
 * ellipsisCallback and removes itself from the observer. It then picks a cut point inside line
 * maxLines - 1 from that line's length, ellipsisOffset and a nearby newline. It may trim a
 * trailing '[' fragment and passes the prefix plus "..." to resultCallback. Besides its own patch
 * point, two more keyed on EllipsizeHelper's redirect can replace the cut and the trim.
 */
package app.text;

import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.homework.base.ResultCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EllipsizeOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Characters taken back from the table's cut point, and also the width of the window searched
     * for a newline after the cut.
     */
    public final int ellipsisOffset;
    /**
     * Enables only the '[' trim; "..." is appended either way.
     */
    public final boolean appendSuffix;
    /**
     * Receives the cut text with "..." appended, and only when a valid cut point is found.
     */
    public final ResultCallback resultCallback;
    /**
     * Called with "" at the start of each unpatched pass, before any truncation decision.
     */
    public final ResultCallback ellipsisCallback;
    /**
     * Count of lines to keep; line maxLines - 1 is the one cut, so it must be at least 1.
     */
    public final int maxLines;
    public final AppCompatTextView textView;

    /**
     * The fourth argument goes to ellipsisCallback and the fifth to resultCallback.
     */
    public EllipsizeOnPreDraw(int maxLines, int ellipsisOffset, AppCompatTextView textView, ResultCallback resultCallback, ResultCallback callback, boolean isEllipsis) {
        this.ellipsisCallback = resultCallback;
        this.textView = textView;
        this.maxLines = maxLines;
        this.ellipsisOffset = ellipsisOffset;
        this.appendSuffix = isEllipsis;
        this.resultCallback = callback;
    }

    @Override
    public final boolean onPreDraw() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = EllipsizeOnPreDraw.changeQuickRedirect;
        Class cls = Boolean.TYPE;
        PatchProxyResult result = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 34950, new Class[0], cls);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        ellipsisCallback.callback("");
        // Removing itself makes the listener one-shot, so later redraws don't recompute or repeat
        // the callbacks.
        ViewTreeObserver observer = textView.getViewTreeObserver();
        if (observer != null) {
            observer.removeOnPreDrawListener(this);
        }
        // Text with fewer lines than maxLines, or with no Layout yet, gets only the empty
        // ellipsisCallback call.
        if (textView.getLineCount() >= maxLines && textView.getLayout() != null) {
            CharSequence charSequence = textView.getText();
            // Null text returns without calling resultCallback.
            if (charSequence == null) {
                return true;
            }
            int startIndex = textView.getLayout().getLineStart(maxLines - 1);
            int endIndex = textView.getLayout().getLineEnd(maxLines - 1);
            String fullText = charSequence.toString();
            Object[] objArr2 = new Object[6];
            objArr2[0] = fullText;
            objArr2[1] = startIndex;
            objArr2[2] = endIndex;
            objArr2[3] = this.ellipsisOffset;
            objArr2[4] = new Byte(this.appendSuffix ? (byte) 1 : (byte) 0);
            ResultCallback current = this.resultCallback;
            objArr2[5] = current;
            ChangeQuickRedirect helperRedirect = EllipsizeHelper.changeQuickRedirect;
            Class[] clsArr = new Class[6];
            clsArr[0] = String.class;
            Class cls2 = Integer.TYPE;
            clsArr[1] = cls2;
            clsArr[2] = cls2;
            clsArr[3] = cls2;
            clsArr[4] = cls;
            clsArr[5] = ResultCallback.class;
            // A patch on EllipsizeHelper can replace everything from here on, including the
            // resultCallback call.
            if (!PatchProxy.proxy(objArr2, null, helperRedirect, true, 34946, clsArr, Void.TYPE).isSupported) {
                // suffixLen is the length of line maxLines - 1; e.g. 18 characters pick 11 below,
                // an ellipsisOffset of 4 lowers that to 7, and a startIndex of 40 then gives a cut
                // at 47.
                int suffixLen = endIndex - startIndex;
                // The longer the last visible line, the more of it is kept before the ellipsis
                int endEndIndex = suffixLen > 20 ? 13 : suffixLen > 15 ? 11 : suffixLen > 10 ? 7 : suffixLen > 5 ? 3 : 0;
                if (ellipsisOffset > 0) {
                    endEndIndex -= ellipsisOffset;
                }
                int endIndex2 = startIndex + endEndIndex;
                // A cut at 0 or below, or past the end, ends the pass without calling
                // resultCallback; a large ellipsisOffset can push the cut negative.
                if (endIndex2 > 0 && endIndex2 <= fullText.length()) {
                    String s = fullText.toString();
                    // The window from endIndex2 to endIndex2 + ellipsisOffset must lie strictly
                    // inside the text for the subSequence below.
                    if (ellipsisOffset > 0 && endIndex2 > 0 && endIndex2 < s.length() && endIndex2 + ellipsisOffset < s.length()) {
                        String subHead = s
                                .subSequence(endIndex2, endIndex2 + ellipsisOffset).toString();
                        int headIndex = subHead.indexOf("\n");
                        // A newline at the window's first position is ignored; a later one moves
                        // the cut up to it when another newline follows or ellipsisOffset is under
                        // 20. E.g. offset 4 and window "ab\nc" move the cut 2 forward.
                        if (headIndex > 0) {
                            int tailStart = headIndex + 1;
                            boolean tailHasNewline = (tailStart < subHead.length())
                                    && subHead.subSequence(tailStart, subHead.length()).toString().contains("\n");
                            if (tailHasNewline || ellipsisOffset < 20) {
                                endIndex2 += headIndex;
                            }
                        }
                    }
                    // The character at endIndex2 is excluded, so after the newline extension the
                    // newline itself is dropped.
                    CharSequence s2 = s.subSequence(0, endIndex2);
                    if (appendSuffix) {
                        // A patch can return its own trimmed text here instead.
                        PatchProxyResult trimResult = PatchProxy.proxy(new Object[]{s2}, null, EllipsizeHelper.changeQuickRedirect, true, 34947, new Class[]{CharSequence.class}, CharSequence.class);
                        if (trimResult.isSupported) {
                            s2 = (CharSequence) trimResult.result;
                        } else if (s2 != null) {
                            int length = s2.length();
                            // Prefixes shorter than three characters skip the trim; "hello[a"
                            // loses "[a" and becomes "hello".
                            if (length >= 3) {
                                // Drop a "[" tag opening cut off within the last three characters
                                int trimCount;
                                if (s2.charAt(length - 1) == '[') {
                                    trimCount = 1;
                                } else if (s2.charAt(length - 2) == '[') {
                                    trimCount = 2;
                                } else if (s2.charAt(length - 3) == '[') {
                                    trimCount = 3;
                                } else {
                                    trimCount = 0;
                                }
                                if (trimCount > 0) {
                                    s2 = s2.subSequence(0, length - trimCount);
                                }
                            }
                        }
                    }
                    // "..." is added even when appendSuffix is false.
                    resultCallback.callback(s2 + "...");
                }
            }
        }
        // Returning true lets the current frame draw as is.
        return true;
    }
}
