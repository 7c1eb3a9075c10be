/*
 * A click on the overlay's play icon toggles playback through the video view, which also swaps the
 * icon image; with no player attached the click does nothing.
 */
package com.baidu.mobads.container.player;

import android.view.View;

import com.baidu.mobads.container.player.VideoAdView.ControlOverlay;

public class PlayToggleClickListener implements View.OnClickListener {
    final ControlOverlay overlay;

    PlayToggleClickListener(ControlOverlay over) {
        overlay = over;
    }

    @Override
    public void onClick(View p1) {
        if (overlay.videoView.player != null) {
            if (overlay.videoView.player.isPlaying()) {
                overlay.videoView.pause();
            } else {
                overlay.videoView.play();
            }
        }
    }
}
