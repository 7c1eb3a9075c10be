/*
 * Holds three Android runtime permissions used by the ad code.
 */
package com.dradenor.ad

import android.Manifest
import com.meituan.robust.ChangeQuickRedirect

object AdPermission {
    private val permissions =
        arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION)

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun getPermissions(): Array<String> {
        // Returns the shared array itself, so any change a caller makes is seen by every later
        // caller.
        return permissions
    }


}
