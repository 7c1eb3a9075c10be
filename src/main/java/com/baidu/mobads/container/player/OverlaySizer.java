/*
 * Sizes and builds the overlay's buttons once, on its first global layout: the smaller measured
 * side becomes the overlay size, then the play and skip icons are added and the listener
 * unregisters itself.
 */
package com.baidu.mobads.container.player;

import android.content.Context;
import android.view.ViewTreeObserver;

import com.baidu.mobads.container.player.VideoAdView.ControlOverlay;

public class OverlaySizer implements ViewTreeObserver.OnGlobalLayoutListener {
    final ControlOverlay overlay;
    final VideoAdView view;

    OverlaySizer(ControlOverlay over,VideoAdView view){
        overlay = over;
        this.view = view;
    }

    @Override
    public void onGlobalLayout(){
        final int size = Math.min(overlay.getMeasuredWidth(), overlay.getMeasuredHeight());
        // A zero side, as before measurement, keeps the previous size, 200 by default.
        if (size > 0) {
            overlay.size = size;
        }
        Context context = overlay.getContext();
        overlay.buildPlayButton(context);
        overlay.buildSkipButton(context);
        overlay.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

 }
