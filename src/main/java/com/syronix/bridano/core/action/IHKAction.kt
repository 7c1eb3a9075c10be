/*
 * Action contract callable with an optional model or with no arguments.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKModel

interface IHKAction {
    /**
     * 触发事件入口
     */
    operator fun invoke(model: HKModel?)

    operator fun invoke()
}
