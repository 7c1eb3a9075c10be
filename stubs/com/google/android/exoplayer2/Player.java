// Stand-in for ExoPlayer's Player (the media player library is not served): its state constants
// and its listener interfaces with the callbacks the app implements or sends.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;

    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    int EVENT_PLAYBACK_STATE_CHANGED = 4;
    int EVENT_IS_PLAYING_CHANGED = 7;
    int EVENT_PLAYER_ERROR = 10;
    int EVENT_VIDEO_SIZE_CHANGED = 25;

    /** The commands the player can take now. */
    final class Commands {
        public static final Commands EMPTY = new Commands();
    }

    /** The player's events. */
    interface c_2 {
        default void onMediaItemTransition(u0_2 mediaItem, int reason) {
        }

        default void onPlaybackParametersChanged(ac playbackParameters) {
        }

        default void onAvailableCommandsChanged(Commands availableCommands) {
        }

        default void onPlayerError(PlaybackException error) {
        }

        default void onTracksChanged(Tracks tracks) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        }

        default void onLoadingChanged(boolean isLoading) {
        }

        default void onIsLoadingChanged(boolean isLoading) {
        }

        default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        }

        /** Called with the decoded video's size (any size object the renderer gives). */
        default void onVideoSizeChanged(Object videoSize) {
        }
    }

    /** The player's events with text and metadata output. */
    interface Listener extends c_2 {
        /** cues: a List of Cue or a group of cues. */
        default void onCues(Object cues) {
        }

        default void onMetadata(Metadata metadata) {
        }
    }

    interface c extends Listener {
    }
}
