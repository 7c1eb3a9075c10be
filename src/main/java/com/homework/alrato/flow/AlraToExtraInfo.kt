package com.homework.alrato.flow

/**
 * What a loaded ad tells besides itself; isDownloadApp is 1 for an ad that downloads an app.
 */
class AlraToExtraInfo {
    @JvmField
    var isDownloadApp: Int = 0
}
