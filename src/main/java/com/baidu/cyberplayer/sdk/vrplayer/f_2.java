/*
 * Forwards buffering progress to a DuMediaMovieView. The view receives formatted text through a,
 * then its v listener, when set, receives the same percent.
 */
package com.baidu.cyberplayer.sdk.vrplayer;

import com.baidu.cyberplayer.sdk.q_2;

public final class f_2 implements q_2 {

    public final DuMediaMovieView b0;

    public f_2(DuMediaMovieView movieView) {
        this.b0 = movieView;
    }

    @Override
    public final void onBufferingUpdate(int percent) {
        String format = String.format("onBufferingUpdate:percent=%d", new Object[]{Integer.valueOf(percent)});
        DuMediaMovieView duMediaMovieView = b0;
        duMediaMovieView.a(2, format);
        q_2 bufferingListener = duMediaMovieView.v;
        if (bufferingListener != null) {
            bufferingListener.onBufferingUpdate(percent);
        }
    }

}
