/*
 * Supplies app intents to the short-video module through an ARouter path. init defers to the
 * interface's own init after a patch check. getZybIntent decorates the url with WebUrlUtils before
 * SchemeIntentUtils builds the intent.
 */
package com.baidu.homework.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.homework.activity.web.WebUrlUtils
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.homework.video.clip.router.IShortVideoServiceRouter

@Route(path = "/short/video/path")
class ShortVideoServiceImpl : IShortVideoServiceRouter {
    override fun init(context: Context?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 24923, arrayOf<Class<*>>(Context::class.java), Void.TYPE).isSupported) {
            return
        }
        // This runs IShortVideoServiceRouter's own init unless a patch has already handled the
        // call.
        super.init(context)
    }

    override fun getZybIntent(activity: Activity, url: String) : Intent {
        val result = PatchProxy.proxy(arrayOf<Any?>(activity, url), this, changeQuickRedirect, false, 24922, arrayOf<Class<*>>(Activity::class.java, String::class.java), Intent::class.java)
        if (result.isSupported) {
            return result.result as Intent
        }

        // Decoration happens before the intent is built, so the returned intent carries the
        // decorated url rather than the raw one.
        var curUrl = WebUrlUtils.decorateUrl(url)
        return SchemeIntentUtils.getZYBIntent(activity, curUrl)
    }

    companion object {
        /**
         * Robust assigns this field when a patch for the class is loaded; while it is null, both
         * methods run their own bodies.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
