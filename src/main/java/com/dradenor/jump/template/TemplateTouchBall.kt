/*
 * Stores a good-ball count that is exposed through getData/setData; the inherited reset leaves the
 * count unchanged.
 */
package com.dradenor.jump.template

/**
 *摸球模板
 */
class TemplateTouchBall : BaseTemplate() {

    /**
     * 好球个数
     */
    private var mTouchGoodBallCount = 0


    override fun getData(): Any? {
        return getTouchGoodBallCount()
    }

    override fun setData(data: Any) {
        // Non-Int data sets the count to 0.
        if (data is Int) mTouchGoodBallCount = data else mTouchGoodBallCount = 0
    }

    fun getTouchGoodBallCount(): Int {
        return mTouchGoodBallCount
    }

}
