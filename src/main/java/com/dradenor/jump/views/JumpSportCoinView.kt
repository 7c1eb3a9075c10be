/*
 * Shows a sport-coin count in a text view inflated from its own layout; callers push new values
 * through updateCoinNum.
 */
package com.dradenor.jump.views

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dradenor.jump.R

class JumpSportCoinView : ConstraintLayout {
    private lateinit var mTvSportCoin: TextView

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        inflate(context, R.layout.jump_sport_coin_view, this)
        mTvSportCoin = findViewById(R.id.tv_sport_coin)
    }

    /**
     * 更新跳豆数据
     */
    fun updateCoinNum(num: Int) {
        // Shown as a plain decimal number, e.g. 1200 becomes "1200", with no grouping or unit.
        mTvSportCoin.text = num.toString()

    }

}
