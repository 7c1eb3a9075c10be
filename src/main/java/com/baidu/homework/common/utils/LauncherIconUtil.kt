/*
 * Switches activity-alias launcher entries on or off through PackageManager and holds a
 * time-window config whose isValid checks its bounds.
 */
package com.baidu.homework.common.utils

import android.content.ComponentName
import android.content.pm.PackageManager
import com.meituan.robust.ChangeQuickRedirect

object LauncherIconUtil {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Fully qualified class names of the aliases; setAliasEnabled pairs one of them with a package
     * name.
     */
    @JvmField
    val aliases = arrayOf(
        "com.syronix.knowledge.AliasActivityDefault",
        "com.syronix.knowledge.AliasActivityPromotion"
    )

    fun setAliasEnabled(
        packageManager: PackageManager,
        packageName: String,
        aliasActivityName: String,
        enable: Boolean
    ) {
        // Maps enable to explicitly enabled or disabled, never to the default state.
        val state = if (enable) {
            PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        } else {
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        // DONT_KILL_APP keeps the running process alive while the component state changes.
        packageManager.setComponentEnabledSetting(
            ComponentName(packageName, aliasActivityName),
            state,
            PackageManager.DONT_KILL_APP
        )
    }

    data class ActivityIconConfig(
        var beginTime: Long = 0,
        var endTime: Long = 0,
        var whiteUidList: List<Long>? = null
    ) : INoProguard {
        fun isValid(): Boolean {
            // Both bounds must be positive and ordered: begin 100, end 100 is valid; begin 0 or
            // end 50 is not.
            return beginTime > 0 && endTime > 0 && endTime >= beginTime
        }
    }
}
