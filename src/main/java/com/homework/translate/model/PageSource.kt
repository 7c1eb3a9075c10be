/*
 * Marks whether a flow starts from the camera page or from any other page.
 */
package com.homework.translate.model

import com.meituan.robust.ChangeQuickRedirect

enum class PageSource {
    CAMERA_PAGE,
    OTHER_PAGE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
