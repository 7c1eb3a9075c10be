// Stand-in for the video player library's video view (the library is not served): plays one URL
// with the configured engine onto a TextureView, keeps the play state (-1 error, 0 idle,
// 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered) and the player
// state (10 normal, 11 full screen), and tells its controller and listeners about both. Full screen
// here only reports the state; the view is not moved into the window's decor.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.controller.e;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * start() on an idle view builds an engine from the configured factory, puts a fresh TextureView
 * behind the controller, sets source, looping and volume, and calls prepareAsync. The engine's
 * onPrepared then hands it the surface, speed and saved position and starts it. Each state change
 * goes through setPlayState or setPlayerState, which update the controller first and then a copy
 * of the listener list, so a listener may remove itself. Audio focus, when enabled, is taken on
 * start and resume and dropped on pause.
 */
public class VideoView<P extends AbstractPlayer> extends FrameLayout implements e, AbstractPlayer.PlayerEventListener {
    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }

    protected P mMediaPlayer;
    protected PlayerFactory<P> mPlayerFactory;
    protected BaseVideoController mVideoController;
    protected final FrameLayout mPlayerContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;
    protected String mUrl;
    protected Map<String, String> mHeaders;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = 0;
    protected int mCurrentPlayerState = 10;
    protected boolean mIsFullScreen;
    protected boolean mIsMute;
    protected boolean mIsLooping;
    protected float mSpeed = 1f;
    protected int mCurrentScreenScaleType;
    protected int[] mVideoSize = {0, 0};
    private final d mAudioFocusHelper;
    private final boolean mEnableAudioFocus;
    private final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("unchecked")
    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        VideoViewConfig config = VideoViewManager.getConfig();
        mPlayerFactory = config.mPlayerFactory;
        mEnableAudioFocus = config.mEnableAudioFocus;
        mAudioFocusHelper = new d(context, this);
        mPlayerContainer = new FrameLayout(context);
        mPlayerContainer.setBackgroundColor(0xFF000000);
        addView(mPlayerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        setUrl(url, null);
    }

    public void setUrl(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    /** 0 keeps the aspect ratio; other values fill the view. */
    public void setScreenScaleType(int screenScaleType) {
        mCurrentScreenScaleType = screenScaleType;
        requestLayout();
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) {
            mMediaPlayer.setLooping(looping);
        }
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isInPlaybackState()) {
            mMediaPlayer.setSpeed(speed);
        }
    }

    public float getSpeed() {
        return isInPlaybackState() ? mMediaPlayer.getSpeed() : mSpeed;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            controller.setMediaPlayer(this);
            mPlayerContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.remove(listener);
    }

    public void clearOnStateChangeListeners() {
        mOnStateChangeListeners.clear();
    }

    @Override
    public void start() {
        if (mCurrentPlayState == 0 || mCurrentPlayState == 8) {
            startPlay();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(3);
        }
        if (mEnableAudioFocus && !mIsMute) {
            mAudioFocusHelper.b();
        }
        setKeepScreenOn(true);
    }

    /**
     * Unlike the library's video view, this stub never checks for a mobile network or asks the
     * controller to warn before playing, so play state 8 is never set here.
     */
    protected void startPlay() {
        if (mUrl == null || mUrl.isEmpty()) {
            setPlayState(-1);
            return;
        }
        mMediaPlayer = mPlayerFactory.createPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        addDisplay();
        mMediaPlayer.setDataSource(mUrl, mHeaders);
        mMediaPlayer.setLooping(mIsLooping);
        float volume = mIsMute ? 0f : 1f;
        mMediaPlayer.setVolume(volume, volume);
        mMediaPlayer.prepareAsync();
        setPlayState(1);
        setPlayerState(mIsFullScreen ? 11 : 10);
    }

    private void addDisplay() {
        if (mTextureView != null) {
            mPlayerContainer.removeView(mTextureView);
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                mSurface = new Surface(surface);
                if (mMediaPlayer != null) {
                    mMediaPlayer.setSurface(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
        mPlayerContainer.addView(mTextureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void pause() {
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(4);
            if (mEnableAudioFocus) {
                mAudioFocusHelper.a();
            }
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(3);
            if (mEnableAudioFocus && !mIsMute) {
                mAudioFocusHelper.b();
            }
            setKeepScreenOn(true);
        }
    }

    public void release() {
        if (mCurrentPlayState == 0) {
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mTextureView != null) {
            mPlayerContainer.removeView(mTextureView);
            mTextureView = null;
        }
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mAudioFocusHelper.a();
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(0);
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentPlayState != -1 && mCurrentPlayState != 0
                && mCurrentPlayState != 1 && mCurrentPlayState != 8;
    }

    @Override
    public long getDuration() {
        return isInPlaybackState() ? mMediaPlayer.getDuration() : 0;
    }

    @Override
    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(pos);
        }
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    @Override
    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    @Override
    public boolean isMute() {
        return mIsMute;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        if (mMediaPlayer != null) {
            float volume = isMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(v1, v2);
        }
    }

    @Override
    public void startFullScreen() {
        if (mIsFullScreen) {
            return;
        }
        mIsFullScreen = true;
        setPlayerState(11);
    }

    @Override
    public void stopFullScreen() {
        if (!mIsFullScreen) {
            return;
        }
        mIsFullScreen = false;
        setPlayerState(10);
    }

    @Override
    public void replay(boolean resetPosition) {
        if (resetPosition) {
            mCurrentPosition = 0;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        setPlayState(0);
        start();
    }

    /** Whether the controller took the back press. */
    public boolean onBackPressed() {
        return mVideoController != null && mVideoController.onBackPressed();
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    public int getCurrentPlayerState() {
        return mCurrentPlayerState;
    }

    public int[] getVideoSize() {
        return mVideoSize;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) {
            mVideoController.setPlayerState(playerState);
        }
        for (OnStateChangeListener listener : new ArrayList<>(mOnStateChangeListeners)) {
            listener.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onError() {
        setKeepScreenOn(false);
        setPlayState(-1);
    }

    @Override
    public void onCompletion() {
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(5);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == 701) {
            setPlayState(6);
        } else if (what == 702) {
            setPlayState(7);
        } else if (what == 3 && mCurrentPlayState != 3 && mCurrentPlayState != 4) {
            setPlayState(3);
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(2);
        if (mSurface != null) {
            mMediaPlayer.setSurface(mSurface);
        }
        if (mSpeed != 1f) {
            mMediaPlayer.setSpeed(mSpeed);
        }
        if (mCurrentPosition > 0) {
            mMediaPlayer.seekTo(mCurrentPosition);
        }
        mMediaPlayer.start();
        setPlayState(3);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoSize[0] = width;
        mVideoSize[1] = height;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The library also sizes the video for 16:9, 4:3, original size and centre crop; this stub
        // fits only type 0, by the smaller ratio, e.g. a 1600x900 video in an 800x800 view scales
        // by min(0.5, 0.889) = 0.5 to 800x450, centred, and leaves other types alone.
        if (mTextureView == null || mVideoSize[0] <= 0 || mVideoSize[1] <= 0 || mCurrentScreenScaleType != 0) {
            return;
        }
        int viewW = right - left;
        int viewH = bottom - top;
        float scale = Math.min(viewW / (float) mVideoSize[0], viewH / (float) mVideoSize[1]);
        int w = Math.round(mVideoSize[0] * scale);
        int h = Math.round(mVideoSize[1] * scale);
        LayoutParams lp = (LayoutParams) mTextureView.getLayoutParams();
        if (lp.width != w || lp.height != h) {
            lp.width = w;
            lp.height = h;
            lp.gravity = Gravity.CENTER;
            TextureView textureView = mTextureView;
            textureView.post(() -> textureView.setLayoutParams(lp));
        }
    }
}
