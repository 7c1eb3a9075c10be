/*
 * A FrameLayout button that plays a pronunciation clip and switches between an icon and a progress
 * spinner. playURL maps an http or https URL to a cached file in the TMP directory, named by
 * StringUtils.md5 of the URL, and downloads it when that file is absent. It treats any other
 * string as a local path, and every path ends in playFile. playFile drives a MediaPlayer
 * asynchronously; once the player is prepared, a frame animation runs on the icon, and endAnim
 * undoes it on completion. The animation drawable is static and so shared by every instance, and
 * the player is released on detach only when this view created it.
 */
package com.baidu.homework.activity.word;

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

import com.baidu.homework.R;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;

/**
 * 播放读音的button
 */
public class PronounceView extends FrameLayout {
    /**
     * Patch hook checked by every PatchProxy call in this class; while a patch reports support,
     * the guarded method returns before running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView mIcon;
    ProgressBar mProgress;
    /**
     * Static, so one animation is shared by all PronounceViews: each onPrepared replaces it,
     * checkAndStrengthStopAnim stops it whichever view started it, and endAnim acts only on the
     * icon currently showing it.
     */
    static AnimationDrawable frameAnim;

    /**
     * Set only from the hwPronounceSrc attribute; when null, init keeps the layout's own icon
     * background and endAnim falls back to R.drawable.ic_play.
     */
    private Drawable defaultDrawable;
    /**
     * From the play_animation attribute; onPrepared casts it to AnimationDrawable, so another
     * drawable type there throws ClassCastException, and null selects R.drawable.play_anim_v6
     * instead.
     */
    private Drawable play_animation;

    MediaPlayer mediaPlayer;
    /**
     * True only when playURL created mediaPlayer; onDetachedFromWindow releases the player only in
     * that case and leaves one supplied through setMediaPlayer to its owner.
     */
    private boolean playerCreateFromMe;

    /**
     * Static accessor the anonymous prepared listener uses to read play_animation from its
     * enclosing view.
     */
    public static Drawable getPlayAnimation(PronounceView pronounceView) {
        return pronounceView.play_animation;
    }

    /**
     * Without attributes both drawables stay null, so the layout's icon background and the default
     * animation are used.
     */
    public PronounceView(Context context) {
        super(context);
        init(context);
    }

    public PronounceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before init so that init can already apply defaultDrawable; index 0
        // of the result is hwPronounceSrc and index 1 is play_animation, following the array
        // order.
        TypedArray attributes = context.obtainStyledAttributes(attrs, new int[]{
                R.attr.hwPronounceSrc, R.attr.play_animation});
        defaultDrawable = attributes.getDrawable(0);
        play_animation = attributes.getDrawable(1);

