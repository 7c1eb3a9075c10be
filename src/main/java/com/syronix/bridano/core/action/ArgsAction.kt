/*
 * Groups argument nodes for PutAction. Its own attributes are kept in attrs. After layout, argList
 * holds every direct ArgAction child in child order. When argList is empty, PutAction instead
 * fills arg from this node's own "key" and "value" attributes. Each member first calls
 * PatchProxy.proxy; when that reports isSupported, the member uses the proxy result or returns
 * without running its body.
 */
package com.syronix.bridano.core.action

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.bridano.core.base.HKAbstractElement
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory

class ArgsAction(hkContext: HKContext) : HKAbstractElement(hkContext) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var attrs: Map<String, String>? = null


    /**
     * 单个参数，首次使用时创建
     */
    val argLazy: Lazy<ArgAction> = lazy(LazyThreadSafetyMode.NONE) {
        ArgAction(hkContext)
    }

    /**
     * Returns the proxy result when supported. Otherwise every read returns the same instance from
     * argLazy, which is built on first use without synchronization.
     */
    val arg: ArgAction
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 36249, arrayOf(), ArgAction::class.java)
            return if (result.isSupported) {
                result.result as ArgAction
            } else argLazy.value
        }
    /**
     * 这一块  《参数》
     */
    val argList: ArrayList<ArgAction> = ArrayList()


    override fun onAttributes(attrs: Map<String, String>) {
        if (PatchProxy.proxy(arrayOf(attrs), this, changeQuickRedirect, false, 36250, arrayOf(java.util.Map::class.java), Void.TYPE).isSupported) {
            return
        }
        super.onAttributes(attrs)
        this.attrs = attrs
    }

    /**
     * 这个跟普通的不一样，这个是列表嵌套的类型
     */
    override fun onLayout() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 36251, arrayOf(), Void.TYPE).isSupported) {
            return
        }
        // Only direct children of type ArgAction are collected. Each call appends and nothing
        // clears the list, so argList grows again if layout runs more than once.
        for (element in children) {
            if (element is ArgAction) {
                argList.add(element)
            }
        }
    }

    class Factory : NodeFactory {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        /**
         * Checks two proxy hooks in turn and returns the first supported result; otherwise it
         * builds a fresh ArgsAction for the given context.
         */
        override fun createNode(hkContext: HKContext): HiveNode {
            val result = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36255, arrayOf(HKContext::class.java), HiveNode::class.java)
            if (result.isSupported) {
                return result.result as HiveNode
            }
            val result1 = PatchProxy.proxy(arrayOf(hkContext), this, changeQuickRedirect, false, 36254, arrayOf(HKContext::class.java), ArgsAction::class.java)
            if (result1.isSupported) {
                return result1.result as ArgsAction
            }
            return ArgsAction(hkContext)
        }
    }
}
