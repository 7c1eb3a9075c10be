/*
 * Fills the handwriting scoring result page. bindViews caches the views, stores the mode, page
 * indexes and OverlayView listener, and lets the listener attach itself to the bottom frame.
 * showResult or showError then keeps the HandwritingResult, shows the bottom bar and passes the
 * result on to the listener. showResult also picks a grade badge and colours part of the
 * word-count text, and outside hint mode it plays a short celebration for score codes "1" and "2".
 * Both option buttons log a statistic based on the stored result and open the camera route with a
 * mode string and the page indexes.
 */
package com.homework.handwriting.helper

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.homework.common.stat.StatsManager
import com.bumptech.glide.Glide
import com.homework.handwriting.R
import com.homework.handwriting.model.HandwritingResult
import com.homework.handwriting.overlay.OverlayView
import com.homework.handwriting.router.HandwritingServiceRouter

/**
 * One onClick handles both option buttons, because bindViews registers this instance on each of
 * them.
 */
class HandwritingResultView(val context: Context) : View.OnClickListener {

    private var gradesLayout: ConstraintLayout? = null
    private var gradesLightView: ImageView? = null
    private var gradesLevelView: ImageView? = null
    private var gradesAnimView: ImageView? = null
    private var gradesCountView: TextView? = null

    private var scoreImageView: ImageView? = null
    private var totalTextView: TextView? = null

    private var errorBottomView: ViewGroup? = null//底部错误按钮
    private var animLayout: ConstraintLayout? = null

    private var bottomFrame: FrameLayout? = null//各种作文批改组件使用

    private var leftOptionView: TextView? = null//查看示例
    private var rightOptionView: TextView? = null//查看结果

    private var tag: String? = ""
    private var pageIndexes: IntArray? = null
    private var result: HandwritingResult? = null
    /**
     * When true, showResult skips the grade celebration and relabels the right button with the
     * guide hint.
     */
    private var hintMode: Boolean = false
    /**
     * Receives show, onResult, onResultUpdated and the three dispatch calls below.
     */
    private var listener: OverlayView? = null

    fun getErrorBottomView(): ViewGroup? {
        return errorBottomView
    }

    fun bindViews(view: View?, hintMode: Boolean, tag: String?, pageIndexes: IntArray?, listener: OverlayView?) {
        this.hintMode = hintMode
        this.tag = tag
        this.pageIndexes = pageIndexes
        this.listener = listener
        animLayout = view?.findViewById(R.id.animCl)
        // Stays hidden until showGradesLevel reveals it for a top grade.
        animLayout?.visibility = View.GONE
        gradesLayout = view?.findViewById(R.id.gradesCl)
        gradesLightView = view?.findViewById(R.id.gradesLightIv)
        gradesLevelView = view?.findViewById(R.id.gradesLevelIv)
        gradesAnimView = view?.findViewById(R.id.gradesAnim)
        gradesCountView = view?.findViewById(R.id.gradesCountTv)
        errorBottomView = view?.findViewById(R.id.admcc_error_bottom_view)
        errorBottomView?.visibility = View.GONE

        bottomFrame = view?.findViewById(R.id.bottomFl)
        rightOptionView = view?.findViewById(R.id.search_option_right)
        rightOptionView?.setOnClickListener(this)
        leftOptionView = view?.findViewById(R.id.search_option_left)
        leftOptionView?.setOnClickListener(this)

        listener?.show(context, bottomFrame)

        scoreImageView = view?.findViewById(R.id.appbar_layout_image_score)
        totalTextView = view?.findViewById(R.id.appbar_layout_tv_total)
    }

