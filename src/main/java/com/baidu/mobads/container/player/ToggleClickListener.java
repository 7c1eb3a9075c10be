/*
 * Tapping the video view flips the play icon: a visible icon is hidden at once, otherwise it is
 * shown and its ten-second auto-hide starts again.
 */
package com.baidu.mobads.container.player;

import android.view.View;

public class ToggleClickListener implements View.OnClickListener{
    final VideoAdView view;
        
    ToggleClickListener(VideoAdView frame){
        view = frame;
    }

    @Override
    public void onClick(View p1) {
        if (view.overlay != null) {
            if (view.overlay.getPlayIconVisibility() == View.VISIBLE) {
                // 12 is the message that hides the play icon
                view.handler.removeMessages(12);
                view.hideOverlay();
            }
            else {
                view.showOverlay();
            }
        }
    }
}
