/*
 * Holds eight integers as one record that never changes after construction, with equality defined
 * over all of them. The equals, hashCode and toString methods each read every field in the same
 * order. Two instances built from the same arguments therefore compare equal, hash to the same
 * number and print the same text, so instances can serve as map keys or be compared to detect a
 * change.
 */
package app.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FePointParams {
    /**
     * Redirect hook passed to the PatchProxy check in hashCode; equals and toString have no such
     * check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int guideIndex;
    public final int questionListDataLength;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    public final int webviewWidth;
    public final int webviewHeight;

    public FePointParams(int guideIndex, int questionListDataLength, int x, int y, int width, int height, int webviewWidth, int webviewHeight) {
        this.guideIndex = guideIndex;
        this.questionListDataLength = questionListDataLength;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.webviewWidth = webviewWidth;
        this.webviewHeight = webviewHeight;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        // A same-reference match returns at once; any other object, null included, must be this
        // type and match on every field.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FePointParams)) {
            return false;
        }
        FePointParams fePointParams = (FePointParams) obj;
        if (this.guideIndex != fePointParams.guideIndex) {
            return false;
        }
        if (this.questionListDataLength != fePointParams.questionListDataLength) {
            return false;
        }
        if (this.x != fePointParams.x) {
            return false;
        }
        if (this.y != fePointParams.y) {
            return false;
        }
        if (this.width != fePointParams.width) {
            return false;
        }
        if (this.height != fePointParams.height) {
            return false;
        }
        if (this.webviewWidth != fePointParams.webviewWidth) {
            return false;
        }
        if (this.webviewHeight != fePointParams.webviewHeight) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // If the patch proxy reports the call as handled, its boxed Integer replaces the computed
        // hash.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22024, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A 31-multiplier fold over all eight fields that wraps on int overflow. For example,
        // guideIndex 1 with every other field 0 gives 31 to the seventh power, which overflows,
        // while a webviewHeight of 5 with every other field 0 gives 5.
        return (((((((((((((this.guideIndex * 31) + this.questionListDataLength) * 31) + this.x) * 31) + this.y) * 31) + this.width) * 31) + this.height) * 31) + this.webviewWidth) * 31) + this.webviewHeight;
    }

    @Override
    @NotNull
    public final String toString() {
        return "FePointParamsData(guideIndex=" + this.guideIndex + ", questionListDataLength=" + this.questionListDataLength + ", x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ", webviewWidth=" + this.webviewWidth + ", webviewHeight=" + this.webviewHeight + ")";
    }
}
