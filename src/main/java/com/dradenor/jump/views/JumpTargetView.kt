/*
 * Renders the target banner of a jump session in one of two layouts chosen by setTargetContent.
 * Callers first store opponent data with setPkInfo. When that flag is set, a two-player row shows
 * the user's avatar and nickname from SRouter beside the stored opponent's, loaded through Glide
 * with one shared circular white border. Otherwise the view grows in and shows the tip and number
 * texts picked by the type code.
 */
package com.dradenor.jump.views

import app.display2.DisplayUtils
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.base.AppContextHolder
import com.baidu.homework.common.utils.StringUtils
import com.bumptech.glide.Glide
import com.dradenor.jump.R
import com.dradenor.jump.router.SRouter
import com.dradenor.jump.utils.CircleBorderBitmapTransformer
import com.dradenor.jump.utils.isLandScapeMode
import kotlin.LazyThreadSafetyMode

class JumpTargetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    /**
     * Built on the first avatar load and reused by every Glide request; the lazy mode adds no
     * locking. The border is 2 dp converted to pixels, in opaque white.
     */
    private val circleBorderTransformer: CircleBorderBitmapTransformer by lazy(LazyThreadSafetyMode.NONE) {
        CircleBorderBitmapTransformer(
            DisplayUtils.dpToPx(
                AppContextHolder.getApplication(), 2f
            ).toFloat(), Color.parseColor("#FFFFFFFF")
        )
    }

    private var targetTip: AppCompatTextView

    private var targetNumber: AppCompatTextView

    private var mClPkOnlineView: ConstraintLayout
    private var mAvatar1: ImageView
    private var mAvatar2: ImageView
    private var mTvName1: TextView
    private var mTvName2: TextView

    /**
     * Written by setPkInfo and read only when setTargetContent runs; empty values give the
     * opponent the default icon and a blank name.
     */
    private var mPkUrl = ""
    private var mPkNickName = ""
    private var isPkOnline = false

    init {
        View.inflate(context, R.layout.jump_target_view, this)

        targetTip = findViewById(R.id.tv_jump_target_tip)
        targetNumber = findViewById(R.id.tv_jump_target_number)
        mClPkOnlineView = findViewById(R.id.cl_pk_online)
        mAvatar1 = findViewById(R.id.iv_avatar_1)
        mAvatar2 = findViewById(R.id.iv_avatar_2)
        mTvName1 = findViewById(R.id.tv_name_1)
        mTvName2 = findViewById(R.id.tv_name_2)
    }

    fun setPkInfo(isPkOnline: Boolean, pkUrl: String, pkNickName: String) {
        this.isPkOnline = isPkOnline
        mPkUrl = pkUrl
        mPkNickName = pkNickName
    }

    /**
     * Changes only the tip and number views, leaving the two-player row, background and animation
     * as they were.
     */
    fun setTargetStr(str: String) {
        this.targetNumber.visibility = View.GONE
        this.targetTip.visibility = VISIBLE
        this.targetTip.text = str
    }

    fun setTargetContent(type: Int) {
        if (isPkOnline) {
            this.targetNumber.visibility = View.GONE
            this.targetTip.visibility = View.GONE
            mClPkOnlineView.visibility = View.VISIBLE

            // Fallback for the user's avatar: sex code 1 picks the male head icon, any other value
            // the generic icon the opponent also uses.
            val maleDefault: Int = if (SRouter.getSex() == 1) {
                R.drawable.icon_male_head_default
            } else {
                R.drawable.title_icon_normal
            }

            val defaultAvatar = R.drawable.title_icon_normal

            // With a URL the fallback shows only on load error; with none the fallback is loaded
            // directly, so it still gets the border transform.
            if (SRouter.getAvatarUrl().isNotEmpty()) {
                Glide.with(context).load(StringUtils.getImageUrl(SRouter.getAvatarUrl())).error(maleDefault)
                    .transform(circleBorderTransformer).into(mAvatar1)
            } else {
                Glide.with(context).load(maleDefault)
                    .transform(circleBorderTransformer).into(mAvatar1)
            }
            mTvName1.text = SRouter.getNickName()

            if (mPkUrl.isNotEmpty()) {
                Glide.with(context).load(StringUtils.getImageUrl(mPkUrl)).error(defaultAvatar)
                    .transform(circleBorderTransformer).into(mAvatar2)
            } else {
                Glide.with(context).load(defaultAvatar).error(defaultAvatar)
                    .transform(circleBorderTransformer).into(mAvatar2)
            }
            mTvName2.text = mPkNickName
        } else {
            this.targetNumber.visibility = View.VISIBLE
            this.targetTip.visibility = VISIBLE
            mClPkOnlineView.visibility = View.GONE
            this.setBackgroundResource(R.drawable.jump_custom_target_layout_bg)

            // Grows the whole view from 80% to full size around its centre in 300 ms, on every
            // non-PK call, even for a type that matches no case.
            val scaleAnimation =
                ScaleAnimation(0.8f, 1.0f, 0.8f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
            scaleAnimation.duration = 300
            scaleAnimation.interpolator = LinearInterpolator()
            startAnimation(scaleAnimation)

            // Types 1/4/7, 2/5 and 3/6 each set a fixed tip and number pair; 11, 12, 15, 16 and 45
            // show one label with the number hidden; other types keep the previous texts.
            when (type) {
                1, 4, 7 -> {
                    targetTip?.text = "跳绳"
                    targetNumber?.text = "计时模式"
                }
                2, 5 -> {
                    targetTip?.text = "跳绳"
                    targetNumber?.text = "计数模式"
                }
                3, 6 -> {
                    targetTip?.text = "跳绳"
                    targetNumber?.text = "自由模式"
                }
                16 -> {
                    showSingleTopView("原地\n直腿跳")
                }
                11 -> {
                    showSingleTopView("开合跳")
                }
                12 -> {
                    showSingleTopView("触碰绿色球")
                }
                15 -> {
                    showSingleTopView("左右\n横跳")
                }
                45 -> {
                    showSingleTopView("触碰正确答案")
                }
            }
        }
    }

    /**
     * With the defaults, the tip becomes 70 sp only when 0.isLandScapeMode() is false and the
     * label has at least seven characters. A newline counts as one, so the type 16 label has six
     * characters and keeps its size.
     */
    private fun showSingleTopView(content: String, isPortrait: Boolean = true, type: Int = 0) {
        if (isPortrait && !type.isLandScapeMode() && content.length >= 7) {
             targetTip?.setTextSize(70f)
        }
        targetTip?.text = content
        targetNumber?.visibility = View.GONE
    }
}