        // Recycling must come after both getDrawable reads, since the TypedArray may not be used
        // once recycled.
        attributes.recycle();
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 14673, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflates the button layout with this view as parent, then binds the icon and spinner
        // that the other methods rely on; if the patch path skips this, mIcon and mProgress stay
        // null.
        View.inflate(context, R.layout.word_pronounce_button, this);
        mIcon = findViewById(R.id.pi_icon);
        if (defaultDrawable != null) {
            mIcon.setBackground(defaultDrawable);
        }
        mProgress = findViewById(R.id.pi_progress);
    }

    public void setPiIconLayoutParams(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 14674, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Returns early when the children were never bound, which happens if init was skipped.
        if (mIcon == null || mProgress == null) {
            return;
        }
        // icon
        android.widget.FrameLayout.LayoutParams lp = new android.widget.FrameLayout.LayoutParams(mIcon.getLayoutParams());
        // Icon and spinner get the same size, so the spinner shown during a download takes up the
        // icon's place.
        lp.width = width;
        lp.height = height;
        mIcon.setLayoutParams(lp);

        // progress
        lp = new android.widget.FrameLayout.LayoutParams(mProgress.getLayoutParams());
        lp.width = width;
        lp.height = height;
        mProgress.setLayoutParams(lp);
    }

    /**
     * Start an animation, if not running yet.
     */
    public void startAnim(AnimationDrawable frameAnim1) {
        if (PatchProxy.proxy(new Object[]{frameAnim1}, this, changeQuickRedirect, false, 14679, new Class[]{AnimationDrawable.class}, Void.TYPE).isSupported) {
            return;
        }
        if (frameAnim1 != null && !frameAnim1.isRunning()) {
            frameAnim1.start();
        }
    }

    /**
     * set the init background.
     */
    public void endAnim(ImageView icon) {
        if (PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 14680, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The background is restored only while the shared animation is running as this icon's
        // background; otherwise the icon is left as it is.
        if (frameAnim != null && frameAnim.isRunning() && icon.getBackground() == frameAnim) {
            frameAnim.stop();
            if (defaultDrawable != null) {
                icon.setBackground(defaultDrawable);
            } else {
                icon.setBackgroundResource(R.drawable.ic_play);
            }
        }
    }

    /**
     * Shows the disabled icon, hides the spinner and disables both the icon and the whole view;
     * mIcon and mProgress are used without null checks, so init must have run.
     */
    public void setNotEnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14675, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mIcon.setBackgroundResource(R.drawable.ic_play_not_enable_v6);
        mIcon.setVisibility(VISIBLE);
        mIcon.setEnabled(false);

        mProgress.setVisibility(GONE);
        setEnabled(false);
    }

    /**
     * 下载声音
     */
    private void downLoadAndCache(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14677, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The spinner replaces the icon until onResponse swaps them back.
        mProgress.setVisibility(VISIBLE);
        mIcon.setVisibility(GONE);
        NetRequest.downloadFile(getContext(), url, new NetRequest.ResponseListener<File>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onResponse(File file) {
                if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 14684, new Class[]{File.class}, Void.TYPE).isSupported) {
                    return;
                }
                mProgress.setVisibility(GONE);
                mIcon.setVisibility(VISIBLE);
                // A null file skips both the move and playback; by then the icon has already been
                // restored.
                if (file != null) {
                    // The download is moved to TMP under md5(url), the same name playURL looks up,
                    // so the next playURL for this URL finds it cached and skips the download.
                    String filename = StringUtils.md5(url);
                    File tmpDirectory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
                    File target = new File(tmpDirectory, filename);
                    file.renameTo(target);
                    try {
                        // setDataSource failures are printed and dropped here because this
                        // callback cannot throw IOException.
                        playFile(target);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new EmptyErrorListener());
    }

    private void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isPlaying and stop throw IllegalStateException when the player is in an error or
        // released state, so any exception is printed and ignored.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkAndStrengthStopAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14681, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the shared animation even if another PronounceView started it, then selects frame
        // index 2 so the icon shows a still frame instead of wherever the animation stopped.
        if (frameAnim != null && frameAnim.isRunning()) {
            frameAnim.stop();
            frameAnim.selectDrawable(2);
        }
    }

    public void playFile(File target) throws IOException {
        if (PatchProxy.proxy(new Object[]{target}, this, changeQuickRedirect, false, 14678, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Needs mediaPlayer set beforehand, by playURL or setMediaPlayer, and an existing file;
        // otherwise it returns without effect, and an IOException from setDataSource reaches the
        // caller.
        if (target != null && target.exists()) {
            if (mediaPlayer != null) {
                // Current playback and animation are stopped before reset so the icon does not
                // keep animating for the clip being replaced; reset brings the player back to the
                // idle state that setDataSource requires.
                stopPlay();
                checkAndStrengthStopAnim();
                try {
                    mediaPlayer.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mediaPlayer.setDataSource(target.getAbsolutePath());
                // Preparation is asynchronous; playback and the animation begin only in
                // onPrepared.
                mediaPlayer.prepareAsync();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onPrepared(MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 14686, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Takes this view's own animation when set, otherwise the default, and
                        // stores it in the static field so stop calls from any view reach it.
                        if (PronounceView.getPlayAnimation(PronounceView.this) != null) {
                            PronounceView.frameAnim = (AnimationDrawable) PronounceView.getPlayAnimation(PronounceView.this);
                        } else {
                            PronounceView.frameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.play_anim_v6);
                        }

                        mIcon.setBackground(PronounceView.frameAnim);
                        startAnim(PronounceView.frameAnim);
                        mediaPlayer.start();
                        // Completion only restores the icon through endAnim; the player is not
                        // reset here, and the next playFile stops and resets it.
                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            public void onCompletion(MediaPlayer mp) {
                                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 14687, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                endAnim(mIcon);
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * 播放音频
     * 默认先用本地缓存的，如果没有，则到文件服务上下载再播放
     */
    public void playURL(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 14676, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null url's NullPointerException and playFile's IOException are both caught and
        // printed, so callers never see an error.
        try {
            // Lazily creates a player owned by this view when none has been set.
            if (mediaPlayer == null) {
                playerCreateFromMe = true;
                mediaPlayer = new MediaPlayer();
            }
            File target;
            if (url.startsWith("http://") || url.startsWith("https://")) {
                File tmpDirectory = DirectoryManager.getDirectory(DirectoryManager.DirectoryType.TMP);
                String filename = StringUtils.md5(url);
                target = new File(tmpDirectory, filename);
                // On a cache miss the download starts, and playFile below then returns without
                // effect because the file does not exist yet; playback starts later from the
                // download callback.
                if (!target.exists()) {
                    // not exist in cache
                    downLoadAndCache(url);
                }
            } else {
                // Any other string, such as an absolute path, is used directly as a local file.
                target = new File(url);
            }
            playFile(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置传进来的mediaPlayer来播放
     */
    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        // Marks the player as not owned by this view, so onDetachedFromWindow will not release it.
        this.mediaPlayer = mediaPlayer;
        this.playerCreateFromMe = false;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Nulling the field after release lets a later playURL create a fresh player if the view
        // is attached again; release errors are ignored.
        if (playerCreateFromMe) {
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                    mediaPlayer = null;
                } catch (Exception e) {
                }
            }
        }
    }
}
