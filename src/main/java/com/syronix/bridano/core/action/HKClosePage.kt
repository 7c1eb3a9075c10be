/*
 * Closes the current page by finishing the hosting Activity; instances come only from the nested
 * NodeCreator, and the tag is "closePage".
 */
package com.syronix.bridano.core.action

import android.app.Activity
import com.syronix.bridano.core.base.HKAction
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import kotlin.jvm.JvmStatic

/**
 *  关闭页面
 */
class HKClosePage private constructor(hkContext: HKContext): HKAction(hkContext) {
    override fun doInvoke(attrs: Map<String, String>) {
        // Both overloads end in the model-taking one, which ignores attrs and model.
        this.doInvoke(attrs, null)
    }

    override fun doInvoke(attrs: Map<String, String>, model: HKModel?) {
        val activity = hkContext.context
        // A context that is not an Activity makes the call do nothing.
        if (activity is Activity) {
            activity.finish()
        }
    }

    companion object {
        @JvmStatic
        val nodeTag: String
            get() = "closePage"
    }

    class NodeCreator : IHKNodeCreator{
        override fun createNode(hkContext: HKContext): HKClosePage {
            return HKClosePage(hkContext)
        }

    }
}
