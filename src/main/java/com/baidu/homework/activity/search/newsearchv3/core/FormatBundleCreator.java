/*
 * Rebuilds a Format from a Bundle by reading each field under its index written in base 36 and
 * feeding it into a Format.Builder. Strings and parcelables fall back to the matching field of
 * Format.J0 through a null check, while numbers pass that field as the getter's default argument.
 * Codec byte arrays are read as a numbered run of keys, and colour data comes from a nested
 * bundle. A separate static helper appends the current time to a caller's builder.
 */
package com.baidu.homework.activity.search.newsearchv3.core;

import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.ArrayList;

import exoutil.ArrayUtils;
import exoutil.BundleClassAnchor;
import exovideo.ColorInfo;

public final class FormatBundleCreator implements Bundleable.Creator {
    /**
     * Mutates the given builder by appending the milliseconds since the epoch, then returns its
     * whole content, so a builder holding "id_" yields "id_" followed by the time.
     */
    public static String appendTimestamp(StringBuilder builder) {
        builder.append(System.currentTimeMillis());
        return builder.toString();
    }

    @Override // com.google.android.exoplayer2.Bundleable.Creator
    public Bundleable fromBundle(Bundle bundle) {
        Format format = Format.J0;
        Format.Builder builder = new Format.Builder();
        if (bundle != null) {
            // The class loader is set before any reads so that the getParcelable calls below
            // resolve parcelable classes through that loader.
            ClassLoader classLoader = BundleClassAnchor.class.getClassLoader();
            int ignored = ArrayUtils.value;
            bundle.setClassLoader(classLoader);
        }
        // Keys are the field indices in base 36; missing values fall back to the default format
        String value = bundle.getString(Integer.toString(0, 36));
        String fallback = format.b0;
        if (value == null) {
            value = fallback;
        }
        builder.a = value;
        value = bundle.getString(Integer.toString(1, 36));
        fallback = format.e0;
        if (value == null) {
            value = fallback;
        }
        builder.b = value;
        value = bundle.getString(Integer.toString(2, 36));
        fallback = format.f0;
        if (value == null) {
            value = fallback;
        }
        builder.c = value;
        // Numeric fields pass the default format's value as the fallback, which the Bundle returns
        // when the key is absent.
        builder.d = bundle.getInt(Integer.toString(3, 36), format.g0);
        builder.e = bundle.getInt(Integer.toString(4, 36), format.h0);
        builder.f = bundle.getInt(Integer.toString(5, 36), format.i0);
        builder.g = bundle.getInt(Integer.toString(6, 36), format.j0);
        value = bundle.getString(Integer.toString(7, 36));
        fallback = format.l0;
        if (value == null) {
            value = fallback;
        }
        builder.h = value;
        Metadata metadata = (Metadata) bundle.getParcelable(Integer.toString(8, 36));
        Metadata defaultMetadata = format.m0;
        if (metadata == null) {
            metadata = defaultMetadata;
        }
        builder.i = metadata;
        value = bundle.getString(Integer.toString(9, 36));
        fallback = format.n0;
        if (value == null) {
            value = fallback;
        }
        builder.j = value;
        value = bundle.getString(Integer.toString(10, 36));
        fallback = format.o0;
        if (value == null) {
            value = fallback;
        }
        builder.k = value;
        builder.l = bundle.getInt(Integer.toString(11, 36), format.p0);
        int index = 0;
        ArrayList byteArrays = new ArrayList();
        // Byte arrays are stored under "c_0", "c_1", ... until the first missing one
        while (true) {
            StringBuilder keyBuilder = new StringBuilder();
            keyBuilder.append(Integer.toString(12, 36));
            keyBuilder.append("_");
            // Index 0 gives key "c_0" and index 10 gives "c_a"; a bundle with no such keys yields
            // an empty list rather than the default format's data, and no array after a gap is
            // read.
            keyBuilder.append(Integer.toString(index, 36));
            byte[] byteArray = bundle.getByteArray(keyBuilder.toString());
            if (byteArray == null) {
                break;
            }
            byteArrays.add(byteArray);
            index++;
        }
        builder.m = byteArrays;
        // Unlike the fields above, DRM data and the byte array under key "k" have no fallback and
        // stay null when absent.
        builder.n = (DrmInitData) bundle.getParcelable(Integer.toString(13, 36));
        builder.o = bundle.getLong(Integer.toString(14, 36), format.s0);
        builder.p = bundle.getInt(Integer.toString(15, 36), format.t0);
        builder.q = bundle.getInt(Integer.toString(16, 36), format.u0);
        builder.r = bundle.getFloat(Integer.toString(17, 36), format.v0);
        builder.s = bundle.getInt(Integer.toString(18, 36), format.w0);
        builder.t = bundle.getFloat(Integer.toString(19, 36), format.x0);
        builder.u = bundle.getByteArray(Integer.toString(20, 36));
        builder.v = bundle.getInt(Integer.toString(21, 36), format.z0);
        // Colour info is set only when the nested bundle exists; inside it, missing ints become -1
        // and missing bytes null. The bytes from key 3 are the second constructor argument, ahead
        // of the ints from keys 1 and 2.
        Bundle colorBundle = bundle.getBundle(Integer.toString(22, 36));
        if (colorBundle != null) {
            int intAtKey0 = colorBundle.getInt(Integer.toString(0, 36), -1);
            int intAtKey1 = colorBundle.getInt(Integer.toString(1, 36), -1);
            int intAtKey2 = colorBundle.getInt(Integer.toString(2, 36), -1);
            byte[] bytesAtKey3 = colorBundle.getByteArray(Integer.toString(3, 36));
            builder.w = new ColorInfo(intAtKey0, bytesAtKey3, intAtKey1, intAtKey2);
        }
        builder.x = bundle.getInt(Integer.toString(23, 36), format.B0);
        builder.y = bundle.getInt(Integer.toString(24, 36), format.C0);
        builder.z = bundle.getInt(Integer.toString(25, 36), format.D0);
        builder.A = bundle.getInt(Integer.toString(26, 36), format.E0);
        builder.B = bundle.getInt(Integer.toString(27, 36), format.F0);
        builder.C = bundle.getInt(Integer.toString(28, 36), format.G0);
        builder.D = bundle.getInt(Integer.toString(29, 36), format.H0);
        return new Format(builder);
    }
}
