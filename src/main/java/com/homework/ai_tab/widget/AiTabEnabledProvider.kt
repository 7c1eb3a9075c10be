/*
 * Returns true unless the tab key from the routed AITabService equals "0".
 */
package com.homework.ai_tab.widget

import com.homework.ai_tab.router.AITabService

object AiTabEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean {
        return (android.support.v4.media.RouterAndAppendHelper.b(AITabService::class.java) as AITabService).getTabKey() != "0"
    }
}
