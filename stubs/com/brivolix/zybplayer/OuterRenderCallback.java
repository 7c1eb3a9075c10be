// Stand-in for the native player SDK's render callback (the SDK and its native library are not
// available): the view the native side draws the player's frames into.
package com.brivolix.zybplayer;

import com.brivolix.video_render.ZybPlayerView;

public class OuterRenderCallback {
    public final ZybPlayerView view;
    public final Event event;

    public OuterRenderCallback(ZybPlayerView view, Event event) {
        this.view = view;
        this.event = event;
    }
}
