/*
 * A FrameLayout that shows a speaker icon or a progress spinner and plays pronunciation audio from
 * a local path or an http(s) URL. Remote audio is cached in the temp directory under the md5 of
 * the URL. When the cached file is missing, the audio is downloaded with the spinner shown,
 * renamed into the cache, and played. Playback uses a MediaPlayer that is either supplied through
 * setMediaPlayer or created on first play, and only a player the view created itself is released
 * on detach. While audio plays, a frame animation held in one static field shared by all instances
 * is the icon background, and it is ended when playback completes.
 */
package com.homework.translate.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.homework.translate.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

/**
 * 发声按钮
 */
public class PronounceView extends FrameLayout {
    /**
     * Robust hot-patch hook: the guarded methods first call PatchProxy.proxy with it and skip
     * their own body when a patch reports that it handled the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView mIcon;
    ProgressBar mProgress;
    MediaPlayer mediaPlayer;
    /**
     * Static, so starting playback in one instance replaces the animation reference every other
     * instance sees; checkAndStrengthStopAnim stops it before each new playback.
     */
    static AnimationDrawable frameAnim;

    private Drawable play_animation;
    private Drawable defaultDrawable;
    /**
     * True only when playURL created the player; setMediaPlayer clears it so that a player owned
     * elsewhere is not released in onDetachedFromWindow.
     */
    private boolean playerCreateFromMe;

    public PronounceView(Context context) {
        super(context);
        init(context);
    }

