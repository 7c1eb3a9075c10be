// Stand-in for the video player library's global settings (the library is not served).
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {
    /** Whether the screen follows the device's orientation. */
    public final boolean mEnableOrientation;
    /** Whether videos play on a mobile network without asking. */
    public final boolean mPlayOnMobileNetwork;
    /** Whether the library logs. */
    public final boolean mIsEnableLog;
    /** Whether the video view takes audio focus. */
    public final boolean mEnableAudioFocus;
    public final PlayerFactory mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mEnableOrientation = builder.enableOrientation;
        mPlayOnMobileNetwork = builder.playOnMobileNetwork;
        mIsEnableLog = builder.enableLog;
        mEnableAudioFocus = builder.enableAudioFocus;
        mPlayerFactory = builder.playerFactory == null ? AndroidMediaPlayerFactory.create() : builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean enableOrientation;
        private boolean playOnMobileNetwork;
        private boolean enableLog;
        private boolean enableAudioFocus = true;
        private PlayerFactory playerFactory;

        /** Whether the screen follows the device's orientation. */
        public Builder a(boolean enableOrientation) {
            this.enableOrientation = enableOrientation;
            return this;
        }

        /** Whether videos play on a mobile network without asking. */
        public Builder b(boolean playOnMobileNetwork) {
            this.playOnMobileNetwork = playOnMobileNetwork;
            return this;
        }

        /** Whether the library logs. */
        public Builder c(boolean enableLog) {
            this.enableLog = enableLog;
            return this;
        }

        /** Whether the video view takes audio focus. */
        public Builder d(boolean enableAudioFocus) {
            this.enableAudioFocus = enableAudioFocus;
            return this;
        }

        public Builder setPlayerFactory(PlayerFactory playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
