/*
 * Side panel that lets the viewer pick a playback speed and applies it through the attached
 * ControlWrapper. A tap in the SpeedAdapter list is accepted only while the panel is not hiding.
 * The tap sets mSpeedType, slides the panel out, pushes the adapter's float speed to the player
 * and reports the choice to the listener and the shared video bean. Play-state callbacks hide the
 * panel on every non-rendering state. They reset the list to 1.0 when rendering starts, except
 * right after a completed playback. showSpeedAnim and hideSpeedAnim toggle isHiding, which gates
 * taps between the two.
 */
package com.dradenor.sdk.player.ui.component.bottom.speedview;

import com.dradenor.sdk.player.ui.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.controller.IControlComponent;
import com.dradenor.sdk.player.ui.PlayerContext;
import com.dradenor.sdk.player.ui.model.MultipleVideoBean;
import com.dradenor.sdk.player.ui.util.MediaNLogManager;
import com.dradenor.sdk.player.util.ViewUtil;

import org.jetbrains.annotations.NotNull;

import ui.ToastUtil;

public class SpeedView extends FrameLayout implements IControlComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView mSpeedList;
    private SpeedAdapter mSpeedAdapter;
    private ControlWrapper mControlWrapper;
    /**
     * Speed label of the last accepted tap; starts as "1.0" and is copied into the video bean
     * whenever the listener is notified.
     */
    private String mSpeedType = "1.0";
    private PlayerContext mPlayerContext;
    /**
     * Set to true when the hide animation starts and back to false only in showSpeedAnim, so every
     * tap between a hide and the next show is ignored.
     */
    private volatile boolean isHiding = false;
    private SpeedViewListener mSpeedViewListener;

    // 播放结束后，下一次开始渲染时不重置倍速
    private boolean isNoReset;

    public SpeedView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    //控制视图隐藏显示
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        // When a patch registered through PatchProxy supports this call, it replaces the body and
        // the method returns early; the same guard opens most methods below.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), anim}, this, changeQuickRedirect, false, 53278, new Class[]{Boolean.TYPE, Animation.class}, Void.TYPE).isSupported) {
            return;
        }

        // Any controller visibility change, whether showing or hiding, slides the panel out, but
        // only if it is currently on screen.
        if (ViewUtil.isVisibleView(this)) {
            hideSpeedAnim();
        }
    }

    //播放状态改变
    @Override
    public void onPlayStateChanged(VideoViewState playState) {
        if (PatchProxy.proxy(new Object[]{playState}, this, changeQuickRedirect, false, 53279, new Class[]{VideoViewState.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (playState) {
            case STATE_PLAYBACK_COMPLETED:
                // Deliberate fall-through: a completed playback also hides the panel, and the flag
                // keeps the chosen speed when the next rendering starts.
                isNoReset = true;
            case STATE_IDLE:
            case STATE_START_ABORT:
            case STATE_PREPARING:
            case STATE_PREPARED:
            case STATE_ERROR:
                setVisibility(GONE);
                break;
            // When rendering starts and isNoReset is false, the panel returns to 1.0: the listener
            // hears "1.0" and the adapter resets its selection and redraws. A completed playback
            // sets the flag, so the next rendering start only clears it and keeps the chosen
            // speed.
            case STATE_RENDERING_START:
                if (isNoReset) {
                    isNoReset = false;
                } else {
                    // The video bean is only updated inside this check, so without a listener the
                    // bean keeps its previous speed type.
                    if (mSpeedViewListener != null) {
                        mSpeedViewListener.onClickPlaySpeed("1.0", 1.0f);
                        if (getVideoBean() != null) {
                            getVideoBean().setSpeedType(mSpeedType);
                        }
                    }

                    if (mSpeedAdapter != null) {
                        mSpeedAdapter.resetPlaySpeed();
                        mSpeedAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onPlayerStateChanged(VideoViewState playerState) {
    }

    //播放进度改变
    @Override
    public void setProgress(int duration, int position) {
    }

    //锁定状态改变
    @Override
    public void onLockStateChanged(boolean isLocked) {
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53277, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Starts hidden until showSpeedAnim runs; clickable so taps on the panel are consumed
        // rather than reaching views underneath.
        setVisibility(GONE);
        setClickable(true);
        //LayoutInflater.inflate(x, root, b)   b = true : x + root ;    b = false : x
        LayoutInflater.from(getContext()).inflate(R.layout.mpl_view_speed, this, true);

        // Full height and content width with gravity END docks the panel against the right edge of
        // its FrameLayout parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.END;
        setLayoutParams(layoutParams);

        mSpeedList = findViewById(R.id.speed_list);
        mSpeedAdapter = new SpeedAdapter(getContext());
        mSpeedAdapter.setListener(new SpeedAdapter.SpeedListener() {
            @Override
            public void click() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53286, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                if (isHiding) {
                    return;
                }

                // Order matters: the label is read first, so the toast and the bean get the new
                // value. The panel then slides out and the speed reaches the player before the
                // listener and the log hear about it.
                mSpeedType = mSpeedAdapter.getVideoSpeed();
                ToastUtil.showToast("已切换至" + mSpeedType + "倍速播放");
                hideSpeedAnim();
                setPlaySpeed();

                if (mSpeedViewListener != null) {
                    mSpeedViewListener.onClickPlaySpeed(mSpeedAdapter.getVideoSpeed(), mSpeedAdapter.getPlaySpeed());
                    if (getVideoBean() != null) {
                        getVideoBean().setSpeedType(mSpeedType);
                        // Logging happens only when both a listener and a video bean exist.
                        MediaNLogManager.videoCommonLog("PlayerSDK_Function_ChooseSpeed", getVideoBean());
                    }
                }
            }
        });
        mSpeedList.setAdapter(mSpeedAdapter);
    }

    private void setPlaySpeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53280, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Needs attach() to have supplied the ControlWrapper before the first accepted tap.
        mControlWrapper.setSpeed(mSpeedAdapter.getPlaySpeed());
    }

    public void setSpeedViewListener(SpeedViewListener listener) {
        mSpeedViewListener = listener;
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        mControlWrapper = controlWrapper;
    }

    @Override
    public View getView() {
        return this;
    }

    public void showSpeedAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53281, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Slides in from the right: with a width of 200 px the panel starts 200 px to the right
        // and moves to 0 over 300 ms. It is raised and made visible as the animation starts.
        Animation animIn = new TranslateAnimation(Animation.ABSOLUTE, (float) getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animIn.setDuration(300);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 53287, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }

                bringToFront();
                setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animIn);
        isHiding = false;
    }

    public void hideSpeedAnim() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53282, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        isHiding = true;
        // Mirror of the show animation, moving from 0 to the full width to the right. Visibility
        // is set to GONE as soon as the animation starts.
        Animation animOut = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, getWidth(), Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animOut.setDuration(300);
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 53288, new Class[]{Animation.class}, Void.TYPE).isSupported) {
                    return;
                }

                setVisibility(GONE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(animOut);
    }

    public void setPlayerContext(@NotNull PlayerContext playerContext) {
        mPlayerContext = playerContext;
    }

    /**
     * Returns null when no PlayerContext has been set. Otherwise it returns the context's current
     * MultipleVideoBean, so callers null-check it each time.
     */
    private MultipleVideoBean getVideoBean() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 53283, new Class[0], MultipleVideoBean.class);
        if (result.isSupported) {
            return (MultipleVideoBean) result.result;
        }

        if (mPlayerContext == null) {
            return null;
        }

        return mPlayerContext.getMultipleVideoBean();
    }

    /**
     * Receives the display label, such as "1.0", and the float speed given to the player, both
     * after a tap and when rendering start resets the panel to 1.0.
     */
    public interface SpeedViewListener {

        /**
         * 点击倍速时触发
         *
         * @param speedType 倍速文本
         * @param speed     播放器倍速
         */
        void onClickPlaySpeed(String speedType, float speed);

    }

}
