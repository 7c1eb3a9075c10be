/*
 * Contract for a view that hosts a detachable VideoPlayerView and controls its playback; addView
 * matches the ViewGroup signature, so a layout subclass such as VideoAdView satisfies it by
 * inheritance.
 */
package com.baidu.mobads.container.player;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.component.player.VideoPlayerView;

public interface VideoContainer {
    
    void setVideoUrl(String url);
    void attachPlayer(VideoPlayerView player);
    VideoPlayerView detachPlayer(boolean retain);
    void pause();
    void addView(View view, ViewGroup.LayoutParams params);
    void reload();
    boolean isFullScreen();
    void play();
    void resume();
    boolean isPlaying();
    void setPlaybackListener(PlaybackEvents.PlaybackListener playbackListener);
    void onHostActivity(Activity activity);
    
}
