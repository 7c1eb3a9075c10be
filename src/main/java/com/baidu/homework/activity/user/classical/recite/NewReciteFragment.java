/*
 * Runs a read-aloud page: it loads an article into a web view, plays a reference audio URL,
 * records the user's voice and plays that recording back. One ReciteState value, changed only
 * through setState, decides which listener the PlayController and ReciteRecorder get, which
 * controls ReciteAnimationHelper shows or animates, and when the guide controller is told.
 * onCreateView calls initView, which reads the arguments and wires the views, player, recorder,
 * guide and content loading. Later, the lifecycle and page callbacks drop back to Init, pause or
 * restart recording, and release the player and the record file. Most methods first call
 * PatchProxy.proxy and, when the result reports isSupported, return that result instead of running
 * their own body.
 */
package com.baidu.homework.activity.user.classical.recite;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.homework.R;
import com.baidu.homework.activity.live.base.BaseFragment;
import com.baidu.homework.activity.user.classical.NewClassicalArticleActivity;
import com.baidu.homework.common.CommonPreference;
import com.baidu.homework.common.ui.list.core.ListStateSwitcher;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.utils.FileUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.ViewUtils;
import com.baidu.homework.voice.api.IVoiceRecordService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.blur.widget.BlurView;
import com.dradenor.permission.PermissionCheck;
import com.dradenor.router.ServiceFactory;
import com.dradenor.voice.audio_source.recorder.IAudioRecorder;
import com.dradenor.voice.v1.evaluate.PlayController;

import app.display2.DisplayUtils;
import app.display2.ListStateView;
import app.stat2.StatisticsLogger;

import java.util.Formatter;
import java.util.Locale;

/**
 * 跟读模块
 */
