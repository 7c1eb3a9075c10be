/*
 * Tracks a count tied to the opponent in a PK jump. While the count stays at DEFAULT_COUNT the
 * player is reported as group "1", and otherwise as group "2"; that status is attached to each
 * logged event.
 */
package com.dradenor.jump.template

import com.dradenor.jump.utils.log

/**
 * Jump PK 模板
 */
class TemplateJumpPK : BaseTemplate() {
    companion object {
        const val DEFAULT_COUNT = -1
    }


    /**
     * 我们玩着 现在的模板 对手还差多少个数字(整个跳来说 默认是没变过 分情况 我在第一轮 对方状态是 -1 我第二轮 对方就是1了)
     */
    private var mPlayer1Count = DEFAULT_COUNT


    override fun setData(data: Any) {
        // A non-Int argument sets the count to 0, which also switches the reported status to "2".
        if (data is Int) mPlayer1Count = data else mPlayer1Count = 0
    }

    override fun getData(): Any? {
        return mPlayer1Count
    }


    /**
     * Both events log the same fields here, so EUE_016 carries no maskid.
     */
    override fun buryPoint(eventId: String, type: Int, jumpFrom: String, extra: Int, extraStr: String) {
        val statusExtra = if (mPlayer1Count == DEFAULT_COUNT) "1" else "2"  // 我是第几组 状态缓存
        if (eventId == "EUE_030") {
            eventId.log("type", type.toString(), "jumpfrom", jumpFrom, "status", statusExtra)
        } else if (eventId == "EUE_016") {
            eventId.log("type", type.toString(), "jumpfrom", jumpFrom, "status", statusExtra)
        }
    }


    override fun reset() {
        super.reset()
        // Setting the count back to DEFAULT_COUNT makes the next session report status "1" again.
        mPlayer1Count = DEFAULT_COUNT
    }
}
