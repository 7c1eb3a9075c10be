/*
 * Holds the preset event names for app launch, show and hide, and for page show and hide.
 */
package com.dradenor.doraemon.tracker.dot

// 预设点的信息
class PresetDotInfo {

    companion object {

        const val AppLaunch = "\$AppLaunch"

        const val AppShow = "\$AppShow"

        const val AppHide = "\$AppHide"

        const val PageShow = "\$PageShow"

        const val PageHide = "\$PageHide"
    }
}
