/*
 * Overlay shown when playback completes, offering a replay button and, in full screen only, a back
 * button that finishes the host Activity. The attached ControlWrapper drives it.
 * onPlayStateChanged shows the overlay on STATE_PLAYBACK_COMPLETED and hides it for every other
 * play state. onPlayerStateChanged keeps the back button in step with full-screen and normal
 * modes. Lock, visibility and progress callbacks are ignored.
 */
package com.dradenor.sdk.player.base.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.knowledge.R;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.util.PlayerUtils;

public class CompleteView extends FrameLayout implements IControlComponent, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView mBackPlayer;
    /**
     * Set through attach; onClick and onPlayStateChanged read it, so attach must run before either
     * is reached.
     */
    private ControlWrapper mControlWrapper;

    public CompleteView(@NonNull Context context) {
        this(context, null);
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clickable, so touches on the overlay are consumed instead of reaching the views beneath
        // it; the overlay starts hidden.
        setClickable(true);
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(2131493947, this, true);
        findViewById(R.id.replayButton).setOnClickListener(this);
        ImageView imageView = findViewById(R.id.black_player);
        this.mBackPlayer = imageView;
        imageView.setOnClickListener(this);
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        this.mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored, and so is any id other than the two buttons.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52089, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        if (view.getId() == R.id.black_player) {
            Activity scanForActivity = PlayerUtils.scanForActivity(getContext());
            // Nothing happens if the context leads to no Activity or the Activity is already
            // finishing.
            if (scanForActivity != null && !scanForActivity.isFinishing()) {
                scanForActivity.finish();
            }
        } else if (view.getId() == R.id.replayButton) {
            // Restarts playback through the wrapper, passing true.
            this.mControlWrapper.replay(true);
        }
    }

    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    @Override
    public void onPlayStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52087, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoViewState == VideoViewState.STATE_PLAYBACK_COMPLETED) {
            setVisibility(View.VISIBLE);
            ImageView imageView = this.mBackPlayer;
            // The values 0 and 8 are View.VISIBLE and View.GONE, so the back button shows only
            // when the wrapper reports full screen at the moment playback completes.
            int visibility = 0;
            if (!this.mControlWrapper.isFullScreen()) {
                visibility = 8;
            }
            imageView.setVisibility(visibility);
            // Raises the overlay above its siblings in the same parent so it covers the other
            // controls.
            bringToFront();
            return;
        }
        // Every other play state hides the overlay, including playing again after a replay.
        setVisibility(View.GONE);
    }

    @Override
    public void onPlayerStateChanged(VideoViewState videoViewState) {
        if (PatchProxy.proxy(new Object[]{videoViewState}, this, changeQuickRedirect, false, 52088, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }
        // Player states other than these two leave the back button's visibility unchanged.
        if (videoViewState == VideoViewState.PLAYER_FULL_SCREEN) {
            this.mBackPlayer.setVisibility(View.VISIBLE);
        } else if (videoViewState == VideoViewState.PLAYER_NORMAL) {
            this.mBackPlayer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation animation) {
    }

    @Override
    public void setProgress(int duration, int position) {
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * Every constructor chain ends here, so initView runs once per instance whichever constructor
     * is used.
     */
    public CompleteView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView();
    }
}
