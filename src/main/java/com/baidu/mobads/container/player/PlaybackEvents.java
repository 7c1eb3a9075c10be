/*
 * Callbacks a video container uses to report preparation, progress positions, start, pause, seek,
 * stop, completion, release and errors.
 */
package com.baidu.mobads.container.player;

import android.media.MediaPlayer;

public interface PlaybackEvents {
    public interface PlaybackListener {
		void onPrepared(MediaPlayer player);
		void onProgress(int position);
		void onComplete();
		void onStop();
		void onPause();
		void onRelease();
		void onStart();
		void onError(MediaPlayer player, int what, int extra);
		void onSeek(int position);
	}
}
