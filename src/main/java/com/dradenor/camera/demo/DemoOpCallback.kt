/*
 * Turns a DemoOp into one call on the controller passed in at construction. REMOVE removes the
 * demo layout, HIDE hides it and UPLOAD uploads the demo.
 */
package com.dradenor.camera.demo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.camera.util.CameraDemoViewController

/**
 * 文件描述:Demo 操作回调
 */
open class DemoOpCallback(private val controller: CameraDemoViewController) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    open fun invoke(op: DemoOp) {
        // If the patch proxy reports the call as handled, the controller is left untouched.
        if (PatchProxy.proxy(arrayOf(op), this, changeQuickRedirect, false, 42807, arrayOf(DemoOp::class.java), Void.TYPE).isSupported) {
            return
        }
        when(op){
            DemoOp.REMOVE -> controller.removeDemoLayout()
            DemoOp.HIDE -> controller.hideDemoLayout()
            DemoOp.UPLOAD -> controller.uploadDemo()
        }
    }
}
