/*
 * Adapts player error callbacks for a DuMediaMovieView: each error is formatted as text, its
 * detail code may be remapped, and both are handed to the view.
 */
package com.baidu.cyberplayer.sdk.vrplayer;

import com.baidu.cyberplayer.sdk.s_2;

public final class d implements s_2 {

    public final DuMediaMovieView b0;

    public d(DuMediaMovieView movieView) {
        this.b0 = movieView;
    }

    @Override
    public final boolean onError(int what, int extra, Object obj) {
        int code;
        String format = String.format("onError:err=%d,detail=%d", new Object[]{Integer.valueOf(what), Integer.valueOf(extra)});
        DuMediaMovieView duMediaMovieView = b0;
        // These detail codes of error -10000 are reported as 300
        if (what == -10000 && (extra == 11 || extra == 101 || extra == -110 || extra == -5)) {
            code = 300;
        } else {
            // Example: what=-10000 with extra=-110 gives code 300, while what=-10000 with extra=7,
            // or what=-38 with extra=11, keeps the extra value.
            code = extra;
        }
        // The text goes to the view's a first, then the original what paired with the possibly
        // remapped code.
        duMediaMovieView.a(1, format);
        duMediaMovieView.a(what, code);
        return true;
    }

}
