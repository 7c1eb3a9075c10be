/*
 * Defines the node type tagged "callbacks", whose HKCallback children HKBaseComponent collects.
 * The constructor is private, so instances come only from NodeCreator: createNode delegates to
 * createHKCallbacks, which builds the node for the given context. Each step, like the tag getter,
 * first lets PatchProxy supply the result instead.
 */
package com.syronix.bridano.core.base

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HKCallbacks private constructor(hkContext: HKContext) : HKNode(hkContext) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Visible to Java as a static getter. It returns the string from PatchProxy when the call
         * is handled there, and "callbacks" otherwise. This call passes no receiver and sets the
         * static flag to true.
         */
        val nodeTag: String
            @JvmStatic
            get() = PatchProxy.proxy(
                arrayOf<Any?>(),
                null,
                changeQuickRedirect,
                true,
                29078,
                arrayOfNulls<Class<*>>(0),
                String::class.java
            ).let {
                if (it.isSupported) {
                    return@get it.result as String
                }
                "callbacks"
            }
    }

    /**
     * The only way to build this node, since the outer constructor is private.
     */
    class NodeCreator : IHKNodeCreator {
        /**
         * Returns the new node typed as HKTreeNode, so callers depend only on the IHKNodeCreator
         * interface.
         */
        override fun createNode(context: HKContext): HKTreeNode {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                29080,
                arrayOf(HKContext::class.java),
                HKTreeNode::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as HKTreeNode
            }
            return createHKCallbacks(context)
        }

        fun createHKCallbacks(context: HKContext): HKCallbacks {
            val proxy = PatchProxy.proxy(
                arrayOf<Any?>(context),
                this,
                changeQuickRedirect,
                false,
                29079,
                arrayOf(HKContext::class.java),
                HKCallbacks::class.java
            )
            if (proxy.isSupported) {
                return proxy.result as HKCallbacks
            }
            return HKCallbacks(context)
        }

        companion object {
            /**
             * The creator's own redirect field, separate from the outer class's field. Both
             * creator methods read this one.
             */
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
}
