/*
 * A click on the skip icon reports the player's current position to the view's playback listener
 * through onProgress; nothing is sent when no listener is set.
 */
package com.baidu.mobads.container.player;

import android.view.View;

import com.baidu.mobads.container.player.VideoAdView.ControlOverlay;

public class SkipClickListener implements View.OnClickListener{
    final ControlOverlay overlay;
        
    SkipClickListener(ControlOverlay over){
        overlay = over;
    }

    @Override
    public void onClick(View p1){
        if (overlay.videoView.playbackListener != null) {
            // Stays zero when no player is attached.
            int progress = 0;
            if (overlay.videoView.player != null) {
                progress = overlay.videoView.player.getCurrentPosition();
            }
            overlay.videoView.playbackListener.onProgress(progress);
        }
    }
}
