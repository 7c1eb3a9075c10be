/*
 * Serializable model holding one mutable string-to-integer map, created empty for each instance,
 * plus a static redirect hook field.
 */
package com.homework.alrato.model.local

import com.baidu.homework.common.utils.INoProguard
import com.meituan.robust.ChangeQuickRedirect

import java.io.Serializable

class AdRewardNoviceBenefitsInfoModel : Serializable, INoProguard {
    val noticeBenefitsMap: MutableMap<String, Int> = mutableMapOf()
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
