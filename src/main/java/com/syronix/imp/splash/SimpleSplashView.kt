package com.syronix.imp.splash

import android.app.Activity
import android.view.View
import com.baidu.homework.common.net.model.v1.AdxAdExchange.ListItem
import com.syronix.imp.splash.widget.CenterCropVideoView

/**
 * The video splash (module 10012): plays the item's cached video in the presenter's container. A
 * tap on the click area goes to the item's click listener, the skip text closes the splash, and
 * the splash closes when the video ends or cannot be played.
 */
class SimpleSplashView : SplashAdContract {
    var isShown = false
    var showTime = 0L
    var isClicked = false
    var activity: Activity? = null
    var listener: Any? = null
    var presenter: AdxSplashPresenter? = null

    private var item: ADXCacheItem? = null
    private var videoView: CenterCropVideoView? = null

    override fun bindAd(cacheItem: ADXCacheItem?, clickListener: View.OnClickListener?) {
        item = cacheItem
        val act = activity ?: return
        val container = presenter?.container ?: return
        val root = View.inflate(act, R.layout.layout_video_ad, container)
        videoView = root.findViewById(R.id.zyb_sdk_adx_center_crop_video)
        root.findViewById<View>(R.id.zyb_sdk_adx_custom_click_view)?.setOnClickListener {
            isClicked = true
            clickListener?.onClick(it)
        }
        root.findViewById<View>(R.id.zyb_sdk_adx_countdown_text)?.setOnClickListener {
            closeSplash(true)
        }
    }

    override fun show() {
        isShown = true
        showTime = System.currentTimeMillis()
        val video = item?.getCacheFile(0)
        val view = videoView
        if (view == null || video == null || !video.exists()) {
            closeSplash(false)
            return
        }
        view.setOnCompletionListener { closeSplash(false) }
        view.setOnErrorListener { _, _, _ ->
            closeSplash(false)
            true
        }
        view.setVideoPath(video.path)
        view.start()
    }

    override fun close() {
        videoView?.stopPlayback()
    }

    override fun release() {
        close()
    }

    override fun onWindowFocusChanged(isFocus: Boolean) {
    }

    override fun getData(): ListItem {
        return item?.data ?: ListItem()
    }

    private fun closeSplash(openHome: Boolean) {
        (listener as? SplashCloseListener)?.onSplashClose(openHome)
    }
}
