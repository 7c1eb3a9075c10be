/*
 * Shows four quit-reason labels and a close icon from an inflated layout. Tapping a label passes
 * that label's current text to the item callback, so the callback receives whatever setCurState
 * last wrote there. The close icon calls the close callback. Both callbacks are read at tap time,
 * so they may be set any time after construction.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R

class JumpQuitReasonView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvReason1: TextView
    private lateinit var mTvReason2: TextView
    private lateinit var mTvReason3: TextView
    private lateinit var mTvReason4: TextView
    private lateinit var mIvClose: ImageView

    /**
     * Null until setOnItemClick is called, so taps on a label before then do nothing.
     */
    private var itemClick: ((String) -> Unit)? = null

    private var closeClick: (() -> Unit)? = null

    /**
     * Overwritten on every setCurState call, even when the state matches no label set.
     */
    private var mCurState = 1
    init {
        inflate(context, R.layout.layout_jump_quit_reason2, this)
        mTvReason1 = findViewById(R.id.tv_reason1)
        mTvReason2 = findViewById(R.id.tv_reason2)
        mTvReason3 = findViewById(R.id.tv_reason3)
        mTvReason4 = findViewById(R.id.tv_reason4)
        mIvClose = findViewById(R.id.iv_quit_close)
        mTvReason1.setOnClickListener { itemClick?.invoke(mTvReason1.text.toString()) }
        mTvReason2.setOnClickListener { itemClick?.invoke(mTvReason2.text.toString()) }
        mTvReason3.setOnClickListener { itemClick?.invoke(mTvReason3.text.toString()) }
        mTvReason4.setOnClickListener { itemClick?.invoke(mTvReason4.text.toString()) }
        mIvClose.setOnClickListener { closeClick?.invoke() }
    }

    fun setOnItemClick(itemClick: (String) -> Unit) {
        this.itemClick = itemClick
    }

    fun setOnCloseClick(closeClick: () -> Unit) {
        this.closeClick = closeClick
    }

    /**
     * Only state 1 and state 3 rewrite the labels, and any other state keeps the current text.
     * type matters only for state 3, where 12 selects a different set of four reasons.
     */
    fun setCurState(type: Int, state: Int) {
        mCurState = state
        if (state == 1) {
            mTvReason1.text = "识别不成功"
            mTvReason2.text = "有点枯燥"
            mTvReason3.text = "随便看看"
            mTvReason4.text = "没地方运动"
        } else if (state == 3) {
            if (type == 12) {
                mTvReason1.text = "摸球没反应"
                mTvReason2.text = "运动太难了"
                mTvReason3.text = "有点枯燥"
                mTvReason4.text = "随便看看"
            } else {
                mTvReason1.text = "运动太难了"
                mTvReason2.text = "有点枯燥"
                mTvReason3.text = "太累了"
                mTvReason4.text = "计数不准确"
            }
        }
    }

}
