/*
 * Serves as the `lazy` initializer for the activity's stateViewHelper. invoke asks PatchProxy
 * twice, first with the Any return type and then with StateViewHelper, and returns the first
 * supported result. If neither applies, it builds a fresh StateViewHelper, and the activity later
 * gives it a container and context in initView.
 */
package com.homework.composition

import com.homework.composition.helper.StateViewHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StateViewHelperFactory : Function0<StateViewHelper> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): StateViewHelper {
        val patchProxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            28141,
            arrayOf(),
            Any::class.java
        )
        if (patchProxy.isSupported) {
            val result = patchProxy.result
            return result as StateViewHelper
        }
        val patchProxy1 = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            28140,
            arrayOf(),
            StateViewHelper::class.java
        )
        if (patchProxy1.isSupported) {
            val result = patchProxy1.result
            return result as StateViewHelper
        }
        return StateViewHelper()
    }
}
