/*
 * Drives the animated switching of a recite screen's control area between three layouts: the main
 * buttons, the playback bar and the recording controls. changeState chooses a transition from the
 * old and new states. Each transition first calls resetViews, which cancels pending view
 * animations and makes the views visible again, then hides what must enter later and animates the
 * rest with ViewPropertyAnimator chains and the crossFade, fadeIn and fadeOut helpers. Those
 * helpers record fadeGeneration when they start and check it on every frame and at the end, so a
 * later reset stops them and skips their follow-up steps. Button offsets come from laid-out view
 * bounds, so the record-start animation is deferred while those bounds are still zero.
 */
package com.baidu.homework.activity.user.classical.recite;

import app.display2.DisplayUtils;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.knowledge.R;
import com.dradenor.blur.widget.BlurView;

public class ReciteAnimController {
    /**
     * Passed to every PatchProxy.proxy call in this class. When a call reports isSupported, the
     * method returns at once, or returns the proxied result, and its own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Both curves use factor 2. The accelerate curve drives shrinking and fading exits and every
     * fade helper. The decelerate curve drives views that grow, fade or slide back into place.
     */
    private static final AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator(2.0F);
    static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator(2.0F);

    /**
     * Source of every view through findView, and of the state queries hasRecord, hasPlayUrl,
     * getState and updatePlayUrlImg that select which branch of a transition runs.
     */
    NewReciteFragment fragment;

    /**
     * Idle-state group. playUrlImg and playRecordImg are also the start and end positions for the
     * recording buttons in the record transitions.
     */
    LinearLayout mainControlLayout;
    ImageView playUrlImg;
    ImageView recordImg;
    ImageView playRecordImg;

    /**
     * Playback group. Its time labels and seek bar are hidden at first and only enter after the
     * record button has shrunk away.
     */
    LinearLayout playingLayout;
    TextView playingCurrentTimeText;
    TextView playingTotalTimeText;
    private ImageView pausePlayImg;
    SeekBar playingSeekBar;

    /**
     * Recording group. The up and down buttons travel from and to the positions of playUrlImg and
     * playRecordImg. The left and right images have AnimationDrawable backgrounds that are started
     * after they fade in and stopped when recording ends.
     */
    LinearLayout recordControlLayout;
    ImageView recordUpImg;
    ImageView recordDownImg;
    ImageView recordLeftAnimImg;
    ImageView recordRightAnimImg;
    private ImageView stopRecordImg;
    private TextView recordingTimeText;

    /**
     * The web view is only touched by resetViews. The blur view is shown while recording and
     * hidden by the other transitions.
     */
    private ReciteWebView contentWebView;
    private BlurView blurView;

    /**
     * Raised by resetViews; a fade started before the latest reset stops and skips its end action.
     */
    private int fadeGeneration;

    /**
     * Looks up and caches every view once, so the fragment's layout must already be inflated. It
     * also sets the seek bar thumb offset to 1 dp, converted to pixels by DisplayUtils.dpToPx.
     */
    ReciteAnimController(NewReciteFragment fragment) {
        this.fragment = fragment;
        mainControlLayout = (LinearLayout) fragment.findView(R.id.ar_main_control_linear);
        playUrlImg = (ImageView) fragment.findView(R.id.ar_play_url_img);
        recordImg = (ImageView) fragment.findView(R.id.ar_record_img);
        playRecordImg = (ImageView) fragment.findView(R.id.ar_play_record_img);

        playingLayout = (LinearLayout) fragment.findView(R.id.ar_playing_linear);
        playingCurrentTimeText = (TextView) fragment.findView(R.id.ar_playing_current_time_text);
        playingTotalTimeText = (TextView) fragment.findView(R.id.ar_playing_total_time_text);
        pausePlayImg = (ImageView) fragment.findView(R.id.ar_pause_play_img);
        playingSeekBar = (SeekBar) fragment.findView(R.id.ar_playing_seek_bar);

        playingSeekBar.setThumbOffset(DisplayUtils.dpToPx(1F));

        recordControlLayout = (LinearLayout) fragment.findView(R.id.ar_record_control_linear);
        recordUpImg = (ImageView) fragment.findView(R.id.ar_record_up_img);
        recordDownImg = (ImageView) fragment.findView(R.id.ar_record_down_img);
        recordLeftAnimImg = (ImageView) fragment.findView(R.id.ar_record_left_anim_img);
        recordRightAnimImg = (ImageView) fragment.findView(R.id.ar_record_right_anim_img);
        stopRecordImg = (ImageView) fragment.findView(R.id.ar_stop_record_img);
        recordingTimeText = (TextView) fragment.findView(R.id.ar_recording_time_text);

        contentWebView = (ReciteWebView) fragment.findView(R.id.ar_content_webview);
        blurView = (BlurView) fragment.findView(R.id.blur_view);
    }

