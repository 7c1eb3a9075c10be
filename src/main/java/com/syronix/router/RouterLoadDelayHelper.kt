/*
 * Decides whether fetching the route table should still be held back, given a delay in seconds
 * counted from when the helper was created.
 */
package com.syronix.router

class RouterLoadDelayHelper private constructor() {
    companion object {
        /**
         * 路由表拉取不延迟
         */
        const val DELAYLOAD_TIME_NEVER = 0

        /**
         * 路由表拉取永远延迟
         */
        const val DELAYLOAD_TIME_FOREVER = -1

        @JvmStatic
        val instance = Holder.getInstance()

        //测试上下文中用的helper
        internal fun createTestHelper() = RouterLoadDelayHelper()
    }

    /**
     * 路由更新延迟时间，单位：秒
     */
    var delayUpdateRouteTimeInSeconds = 0

    /**
     * Captured at construction, so the shared instance counts from the first access to Holder.
     */
    private val interceptBeginTime = System.currentTimeMillis()

    fun isDelayingLoadRouter(): Boolean {
        if (delayUpdateRouteTimeInSeconds == DELAYLOAD_TIME_NEVER) {
            return false
        }
        // A delay of 5 with 3000 ms elapsed gives 3000 < 5000, so loading is still delayed; any
        // negative delay other than -1 gives false.
        return delayUpdateRouteTimeInSeconds == DELAYLOAD_TIME_FOREVER || (System.currentTimeMillis() - interceptBeginTime < delayUpdateRouteTimeInSeconds * 1000)
    }

    object Holder {
        private val instance = RouterLoadDelayHelper()

        fun getInstance(): RouterLoadDelayHelper {
            return instance
        }
    }

}
