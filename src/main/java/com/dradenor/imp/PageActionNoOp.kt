/*
 * Action callback that ignores its ExtraActionParam and does nothing.
 */
package com.dradenor.imp

import com.dradenor.imp.module.action.ExtraActionParam

internal object PageActionNoOp : (ExtraActionParam?) -> Unit {
    override fun invoke(param: ExtraActionParam?) {}
}
