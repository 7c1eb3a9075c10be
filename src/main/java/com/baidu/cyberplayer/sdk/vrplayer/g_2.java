/*
 * Reports seek completion to a DuMediaMovieView by sending a fixed message through a and then,
 * when the view's x listener is set, calling its onSeekComplete.
 */
package com.baidu.cyberplayer.sdk.vrplayer;

import com.baidu.cyberplayer.sdk.y;

public final class g_2 implements y {

    public final DuMediaMovieView b0;

    public g_2(DuMediaMovieView movieView) {
        this.b0 = movieView;
    }

    @Override
    public final void onSeekComplete() {
        DuMediaMovieView duMediaMovieView = b0;
        duMediaMovieView.a(1, "onSeekComplete");
        y seekListener = duMediaMovieView.x;
        if (seekListener != null) {
            seekListener.onSeekComplete();
        }
    }

}
