/*
 * Handler callback that hides the video view's play icon when showOverlay's delayed message
 * arrives; returning false lets the Handler's own handleMessage run as well.
 */
package com.baidu.mobads.container.player;

import android.os.Handler;
import android.os.Message;

public class HideControlsHandler implements Handler.Callback{
    final VideoAdView view;

    HideControlsHandler(VideoAdView view){
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message msg){
        // 12 is the message that hides the play icon
        if (msg.what == 12) {
            view.hideOverlay();
        }
        return false;
    }
}
