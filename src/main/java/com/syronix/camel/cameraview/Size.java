/*
 * Immutable pixel dimensions used by the size selectors, ordered by area for sorting and compared
 * by exact width and height for equality.
 */
package com.syronix.camel.cameraview;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Immutable class for describing width and height dimensions in pixels.
 */
public class Size implements Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int width;

    public final int height;

    /**
     * Create a new immutable Size instance.
     *
     * @param width  The width of the size, in pixels
     * @param height The height of the size, in pixels
     */
    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // 按面积比较
    @Override
    public final int compareTo(@NonNull Object another) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 34240,
                new Class[]{Object.class}, int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Casts without a check, so comparing with a non-Size throws ClassCastException. Returns
        // the area difference: 1920x1080 against 1280x720 gives 2073600 - 921600 = 1152000, so
        // larger areas sort later. Equal-area shapes such as 4x3 and 2x6 compare as 0 though they
        // are not equal.
        Size another2 = (Size) another;
        return (this.width * this.height) - (another2.width * another2.height);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (this == other) {
            return true;
        }
        if (other instanceof Size) {
            Size size = (Size) other;
            if (this.width == size.width && this.height == size.height) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Rotates width by 16 bits and XORs in height: 1920x1080 gives 0x07800000 ^ 0x438 =
        // 0x07800438. Equal sizes always hash equally, matching equals.
        int i = this.width;
        return this.height ^ ((i << 16) | (i >>> 16));
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34239,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The builder gets Size{, the width and x; the helper call receives the height and the
        // closing brace.
        StringBuilder sb = new StringBuilder();
        sb.append("Size{");
        sb.append(this.width);
        sb.append("x");
        return android.support.v4.media.RouterAndAppendHelper.c(this.height, sb, "}");
    }
}
