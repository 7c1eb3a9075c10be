/*
 * Holds one archive entry's name, size and data offset, with size and dataOffset starting at 0.
 * Setting name goes through PatchProxy with id 38419. @Keep stops code shrinkers from removing or
 * renaming the class.
 */
package com.syronix.hybrid.cache

import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 数据信息类
 */
@Keep
class ZybTarArchiveEntry {
    public var size: Long = 0
    public var dataOffset: Long = 0
    public var name: String = ""
        public set(value) {
            if (PatchProxy.proxy(
                    arrayOf<Any>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    38419,
                    arrayOf<Class<*>>(
                        String::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // When the proxy reports isSupported, the assignment is skipped and the previous
                // name stays.
                return
            }
            field = value
        }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
