/*
 * Passes an ad object and the structure YlhMaterialStructureExplorer finds in it to
 * AdMaterialParser.logFieldKeys, giving null if anything throws.
 */
package com.alrato.ylh.util

import com.homework.alrato.common.tool.AdMaterialParser

object YlhAdMaterialUtil {

    fun getExtendedMaterialContent(ad: Any?): String? {
        return runCatching {
            AdMaterialParser.logFieldKeys(
                ad,
                "优量汇",
                YlhMaterialStructureExplorer.find(ad)
            )
        }.getOrNull()
    }
}