    fun showResult(result: HandwritingResult?) {
        this.result = result
        errorBottomView?.visibility = View.VISIBLE
        if (hintMode) {
            hideAnimLayout()
            rightOptionView?.text = context.resources.getString(R.string.handwriting_guide_bottom_hint)
        } else {
            showGradesLevel(result?.statisticsInfo?.scoreIdV2)
        }

        //出结果
        val scoreId = when (result?.statisticsInfo?.scoreIdV2) {
            "1" -> R.drawable.icon_hand_writing_a_plus
            "2" -> R.drawable.icon_hand_writing_a
            "3" -> R.drawable.icon_hand_writing_a_minus
            "4" -> R.drawable.icon_hand_writing_b
            else -> R.drawable.icon_hand_writing_c
        }
        scoreImageView?.setImageResource(scoreId)

        // Missing counts default to 0, so the text always formats.
        val total = String.format(context.getString(R.string.handwriting_total_word_preview),
            result?.statisticsInfo?.standardNum ?: 0, result?.statisticsInfo?.generalNum
                ?: 0)
        val twSpan = SpannableString(total)
        // The span starts just after the first full-width comma and covers as many characters as
        // generalNum has digits. For example, with the comma at index 5 and generalNum 12,
        // characters 6 to 7 are coloured. With no comma, indexOf returns -1 and the span starts at
        // 0.
        twSpan.setSpan(
            ForegroundColorSpan(Color.parseColor("#FE4E33")),
            total.indexOf("，") + 1,
            total.indexOf("，") + 1 + (result?.statisticsInfo?.generalNum
                ?: 0).toString().length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        totalTextView?.text = twSpan

        listener?.onResult(result)
    }

    fun showError(result: HandwritingResult?) {
        this.result = result
        errorBottomView?.visibility = View.VISIBLE
        hideAnimLayout()
        // The left button is hidden only when errorCode is 1 and status is not 1; every other
        // case, including a null result, shows it.
        if (result?.errorCode == 1 && result.status != 1) {
            leftOptionView?.visibility = View.GONE
        } else {
            leftOptionView?.visibility = View.VISIBLE
        }

        // Error results reach the listener through onResultUpdated rather than onResult.
        listener?.onResultUpdated(this.result)
    }

    private fun showGradesLevel(levelCode: String?) {
        // A null or empty code, and any code other than "1" or "2", leaves the celebration layout
        // hidden.
        if (levelCode.isNullOrEmpty()) return
        if (levelCode == "1" || levelCode == "2") {
            animLayout?.visibility = View.VISIBLE
            startGradesAnim()
            gradesAnimView?.let {
                // skipMemoryCache(true) keeps this GIF out of Glide's memory cache, so each load
                // goes through the disk cache or the network.
                Glide.with(context).asGif().skipMemoryCache(true).load(GIF_URL).into(it)
            }
            gradesCountView?.setTextColor(context.resources.getColor(R.color.handwriting_grades_type_gold))
            gradesLevelView?.setImageResource(R.drawable.fuse_handwriting_level_gold)

            // The shrink-out runs 2500 ms later, posted through errorBottomView.
            errorBottomView?.postDelayed({ endGradesAnim() }, 2500L)
        }
    }

    private fun hideAnimLayout() {
        animLayout?.visibility = View.GONE
    }

    private fun startGradesAnim() {
        gradesLayout?.let { layout ->
            ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 200L
                addUpdateListener {
                    if (it.animatedValue is Float) {
                        layout.scaleX = it.animatedValue as Float
                        layout.scaleY = it.animatedValue as Float
                    }
                }
            }.start()
        }

        gradesLightView?.let {
            ObjectAnimator.ofFloat(it, "rotation", 0f, 180f)
                .setDuration(3000)
                .start()
        }

    }

    private fun endGradesAnim() {
        gradesLayout?.let { layout ->
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 200L
                addUpdateListener {
                    if (it.animatedValue is Float) {
                        layout.scaleX = it.animatedValue as Float
                        layout.scaleY = it.animatedValue as Float
                    }
                }
                // Only onAnimationEnd acts: the layout is hidden once it has shrunk to scale 0.
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        hideAnimLayout()
                    }

                    override fun onAnimationCancel(animation: Animator) {}

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }.start()
        }
    }

    fun navigateTo(type: String?) {
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        ARouter.getInstance().navigation(HandwritingServiceRouter::class.java)
            .startCameraWithModes(context as Activity, type, pageIndexes)
    }

    private fun sendStatistic(k: String) {
        // Logs the key with the value 100 and three name/value pairs; missing result fields become
        // empty strings.
        StatsManager.logPerformanceParamsEvent(
            k, 100, "mSid", result?.sid
                ?: "", "pid", result?.pid ?: "", "querytype", result?.queryType?.toString()
                ?: ""
        )
    }

    /**
     * The three dispatch methods map to onStart, onStop and onReset on the listener and do nothing
     * without one.
     */
    fun dispatchPrimaryAction() {
        listener?.onStart()
    }

    fun dispatchSecondaryAction() {
        listener?.onStop()
    }

    fun dispatchTertiaryAction() {
        listener?.onReset()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.search_option_right -> {
                // errorCode 1 is checked before status 0, so an error result logs GLD_012 whatever
                // its status; every branch then opens the result mode.
                if (result?.errorCode == 1) {
                    sendStatistic("GLD_012")
                } else if (result?.status == 0) {
                    sendStatistic("GGH_003")
                } else {
                    sendStatistic("GGH_005")
                }
                navigateTo("wc_result")
            }
            R.id.search_option_left -> {
                sendStatistic("GGH_006")
                navigateTo("wc_example")
            }
        }
    }

    companion object {

        private const val GIF_URL =
            "https://static.example/sports/action/anim_medal_ribbon_vertical-1ed506ad.gif"
    }
}
