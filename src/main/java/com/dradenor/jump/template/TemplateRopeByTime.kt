/*
 * Keeps two coin counts for timed rope jumping: getData/setData map to the highlighted,
 * target-reached count and getData2/setData2 map to the total.
 */
package com.dradenor.jump.template

/**
 *时间跳模板
 */
class TemplateRopeByTime : BaseTemplate() {

    /**
     * 高亮的金币数(达标数)
     */
    private var highLightCoin = 0

    private var totalCoin = 0

    override fun getData(): Any? {
        return getHighLightCoin()
    }

    override fun getData2(): Any? {
        return getTotalCoin()
    }

    override fun setData(data: Any) {
        // Non-Int input sets the count to 0 instead of failing, and setData2 behaves the same way.
        if (data is Int) highLightCoin = data else highLightCoin = 0
    }

    fun getHighLightCoin(): Int {
        return highLightCoin
    }

    override fun setData2(data: Any) {
        if (data is Int) totalCoin = data else totalCoin = 0
    }

    fun getTotalCoin(): Int {
        return totalCoin
    }

    override fun reset(){
        super.reset()
        // Both counts are cleared after the base fields are reset.
        highLightCoin = 0
        totalCoin = 0
    }


}
