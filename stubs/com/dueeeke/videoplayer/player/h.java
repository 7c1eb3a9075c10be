// Stand-in for the video player library's shared settings (the library is not served): a() is the
// one instance; b is whether the controllers may seek (true).
package com.dueeeke.videoplayer.player;

public final class h {
    private static final h INSTANCE = new h();

    public boolean b = true;

    public static h a() {
        return INSTANCE;
    }
}