public class NewReciteFragment extends BaseFragment implements
        View.OnClickListener, NewClassicalArticleActivity.HybridWebPage {

    /**
     * Redirect holder handed to every PatchProxy.proxy call made on this fragment; while it is
     * null-backed or unsupported, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Init is idle, PlayingUrl plays audioUrl, PlayingRecord plays the file at
     * ReciteRecorder.getRecordFilePath(), and Recording records the user; onClick is the only
     * shown entry into the three active states.
     */
    public enum ReciteState {
        Init, PlayingUrl, PlayingRecord, Recording;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Starts as null because nothing shown assigns it before the first setState; onPagePause
     * treats null as not Init and forces Init, while onPageIdle stays silent until Init is
     * reached.
     */
    public ReciteState state;

    /**
     * Switches state in a fixed order: it clears the progress throttle, rewires the player and
     * recorder listeners, resets widgets for Init, runs the animation helper's transition for the
     * old and new pair, and lastly notifies the guide when Recording begins. The listeners change
     * before the animation starts, so a progress callback that arrives during a transition already
     * sees the new listener setup.
     */
    public final void setState(ReciteState state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 11559, new Class[]{ReciteState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cleared on every switch so the next playback's labels are throttled against zero, not
        // against the previous clip's position.
        lastProgress = 0;
        // Captured before the overwrite because the Init branch below picks its reverse animation
        // from the state being left.
        ReciteState oldState = this.state;
        this.state = state;
        switch (state) {
            case PlayingRecord:
            case PlayingUrl:
                // While playing, only the playback listener is attached; clearing the recorder
                // listener stops the recording timer from updating the hidden timeText.
                timeText.setVisibility(View.INVISIBLE);
                recordManager.listener = null;
                playController.setPlayStatusChangeListener(playStatusListener);
                break;
            case Recording:
                timeText.setVisibility(View.VISIBLE);
                // While recording, timeOwner receives the recorder's updates, and detaching the
                // playback listener keeps onProgressChange from calling setState(Init) during the
                // recording.
                recordManager.listener = timeOwner;
                playController.setPlayStatusChangeListener(null);
                break;
            case Init:
                playController.setPlayStatusChangeListener(null);
                recordManager.listener = null;
                // Init resets all three time labels to zero before it stops the recorder, the blur
                // and playback, so a later session never shows stale times.
                currentTimeText.setText("00:00");
                totalTimeText.setText("00:00");
                timeText.setText("00:00");
                timeText.setVisibility(View.INVISIBLE);
                ReciteRecorder recorder = recordManager;
                // Inlined recorder stop, the same path onPause uses: its own redirect check comes
                // first, then the IAudioRecorder is stopped only if one exists, so entering Init
                // with nothing recorded does nothing here.
                if (!PatchProxy.proxy(new Object[0], recorder, ReciteRecorder.changeQuickRedirect, false, 11583, new Class[0], Void.TYPE).isSupported) {
                    IAudioRecorder audioRecorder = recorder.recorder;
                    if (audioRecorder != null) {
                        audioRecorder.stop();
                    }
                }
                blurBinder.stopBlur();
                playController.pause();
                break;
        }
        // The animation helper's state handling is inlined here; each branch resets the helper's
        // views and then builds the layout for the new state.
        ReciteAnimationHelper helper = animator;
        ReciteState newState = this.state;
        if (!PatchProxy.proxy(new Object[]{oldState, newState}, helper, ReciteAnimationHelper.changeQuickRedirect, false, 11474, new Class[]{ReciteState.class, ReciteState.class}, Void.TYPE).isSupported) {
            // Entering playback shows the progress row and hides the erase row and blur. The stop
            // button replaces the play-url button when a URL exists and otherwise appears on its
            // own. The record and play-record buttons shrink to 40% and fade out over 300 ms.
            if (newState == ReciteState.PlayingRecord || newState == ReciteState.PlayingUrl) {
                if (!PatchProxy.proxy(new Object[0], helper, ReciteAnimationHelper.changeQuickRedirect, false, 11475, new Class[0], Void.TYPE).isSupported) {
                    helper.resetViews();
                    helper.bottomLayout.setVisibility(View.VISIBLE);
                    helper.progressLayout.setVisibility(View.VISIBLE);
                    helper.eraseLayout.setVisibility(View.GONE);
                    helper.blurView.setVisibility(View.GONE);
                    helper.seekBar.setVisibility(View.INVISIBLE);
                    helper.currentTimeText.setVisibility(View.INVISIBLE);
                    helper.totalTimeText.setVisibility(View.INVISIBLE);
                    if (helper.fragment.hasAudioUrl()) {
                        helper.transitionFrom(helper.stopButton, helper.playUrlButton);
                    } else {
                        helper.playUrlButton.setVisibility(View.INVISIBLE);
                        if (!PatchProxy.proxy(new Object[]{helper.stopButton}, helper, ReciteAnimationHelper.changeQuickRedirect, false, 11483, new Class[]{View.class}, Void.TYPE).isSupported) {
                            helper.showView(helper.stopButton, null);
                        }
                    }
                    // The listener passed to setListener runs when this 300 ms shrink ends, so any
                    // cleanup it does waits for the animation.
                    helper.recordButton.animate().scaleX(0.4F).scaleY(0.4F).alpha(0.0F).setDuration(300L)
                            .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                            .setListener(new RevealEndListener(helper)).start();
                    // The play-record button animates out only when isRecordEnabled() is true;
                    // otherwise it is already meant to be hidden, so it is hidden at once.
                    if (helper.fragment.isRecordEnabled()) {
                        helper.playRecordButton.animate().scaleX(0.4F).scaleY(0.4F).alpha(0.0F).setDuration(300L)
                                .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                                .setListener(new ReciteHideAnimatorListener(helper)).start();
                    } else {
                        helper.playRecordButton.setVisibility(View.INVISIBLE);
                    }
                }
            } else if (newState == ReciteState.Recording) {
                // Entering Recording shows the erase row and hides the progress row. The wave
                // images and erase buttons start invisible so that playRecordingAnimation can
                // bring them in.
                if (!PatchProxy.proxy(new Object[0], helper, ReciteAnimationHelper.changeQuickRedirect, false, 11476, new Class[0], Void.TYPE).isSupported) {
                    helper.resetViews();
                    helper.eraseLayout.setVisibility(View.VISIBLE);
                    helper.bottomLayout.setVisibility(View.VISIBLE);
                    helper.progressLayout.setVisibility(View.GONE);
                    helper.leftWaveImage.setVisibility(View.INVISIBLE);
                    helper.rightWaveImage.setVisibility(View.INVISIBLE);
                    helper.eraseDownButton.setVisibility(View.INVISIBLE);
                    helper.eraseUpButton.setVisibility(View.INVISIBLE);
                    // the erase buttons need a layout pass before their positions are known
                    if (helper.eraseDownButton.getLeft() != 0 && helper.eraseUpButton.getLeft() != 0) {
                        helper.playRecordingAnimation();
                    } else {
                        // Posting to the erase button's queue reruns the position check after the
                        // pending layout, through RecordingCheckRunnable.
                        helper.eraseDownButton.post(new RecordingCheckRunnable(helper));
                    }
                }
            } else if (newState == ReciteState.Init) {
                // Entering Init from any state sets the play-record button from isRecordEnabled()
                // and stops both wave animations. The casts require both wave images to have
                // AnimationDrawable backgrounds, or they throw ClassCastException.
                helper.playRecordButton.setVisibility(helper.fragment.isRecordEnabled() ? View.VISIBLE : View.INVISIBLE);
                ((AnimationDrawable) helper.leftWaveImage.getBackground()).stop();
                ((AnimationDrawable) helper.rightWaveImage.getBackground()).stop();
                // Leaving Recording plays the reverse morph. The play buttons are first scaled and
                // translated so they sit over the erase buttons, and restoreFrom then animates
                // them back to their own places.
                if (oldState == ReciteState.Recording) {
                    if (!PatchProxy.proxy(new Object[0], helper, ReciteAnimationHelper.changeQuickRedirect, false, 11478, new Class[0], Void.TYPE).isSupported) {
                        helper.resetViews();
                        helper.bottomLayout.setVisibility(View.VISIBLE);
                        helper.progressLayout.setVisibility(View.GONE);
                        helper.eraseLayout.setVisibility(View.VISIBLE);
                        // Offsets are measured from the play-url button to the erase-up button.
                        // For example, erase-up at x=300 and play-url at x=100 gives offsetX 200,
                        // and widths of 48 and 96 px give scaleX 0.5.
                        int offsetX = helper.getLocationX(helper.eraseUpButton) - helper.getLocationX(helper.playUrlButton);
                        int offsetY = helper.getLocationY(helper.eraseUpButton) - helper.getLocationY(helper.playUrlButton);
                        float scaleX = (float) helper.eraseUpButton.getWidth() / helper.playUrlButton.getWidth();
                        float scaleY = (float) helper.eraseUpButton.getHeight() / helper.playUrlButton.getHeight();
                        // With a URL, the play-url button grows back from the erase-up button;
                        // without one, the erase-up button only fades over 100 ms and
                        // HideViewsRunnable runs afterward.
                        if (helper.fragment.hasAudioUrl()) {
                            helper.playUrlButton.setScaleX(scaleX);
                            helper.playUrlButton.setScaleY(scaleY);
                            helper.playUrlButton.setTranslationX(offsetX);
                            helper.playUrlButton.setTranslationY(offsetY);
                            helper.playUrlButton.setVisibility(View.VISIBLE);
                            helper.restoreFrom(helper.playUrlButton, helper.eraseUpButton, new ReciteResetRunnable(helper));
                        } else {
                            HideViewsRunnable hiddenRunnable = new HideViewsRunnable(helper);
                            if (!PatchProxy.proxy(new Object[]{helper.eraseUpButton, hiddenRunnable}, helper, ReciteAnimationHelper.changeQuickRedirect, false, 11486, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
                                helper.hideView(helper.eraseUpButton, 100, hiddenRunnable);
                            }
                        }
                        // The left wave is made fully opaque first, so its 100 ms fade always runs
                        // from 1.0 to 0.4; its listener runs when the fade ends.
                        helper.leftWaveImage.setAlpha(1.0F);
                        helper.leftWaveImage.setVisibility(View.VISIBLE);
                        helper.leftWaveImage.animate().alpha(0.4F).setDuration(100L).setStartDelay(0L)
                                .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                                .setListener(new AnimationDrawableStopListener(helper)).start();
                        // Uses the same scale but a negated X offset, so this button starts
                        // mirrored from the play-url computation and restoreFrom brings it back
                        // from the erase-down button.
                        helper.playRecordButton.setScaleX(scaleX);
                        helper.playRecordButton.setScaleY(scaleY);
                        helper.playRecordButton.setTranslationX(-offsetX);
                        helper.playRecordButton.setTranslationY(offsetY);
                        helper.playRecordButton.setVisibility(View.VISIBLE);
                        helper.restoreFrom(helper.playRecordButton, helper.eraseDownButton, new CardResetRunnable(helper));
                        helper.rightWaveImage.setAlpha(1.0F);
                        helper.rightWaveImage.setVisibility(View.VISIBLE);
                        helper.rightWaveImage.animate().alpha(0.4F).setDuration(100L).setStartDelay(0L)
                                .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                                .setListener(new StopFrameAnimatorListener(helper)).start();
                        // The record button comes back in place of the close button, and the blur
                        // overlay is removed along with it.
                        helper.transitionFrom(helper.recordButton, helper.closeButton);
                        helper.blurView.setVisibility(View.GONE);
                    }
                } else if ((oldState == ReciteState.PlayingRecord || oldState == ReciteState.PlayingUrl)
                        && !PatchProxy.proxy(new Object[0], helper, ReciteAnimationHelper.changeQuickRedirect, false, 11479, new Class[0], Void.TYPE).isSupported) {
                    // Leaving playback for Init hides the record buttons and fades the seek bar,
                    // shrinks both time labels to zero over 300 ms, and turns the stop button back
                    // into the play-url button when a URL exists.
                    helper.resetViews();
                    helper.bottomLayout.setVisibility(View.VISIBLE);
                    helper.playRecordButton.setVisibility(View.INVISIBLE);
                    helper.recordButton.setVisibility(View.INVISIBLE);
                    helper.progressLayout.setVisibility(View.VISIBLE);
                    helper.eraseLayout.setVisibility(View.GONE);
                    helper.blurView.setVisibility(View.GONE);
                    helper.seekBar.setAlpha(1.0F);
                    if (helper.fragment.hasAudioUrl()) {
                        helper.transitionFrom(helper.playUrlButton, helper.stopButton);
                    } else {
                        helper.playUrlButton.setVisibility(View.INVISIBLE);
                        if (!PatchProxy.proxy(new Object[]{helper.stopButton, 300}, helper, ReciteAnimationHelper.changeQuickRedirect, false, 11487, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                            helper.hideView(helper.stopButton, 300, null);
                        }
                    }
                    // Cancelling first and resetting scale to 1 makes each shrink start from full
                    // size, even if an earlier animation on this label was cut off midway.
                    helper.currentTimeText.animate().cancel();
                    helper.currentTimeText.setScaleX(1.0F);
                    helper.currentTimeText.setScaleY(1.0F);
                    helper.currentTimeText.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L)
                            .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                            .setListener(new SecondaryScaleHideListener(helper)).start();
                    helper.totalTimeText.animate().cancel();
                    helper.totalTimeText.setScaleX(1.0F);
                    helper.totalTimeText.setScaleY(1.0F);
                    helper.totalTimeText.animate().scaleX(0.0F).scaleY(0.0F).setDuration(300L)
                            .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                            .setListener(new PrimaryScaleHideListener(helper)).start();
                    helper.seekBar.animate().alpha(0.0F).setDuration(300L)
                            .setInterpolator(ReciteAnimationHelper.ACCELERATE_INTERPOLATOR)
                            .setListener(new ResultRevealListener(helper)).start();
                }
            }
        }
        // The guide is told about state changes only on entering Recording here; onPageIdle covers
        // the idle case.
        if (state == ReciteState.Recording) {
            guideController.onStateChanged(oldState, this.state);
        }
    }

    /**
     * Ties the blur overlay to the web content; it is stopped on Init and on onPause while
     * recording.
     */
    public EraseBlurController blurBinder;
    /**
     * Reference audio address from the INPUT_AUDIO_URL argument; null or empty disables playback
     * of it.
     */
    public String audioUrl;
    public String contentUrl;
    public PlayController playController;
    public ReciteRecorder recordManager;
    public ReciteGuideController guideController;
    /**
     * Reused by formatTime; the builder is cleared before each format because Formatter only
     * appends.
     */
    public StringBuilder formatBuilder;
    public Formatter formatter;
    /**
     * Playback position in ms at the last label refresh; it is compared with each progress
     * callback to throttle updates.
     */
    public int lastProgress;
    /**
     * Set only in onPause while Recording, and read and cleared in onStart.
     */
    public boolean pausedWhileRecording;
    public View rootView;
    public ImageView playUrlButton;
    public ImageView recordButton;
    /** Whether the page asked for the record button to be shown (ReciteRecordVoiceButtonShowAction). */
    public boolean isRecordButtonShow = true;
    public ImageView playRecordButton;
    public FrameLayout contentLayout;
    public TextView timeText;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public ImageView stopButton;
    public SeekBar progressBar;
    public ImageView eraseUpButton;
    public ImageView eraseDownButton;
    public ImageView closeButton;
    public ReciteWebView contentWebView;
    public BlurView blurView;
    public ListStateView contentLoader;
    public ReciteAnimationHelper animator;
    /**
     * Attached to the player only in the two playing states. It refreshes the time labels and
     * returns the page to Init when playback reaches its end.
     */
    public final PlayController.OnPlayStatusChangeListener playStatusListener = new PlayController.OnPlayStatusChangeListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        // Receives the position and the total in milliseconds from the PlayController.
        @Override
        public final void onProgressChange(int currentPosition, int totalDuration) {
            if (PatchProxy.proxy(new Object[]{currentPosition, totalDuration}, this, changeQuickRedirect, false, 11568, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Updates are throttled: the labels change only when the stored position differs from the
            // new position by more than 500 ms. setState resets lastProgress to 0, so the first
            // qualifying callback after any state change always refreshes the labels, provided the
            // position exceeds 500 ms.
            if (currentPosition < totalDuration) {
                if (Math.abs(lastProgress - currentPosition) > 500) {
                    lastProgress = currentPosition;
                    // Both values wrap at one hour, so formatTime sees hours as 0 and always shows
                    // mm:ss; 3,725,000 ms becomes 125,000 ms, shown as "02:05".
                    currentPosition %= (60 * 60 * 1000);
                    totalDuration %= (60 * 60 * 1000);
                    currentTimeText.setText(formatTime(currentPosition));
                    totalTimeText.setText(formatTime(totalDuration));
                }
            } else if (state != ReciteState.Init) {
                setState(ReciteState.Init);
            }
        }
    };

    /**
     * Hands the hosting activity the web view used for this page.
     */
    @Override
    public final HybridWebView getWebView() {
        return contentWebView;
    }

    /**
     * Handed to recordManager as its listener only while the state is Recording.
     */
    public final ReciteTimeOwner timeOwner = new ReciteTimeOwner(this);

    /**
     * Receives the recorder's elapsed time while recording and shows it in timeText.
     */
    public static final class ReciteTimeOwner {
        public static ChangeQuickRedirect changeQuickRedirect;
        public final NewReciteFragment fragment;

        public ReciteTimeOwner(NewReciteFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * False for a null or empty audioUrl, since TextUtils.isEmpty accepts null; this decides the
     * play-url button's visibility and animations.
     */
    public final boolean hasAudioUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11550, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(audioUrl);
    }

    /**
     * Returns the recorder's recording flag; the animation code uses it to decide whether the
     * play-record button is shown.
     */
    public final boolean isRecordEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11551, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return recordManager.recording;
    }

    /**
     * Called once from initView after audioUrl is read; INVISIBLE keeps the button's layout space.
     */
    public final void updatePlayUrlButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11549, new Class[0], Void.TYPE).isSupported) {
            playUrlButton.setVisibility(hasAudioUrl() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Splits milliseconds into h, m and s and uses h:mm:ss only when hours exceed 0. For example,
     * 3,725,000 ms gives 3725 s, which is 1 h, 2 min and 5 s, so "1:02:05", while 65,000 ms gives
     * "01:05". Sub-second remainders are truncated.
     */
    public final String formatTime(int duration) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{duration}, this, changeQuickRedirect, false, 11563, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        int totalSeconds = duration / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        if (formatBuilder == null) {
            formatBuilder = new StringBuilder();
        }
        if (formatter == null) {
            formatter = new Formatter(formatBuilder, Locale.getDefault());
        }
        formatBuilder.setLength(0);

        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
    /**
     * Asks the guide to show itself, passing Init as both old and new state, only when the page is
     * visible, idle and the article content is on screen.
     */
    @Override
    public final void onPageIdle() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11543, new Class[0], Void.TYPE).isSupported && pageVisible && state == ReciteState.Init && contentLayout.getVisibility() == View.VISIBLE) {
            guideController.onStateChanged(state, state);
        }
    }

    /**
     * Looks the id up inside rootView, so it works only after onCreateView has assigned rootView;
     * initView relies on this when it builds the helper and guide.
     */
    public final View findViewById(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 11548, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return rootView.findViewById(id);
    }

    /**
     * Routes each button to its action by id. The play actions call setState before playOrStart,
     * so the progress listener is attached before playback begins. Stop and close both fall back
     * to Init.
     */
    @Override
    public final void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11553, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int v_id = v.getId();
        if (v_id == R.id.result_play_url) {
            // Each sub-action has its own redirect check; when supported, the click returns
            // without logging or acting.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11556, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatisticsLogger.logEvent("RECITE_PLAY_URL_CLICK");
            if (hasAudioUrl()) {
                setState(ReciteState.PlayingUrl);
                playController.playOrStart(audioUrl);
            }
        } else if (v_id == R.id.result_play_record) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11557, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            StatisticsLogger.logEvent("RECITE_PLAY_RECORD_CLICK");
            setState(ReciteState.PlayingRecord);
            playController.playOrStart(ReciteRecorder.getRecordFilePath());
        } else if (v_id == R.id.waiting_record) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11558, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (getActivity() != null) {
                // Recording starts only through the permission check, with RecordClickListener and
                // RecordAudioPermissionCallback as its callbacks; the check is skipped when the
                // fragment is detached.
                PermissionCheck.checkPermission(getActivity(), new RecordClickListener(this), new RecordAudioPermissionCallback(this), "android.permission.RECORD_AUDIO");
            }
        } else if (v_id == R.id.waiting_stop_or_close || v_id == R.id.result_close) {
            setState(ReciteState.Init);
        } else if (v_id == R.id.erase_up) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11555, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (state == ReciteState.Recording) {
                StatisticsLogger.logEvent("RECITE_ERASE_UP");
                // Scrolls up by at most 200 dp without passing the top. At 200 dp = 600 px and
                // scrollY 150, max(-600, -150) scrolls 150 px.
                int scrollDelta = Math.max(-DisplayUtils.dpToPx(200.0F), -contentWebView.getNewScrollY());
                contentWebView.smoothScrollBy(0, scrollDelta);
            }
        } else if (v_id == R.id.erase_down) {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11554, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (state == ReciteState.Recording) {
                StatisticsLogger.logEvent("RECITE_ERASE_DOWN");
                // The largest scroll offset is the content height minus the view height. For
                // content 3000 and view 1000 that gives 2000, so from scrollY 1800 the step is
                // min(600, 200) = 200 px, stopping at the bottom.
                int maxVert = contentWebView.getTotalContentHeight() - contentWebView.getHeight();
                int scrollDelta = Math.min(DisplayUtils.dpToPx(200.0F), maxVert - contentWebView.getNewScrollY());
                contentWebView.smoothScrollBy(0, scrollDelta);
            }
        }
    }

    /**
     * Inflates without attaching to the container, since the fragment manager attaches it, and
     * runs initView before returning so every field is set.
     */
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 11546, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        this.rootView = inflater.inflate(R.layout.fragment_new_startreciteview,
                container, false);
        initView(this.rootView);
        return rootView;
    }

    /**
     * Set by onPageResume and cleared by onPagePause; onPageIdle requires it.
     */
    public boolean pageVisible;

    /**
     * Marks the page visible and, when pendingShowContent is set, snaps the content into its final
     * state: opaque, shown and untranslated.
     */
    @Override
    public final void onPageResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11544, new Class[0], Void.TYPE).isSupported) {
            pageVisible = true;
            if (pendingShowContent) {
                contentLayout.setAlpha(1);
                contentLayout.setVisibility(View.VISIBLE);
                contentLayout.setTranslationY(0);
            }
        }
    }

    /**
     * Leaving the page forces Init, which stops recording, playback and blur. It then dismisses a
     * showing guide dialog or, when none is showing, detaches an attached guide view.
     */
    @Override
    public final void onPagePause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11545, new Class[0], Void.TYPE).isSupported) {
            pageVisible = false;
            if (state != ReciteState.Init) {
                setState(ReciteState.Init);
            }
            ReciteGuideController guide = guideController;
            if (guide != null) {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], guide, ReciteGuideController.changeQuickRedirect, false, 11537, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return;
                }
                Dialog guideDialog = guide.guideDialog;
                if (guideDialog != null && guideDialog.isShowing()) {
                    guide.guideDialog.dismiss();
                    return;
                }
                View guideView = guide.guideView;
                if (guideView != null && guideView.getParent() != null) {
                    ViewUtils.removeFromParent(guide.guideView);
                }
            }
        }
    }

    /**
     * Releases the player, saves the guide flags so that initView can read them back next time,
     * and deletes the recording file so that it does not outlive the view.
     */
    @Override
    public final void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11562, new Class[0], Void.TYPE).isSupported) {
            super.onDestroyView();
            playController.release();
            ReciteGuideController guide = guideController;
            if (!PatchProxy.proxy(new Object[0], guide, ReciteGuideController.changeQuickRedirect, false, 11538, new Class[0], Void.TYPE).isSupported) {
                PreferenceHelper.putInt(CommonPreference.RECITE_GUIDE_SETTING, guide.guideFlags);
            }
            ReciteRecorder recorder = recordManager;
            if (!PatchProxy.proxy(new Object[0], recorder, ReciteRecorder.changeQuickRedirect, false, 11584, new Class[0], Void.TYPE).isSupported) {
                FileUtils.deleteFile(ReciteRecorder.getRecordFilePath());
            }
        }
    }

    public boolean pendingFlag;
    /**
     * Read by onPageResume to decide whether to show the content at once.
     */
    public boolean pendingShowContent;

    /**
     * Requires arguments to be set, since getArguments() is dereferenced directly. It binds views,
     * sets up the blur and web listeners, builds the animation helper, player, recorder and guide,
     * and finally starts loading the content.
     */
    private void initView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11547, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        audioUrl = args.getString("INPUT_AUDIO_URL");
        contentUrl = args.getString("INPUT_CONTENT_URL");
        playUrlButton = (ImageView) view.findViewById(R.id.result_play_url);
        recordButton = (ImageView) view.findViewById(R.id.waiting_record);
        playRecordButton=(ImageView) view.findViewById(R.id.result_play_record);
        contentLayout = (FrameLayout) view.findViewById(R.id.article_layout);
        timeText = (TextView)view.findViewById(R.id.play_timer);
        totalTimeText = ((TextView) view.findViewById(R.id.result_total_time));
        currentTimeText = (TextView) view.findViewById(R.id.result_current_time);
        stopButton = (ImageView) view.findViewById(R.id.waiting_stop_or_close);
        progressBar = (SeekBar) view.findViewById(R.id.time_seekbar);
        progressBar.setThumbOffset(DisplayUtils.dpToPx(1.0F));
        eraseUpButton = (ImageView) view.findViewById(R.id.erase_up);
        eraseDownButton = (ImageView) view.findViewById(R.id.erase_down);
        closeButton = ((ImageView) view.findViewById(R.id.result_close));
        contentWebView = (ReciteWebView) view.findViewById(R.id.article_content);
        blurView = (BlurView) view.findViewById(R.id.blurView);
        // The blur samples blurView's parent and the web view's content, which it draws under the
        // overlay.
        blurBinder = new EraseBlurController(blurView, (View) blurView.getParent(), contentWebView.getView());

        // Blur radius is 2 dp, or 3 dp on screens wider than 480 px. The downscale factor is 4
        // only above 1080 px wide, so a 1080 px screen gets 3 dp and factor 3.
        float radius = DisplayUtils.dpToPx(2.0F);

        if (DisplayUtils.getScreenMetrics().widthPixels > 480) {
            radius = DisplayUtils.dpToPx(3.0F);
        }
        int scale = DisplayUtils.getScreenMetrics().widthPixels > 1080 ? 4 : 3;
        blurView.setupWith(blurBinder).scaleFactor(scale).blurRadius(radius);
        contentWebView.setScrollChangeListener(new WebScrollInvalidator(this));
        contentWebView.setPageStatusListener(new RetryClickListener(this));
        contentWebView.addActionListener(new ProgressResponseBody(this));
        contentWebView.setOnLongClickListener(new ExitClickListener());
        contentWebView.setTouchDirectionListener(new ReciteScrollListener(this));
        contentWebView.getView().setHorizontalScrollBarEnabled(false);
        contentWebView.setHapticFeedbackEnabled(false);
        contentWebView.getView().setVerticalScrollBarEnabled(false);
        updatePlayUrlButton();
        playUrlButton.setOnClickListener(this);
        stopButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        eraseDownButton.setOnClickListener(this);
        eraseUpButton.setOnClickListener(this);
        playRecordButton.setOnClickListener(this);
        // The helper keeps its own references to the same views, found again through findViewById,
        // plus the fragment, so that it can query hasAudioUrl and isRecordEnabled.
        ReciteAnimationHelper helper = new ReciteAnimationHelper();
        helper.fragment = this;
        helper.bottomLayout = (LinearLayout) findViewById(2131296606);
        helper.playUrlButton = (ImageView) findViewById(R.id.result_play_url);
        helper.recordButton = (ImageView) findViewById(R.id.waiting_record);
        helper.playRecordButton = (ImageView) findViewById(R.id.result_play_record);
        helper.progressLayout = (LinearLayout) findViewById(2131296611);
        helper.totalTimeText = (TextView) findViewById(R.id.result_total_time);
        helper.currentTimeText = (TextView) findViewById(R.id.result_current_time);
        helper.stopButton = (ImageView) findViewById(R.id.waiting_stop_or_close);
        helper.seekBar = (SeekBar) findViewById(R.id.time_seekbar);
        helper.seekBar.setThumbOffset(DisplayUtils.dpToPx(1.0F));
        helper.eraseLayout = (LinearLayout) findViewById(2131296614);
        helper.eraseUpButton = (ImageView) findViewById(R.id.erase_up);
        helper.eraseDownButton = (ImageView) findViewById(R.id.erase_down);
        helper.leftWaveImage = (ImageView) findViewById(2131296617);
        helper.rightWaveImage = (ImageView) findViewById(2131296618);
        helper.closeButton = (ImageView) findViewById(R.id.result_close);
        helper.timerText = (TextView) findViewById(R.id.play_timer);
        helper.webView = (ReciteWebView) findViewById(R.id.article_content);
        helper.blurView = (BlurView) findViewById(R.id.blurView);
        animator = helper;
        playController = new PlayController(getActivity());
        // The recorder starts as not recording, with a zero start time and its voice service taken
        // from ServiceFactory.
        ReciteRecorder recorder = new ReciteRecorder();
        recorder.recording = false;
        recorder.voiceService = ServiceFactory.getService(IVoiceRecordService.class);
        recorder.startTime = 0L;
        recordManager = recorder;
        ReciteGuideController guide = new ReciteGuideController();
        guide.fragment = this;
        guide.container = (RelativeLayout) findViewById(2131296621);
        // Restores the guide flags saved by onDestroyView under the same preference key.
        guide.guideFlags = PreferenceHelper.getInt(CommonPreference.RECITE_GUIDE_SETTING);
        guideController = guide;
        // Binds the seek bar so the player can drive it during playback.
        playController.setSeekBar(progressBar);

        // Content loads only when attached and contentUrl is non-empty; the loading view covers
        // the web view until the page reports its status.
        if (getActivity() != null && !TextUtils.isEmpty(contentUrl)) {
            contentLoader = new ListStateView(getActivity(), contentWebView, new ReloadClickListener(this));
            contentLoader.layoutHeight = -1;
            contentLoader.showView(ListStateSwitcher.StateViewType.LOADING_VIEW);
            contentWebView.loadUrl(contentUrl);
        }
    }

    /**
     * On pause during a recording, it stops the recorder and blur but leaves the state as
     * Recording, and sets pausedWhileRecording so that onStart can restart.
     */
    @Override
    public final void onPause() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11561, new Class[0], Void.TYPE).isSupported) {
            super.onPause();
            if (state == ReciteState.Recording) {
                pausedWhileRecording = true;
                ReciteRecorder recorder = recordManager;
                if (!PatchProxy.proxy(new Object[0], recorder, ReciteRecorder.changeQuickRedirect, false, 11583, new Class[0], Void.TYPE).isSupported) {
                    IAudioRecorder audioRecorder = recorder.recorder;
                    if (audioRecorder != null) {
                        audioRecorder.stop();
                    }
                }
                blurBinder.stopBlur();
            }
        }
    }

    /**
     * Resumes playback or restarts recording according to the kept state when the pause flag is
     * set. The flag is cleared on every start, so each pause triggers at most one resume.
     */
    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (pausedWhileRecording) {
            if (state == ReciteState.PlayingRecord || state == ReciteState.PlayingUrl) {
                playController.resume();
            } else if (state == ReciteState.Recording) {
                recordManager.startRecording(this.getContext());
            }
        }
        pausedWhileRecording = false;
    }
}
