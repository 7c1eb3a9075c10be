/*
 * Turns A/B test string flags from AbTestFacade into feature switches; a flag counts as on only
 * when its value is exactly "1", with "0" as the default.
 */
package com.dradenor.camera.util

import abtest.AbTestFacade
import com.dradenor.camera.preference.SearchPreference

object CameraABUtils {
    fun showAI(): Boolean {
        return true
    }

    const val JZB_CAMERA_OPEN_IN_HANDLE = "jzb_camera_open_in_handle"
    const val NEW_SEARCH_ZW = "newSearchZW"
    @JvmStatic
    fun openCameraInHandle(): Boolean {
        return AbTestFacade.helper.getString(JZB_CAMERA_OPEN_IN_HANDLE, "0") == "1"
    }

    fun getSearchZWStr(): String {
        return AbTestFacade.helper.getString(NEW_SEARCH_ZW, "0")
    }

    fun showAIBubble(): Boolean {
        // Both the flag and the stored preference must be true.
        return getSearchZWStr() == "1" && SearchPreference.KEY_COMPOSITION_TAB_LABEL_AI_SHOW.get()
    }
}
