/*
 * Shows a full-screen prompt asking the user to turn the device to the orientation that the rope
 * type in the launching intent requires, and closes once a rotation callback reports that
 * orientation. onCreate reads the extras, binds the views and registers an OrientationDetect
 * observer on the lifecycle. Each reported rotation goes to rotateUI, which picks a GIF for
 * showAnim and turns the title and GIF views to match. The close button and rotateUI share the
 * same two view animators, so either can cancel them before finishing. Analytics events are logged
 * when the screen is shown, closed and destroyed.
 */
package com.dradenor.jump

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewPropertyAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.RecyclingImageView
import com.bumptech.glide.Glide
import com.dradenor.jump.utils.OrientationDetect
import com.dradenor.jump.utils.OrientationHelper
import com.dradenor.jump.utils.isLandScapeMode
import com.dradenor.jump.utils.log

class JumpOrientationDetectActivity : ZybBaseActivity() {

    companion object {
        private const val TYPE_DETECT = "TYPE_DETECT"
        private const val TYPE_JUMP_FROM = "TYPE_JUMP_FROM"

        @JvmStatic
        fun createIntent(context: Context, type: Int, jumpFrom: String): Intent {
            return Intent(context, JumpOrientationDetectActivity::class.java).apply {
                putExtra(TYPE_DETECT, type)
                putExtra(TYPE_JUMP_FROM, jumpFrom)
            }
        }
    }

    private var mRopeType = 1
    private lateinit var mIvClose: ImageView
    private lateinit var mClTitle: ConstraintLayout
    private lateinit var mLottieView: RecyclingImageView
    private lateinit var mTvTitle1: TextView
    private var mJumpFrom = ""
    /**
     * Starts at -1 so the first reported rotation is never treated as a repeat.
     */
    private var mLastRotation = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        OrientationHelper.setFullScreen(this, true)
        super.onCreate(savedInstanceState)
        mRopeType = intent.getIntExtra(TYPE_DETECT, 1)
        mJumpFrom = intent.getStringExtra(TYPE_JUMP_FROM) ?: ""
        setContentView(R.layout.activity_orientation_detect)
        mIvClose = findViewById(R.id.iv_close)
        mClTitle = findViewById(R.id.cl_title)
        mLottieView = findViewById(R.id.lottie_view)
        mTvTitle1 = findViewById(R.id.tv_title1)
        // The animators are taken once and reused. Each later rotation retargets the same
        // animation, and the cancel calls in the close listener and rotateUI stop whatever is
        // running.
        val clAnim = mClTitle.animate()
        val lottieAnim = mLottieView.animate()

        mTvTitle1.text = if (mRopeType.isLandScapeMode()) {
            "请切换至横屏"
        } else {
            "请切换至竖屏"
        }
        "EUE_040".log("type", "${mRopeType}", "jumpfrom", "${mJumpFrom}")
        mIvClose.setOnClickListener {
            clAnim.cancel()
            lottieAnim.cancel()
            "EUE_041".log("type", "${mRopeType}", "jumpfrom", "${mJumpFrom}")
            finish()
        }
        lifecycle.addObserver(
            OrientationDetect(this).apply {
                setCallback { rotation ->
                    rotateUI(rotation, clAnim, lottieAnim)
                }
            }
        )
    }

    private fun rotateUI(rotation: Int, clAnim: ViewPropertyAnimator, lottieAnim: ViewPropertyAnimator) {
        // Repeated reports of the same rotation are ignored, so the GIF is not reloaded and the
        // rotation is not restarted.
        if (rotation == mLastRotation) {
            return
        }
        val isLand = mRopeType.isLandScapeMode()
        // The device is already held in the required orientation
        if (if (isLand) rotation == 3 else rotation == 0) {
            clAnim.cancel()
            lottieAnim.cancel()
            finish()
            return
        }
        // Stays 0 for rotation 0 and for any value not matched below, so the views turn back
        // upright. For example, a landscape type reporting 1 gets -90 and the second GIF, and a
        // later report of 2 turns the views to 180.
        var rotateDegree = 0.0f
        when (rotation) {
            0 -> {
                if (isLand) {
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation1.gif"
                    )
                } else {
                    clAnim.cancel()
                    lottieAnim.cancel()
                    finish()
                }
            }

            1 -> {
                rotateDegree = -90.0f
                if (isLand) {
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation2.gif"
                    )
                } else {
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation4.gif"
                    )
                }
            }

            2 -> {
                rotateDegree = 180.0f
                if (isLand) {
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation3.gif"
                    )
                } else {
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation5.gif"
                    )
                }

            }

            3 -> {
                if (isLand) {
                    clAnim.cancel()
                    lottieAnim.cancel()
                    finish()
                } else {
                    rotateDegree = 90.0f
                    showAnim(
                        "https://zyb-jiazhang.cdnjtzy.com/sports/lite/icon_rotation6.gif"
                    )
                }
            }

            else -> {}
        }
        // Both views turn at constant speed to the absolute angle chosen above. mLastRotation is
        // only updated here, so the finishing branches leave it unchanged.
        clAnim.rotation(rotateDegree).setInterpolator(LinearInterpolator()).start();
        lottieAnim.rotation(rotateDegree).setInterpolator(LinearInterpolator()).start();
        mLastRotation = rotation
    }

    private fun showAnim(url: String) {
        // Glide loads the GIF into the image view with a request bound to this activity, replacing
        // the GIF that was showing.
        Glide.with(this)
            .asGif()
            .load(url)
            .into(mLottieView)
    }

    override fun onPause() {
        super.onPause()
        // Passing zero for both animation resources suppresses the transition animation when the
        // activity pauses, including when it finishes.
        overridePendingTransition(0, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        "EUE_044".log("type", "${mRopeType}", "jumpfrom", "${mJumpFrom}")
    }

    /**
     * Back presses are swallowed. The screen finishes itself only from the close icon or when the
     * required orientation is reached.
     */
    override fun onBackPressed() {
    }
}
