/*
 * A debug overlay text view that, once attached to a control wrapper, rewrites its text on each
 * play-state change with the player engine name, the state as text and the video width and height.
 * It moves itself in front of its sibling views on both play-state and player-state changes, and
 * sits in the top-start corner of a FrameLayout parent.
 */
package com.dradenor.sdk.player.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.player.exo.ExoMediaPlayerFactory;
import com.dradenor.sdk.player.util.PlayerUtils;

public class DebugInfoView extends AppCompatTextView implements IControlComponent {

    /**
     * Set only by attach; getDebugString and getCurrentPlayer read it, so attach must run before
     * the first play-state change.
     */
    private ControlWrapper mControlWrapper;

    public DebugInfoView(Context context) {
        this(context, null);
    }

    public DebugInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DebugInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView();
    }

    private void initView() {
        setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        setBackgroundResource(android.R.color.black);
        // With no unit given, the size of 10 is in scaled pixels (sp).
        setTextSize(10);
        // These params only take effect under a FrameLayout parent; the gravity puts the text
        // top-left in left-to-right layouts.
        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.START | Gravity.TOP;
        setLayoutParams(params);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {}

    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        setText(getDebugString(playState));
        // Raises this view above sibling controls added later so they don't cover the text.
        bringToFront();
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
        bringToFront();
    }

    @Override
    public void setProgress(int duration, int position) {}

    @Override
    public void onLockStateChanged(boolean isLocked) {}

    public String getDebugString(VideoViewState playState) {
        StringBuilder builder = new StringBuilder();
        builder.append(getCurrentPlayer());
        // getCurrentPlayer ends with a space, so a line reads "player: ExoPlayer " followed by the
        // state string, then a newline.
        builder.append(PlayerUtils.playState2str(playState)).append("\n");
        // getVideoSize is read twice: index 0 is the width and index 1 the height.
        builder.append(
                "video width: "
                        + mControlWrapper.getVideoSize()[0]
                        + " , height: "
                        + mControlWrapper.getVideoSize()[1]);
        return builder.toString();
    }

    public String getCurrentPlayer() {
        // instanceof also matches subclasses of ExoMediaPlayerFactory; any other factory, or null,
        // reports "unknown".
        return String.format(
                "player: %s ",
                PlayerUtils.getCurrentPlayerFactoryInVideoView(mControlWrapper)
                                instanceof ExoMediaPlayerFactory
                        ? "ExoPlayer"
                        : "unknown");
    }
}
