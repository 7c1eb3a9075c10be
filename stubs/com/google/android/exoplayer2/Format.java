// Stand-in for ExoPlayer's Format (the media player library is not served): a track's format,
// built by Format.Builder (fields a..D in the order of l0_2's fields); -1 marks an unknown value.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.Collections;
import java.util.List;

public final class Format extends l0_2 {
    public static final int NO_VALUE = -1;
    public static final Format J0 = new Format(new Builder());
    public static final Bundleable.Creator CREATOR = K0;

    public Format(Builder builder) {
        super(builder);
    }

    public static final class Builder {
        public String a;
        public String b;
        public String c;
        public int d;
        public int e;
        public int f = NO_VALUE;
        public int g = NO_VALUE;
        public String h;
        public Metadata i;
        public String j;
        public String k;
        public int l = NO_VALUE;
        public List<byte[]> m = Collections.emptyList();
        public DrmInitData n;
        public long o = Long.MAX_VALUE;
        public int p = NO_VALUE;
        public int q = NO_VALUE;
        public float r = NO_VALUE;
        public int s;
        public float t = 1.0f;
        public byte[] u;
        public int v = NO_VALUE;
        /** The color info of video (any color info object). */
        public Object w;
        public int x = NO_VALUE;
        public int y = NO_VALUE;
        public int z = NO_VALUE;
        public int A;
        public int B;
        public int C = NO_VALUE;
        public int D;
    }
}
