// Stand-in for ExoPlayer's Format (the media player library is not served), under the name that
// part of the app uses; Format extends it. Fields as the app reads them: b0 id, e0 label, f0
// language, g0 selection flags, h0 role flags, i0/j0 average/peak bitrate, l0 codecs, m0 metadata,
// n0 container mime type, o0 sample mime type, p0 max input size, s0 subsample offset, t0/u0
// width/height, v0 frame rate, w0 rotation, x0 pixel ratio, z0 stereo mode, B0 channels, C0 sample
// rate, D0 pcm encoding, E0/F0 encoder delay/padding, G0 accessibility channel, H0 crypto type.
package com.google.android.exoplayer2;

import android.os.Bundle;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.metadata.Metadata;

import java.util.List;

public class l0_2 implements Bundleable {
    /** Rebuilds a Format from a Bundle whose keys are the field indexes in base 36. */
    public static final Bundleable.Creator K0 = bundle -> {
        Format d = Format.J0;
        Format.Builder b = new Format.Builder();
        b.a = string(bundle, 0, d.b0);
        b.b = string(bundle, 1, d.e0);
        b.c = string(bundle, 2, d.f0);
        b.d = bundle.getInt(key(3), d.g0);
        b.e = bundle.getInt(key(4), d.h0);
        b.f = bundle.getInt(key(5), d.i0);
        b.g = bundle.getInt(key(6), d.j0);
        b.h = string(bundle, 7, d.l0);
        b.j = string(bundle, 9, d.n0);
        b.k = string(bundle, 10, d.o0);
        b.l = bundle.getInt(key(11), d.p0);
        b.o = bundle.getLong(key(14), d.s0);
        b.p = bundle.getInt(key(15), d.t0);
        b.q = bundle.getInt(key(16), d.u0);
        b.r = bundle.getFloat(key(17), d.v0);
        b.s = bundle.getInt(key(18), d.w0);
        b.t = bundle.getFloat(key(19), d.x0);
        b.v = bundle.getInt(key(21), d.z0);
        b.x = bundle.getInt(key(23), d.B0);
        b.y = bundle.getInt(key(24), d.C0);
        b.z = bundle.getInt(key(25), d.D0);
        b.A = bundle.getInt(key(26), d.E0);
        b.B = bundle.getInt(key(27), d.F0);
        b.C = bundle.getInt(key(28), d.G0);
        b.D = bundle.getInt(key(29), d.H0);
        return new Format(b);
    };

    public final String b0;
    public final String e0;
    public final String f0;
    public final int g0;
    public final int h0;
    public final int i0;
    public final int j0;
    public final int k0;
    public final String l0;
    public final Metadata m0;
    public final String n0;
    public final String o0;
    public final int p0;
    public final List<byte[]> q0;
    public final DrmInitData r0;
    public final long s0;
    public final int t0;
    public final int u0;
    public final float v0;
    public final int w0;
    public final float x0;
    public final byte[] y0;
    public final int z0;
    public final Object A0;
    public final int B0;
    public final int C0;
    public final int D0;
    public final int E0;
    public final int F0;
    public final int G0;
    public final int H0;

    protected l0_2(Format.Builder b) {
        b0 = b.a;
        e0 = b.b;
        f0 = b.c;
        g0 = b.d;
        h0 = b.e;
        i0 = b.f;
        j0 = b.g;
        k0 = b.g != -1 ? b.g : b.f;
        l0 = b.h;
        m0 = b.i;
        n0 = b.j;
        o0 = b.k;
        p0 = b.l;
        q0 = b.m;
        r0 = b.n;
        s0 = b.o;
        t0 = b.p;
        u0 = b.q;
        v0 = b.r;
        w0 = b.s;
        x0 = b.t;
        y0 = b.u;
        z0 = b.v;
        A0 = b.w;
        B0 = b.x;
        C0 = b.y;
        D0 = b.z;
        E0 = b.A;
        F0 = b.B;
        G0 = b.C;
        H0 = b.D;
    }

    private static String key(int field) {
        return Integer.toString(field, 36);
    }

    private static String string(Bundle bundle, int field, String fallback) {
        String value = bundle.getString(key(field));
        return value == null ? fallback : value;
    }
}
