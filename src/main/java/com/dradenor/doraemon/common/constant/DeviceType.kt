/*
 * String names for device platforms, with an others value for anything not listed.
 */
package com.dradenor.doraemon.common.constant

class DeviceType {
    companion object{
        const val android = "android"
        const val iphone = "iphone"
        const val ipad = "ipad"
        const val windows = "windows"
        const val mac = "mac"
        const val others = "others"
    }
}
