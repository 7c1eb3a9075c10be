/*
 * Collects every HKCallback that sits directly under an HKCallbacks child into a list when the
 * node is parsed, and exposes it read-only as callbacks.
 */
package com.syronix.bridano.core.action

import com.syronix.bridano.core.base.HKAction
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKCallbacks
import com.syronix.bridano.core.base.HKContext
import kotlin.LazyThreadSafetyMode

/**
 * @description Action扩展
 *
 * 解析节点时收集子节点 HKCallbacks 下的所有 HKCallback。
 */
abstract class HKActionWithCallback(hkContext: HKContext) : HKAction(hkContext) {

    /**
     * Created lazily with no locking, so it should only be touched from one thread.
     */
    private val mCallbacks by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<HKCallback>() }
    val callbacks: List<HKCallback>
        get() = mCallbacks

    override fun onParserNode() {
        super.onParserNode()
        children.forEach {
            if (it is HKCallbacks) {
                // Only grandchildren are scanned: an HKCallback placed directly under the action,
                // or nested deeper, is skipped.
                it.children.forEach {
                    if (it is HKCallback) {
                        mCallbacks.add(it)
                    }
                }
            }
        }
    }
}
