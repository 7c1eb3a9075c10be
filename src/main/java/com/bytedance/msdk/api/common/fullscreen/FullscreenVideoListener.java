package com.bytedance.msdk.api.common.fullscreen;

import com.bytedance.msdk.adapter.listener.AdapterListener;
import com.bytedance.msdk.api.AdError;

/**
 * Extends AdapterListener. Pause and progress events carry an int percent, and errors arrive as an
 * AdError.
 */
public interface FullscreenVideoListener extends AdapterListener {

    void onVideoStart();

    void onVideoEnd();

    void onVideoPause(int percent);

    void onProgressUpdate(int percent);

    void setVideoListener(AdError error);
}
