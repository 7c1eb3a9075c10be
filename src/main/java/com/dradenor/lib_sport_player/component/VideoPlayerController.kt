/*
 * Wraps a gesture-aware video controller around a layout with a lock button and a loading bar, and
 * builds the default set of overlay components on request. initView binds the two views after the
 * base inflates the layout. addDefaultControlComponent always attaches the complete, error and
 * prepare views, and attaches title, control and gesture views depending on its flags. The base
 * controller's callbacks for lock, visibility, play state, player state and back press then set
 * the lock button's visibility, selection and cutout margins, and show toasts. While the
 * controller is locked, a back press is consumed rather than passed on.
 */
package com.dradenor.lib_sport_player.component

import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.dueeeke.videoplayer.c.d
import com.dueeeke.videoplayer.controller.GestureVideoController
import com.dueeeke.videoplayer.player.h
import com.syronix.design.toast.ToastUtils
import com.dradenor.lib_sport_player.ComponentRetryCallback
import com.dradenor.lib_sport_player.R

/**
 *
 * @Description : 视频播放控制器
 */
class VideoPlayerController : GestureVideoController, View.OnClickListener {

    private var mLoadingProgress: ProgressBar? = null
    /**
     * The lock button's visibility is set by onVisibilityChanged and onPlayerStateChanged, its
     * selected state by onLockStateChanged, and its margins by the cutout branch.
     */
    private var mLockButton: ImageView? = null


    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    )

    /**
     * The layout needs views with ids lock and loading, or the fields stay null and every safe
     * call on them does nothing.
     */
    override fun getLayoutId(): Int {
        return R.layout.sv_layout_video_player_controller
    }

    override fun initView() {
        // The base call must come first so the layout exists before findViewById runs.
        super.initView()
        mLockButton = findViewById(R.id.lock)
        mLockButton?.setOnClickListener(this)
        mLoadingProgress = findViewById(R.id.loading)
    }

    /**
     * 添加视频播放控制组件
     * @param needControlComponent 是否需要视频播控组件
     * @param isNeedTitleComponent 是否需要标题组件
     * @param title 标题文字
     * @param errorViewLayoutId 错误布局id， 需要自定义时使用
     * @param retryCallback 重试回调
     */
    fun addDefaultControlComponent(
        needControlComponent: Boolean,
        isNeedTitleComponent: Boolean,
        title: String?,
        errorViewLayoutId: Int = 0,
        retryCallback: ComponentRetryCallback? = null
    ) {
        // Example: (false, true, "x") adds the complete, error, prepare and title views but no
        // control or gesture view.
        val completeView = CompleteView(context)
        // The default layout id 0 and a null retry callback are passed through unchanged.
        val errorView = ErrorView(context, layoutId = errorViewLayoutId).apply {
            setRetryCallback(retryCallback)
        }
        val prepareView = PrepareView(context).apply {
            setClickStart()
        }

        addControlComponent(
            completeView,
            errorView, prepareView
        )
        if (isNeedTitleComponent) {
            val titleView = TitleView(context)
            titleView.setTitle(title)
            addControlComponent(titleView)
        }
        if (needControlComponent) {
            addControlComponent(
                VideoControlView(context)
            )
            addControlComponent(
                GestureView(context)
            )
        }
        // This runs on every call, so the position flag is read again from h.a().b each time
        // components are added.
        setCanChangePosition(h.a().b)
    }

    override fun onClick(v: View?) {
        // Clicks on a null view or on any other view are ignored, and nothing happens when
        // mControlWrapper is null.
        if (v != null && v.id == R.id.lock) {
            mControlWrapper?.b()
        }
    }

    override fun onLockStateChanged(isLocked: Boolean) {
        // A toast is shown on every change, in both directions.
        if (isLocked) {
            mLockButton?.isSelected = true
            ToastUtils.showToast(context.getString(R.string.sv_player_locked))
        } else {
            mLockButton?.isSelected = false
            ToastUtils.showToast(context.getString(R.string.sv_player_unlocked))
        }
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Outside full screen the lock button is never touched. When showing, the button is
        // changed and animated only if it is currently GONE, so a visible button is not animated
        // again. Hiding always sets GONE and runs any animation given.
        if (mControlWrapper != null && mControlWrapper.isFullScreen) {
            if (isVisible) {
                if (mLockButton?.visibility == View.GONE) {
                    mLockButton?.visibility = View.VISIBLE
                    if (anim != null) {
                        mLockButton?.startAnimation(anim)
                    }
                }
            } else {
                mLockButton?.visibility = View.GONE
                if (anim != null) {
                    mLockButton?.startAnimation(anim)
                }
            }
        }
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        // Play state 3 forces the controller to be shown, on top of whatever the base does.
        if(playState == 3){
            show()
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        super.onPlayerStateChanged(playerState)
        when (playerState) {
            11 -> {
                // For player state 11, the lock button matches whether the controller is currently
                // showing.
                if (isShowing) {
                    mLockButton?.visibility = View.VISIBLE
                } else {
                    mLockButton?.visibility = View.GONE
                }
            }
            10 -> {
                // On player state 10, the controller fills its parent and the
                // lock button is hidden.
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                mLockButton?.visibility = View.GONE
            }
        }
        // This runs after the switch for every player state, but only with an attached activity
        // and a display cutout. Margins are changed in place on the lock button's existing
        // FrameLayout.LayoutParams. If the params are of another type, params stays null and
        // nothing changes. Other orientations keep their margins.
        if (mActivity != null && hasCutout()){
            var params: FrameLayout.LayoutParams? = null
            val requestedOrientation =
                mActivity?.requestedOrientation
            val cutoutHeight = getCutoutHeight()
            val cutoutPadding = d.a(context, 24f)
            if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                val lp = mLockButton?.layoutParams
                params = if (lp is FrameLayout.LayoutParams) lp else params
                params?.setMargins(cutoutPadding.toInt(), 0, cutoutPadding.toInt(), 0)
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                val lp = mLockButton?.layoutParams
                params = if (lp is FrameLayout.LayoutParams) lp else params
                // Landscape adds the cutout height to the padding on both sides. Example: padding
                // 60 and cutout 80 give margins of 140, while portrait and reverse landscape use
                // 60.
                params?.setMargins((cutoutPadding + cutoutHeight).toInt(),
                    0,
                    (cutoutPadding + cutoutHeight).toInt(),
                    0
                )
            } else if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                val lp = mLockButton?.layoutParams
                params = if (lp is FrameLayout.LayoutParams) lp else params
                params?.setMargins(cutoutPadding.toInt(), 0, cutoutPadding.toInt(), 0)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // A locked back press reshows the controls with a hint and returns true. Otherwise, full
        // screen exits through stopFullScreen's result, and any other state defers to the base.
        if (isLocked) {
            show()
            ToastUtils.showToast(context.getString(R.string.sv_player_lock_tip))
            return true
        }
        return if (mControlWrapper != null && mControlWrapper.isFullScreen) {
            stopFullScreen()
        } else super.onBackPressed()
    }
}
