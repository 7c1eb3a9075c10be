/*
 * Relays player info callbacks to a DuMediaMovieView. Each event is logged through the view and
 * passed to the view's y listener when one is set, and three codes also send a fixed label.
 */
package com.baidu.cyberplayer.sdk.vrplayer;

import com.baidu.cyberplayer.sdk.t_2;

public final class e implements t_2 {

    public final DuMediaMovieView b0;

    public e(DuMediaMovieView movieView) {
        this.b0 = movieView;
    }

    /**
     * The overload with a leading flag does no work and returns true.
     */
    @Override
    public final boolean onInfo(boolean flag, int what, int extra, Object obj) {
        return true;
    }

    @Override
    public final boolean onInfo(int what, int extra, Object obj) {
        String format = String.format("onInfo:what=%d,extra=%d", new Object[]{Integer.valueOf(what), Integer.valueOf(extra)});
        DuMediaMovieView duMediaMovieView = b0;
        duMediaMovieView.a(1, format);
        t_2 infoListener = duMediaMovieView.y;
        if (infoListener != null) {
            infoListener.onInfo(what, extra, obj);
        }
        // The outside listener has already received the event before these labels go out. 701 and
        // 702 pass 2 to a, 3 passes 1, and any other code adds nothing.
        if (what == 701) {
            duMediaMovieView.a(2, "onBufferingStart");
        } else if (what == 702) {
            duMediaMovieView.a(2, "onBufferingEnd");
        } else if (what == 3) {
            duMediaMovieView.a(1, "onRenderStart");
        }
        return true;
    }

}
