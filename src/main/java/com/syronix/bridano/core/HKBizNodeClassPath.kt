/*
 * Keeps an insertion-ordered registry of class names to class paths, filled by
 * registerBizNodeClassPath and read through getBizNodeClassPathMap.
 */
package com.syronix.bridano.core

import java.util.LinkedHashMap

/**
 * 业务层使用，用于方便管理节点的类路径
 *
 */
class HKBizNodeClassPath {

    private val mBizNodeClassPathMap: MutableMap<String, String> by lazy {
        LinkedHashMap()
    }

    /**
     * Returns the backing map itself under a read-only type, so later registrations appear in it.
     */
    fun getBizNodeClassPathMap(): Map<String, String> {
        return mBizNodeClassPathMap;
    }

    fun registerBizNodeClassPath(className: String, classPath: String) {
        // Re-registering a name replaces its path but keeps its original position in the iteration
        // order.
        mBizNodeClassPathMap[className] = classPath
    }
}
