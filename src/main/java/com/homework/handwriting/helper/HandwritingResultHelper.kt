/*
 * Drives the result screen shown after a handwriting search. It binds the grade card, the bottom
 * container and two retake buttons from a root view, then fills them when a search succeeds or
 * fails. initView must run first, because every later method reaches views only through the
 * nullable fields it sets, and ?. turns a missing view into a skipped step. The latest result is
 * kept so that button clicks can choose and tag a statistics event before restarting the camera.
 * Lifecycle calls and search outcomes are also forwarded to the optional
 * bottomContainerEventDelegate.
 */
package com.homework.handwriting.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.baidu.homework.common.statistics.StatisticsLogger
import com.bumptech.glide.Glide
import com.homework.handwriting.R
import com.homework.handwriting.delegate.IBottomContainerEventDelegate
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.router.HandwritingServiceRouter

import g.a.a.a.c.a

class HandwritingResultHelper(val context: Context): View.OnClickListener {

    var bottomContainerEventDelegate: IBottomContainerEventDelegate? = null
    /**
     * Read in onSearchSuccess: when true, the grade card is never shown after a successful search.
     */
    var isGuide: Boolean = false
    var bottomFl: FrameLayout? = null
    var gradesAnimCl: ConstraintLayout? = null
    var gradesCl: ConstraintLayout? = null
    var gradesLightIv: ImageView? = null
    var gradesLevelIv: ImageView? = null
    var gradesCountTv: TextView? = null
    var gradesAnim: ImageView? = null
    var mBottomContainer: ViewGroup? = null
    var referer: String? = ""
    var searchModes: IntArray? = null
    var anotherOneBtn: TextView? = null
    var anotherOneBtnLeft: TextView? = null
    var searchOptionAnimState = false
    /**
     * Set by both onSearchSuccess and onSearchError, and read by onClick and onNlogStatEvent. A
     * click before any search therefore logs empty ids and takes the last branch of the event
     * choice.
     */
    var searchResult: HandwritingResult? = null

    var scoreImage: ImageView? = null
    var tvTotal: TextView? = null

    /**
     * @param root 根视图
     * @param isGuide 是否是新手引导
     */
    fun initView(
        root: View?,
        isGuide: Boolean,
        referer: String?,
        searchModes: IntArray?,
        bottomContainerEventDelegate: IBottomContainerEventDelegate?
    ) {
        this.isGuide = isGuide
        this.referer = referer
        this.searchModes = searchModes
        this.bottomContainerEventDelegate = bottomContainerEventDelegate
        // The grade card and the bottom container start hidden; only the search callbacks make
        // them visible.
        gradesAnimCl = root?.findViewById(R.id.gradesAnimCl)
        gradesAnimCl?.visibility = View.GONE
        gradesCl = root?.findViewById(R.id.grades_cl)
        gradesLightIv = root?.findViewById(R.id.grades_light_iv)
        gradesLevelIv = root?.findViewById(R.id.grades_level_iv)
        gradesAnim = root?.findViewById(R.id.gradesAnim)
        gradesCountTv = root?.findViewById(R.id.gradesCountTv)

        mBottomContainer = root?.findViewById(R.id.container_view)
        mBottomContainer?.visibility = View.GONE
        bottomFl = root?.findViewById(R.id.bottom_fl)

        anotherOneBtn = root?.findViewById(R.id.upload_search_v2_main__btn_next)
        anotherOneBtn?.setOnClickListener(this)

        anotherOneBtnLeft = root?.findViewById(R.id.upload_search_v2_main__btn_next_left)
        anotherOneBtnLeft?.setOnClickListener(this)

        // The delegate receives bottomFl, so this call has to stay after bottomFl is looked up.
        bottomContainerEventDelegate?.initView(context, bottomFl)

        scoreImage = root?.findViewById(R.id.gradsImg)
        tvTotal = root?.findViewById(R.id.tvTotal)
    }

