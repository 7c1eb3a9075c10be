/*
 * Lets the video clip module request ads through the app's AdManager. It maps the video
 * identifiers onto an AdRequest and hands the result callback straight through.
 */
package com.baidu.homework.adx

import ad.splash2.AdRequest
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.base.ResultCallback
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.ad.AdWrapperInterface
import com.syronix.imp.splash.nativ.AdItem

/**
 * A singleton object, so the interface is served by one shared instance with no state of its own.
 */
object VideoAdManagerWrapper : AdWrapperInterface {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun getAd(activity: FragmentActivity, positionId: String, teacherId: String, prepvid: String, videoId: String, callback: ResultCallback<List<AdItem>>) {
        if (PatchProxy.proxy(arrayOf(activity, positionId, teacherId, prepvid, videoId, callback), this,
                changeQuickRedirect, false, 14522, arrayOf<Class<*>>(FragmentActivity::class.java, String::class.java, String::class.java,
                String::class.java, String::class.java, ResultCallback::class.java), Void.TYPE).isSupported) return
        val builder = AdRequest.AdRequestBuilder()
        builder.posId = positionId
        // The type is fixed, so every request from this wrapper uses the same ad type.
        builder.adType = 8
        builder.teacherId = teacherId
        builder.prepvid = prepvid
        builder.videoId = videoId
        val request = builder.build()
        // This wrapper does no filtering or error handling; the callback receives whatever
        // AdManager delivers.
        AdManager.getInstance().load(activity, request, callback)
    }
}
