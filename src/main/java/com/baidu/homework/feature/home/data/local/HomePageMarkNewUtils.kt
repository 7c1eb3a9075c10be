/*
 * Serializable holder for the poem entry's key-to-flag map, starting empty in insertion order.
 */
package com.baidu.homework.feature.home.data.local

import com.baidu.homework.common.utils.INoProguard
import java.io.Serializable

object HomePageMarkNewUtils {

    /**
     * 古诗入口
     */
    class HomePagePoemMark: Serializable, INoProguard{
        var entry: Map<String, Boolean> = LinkedHashMap()
    }
}