    /**
     * 搜索成功
     */
    fun onSearchSuccess(searchResult: HandwritingResult?) {
        this.searchResult = searchResult
        mBottomContainer?.visibility = View.VISIBLE
        // In guide mode the grade card stays hidden and the main button gets a continue label;
        // otherwise showGradesView decides from the score id.
        if (isGuide) {
            hideGradesView()
            anotherOneBtn?.text = context.resources.getString(R.string.upload_search_result_continue)
        } else {
            showGradesView(searchResult?.statisticsInfo?.scoreIdV2)
        }

        val scoreId = searchResult?.statisticsInfo?.scoreIdV2
        // Maps the score id to an image: "1" to "4" each pick their own drawable, while null,
        // empty or any other value falls through to score_grads_5.
        @DrawableRes val resid = when (scoreId) {
            "1" -> R.drawable.score_grads_1
            "2" -> R.drawable.score_grads_2
            "3" -> R.drawable.score_grads_3
            "4" -> R.drawable.score_grads_4
            else -> R.drawable.score_grads_5
        }
        scoreImage?.setImageResource(resid)
        val tvTmp = context.getString(R.string.handwriting_total_word_preview)
        val standNum = searchResult?.statisticsInfo?.standardNum ?: 0
        val generalNum = searchResult?.statisticsInfo?.generalNum ?: 0
        // Fills the template with the standard and general counts; missing statistics give 0 for
        // both.
        val total = String.format(tvTmp, standNum, generalNum)
        val ss = SpannableString(total)
        val index = total.indexOf("，")
        // Colours the general count. The span starts just after the first full-width comma and is
        // as long as the count's digits, so generalNum 12 colours the two characters after the
        // comma. This relies on the formatted text placing the general count right after that
        // comma.
        ss.setSpan(ForegroundColorSpan(Color.parseColor("#FE4E33")), index + 1, index + generalNum.toString().length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvTotal?.text = ss
        bottomContainerEventDelegate?.onSearchSuccess(searchResult)
    }

    /**
     * 搜索失败
     */
    fun onSearchError(result: HandwritingResult?) {
        this.searchResult = result
        mBottomContainer?.visibility = View.VISIBLE
        hideGradesView()
        // The left retake button is hidden only when errorCode is 1 and status is anything other
        // than 1; every other failure shows it.
        if (result?.errorCode == 1 && result?.status != 1) {
            anotherOneBtnLeft?.visibility = View.GONE
        } else {
            anotherOneBtnLeft?.visibility = View.VISIBLE
        }
        bottomContainerEventDelegate?.onSearchError(searchResult)
    }

    /**
     * Pause, resume and destroy are passed straight to the delegate and do nothing when no
     * delegate was given.
     */
    fun onPause() {
        bottomContainerEventDelegate?.onPause()
    }

    fun onResume() {
        bottomContainerEventDelegate?.onResume()
    }

    fun onDestroy() {
        bottomContainerEventDelegate?.onDestroy()
    }

    /**
     * 展示成绩
     */
    private fun showGradesView(score: String?) {
        // The card is shown only for score ids "1" and "2"; null, empty or other ids leave it
        // hidden.
        if (score == null || score.isEmpty()) {
            return
        }
        if (score != "1" && score != "2") {
            return
        }
        gradesAnimCl?.visibility = View.VISIBLE
        gradesShowAnim()

        gradesAnim?.let {
            Glide.with(context)
                    .asGif()
                    .skipMemoryCache(true)
                    .load("https://cdn.example/sports/action/anim_medal_ribbon_vertical-1ed506ad.gif")
                    .into(it)
        }
        gradesCountTv?.setTextColor(context.resources.getColor(R.color.color_FE4E33))
        gradesLevelIv?.setImageResource(R.drawable.upload_search_660_img_good)
        // After 2500 ms, posted on the bottom container, the card shrinks away, and the shrink
        // animation's end listener then sets it GONE.
        mBottomContainer?.postDelayed({
            gradesHideAnim()
        }, 2500)
    }

    private fun gradesShowAnim() {
        gradesCl?.let {
            // This animator has no target and is used only for its 0 to 1 values; the listener
            // copies each value to both scales, so the card grows in over 200 ms.
            val scale0Anim = ObjectAnimator.ofFloat(0.0f, 1.0f)
            scale0Anim.duration = 200
            scale0Anim.addUpdateListener { animation ->
                if (animation.animatedValue is Float) {
                    it.scaleX = animation.animatedValue as Float
                    it.scaleY = animation.animatedValue as Float
                }
            }
            scale0Anim.start()
        }

        gradesLightIv?.let {
            // The light image turns half a turn over 3000 ms, much longer than the 200 ms
            // scale-in.
            val lightAnim = ObjectAnimator.ofFloat(it, "rotation", 0f, 180f)
            lightAnim.duration = 3000
            lightAnim.start()
        }
    }

    private fun gradesHideAnim() {
        gradesCl?.let {
            // Mirrors the show animation, scaling from 1 down to 0; hideGradesView runs from the
            // end callback, so the card disappears only after it has shrunk.
            val scale0Anim = ObjectAnimator.ofFloat(1.0f, 0.0f)
            scale0Anim.duration = 200
            scale0Anim.addUpdateListener { animation ->
                if (animation.animatedValue is Float) {
                    it.scaleX = animation.animatedValue as Float
                    it.scaleY = animation.animatedValue as Float
                }
            }
            scale0Anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator?) {}
                override fun onAnimationEnd(animation: Animator?) {
                    hideGradesView()
                }

                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationRepeat(animation: Animator?) {}

            })
            scale0Anim.start()
        }
    }
    /** 隐藏成绩卡片 */
    private fun hideGradesView() {
        gradesAnimCl?.visibility = View.GONE
    }

    /**
     * 重新拍照
     */
    fun takeHandwritingAgain(refer: String?) {
        // context is cast to Activity, so this class must be built with an Activity context or the
        // cast throws ClassCastException. The camera is started with the searchModes stored by
        // initView and the given referrer.
        a.c()
                .g(HandwritingServiceRouter::class.java)
                .startCameraWithModes(context as Activity, refer, searchModes)
    }

    override fun onClick(v: View?) {
        // Both buttons log an event and then restart the camera; they differ only in the event id
        // and the referrer string passed.
        when (v?.id) {
            R.id.upload_search_v2_main__btn_next -> {
                // errorCode 1 is checked before status, so a result with errorCode 1 and status 0
                // logs GLD_012, not GGH_003.
                if (searchResult?.errorCode == 1) {
                    onNlogStatEvent("GLD_012")
                } else if (searchResult?.status == 0) {
                    onNlogStatEvent("GGH_003")
                } else {
                    onNlogStatEvent("GGH_005")
                }
                takeHandwritingAgain("wc_result") // 下一个（“重新拍照”）
            }
            R.id.upload_search_v2_main__btn_next_left -> {
                onNlogStatEvent("GGH_006")
                takeHandwritingAgain("wc_example")
            }
        }
    }

    private fun onNlogStatEvent(eventId: String) {
        // Key/value pairs are flattened into one vararg array. Missing result fields are sent as
        // empty strings, and queryType is sent in its string form.
        val extraMap: Array<String> = arrayOf(
                "mSid", searchResult?.sid ?: "",
                "pid", searchResult?.pid ?: "",
                "querytype", searchResult?.queryType?.toString() ?: "",
        )
        StatisticsLogger.logEvent(eventId, 100, *extraMap)
    }
}
