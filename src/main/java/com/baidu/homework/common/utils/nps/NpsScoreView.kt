/*
 * Shows a score dialog layout with a row of eleven tappable scores, 0 to 10. Tapping score n
 * recolours every item from 0 through n by n's band (0–4 red, 5–6 yellow, 7–10 green), resets the
 * rest, stores n and hands it to the score callback. initScoreList builds the row and can
 * pre-highlight up to a given score. setTitle with isPart hides the background, the title and the
 * close button.
 */
package com.baidu.homework.common.utils.nps

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group

import com.baidu.homework.base.AppContext
import com.syronix.knowledge.R
import com.dradenor.imp.ext.gone
import app.display2.DisplayUtils

/**
 * nps分数类
 */
class NpsScoreView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the score items in order, so a child's index equals its score; onScoreItemClick relies
     * on this.
     */
    private val mLlScore: LinearLayout
    private val mIvClose: ImageView
    private val mTvTitle: TextView
    private val mGroup: Group
    private val viewNpsBg: View

    companion object {
        /**
         * -1 marks that no score is picked; it stays the current score until a preset or a tap.
         */
        const val SCORE_DEFAULT = -1
        const val NO_SCORE = -2
        const val HIGH_SCORE_START = 7 //高分
        private const val STATE_1 = 1 //差评 0-4 红
        private const val STATE_2 = 2 //中评 5-6 黄
        private const val STATE_3 = 3 //好评 7-10 绿
        private const val STATE_DEFAULT = 0

    }


    private var mCurScore: Int = SCORE_DEFAULT
    private var mScoreClickFuc: ((Int) -> Unit)? = null

    init {
        View.inflate(context, R.layout.knowledge_layout_nps_score_dialog, this)
        mLlScore = findViewById(R.id.ll_score)
        mIvClose = findViewById(R.id.iv_close)
        mTvTitle = findViewById(R.id.tv_title)
        mGroup = findViewById(R.id.group)
        viewNpsBg = findViewById(R.id.view_nps_bg)
    }

    /**
     * Appends eleven items to the row without clearing it first.
     */
    fun initScoreList(curScore: Int = SCORE_DEFAULT) {
        for (i in 0..10) {
            val tv = TextView(context)
            tv.text = "$i"
            tv.setTextColor(tv.resources.getColor(R.color.GC7))
            tv.background = tv.resources.getDrawable(R.drawable.knowledge_nps_score)
            tv.gravity = Gravity.CENTER
            tv.textSize = 14F
            tv.setTag(R.id.tag_of_view, i)

            val layoutParams =
                LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1F)
            layoutParams.setMargins(
                DisplayUtils.dpToPx(AppContext.application, 2.5F),
                0,
                DisplayUtils.dpToPx(AppContext.application, 2.5F),
                0
            )
            tv.layoutParams = layoutParams

            // Preset example: curScore 6 paints items 0–6 with the yellow background and stores 6;
            // a value above 10 paints all eleven with the plain background.
            if (curScore != SCORE_DEFAULT && i <= curScore) {
                mCurScore = curScore
                updateItemStyle(tv, curScore)
            }

            tv.setOnClickListener {
                onScoreItemClick(tv, this)
            }

            mLlScore.addView(tv)
        }
    }

    fun setCloseAction(closeFuc: () -> Unit) {
        mIvClose.setOnClickListener {
            closeFuc.invoke()
        }
    }

    fun setScoreClickAction(scoreClickFuc: (Int) -> Unit) {
        mScoreClickFuc = scoreClickFuc
    }

    fun setTitle(title: String?, isPart: Boolean = false) {
        mTvTitle.text = title

        if (isPart){
            viewNpsBg.gone()
            mTvTitle.gone()
            mIvClose.gone()
        }
    }

    fun getCurScore() = mCurScore

    private fun onScoreItemClick(v: TextView, npsScoreView: NpsScoreView) {
        // The tag holds the item's score; a missing tag gives -1, which resets every item and
        // passes -1 on.
        val score = v.getTag(R.id.tag_of_view) as? Int ?: SCORE_DEFAULT

        for (i in 0..10) {
            val tv = npsScoreView.mLlScore.getChildAt(i) as? TextView
            if (i <= score) {
                updateItemStyle(tv, score)
            } else {
                tv?.setTextColor(npsScoreView.resources.getColor(R.color.GC7))
                tv?.background = npsScoreView.resources.getDrawable(R.drawable.knowledge_nps_score)
            }
        }
        // Stored before the callback runs, so getCurScore inside the callback already returns the
        // new score.
        mCurScore = score
        mScoreClickFuc?.invoke(score)
    }

    private fun updateItemStyle(targetView: TextView?, curPos: Int) {
        // Highlighted items always get the pass colour for their text; only the background varies
        // by band.
        targetView?.setTextColor(resources.getColor(R.color.nps_pass_score_color))
        val state = getState(curPos)
        targetView?.background = when (state) {
            STATE_1 -> resources.getDrawable(R.drawable.knowledge_nps_red_score_bg)
            STATE_2 -> resources.getDrawable(R.drawable.knowledge_nps_yellow_score_bg)
            STATE_3 -> resources.getDrawable(R.drawable.knowledge_nps_green_score_bg)
            else -> {
                resources.getDrawable(R.drawable.knowledge_nps_score)
            }
        }
    }

    /**
     * Maps a score to its band, e.g. 5 gives STATE_2; negatives or values above 10 fall to
     * STATE_DEFAULT.
     */
    private fun getState(curPos: Int): Int {
        return when {
            curPos in 0..4 -> {
                STATE_1
            }
            curPos in 5..6 -> {
                STATE_2
            }
            curPos in 7..10 -> {
                STATE_3
            }
            else -> {
                STATE_DEFAULT
            }
        }
    }
}