    public PronounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // getDrawable(0) and getDrawable(1) follow the order of this attribute array, and either
        // result is null when the attribute is absent; the one-argument constructor leaves both
        // null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.defaultDrawable, R.attr.play_animation});
        this.defaultDrawable = typedArray.getDrawable(0);
        this.play_animation = typedArray.getDrawable(1);
        typedArray.recycle();
        // init must run after the drawables are read because it applies defaultDrawable to the
        // icon.
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 33240, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is inflated into this frame first, so the icon and spinner can be looked up
        // by id.
        inflate(context, R.layout.pronounce_widget, this);
        mIcon = findViewById(R.id.pi_icon);
        // With no defaultDrawable the icon keeps the background given by the layout.
        Drawable drawable = this.defaultDrawable;
        if (drawable != null) {
            mIcon.setBackground(drawable);
        }
        mProgress = findViewById(R.id.pi_progress);
    }

    public void setNotEnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33242, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shows the icon in its disabled look, hides the spinner, and disables both the icon and
        // the whole view.
        mIcon.setBackgroundResource(R.drawable.pronounce_icon_enabled);
        mIcon.setVisibility(View.VISIBLE);
        mIcon.setEnabled(false);
        mProgress.setVisibility(GONE);
        setEnabled(false);
    }

    public void setPiIconLayoutParams(int width, int height) {
        // Returns without effect if the child views have not been bound yet.
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 33241, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || mIcon == null || mProgress == null) {
            return;
        }
        // Icon and spinner receive the same width and height, in pixels, so either one can stand
        // in the other's place.
        LayoutParams layoutParams = new LayoutParams(mIcon.getLayoutParams());
        layoutParams.width = width;
        layoutParams.height = height;
        mIcon.setLayoutParams(layoutParams);
        LayoutParams layoutParams2 = new LayoutParams(mProgress.getLayoutParams());
        layoutParams2.width = width;
        layoutParams2.height = height;
        mProgress.setLayoutParams(layoutParams2);
    }

    /**
     * An external player is only borrowed: playFile will reset it and load its own data source,
     * but this view never releases it.
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        this.playerCreateFromMe = false;
    }

    public void playURL(String str) {
        // Null or empty input is ignored.
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 33243, new Class[]{String.class}, Void.TYPE).isSupported || StringUtils.isEmpty(str)) {
            return;
        }
        try {
            // The player is created lazily on the first play and then reused.
            if (this.mediaPlayer == null) {
                this.playerCreateFromMe = true;
                this.mediaPlayer = new MediaPlayer();
            }
            File file = null;
            // Only these two prefixes count as remote; any other string is opened as a local file
            // path.
            if (str.startsWith("http://") || str.startsWith("https://")) {
                // The cache key is the md5 of the full URL, so repeated calls with the same URL
                // reuse one cached file.
                File file2 = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), StringUtils.md5(str));
                if (!file2.exists()) {
                    // The download is asynchronous, so the file still does not exist when playFile
                    // runs below; playFile then returns at once, and playback starts from the
                    // download callback instead.
                    downLoadAndCache(str);
                }
                file = file2;
            } else {
                file = new File(str);
            }
            playFile(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void downLoadAndCache(final String str) {
        if (PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 33244, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The spinner replaces the icon until the download responds.
        mProgress.setVisibility(View.VISIBLE);
        mIcon.setVisibility(GONE);
        NetRequest.downloadFile(getContext(), str, new NetRequest.ResponseListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(Object obj) {
                if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 33254, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    final File file = (File) obj;
                    if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 33253, new Class[]{File.class}, Void.TYPE).isSupported) {
                        // The icon is restored before the null check, so the spinner is cleared
                        // even when no file arrives.
                        PronounceView.this.mProgress.setVisibility(GONE);
                        PronounceView.this.mIcon.setVisibility(View.VISIBLE);
                        if (file != null) {
                            // Recomputes the same cache path used in playURL, so later calls for
                            // this URL find the file and skip the download.
                            File file2 = new File(DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP), StringUtils.md5(str));
                            file.renameTo(file2);
                            try {
                                PronounceView.this.playFile(file2);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }, new PronounceErrorListener());
    }

    /**
     * Stops the shared animation if it is running and leaves it showing frame index 2, so an
     * animation started by an earlier playback does not keep running.
     */
    private void checkAndStrengthStopAnim() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33248, new Class[0], Void.TYPE).isSupported && frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
            frameAnim.selectDrawable(2);
        }
    }

    public void startAnim(AnimationDrawable animationDrawable) {
        // No-op for null or an animation that is already running, so a repeated call does not
        // restart it.
        if (!PatchProxy.proxy(new Object[]{animationDrawable}, this, changeQuickRedirect, false, 33246, new Class[]{AnimationDrawable.class}, Void.TYPE).isSupported && animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }
    }

    /**
     * Acts only while the shared animation runs as the background of imageView. It then restores
     * defaultDrawable, or the built-in icon when that is null.
     */
    public void endAnim(ImageView imageView) {
        if (!PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 33247, new Class[]{ImageView.class}, Void.TYPE).isSupported && frameAnim != null && frameAnim.isRunning() && imageView.getBackground() == frameAnim) {
            frameAnim.stop();
            Drawable drawable = this.defaultDrawable;
            if (drawable != null) {
                imageView.setBackground(drawable);
            } else {
                imageView.setBackgroundResource(R.drawable.pronounce_icon);
            }
        }
    }

    public void playFile(File file) throws IOException {
        // No-op when the file is null or missing, or when no player exists.
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 33245, new Class[]{File.class}, Void.TYPE).isSupported && file != null && file.exists() && this.mediaPlayer != null) {
            stopPlay();
            checkAndStrengthStopAnim();
            try {
                // Reset returns the player to its idle state so a new data source can be set; an
                // exception here is logged and setDataSource is still attempted.
                this.mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mediaPlayer.setDataSource(file.getAbsolutePath());
            // Preparation is asynchronous; the animation and playback start in onPrepared.
            this.mediaPlayer.prepareAsync();
            this.mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    if (!PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 33255, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                        // play_animation must be an AnimationDrawable, or this cast throws.
                        if (PronounceView.this.play_animation != null) {
                            PronounceView.frameAnim = (AnimationDrawable) PronounceView.this.play_animation;
                        } else {
                            PronounceView.frameAnim = (AnimationDrawable) PronounceView.this.getResources().getDrawable(R.drawable.pronounce_play_animation_in_box);
                        }
                        // Setting frameAnim as the icon background is what lets endAnim's identity
                        // check match when playback completes.
                        PronounceView.this.mIcon.setBackground(PronounceView.frameAnim);
                        PronounceView.this.startAnim(PronounceView.frameAnim);
                        PronounceView.this.mediaPlayer.start();
                        // The completion listener is registered again on each prepare and ends the
                        // animation on this view's icon.
                        PronounceView.this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                if (!PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 33256, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                                    PronounceView.this.endAnim(PronounceView.this.mIcon);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    private void stopPlay() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33251, new Class[0], Void.TYPE).isSupported) {
            try {
                // Only a playing player is stopped; exceptions from the player are logged.
                if (this.mediaPlayer != null && this.mediaPlayer.isPlaying()) {
                    this.mediaPlayer.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void loadingView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33249, new Class[0], Void.TYPE).isSupported) {
            // Public toggle to the loading state, the same swap downLoadAndCache performs.
            mProgress.setVisibility(View.VISIBLE);
            mIcon.setVisibility(GONE);
        }
    }

    public void startView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33250, new Class[0], Void.TYPE).isSupported) {
            // Public toggle back to the icon state.
            mProgress.setVisibility(GONE);
            mIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33252, new Class[0], Void.TYPE).isSupported) {
            super.onDetachedFromWindow();
            // A self-created player is released and set to null, so a later playURL creates a
            // fresh one; exceptions during release are ignored.
            if (this.playerCreateFromMe && this.mediaPlayer != null) {
                try {
                    this.mediaPlayer.release();
                    this.mediaPlayer = null;
                } catch (Exception unused) {
                }
            }
        }
    }
}
