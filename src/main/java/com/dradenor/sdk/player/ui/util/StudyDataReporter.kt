/*
 * Sends a watch record for a video to the server through NetRequest, but only while the player
 * router reports a logged-in user.
 */
package com.dradenor.sdk.player.ui.util

import android.content.Context
import android.support.v4.media.RouterAndAppendHelper
import com.baidu.homework.common.net.NetRequest
import com.dradenor.sdk.player.ui.net.model.v1.Addwatchrecord
import com.dradenor.sdk.player.ui.router.IPlayerUIRouter
import kotlin.jvm.JvmStatic

object StudyDataReporter {
    @JvmStatic
    fun report(context: Context?, videoId: String?, videoPosition: Int?, stayTime: Int?, isPlayComplete: Boolean?) {
        if (context == null) return
        val playRouter = RouterAndAppendHelper.b<IPlayerUIRouter>(IPlayerUIRouter::class.java)
        // A null router gives a null comparison, so no request is sent in that case.
        if (playRouter?.isLogin() == true) {
            // Null arguments fall back to an empty id and zero position and stay time, so the
            // input can always be built.
            val video2Addwatchrecord = Addwatchrecord.Input.buildInput(videoId ?: "", videoPosition ?: 0, stayTime
                    ?: 0)
            NetRequest.request<Addwatchrecord>(context, video2Addwatchrecord, null, null)
        }

    }
}
