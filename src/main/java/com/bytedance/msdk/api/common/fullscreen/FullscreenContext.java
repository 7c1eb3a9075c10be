/*
 * Extends AdapterListener with pause, resume, show and dismiss hooks, mute control, and access to
 * the hosting Activity.
 */
package com.bytedance.msdk.api.common.fullscreen;

import android.app.Activity;

import com.bytedance.msdk.adapter.listener.AdapterListener;

public interface FullscreenContext extends AdapterListener {

    void onPause();

    void onResume();

    void onShow();

    void setMute(boolean mute);

    Activity getActivity();

    void onDismiss();
}
