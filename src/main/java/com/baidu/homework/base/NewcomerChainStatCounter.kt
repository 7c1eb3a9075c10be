/*
 * Keeps per-key integer counters in preferences for the newcomer chain statistics. increment reads
 * the current value through getCount, adds one and writes the result back. preferences lists
 * twelve keys.
 */
package com.baidu.homework.base

import com.baidu.homework.common.NewcomerChainStatPreference
import com.baidu.homework.common.utils.PreferenceHelper
import com.meituan.robust.ChangeQuickRedirect
import kotlin.jvm.JvmStatic

object NewcomerChainStatCounter {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun increment(preference: NewcomerChainStatPreference) {
        val currentPoint = getCount(preference)
        // The read and the write are separate calls, so concurrent increments can lose counts. A
        // failed read counts as 0, so the first increment stores 1.
        PreferenceHelper.setInt(preference, currentPoint + 1)
    }

    @JvmField
    val preferences = listOf(
        NewcomerChainStatPreference.KBQ_001,
        NewcomerChainStatPreference.KBQ_002_2,
        NewcomerChainStatPreference.KBQ_003_2,
        NewcomerChainStatPreference.KBR_001,
        NewcomerChainStatPreference.KBR_002_2,
        NewcomerChainStatPreference.KBR_003_2,
        NewcomerChainStatPreference.KBS_001,
        NewcomerChainStatPreference.KBS_002_2,
        NewcomerChainStatPreference.KBS_003_2,
        NewcomerChainStatPreference.KBT_001,
        NewcomerChainStatPreference.KBT_002_2,
        NewcomerChainStatPreference.KBT_003_2,
    )

    fun getCount(preference: NewcomerChainStatPreference): Int {
        return try {
            PreferenceHelper.getInt(preference)
        } catch (t: Exception) {
            // Any exception while reading, such as a stored value of another type, is treated as a
            // count of zero.
            0
        }
    }
}
