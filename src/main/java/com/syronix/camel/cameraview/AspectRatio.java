/*
 * Represents a width:height ratio in lowest terms and hands out shared instances: of() divides
 * both numbers by their greatest common divisor and looks the result up in a two-level cache,
 * creating and storing an instance only on a miss. matches() reduces a Size the same way to test
 * it against this ratio, and compareTo() orders ratios by their float value. The Parcelable
 * methods write width then height and rebuild through of(), so a ratio read back from a Parcel is
 * the cached instance.
 */
package com.syronix.camel.cameraview;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AspectRatio implements Comparable, Parcelable {

    /**
     * The outer key is the reduced width and the inner key the reduced height; entries are added
     * but never removed.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> CACHE =
            new SparseArrayCompat<>(16);

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(final Parcel source) {
            // Java evaluates arguments left to right, so the first int read is the width, matching
            // the order writeToParcel uses.
            return AspectRatio.of(source.readInt(), source.readInt());
        }

        @Override
        public AspectRatio[] newArray(final int size) {
            return new AspectRatio[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int width;
    public final int height;

    public AspectRatio(final int width, final int height) {
        this.width = width;
        this.height = height;
    }

    public static AspectRatio of(final int width, final int height) {
        // When the PatchProxy call reports isSupported, its result is returned in place of the
        // body; most methods here open with the same guard.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{width, height}, null, changeQuickRedirect, true, 33880, new Class[]{Integer.TYPE, Integer.TYPE}, AspectRatio.class);
        if (result.isSupported) {
            return (AspectRatio) result.result;
        }
        // For of(1920, 1080) the gcd is 120, giving 16:9; if width and height are both 0 the gcd
        // is 0 and the division throws ArithmeticException.
        int gcd = gcd(width, height);
        int newWidth = width / gcd;
        int newHeight = height / gcd;
        SparseArrayCompat<AspectRatio> arrayWidth = CACHE.get(newWidth);
        if (arrayWidth == null) {
            AspectRatio ratio = new AspectRatio(newWidth, newHeight);
            arrayWidth = new SparseArrayCompat<>();
            arrayWidth.put(newHeight, ratio);
            CACHE.put(newWidth, arrayWidth);
            return ratio;
        }

        AspectRatio ratio = arrayWidth.get(newHeight);
        if (ratio == null) {
            ratio = new AspectRatio(newWidth, newHeight);
            arrayWidth.put(newHeight, ratio);
        }
        return ratio;
    }

    /**
     * Euclid's algorithm: gcd(1920, 1080) goes through remainders 840, 240, 120, 0 and returns
     * 120; gcd(a, 0) returns a.
     */
    private static int gcd(final int a, final int b) {
        int x = a;
        int y = b;
        while (y != 0) {
            int z = x % y;
            x = y;
            y = z;
        }
        return x;
    }

    /**
     * True when the size reduces to exactly this width and height, e.g. 16:9 matches 1280x720 (gcd
     * 80); an instance built with the constructor from unreduced numbers such as 32:18 matches no
     * size.
     */
    public final boolean matches(@NonNull final Size other) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 33882, new Class[]{Size.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        final int gcd = gcd(other.width, other.height);
        return this.width == other.width / gcd && this.height == other.height / gcd;
    }

    @Override
    public final int compareTo(@NonNull final Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 33887, new Class[]{Object.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // An argument that is not an AspectRatio throws ClassCastException here.
        AspectRatio anotherRatio = (AspectRatio) o;
        PatchProxyResult ratioResult = PatchProxy.proxy(new Object[]{anotherRatio}, this, changeQuickRedirect, false, 33884, new Class[]{AspectRatio.class}, Integer.TYPE);
        if (ratioResult.isSupported) {
            return (Integer) ratioResult.result;
        }
        if (equals(anotherRatio)) {
            return 0;
        } else if (this.toFloat() - anotherRatio.toFloat() > 0) {
            return 1;
        }
        return -1;
    }

    private float toFloat() {
        return (float) width / height;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            // Compares the stored numbers, not the ratio, so 32:18 from the constructor is not
            // equal to 16:9.
            return width == ratio.width && height == ratio.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Swaps the 16-bit halves of width and XORs in height: 16:9 gives (16 << 16) ^ 9 =
        // 1048585.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public final String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33883, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return width + ":" + height;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 33886, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(width);
        dest.writeInt(height);
    }

}
