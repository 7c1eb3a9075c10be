package com.dradenor.camera.util

import abtest.AbTestFacade

object PicJZAbUtils {

    const val ZYB_psdtjz = ""

    // Enabled unless the experiment item carries exactly the ZYB_psdtjz value; a missing item counts as enabled
    private fun computeEnable(): Boolean {
        val abItemBean = AbTestFacade.helper.getItem(ZYB_psdtjz)
        return abItemBean?.value != ZYB_psdtjz
    }

    private val enableDelegate by lazy {
        computeEnable()
    }

    @JvmStatic
    val enable: Boolean get() = enableDelegate

}
