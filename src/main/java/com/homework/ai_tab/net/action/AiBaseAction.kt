/*
 * Base for the AI bridge actions; adds gradeType, which defaults to 0.
 */
package com.homework.ai_tab.net.action

import com.syronix.action.base.HybridWebAction

abstract class AiBaseAction: HybridWebAction() {
    var gradeType = 0
}
