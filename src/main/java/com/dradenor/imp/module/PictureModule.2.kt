package com.dradenor.imp.module

import com.dradenor.imp.ext.impLog

/**
 * Substitutes image placeholders from the replace info. Returns the receiver unchanged if there is
 * no info or anything throws.
 */
fun String.replaceUrl(moduleManager: ModuleManager): String {
    try {
        val imgReplaceInfo = moduleManager.getImgReplaceInfo() ?: return this

        val imgPre1 = imgReplaceInfo.imgPre1
        val imgPre2 = imgReplaceInfo.imgPre2

        val imgEnd1 = imgReplaceInfo.imgEnd1
        val imgEnd2 = imgReplaceInfo.imgEnd2

        val ipMap = mapOf(
            "{p1}" to imgPre1,
            "{p2}" to imgPre2,
            "{s1}" to imgEnd1,
            "{s2}" to imgEnd2,
        )

        var currImgUrl = this
        // Only the first matching prefix placeholder is replaced, so {p2} stays when {p1} is
        // present. A null value becomes empty.
        when {
            currImgUrl.contains("{p1}") -> {
                currImgUrl = currImgUrl.replace("{p1}", ipMap["{p1}"].orEmpty())
            }
            currImgUrl.contains("{p2}") -> {
                currImgUrl = currImgUrl.replace("{p2}", ipMap["{p2}"].orEmpty())
            }
        }

        when {
            currImgUrl.contains("{s1}") -> {
                // The suffix match ignores case, unlike the prefix.
                currImgUrl = currImgUrl.replace("{s1}", ipMap["{s1}"].orEmpty(), true)
            }
            currImgUrl.contains("{s2}") -> {
                currImgUrl = currImgUrl.replace("{s2}", ipMap["{s2}"].orEmpty(), true)
            }
        }
        impLog("图片替换之后的链接: $currImgUrl")
        return currImgUrl
    } catch (e: Throwable) {
        return this
    }

}
