/*
 * Shows the confirmation that appears when leaving a practice session, with a message picked by
 * how many questions remain. It logs each time data is set and each tap, and passes stay or exit
 * taps on to an optional listener. setData should be called first, because the logs read its
 * stored values.
 */
package com.dradenor.parent.activity.practice.main

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.id
import com.dradenor.parent.stat.log
import com.dradenor.parent.widget.SoundTextView

class PracticeBackTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private var mCurrentIndex = 0
    private var mAllCount = 0
    /**
     * Message case: 1 when at most 10 remain, 2 when more remain and some are done, 3 when none
     * are done. It is sent as operationType in every log and stays 0 until setData runs.
     */
    private var type = 0
    private val titleTextView by id<TextView>(R.id.title)
    private val titleImageView by id<ImageView>(R.id.title_img)
    private val stay by id<SoundTextView>(R.id.stay)
    private val exit by id<SoundTextView>(R.id.exit)
    private var mModuleId: String = ""
    var mClickListener: ClickListener? = null

    interface ClickListener {
        fun stayClick()
        fun exitClick()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.practice_back_tip_layout, this, true)
        stay.setOnClickListener {
            log("KS_N6_2_2","moduleId", mModuleId,"operationType", type.toString())
            mClickListener?.stayClick()
        }
        exit.setOnClickListener {
            // The exit log also records progress as "current/all", for example "8/25".
            log("KS_N6_3_2","moduleId", mModuleId,"operationType", type.toString(),"QuestionNumber", "$mCurrentIndex/$mAllCount")
            mClickListener?.exitClick()
        }
    }

    fun setData(currentIndex: Int, allCount: Int,moduleId: String) {
        this.mCurrentIndex = currentIndex
        this.mAllCount = allCount
        mModuleId = moduleId
        // Example: allCount 25, currentIndex 8 gives num 17, which uses the else branch with type
        // 2. allCount 12, currentIndex 3 gives num 9, so type 1.
        val num = allCount - currentIndex
        if (num <= 10) {
            //还剩不超过10道 ，显示再坚持一下
            titleTextView.text = "再坚持一下\n还有${num}题就完成练习啦！"
            titleImageView.setImageResource(R.drawable.practice_back_tip_img)
            type = 1
        } else {//还剩超过10道 ：显示已完成几道
            if (currentIndex > 0) {
                titleTextView.text = "已完成${currentIndex}题\n中途退出无法保留本次学习记录哦~"
                type = 2
            } else {
                titleTextView.text = "中途退出无法保留本次学习记录哦~"
                type = 3
            }
            titleImageView.setImageResource(R.drawable.practice_back_tip_img_2)
        }


        // This log is sent again on every setData call.
        log("KS_N6_1_1","moduleId", moduleId,"operationType", type.toString())
    }
}
