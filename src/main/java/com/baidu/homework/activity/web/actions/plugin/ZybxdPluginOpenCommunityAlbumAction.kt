/*
 * Opens the community album picker for a topic on a hybrid page's request, after checking login.
 * The topic id and name from the page go to a permission-checking launcher with request code 1001
 * and three false trailing flags. This method never answers the callback.
 */
package com.baidu.homework.activity.web.actions.plugin

import com.baidu.homework.base.ResultCallback
import com.syronix.action.model.HYZybxd_openCommunityAlbumModel
import com.syronix.hybrid.plugin.call.PluginCall
import bitmaps.MatisseLauncher
import java.util.ArrayList
import java.util.EnumSet
import stats.LoginManager
import picker.MimeType

class ZybxdPluginOpenCommunityAlbumAction {
    fun onPluginAction(
        call: PluginCall,
        param: HYZybxd_openCommunityAlbumModel.Param,
        callback: ResultCallback<HYZybxd_openCommunityAlbumModel.Result>,
    ) {
        val activity = call.activity
        // A logged-out user is sent to login and the picker is not opened; the page must call
        // again after login.
        if (!LoginManager.getInstance().isLoggedIn) {
            LoginManager.getInstance().launchLogin(activity)
            return
        }
        val topicId = param.topicId
        val topicName = param.topicName
        // The %1$d in the message is filled with the 18-image limit; every MIME type is allowed.
        MatisseLauncher.startPickerWithPermissionCheck(
            activity,
            "作品最多可以上传%1\$d张哦~",
            topicId,
            topicName,
            "",
            "",
            ArrayList<Any>(),
            18,
            EnumSet.allOf(MimeType::class.java),
            1001,
            false,
            false,
            false
        )
    }
}