    /**
     * 改变页面状态
     */
    public void changeState(NewReciteFragment.ReciteState oldState, NewReciteFragment.ReciteState newState) {
        if (PatchProxy.proxy(new Object[]{oldState, newState}, this, changeQuickRedirect, false, 9354, new Class[]{NewReciteFragment.ReciteState.class, NewReciteFragment.ReciteState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both playback sources share one layout and Recording has its own. Init picks the reverse
        // animation from oldState. A new state not named in these branches changes nothing here.
        if (newState == NewReciteFragment.ReciteState.PlayingRecord
                || newState == NewReciteFragment.ReciteState.PlayingUrl) {
            showPlayingView();
        } else if (newState == NewReciteFragment.ReciteState.Recording) {
            showRecordingView();
        } else if (newState == NewReciteFragment.ReciteState.Init) {
            // The play-record button shows only when a recording exists. Both wave animations are
            // stopped whatever the old state was. The casts require both backgrounds to be
            // AnimationDrawable, otherwise they throw ClassCastException.
            playRecordImg.setVisibility(fragment.hasRecord() ? View.VISIBLE : View.INVISIBLE);
            ((AnimationDrawable) recordLeftAnimImg.getBackground()).stop();
            ((AnimationDrawable) recordRightAnimImg.getBackground()).stop();
            // Init reached from Init, or from any state not named here, gets no exit animation,
            // only the visibility and stop steps above.
            if (oldState == NewReciteFragment.ReciteState.Recording) {
                animateRecordEnd();
            } else if (oldState == NewReciteFragment.ReciteState.PlayingRecord
                    || oldState == NewReciteFragment.ReciteState.PlayingUrl) {
                animatePlayEnd();
            }
        }
    }

    /**
     * 显示播放视图
     */
    private void showPlayingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // resetViews has just made every view visible, so the lines below hide the parts that must
        // appear later in the sequence.
        resetViews();
        mainControlLayout.setVisibility(View.VISIBLE);
        playingLayout.setVisibility(View.VISIBLE);
        recordControlLayout.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        // The seek bar and both time labels stay INVISIBLE rather than GONE, so the playing layout
        // keeps its size until the record button's shrink ends and brings them in.
        playingSeekBar.setVisibility(View.INVISIBLE);

        playingTotalTimeText.setVisibility(View.INVISIBLE);
        playingCurrentTimeText.setVisibility(View.INVISIBLE);

        // With a play URL, the pause button cross-fades over the play button. Without one, the
        // play button is hidden and the pause button simply fades up from 0.4.
        if (fragment.hasPlayUrl()) {
            crossFade(pausePlayImg, playUrlImg);
        } else {
            playUrlImg.setVisibility(View.INVISIBLE);
            fadeIn(pausePlayImg);
        }

        // Record button shrinks to 40% and fades to 0 over 300 ms. Its end callback continues the
        // sequence: the seek bar fades from 0 to 1 and both time labels grow from scale 0 to 1,
        // each over 300 ms.
        recordImg.animate().scaleX(0.4F).scaleY(0.4F).alpha(0).setDuration(300).setInterpolator(accelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9371, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        // The listener is cleared first so that later animate() calls on recordImg
                        // do not fire this callback again. After that, scale and alpha go back to
                        // 1 while the view is hidden, so the next reset shows it at full size.
                        recordImg.animate().setListener(null);
                        recordImg.setScaleX(1);
                        recordImg.setScaleY(1);
                        recordImg.setAlpha(1F);
                        recordImg.setVisibility(View.INVISIBLE);
                        mainControlLayout.setVisibility(View.GONE);
                        playingSeekBar.setVisibility(View.VISIBLE);
                        playingSeekBar.setAlpha(0F);
                        playingSeekBar.animate().alpha(1).setDuration(300).setInterpolator(decelerateInterpolator)
                                .start();
                        playingTotalTimeText.setVisibility(View.VISIBLE);
                        playingTotalTimeText.setScaleX(0F);
                        playingTotalTimeText.setScaleY(0F);
                        playingCurrentTimeText.setVisibility(View.VISIBLE);
                        playingCurrentTimeText.setScaleX(0F);
                        playingCurrentTimeText.setScaleY(0F);
                        playingTotalTimeText.animate().scaleX(1).scaleY(1).setDuration(300)
                                .setInterpolator(decelerateInterpolator).start();
                        playingCurrentTimeText.animate().scaleX(1).scaleY(1).setDuration(300)
                                .setInterpolator(decelerateInterpolator).start();
                    }
                }).start();

        // The play-record button shrinks the same way only when a recording exists; otherwise it
        // is hidden at once. Whichever of the two shrinks ends also sets the main layout to GONE.
        if (fragment.hasRecord()) {
            playRecordImg.animate().scaleX(0.4F).scaleY(0.4F).alpha(0).setDuration(300)
                    .setInterpolator(accelerateInterpolator).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9387, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onAnimationEnd(animation);
                    playRecordImg.animate().setListener(null);
                    playRecordImg.setScaleX(1);
                    playRecordImg.setScaleY(1);
                    playRecordImg.setAlpha(1F);
                    playRecordImg.setVisibility(View.INVISIBLE);
                    mainControlLayout.setVisibility(View.GONE);
                }
            }).start();
        } else {
            playRecordImg.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 显示录音视图
     */
    private void showRecordingView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9356, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the reset, the recording layout is shown together with the main layout. The main
        // layout must stay visible because its buttons are the cross-fade partners of the
        // recording buttons.
        resetViews();
        recordControlLayout.setVisibility(View.VISIBLE);
        mainControlLayout.setVisibility(View.VISIBLE);

        playingLayout.setVisibility(View.GONE);
        // The wave images and both travelling buttons are hidden here; animateRecordStart makes
        // each visible at the moment it begins to move or fade.
        recordLeftAnimImg.setVisibility(View.INVISIBLE);
        recordRightAnimImg.setVisibility(View.INVISIBLE);
        recordDownImg.setVisibility(View.INVISIBLE);
        recordUpImg.setVisibility(View.INVISIBLE);

        // 尚未布局完成时，等布局后再执行动画
        if (recordDownImg.getLeft() == 0 || recordUpImg.getLeft() == 0) {
            // A left of 0 on either button is taken to mean no layout yet, so the offsets would be
            // wrong. The posted task re-checks that the fragment still exists and is still
            // Recording, so a recording stopped in the meantime does not start a stale animation.
            recordDownImg.post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9390, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    if (fragment == null) {
                        return;
                    }
                    if (fragment.getState() != NewReciteFragment.ReciteState.Recording) {
                        return;
                    }
                    animateRecordStart();
                }
            });
        } else {
            animateRecordStart();
        }
    }

    /**
     * 从主控制区过渡到录音控制区
     */
    void animateRecordStart() {
        // Package-visible; called directly, or through the posted task, once both button rows have
        // bounds. It moves the up and down buttons from the main buttons' places into their own,
        // then brings in the wave images.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9357, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The offsets and scales put recordUpImg over playUrlImg's centre at playUrlImg's size.
        // Example: play centre x 300 and up centre x 200 give offsetX 100; widths 120 and 80 give
        // scaleX 1.5. Centres are in each parent's coordinates, so the match holds when both rows
        // share an origin.
        int offsetX = getCenterX(playUrlImg) - getCenterX(recordUpImg);
        int offsetY = getCenterY(playUrlImg) - getCenterY(recordUpImg);
        float scaleX = (float) playUrlImg.getWidth() / recordUpImg.getWidth();
        float scaleY = (float) playUrlImg.getHeight() / recordUpImg.getHeight();
        recordUpImg.setScaleX(scaleX);
        recordUpImg.setScaleY(scaleY);
        recordUpImg.setTranslationX(offsetX);
        recordUpImg.setTranslationY(offsetY);
        recordUpImg.setVisibility(View.VISIBLE);

        // Runs when the up button has finished fading in. It restores the play button's alpha,
        // hides the main layout, and slides the up button home over 500 ms. The left wave image
        // then waits 400 ms and fades from 0.4 to 1 in 100 ms.
        Runnable playUrlEnd = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9391, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playUrlImg.setAlpha(1F);
                mainControlLayout.setVisibility(View.GONE);
                recordUpImg.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(500)
                        .setInterpolator(decelerateInterpolator).start();
                recordLeftAnimImg.setAlpha(0.4F);
                // The wave image stays INVISIBLE through the 400 ms delay and is shown in
                // onAnimationStart, so it does not sit at alpha 0.4 before moving. Its frame
                // animation starts only when the fade ends.
                recordLeftAnimImg.setVisibility(View.INVISIBLE);
                recordLeftAnimImg.animate().alpha(1).setDuration(100).setInterpolator(decelerateInterpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9392, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationStart(animation);
                                recordLeftAnimImg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9393, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationEnd(animation);
                                recordLeftAnimImg.animate().setListener(null);
                                ((AnimationDrawable) recordLeftAnimImg.getBackground()).start();
                            }
                        }).setStartDelay(400).start();
            }
        };

        // Both branches end in playUrlEnd. Without a play URL there is nothing to cross-fade from,
        // so the play button is hidden and the up button only fades in.
        if (fragment.hasPlayUrl()) {
            crossFadeThen(recordUpImg, playUrlImg, playUrlEnd);
        } else {
            playUrlImg.setVisibility(View.INVISIBLE);
            fadeInThen(recordUpImg, playUrlEnd);
        }

        // 另一侧按钮水平方向对称
        recordDownImg.setScaleX(scaleX);
        recordDownImg.setScaleY(scaleY);
        // The down button uses the negated horizontal offset and the same vertical offset, so it
        // starts over playRecordImg only when the two button pairs are laid out mirror-image about
        // a common axis. Example: offsetX 100 becomes a translation of -100.
        recordDownImg.setTranslationX(-offsetX);
        recordDownImg.setTranslationY(offsetY);
        recordDownImg.setVisibility(View.VISIBLE);

        // Runs whether or not a recording exists, because resetViews has made playRecordImg
        // visible. The end step mirrors playUrlEnd for the right side.
        crossFadeThen(recordDownImg, playRecordImg, new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9394, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                playRecordImg.setAlpha(1F);
                mainControlLayout.setVisibility(View.GONE);
                recordDownImg.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(500)
                        .setInterpolator(decelerateInterpolator).start();
                // Stops any animation still running on the right image before its alpha is set to
                // 0.4, so an older chain cannot overwrite the new start value.
                recordRightAnimImg.animate().cancel();
                recordRightAnimImg.setAlpha(0.4F);
                recordRightAnimImg.setVisibility(View.INVISIBLE);
                recordRightAnimImg.animate().alpha(1).setDuration(100).setInterpolator(decelerateInterpolator)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9395, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationStart(animation);
                                recordRightAnimImg.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9396, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                super.onAnimationEnd(animation);
                                recordRightAnimImg.animate().setListener(null);
                                ((AnimationDrawable) recordRightAnimImg.getBackground()).start();
                            }
                        }).setStartDelay(400).start();
            }
        });

        // The stop button replaces the record button in place. The end step puts the record
        // button's alpha back to 1 for when it is shown again.
        crossFadeThen(stopRecordImg, recordImg, new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9397, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                recordImg.setAlpha(1F);
                mainControlLayout.setVisibility(View.GONE);
            }
        });
        // Blur and playback layout change at once, without waiting for any of the fades above.
        blurView.setVisibility(View.VISIBLE);
        playingLayout.setVisibility(View.GONE);
    }

    /**
     * 录音结束，从录音控制区过渡回主控制区
     */
    private void animateRecordEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9358, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reverse of animateRecordStart. The offsets below are measured the other way round, so
        // the main buttons start over the recording buttons and slide back home.
        resetViews();
        mainControlLayout.setVisibility(View.VISIBLE);
        playingLayout.setVisibility(View.GONE);
        recordControlLayout.setVisibility(View.VISIBLE);

        // Using the example sizes from the start path, offsetX is -100 and scaleX is 80/120, about
        // 0.67, so the play button starts small over the up button.
        int offsetX = getCenterX(recordUpImg) - getCenterX(playUrlImg);
        int offsetY = getCenterY(recordUpImg) - getCenterY(playUrlImg);
        float scaleX = (float) recordUpImg.getWidth() / playUrlImg.getWidth();
        float scaleY = (float) recordUpImg.getHeight() / playUrlImg.getHeight();
        // With a play URL, the play button cross-fades in over the up button and then slides home
        // over 500 ms; only then is the recording layout set to GONE. Without one, the up button
        // fades out over 100 ms and the layout goes at once.
        if (fragment.hasPlayUrl()) {
            playUrlImg.setScaleX(scaleX);
            playUrlImg.setScaleY(scaleY);
            playUrlImg.setTranslationX(offsetX);
            playUrlImg.setTranslationY(offsetY);
            playUrlImg.setVisibility(View.VISIBLE);

            crossFadeThen(playUrlImg, recordUpImg, new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9398, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    recordLeftAnimImg.setVisibility(View.INVISIBLE);
                    playUrlImg.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(500)
                            .setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9399, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            super.onAnimationEnd(animation);
                            playUrlImg.animate().setListener(null);
                            recordControlLayout.setVisibility(View.GONE);
                        }
                    }).start();
                }
            });
        } else {
            fadeOutThen(recordUpImg, new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9400, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    recordLeftAnimImg.setVisibility(View.INVISIBLE);
                    recordControlLayout.setVisibility(View.GONE);
                }
            });
        }

        // The left wave image fades from 1 to 0.4 over 100 ms. setStartDelay(0) is needed because
        // a ViewPropertyAnimator keeps the 400 ms delay set by the start path. At the end the
        // frames stop, the image is hidden and its alpha is reset to 1.
        recordLeftAnimImg.setAlpha(1F);
        recordLeftAnimImg.setVisibility(View.VISIBLE);
        recordLeftAnimImg.animate().alpha(0.4F).setDuration(100).setStartDelay(0).setInterpolator(accelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9401, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        recordLeftAnimImg.animate().setListener(null);
                        ((AnimationDrawable) recordLeftAnimImg.getBackground()).stop();
                        recordLeftAnimImg.setVisibility(View.INVISIBLE);
                        recordLeftAnimImg.setAlpha(1F);
                    }
                }).start();

        // Mirror of the play-button setup: playRecordImg is placed over recordDownImg using the
        // negated horizontal offset. It is always shown here, so the Init check on hasRecord in
        // changeState is overridden for this path.
        playRecordImg.setScaleX(scaleX);
        playRecordImg.setScaleY(scaleY);
        playRecordImg.setTranslationX(-offsetX);
        playRecordImg.setTranslationY(offsetY);
        playRecordImg.setVisibility(View.VISIBLE);

        // After the cross-fade, the right wave image is hidden and the play-record button slides
        // home over 500 ms. The recording layout is set to GONE when that slide ends.
        crossFadeThen(playRecordImg, recordDownImg, new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9372, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                recordRightAnimImg.setVisibility(View.INVISIBLE);
                playRecordImg.animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(500)
                        .setInterpolator(decelerateInterpolator).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9373, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        playRecordImg.animate().setListener(null);
                        recordControlLayout.setVisibility(View.GONE);
                    }
                }).start();
            }
        });

        // Same fade from 1 to 0.4 and frame stop as the left image, with the start delay cleared
        // for the same reason.
        recordRightAnimImg.setAlpha(1F);
        recordRightAnimImg.setVisibility(View.VISIBLE);
        recordRightAnimImg.animate().alpha(0.4F).setDuration(100).setStartDelay(0).setInterpolator(accelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9374, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        recordRightAnimImg.animate().setListener(null);
                        ((AnimationDrawable) recordRightAnimImg.getBackground()).stop();
                        recordRightAnimImg.setAlpha(1F);
                        recordRightAnimImg.setVisibility(View.INVISIBLE);
                    }
                }).start();

        // The stop button is swapped back to the record button. The blur is removed immediately.
        crossFade(recordImg, stopRecordImg);
        blurView.setVisibility(View.GONE);
    }

    /**
     * 播放结束，恢复主控制区
     */
    private void animatePlayEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9359, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reverse of showPlayingView. The record and play-record buttons are hidden here so they
        // can grow back in after the seek bar has faded out.
        resetViews();
        mainControlLayout.setVisibility(View.VISIBLE);
        playRecordImg.setVisibility(View.INVISIBLE);
        recordImg.setVisibility(View.INVISIBLE);
        playingLayout.setVisibility(View.VISIBLE);
        recordControlLayout.setVisibility(View.GONE);
        blurView.setVisibility(View.GONE);
        playingSeekBar.setAlpha(1F);
        // With a play URL, the play button cross-fades back in over the pause button. Without one,
        // the pause button only fades out over 300 ms and the play button stays hidden.
        if (fragment.hasPlayUrl()) {
            crossFade(playUrlImg, pausePlayImg);
        } else {
            playUrlImg.setVisibility(View.INVISIBLE);
            fadeOutFor(pausePlayImg, 300);
        }

        // Both time labels start from full size, whatever an earlier animation left, and shrink to
        // 0 over 300 ms. Their end callbacks restore scale 1 and set them to GONE.
        playingTotalTimeText.animate().cancel();
        playingTotalTimeText.setScaleX(1F);
        playingTotalTimeText.setScaleY(1F);
        playingTotalTimeText.animate().scaleX(0F).scaleY(0F).setDuration(300)
                .setInterpolator(accelerateInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9375, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                playingTotalTimeText.animate().setListener(null);
                playingTotalTimeText.setScaleX(1);
                playingTotalTimeText.setScaleY(1);
                playingTotalTimeText.setVisibility(View.GONE);
            }
        }).start();

        playingCurrentTimeText.animate().cancel();
        playingCurrentTimeText.setScaleX(1F);
        playingCurrentTimeText.setScaleY(1F);
        playingCurrentTimeText.animate().scaleX(0F).scaleY(0F).setDuration(300)
                .setInterpolator(accelerateInterpolator).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9376, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                playingCurrentTimeText.animate().setListener(null);
                playingCurrentTimeText.setScaleX(1);
                playingCurrentTimeText.setScaleY(1);
                playingCurrentTimeText.setVisibility(View.GONE);
            }
        }).start();

        // The seek bar fades to 0 over 300 ms, and its end starts the button return. The record
        // button grows from scale 0.4 and alpha 0.4; the play-record button, only when a recording
        // exists, grows from scale 0.4 and alpha 0.
        playingSeekBar.animate().alpha(0F).setDuration(300).setInterpolator(accelerateInterpolator)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9377, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        super.onAnimationEnd(animation);
                        playingSeekBar.animate().setListener(null);
                        recordImg.setScaleX(0.4F);
                        recordImg.setScaleY(0.4F);
                        recordImg.setAlpha(0.4F);
                        recordImg.setVisibility(View.VISIBLE);
                        recordImg.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300)
                                .setInterpolator(decelerateInterpolator)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation1) {
                                        if (PatchProxy.proxy(new Object[]{animation1}, this, changeQuickRedirect, false, 9378, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        super.onAnimationEnd(animation1);
                                        recordImg.animate().setListener(null);
                                        // The playing layout is removed only when a grow-in ends,
                                        // so it keeps its space until the buttons have returned.
                                        playingLayout.setVisibility(View.GONE);
                                    }
                                }).start();

                        // fragment is checked again because this callback runs 300 ms later than
                        // the call that started it.
                        if (fragment != null && fragment.hasRecord()) {
                            playRecordImg.animate().cancel();
                            playRecordImg.setVisibility(View.VISIBLE);
                            playRecordImg.setScaleX(0.4F);
                            playRecordImg.setScaleY(0.4F);
                            playRecordImg.setAlpha(0F);
                            playRecordImg.animate().scaleX(1).scaleY(1).alpha(1).setDuration(300)
                                    .setInterpolator(decelerateInterpolator)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation1) {
                                            if (PatchProxy.proxy(new Object[]{animation1}, this, changeQuickRedirect, false, 9379, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                                                return;
                                            }
                                            super.onAnimationEnd(animation1);
                                            playRecordImg.animate().setListener(null);
                                            playingLayout.setVisibility(View.GONE);
                                        }
                                    }).start();
                        }
                    }
                }).start();
    }

    /**
     * 取消所有动画并恢复各视图可见
     */
    public void resetViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Incremented before anything else so that every fade helper started earlier sees a
        // different generation on its next frame or at its end. It then cancels itself and skips
        // its end step; those helpers' animators are not reachable from here.
        fadeGeneration++;
        // Each listener is cleared before cancel so that cancelling does not send callbacks from
        // the old chains, which would hide views or start the next step of an abandoned
        // transition.
        mainControlLayout.animate().setListener(null).cancel();
        playUrlImg.animate().setListener(null).cancel();
        recordImg.animate().setListener(null).cancel();
        playRecordImg.animate().setListener(null).cancel();

        playingLayout.animate().setListener(null).cancel();
        playingCurrentTimeText.animate().setListener(null).cancel();
        playingTotalTimeText.animate().setListener(null).cancel();
        pausePlayImg.animate().setListener(null).cancel();
        playingSeekBar.animate().setListener(null).cancel();

        recordControlLayout.animate().setListener(null).cancel();
        recordUpImg.animate().setListener(null).cancel();
        recordDownImg.animate().setListener(null).cancel();
        recordLeftAnimImg.animate().setListener(null).cancel();
        recordRightAnimImg.animate().setListener(null).cancel();
        stopRecordImg.animate().setListener(null).cancel();
        recordingTimeText.animate().setListener(null).cancel();

        contentWebView.animate().setListener(null).cancel();

        // Only visibility is restored. Alpha, scale and translation left by a cancelled animation
        // stay as they were, which is why each transition sets these values itself before it
        // animates.
        mainControlLayout.setVisibility(View.VISIBLE);
        // The play button's visibility is left to the fragment instead of being forced to VISIBLE
        // like the other views.
        fragment.updatePlayUrlImg();
        recordImg.setVisibility(View.VISIBLE);
        playRecordImg.setVisibility(View.VISIBLE);

        playingLayout.setVisibility(View.VISIBLE);
        playingCurrentTimeText.setVisibility(View.VISIBLE);
        playingTotalTimeText.setVisibility(View.VISIBLE);
        pausePlayImg.setVisibility(View.VISIBLE);
        playingSeekBar.setVisibility(View.VISIBLE);

        recordControlLayout.setVisibility(View.VISIBLE);
        recordUpImg.setVisibility(View.VISIBLE);
        recordDownImg.setVisibility(View.VISIBLE);
        recordLeftAnimImg.setVisibility(View.VISIBLE);
        recordRightAnimImg.setVisibility(View.VISIBLE);
        stopRecordImg.setVisibility(View.VISIBLE);

        contentWebView.setVisibility(View.VISIBLE);
    }

    /**
     * Cross-fade with no follow-up step.
     */
    private void crossFade(final View fadeIn, final View fadeOut) {
        if (PatchProxy.proxy(new Object[]{fadeIn, fadeOut}, this, changeQuickRedirect, false, 9361, new Class[]{View.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        crossFadeThen(fadeIn, fadeOut, null);
    }

    private void crossFadeThen(final View fadeIn, final View fadeOut, final Runnable endListener) {
        if (PatchProxy.proxy(new Object[]{fadeIn, fadeOut, endListener}, this, changeQuickRedirect, false, 9362, new Class[]{View.class, View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Pending view animations on both views are cancelled and both views are shown. Both are
        // made unclickable so taps cannot land while the two buttons overlap; clickability returns
        // in the end or cancel handler.
        fadeIn.animate().cancel();
        fadeOut.animate().cancel();
        fadeIn.setVisibility(View.VISIBLE);
        fadeOut.setVisibility(View.VISIBLE);
        fadeOut.setClickable(false);
        fadeIn.setClickable(false);
        fadeIn.setAlpha(0.4F);
        fadeOut.setAlpha(1F);

        // The fade-in runs 0.4 to 1 while the fade-out is set to one minus that value, 0.6 to 0,
        // so the two alphas always sum to 1; at a value of 0.7 the outgoing view is at 0.3. The
        // animator is local and never stored; once resetViews has run it cancels itself on its
        // next frame and skips its end action.
        final int generation = fadeGeneration;
        final ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1F);
        animator.setInterpolator(accelerateInterpolator);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9380, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (generation != fadeGeneration) {
                    animation.cancel();
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                fadeIn.setAlpha(value);
                fadeOut.setAlpha(1F - value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9381, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                // Listeners are removed so the anonymous callbacks, and the views they capture,
                // are not kept by the finished animator.
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                // When a reset stopped this fade from the update listener, cancel runs
                // onAnimationCancel before this method, so clickability has already been restored
                // while the rest is skipped.
                if (generation != fadeGeneration) {
                    return;
                }
                // The outgoing view goes back to alpha 1 while INVISIBLE, so it appears fully
                // opaque the next time it is shown.
                fadeOut.setAlpha(1F);
                fadeOut.setClickable(true);
                fadeOut.setVisibility(View.INVISIBLE);
                fadeIn.setClickable(true);
                // The follow-up runs last, after both views have reached their final visibility
                // and clickability.
                if (null != endListener) {
                    endListener.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9382, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                fadeOut.setClickable(true);
                fadeIn.setClickable(true);
            }
        });
        animator.start();
    }

    /**
     * Fade-in with no follow-up step.
     */
    private void fadeIn(final View fadeIn) {
        if (PatchProxy.proxy(new Object[]{fadeIn}, this, changeQuickRedirect, false, 9363, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        fadeInThen(fadeIn, (Runnable) null);
    }

    /**
     * Single-view form of crossFadeThen: the view rises from alpha 0.4 to 1 over 100 ms and,
     * unless a reset intervened, the follow-up runs at the end.
     */
    private void fadeInThen(final View fadeIn, final Runnable endListener) {
        if (PatchProxy.proxy(new Object[]{fadeIn, endListener}, this, changeQuickRedirect, false, 9364, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        fadeIn.animate().cancel();
        fadeIn.setVisibility(View.VISIBLE);
        fadeIn.setClickable(false);
        fadeIn.setAlpha(0.4F);
        final int generation = fadeGeneration;
        final ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1F);
        animator.setInterpolator(accelerateInterpolator);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9383, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (generation != fadeGeneration) {
                    animation.cancel();
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                fadeIn.setAlpha(value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9384, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                // Unlike crossFadeThen, clickability is restored before the generation check, so
                // it also comes back when a reset made this fade stale.
                fadeIn.setClickable(true);
                if (generation != fadeGeneration) {
                    return;
                }
                if (null != endListener) {
                    endListener.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9385, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                fadeIn.setClickable(true);
            }
        });
        animator.start();
    }

    /**
     * Fade-out over the default 100 ms, followed by the given step.
     */
    private void fadeOutThen(final View fadeOut, final Runnable endListener) {
        if (PatchProxy.proxy(new Object[]{fadeOut, endListener}, this, changeQuickRedirect, false, 9366, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        fadeOutForThen(fadeOut, 100, endListener);
    }

    /**
     * Fade-out over a caller-chosen duration, with no follow-up; animatePlayEnd uses 300 ms.
     */
    private void fadeOutFor(final View fadeOut, int duration) {
        if (PatchProxy.proxy(new Object[]{fadeOut, new Integer(duration)}, this, changeQuickRedirect, false, 9367, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        fadeOutForThen(fadeOut, duration, null);
    }

    /**
     * Hides a view by fading it out. The animator runs from 0.4 to 1 and the alpha is set to 1
     * minus that value, so the alpha goes from 0.6 to 0; a value of 0.7 gives 0.3.
     */
    private void fadeOutForThen(final View fadeOut, int duration, final Runnable endThen) {
        if (PatchProxy.proxy(new Object[]{fadeOut, new Integer(duration), endThen}, this, changeQuickRedirect, false, 9368, new Class[]{View.class, Integer.TYPE, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        fadeOut.animate().cancel();
        fadeOut.setVisibility(View.VISIBLE);
        fadeOut.setClickable(false);
        fadeOut.setAlpha(1F);
        final int generation = fadeGeneration;
        final ValueAnimator animator = ObjectAnimator.ofFloat(0.4F, 1F);
        animator.setInterpolator(accelerateInterpolator);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9386, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (generation != fadeGeneration) {
                    animation.cancel();
                    return;
                }
                float value = (float) animation.getAnimatedValue();
                fadeOut.setAlpha(1F - value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9388, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                animator.removeAllUpdateListeners();
                animator.removeAllListeners();
                if (generation != fadeGeneration) {
                    return;
                }
                // Alpha returns to 1 only after the view is INVISIBLE, so it reappears fully
                // opaque the next time it is shown.
                fadeOut.setAlpha(1F);
                fadeOut.setClickable(true);
                fadeOut.setVisibility(View.INVISIBLE);
                // The follow-up runs after the view is hidden. animateRecordEnd uses it to remove
                // the recording layout.
                if (null != endThen) {
                    endThen.run();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 9389, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                fadeOut.setClickable(true);
            }
        });
        animator.start();
    }

    /**
     * Midpoint of the view's left and right edges in its parent's coordinates; integer division
     * truncates, so left 10 and right 25 give 17. When PatchProxy handles the call, its result is
     * returned instead.
     */
    private int getCenterX(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9369, new Class[]{View.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return (view.getLeft() + view.getRight()) / 2;
    }

    /**
     * Vertical counterpart of getCenterX, using top and bottom with the same truncation.
     */
    private int getCenterY(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9370, new Class[]{View.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return (view.getTop() + view.getBottom()) / 2;
    }
}
