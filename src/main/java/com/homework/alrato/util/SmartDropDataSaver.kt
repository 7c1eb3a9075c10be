/*
 * Stores a SmartDropData in preferences under the fast-ad smart-drop key, wrapped as a function
 * object so it can be passed wherever a (SmartDropData) -> Unit is expected; the write is skipped
 * when the patch hook handles the call.
 */
package com.homework.alrato.util

import com.baidu.homework.common.utils.PreferenceHelper
import com.homework.alrato.model.local.SmartDropData
import com.meituan.robust.PatchProxy

class SmartDropDataSaver : (SmartDropData) -> Unit {
    override fun invoke(smartDropData: SmartDropData) {
        // The patch hook is static (null receiver) and reads SmartDropKt's redirect field.
        if (!PatchProxy.proxy(arrayOf<Any?>(smartDropData), null, SmartDropKt.changeQuickRedirect, true, 30694, arrayOf<Class<*>>(SmartDropData::class.java), Unit::class.java).isSupported) {
            PreferenceHelper.setObject(AlraToSmartDropPreference.FAST_AD_SMART_DROP_DATA, smartDropData)
        }
    }
}
