/*
 * Controls the VIP banner on the ask-record screen. It looks up its views once at construction,
 * attaches a click listener to the banner container and at once requests VIP info if the user is
 * logged in. The response decides what shows: the banner appears only for status 0 or 2 with a
 * non-empty url, and then shows either an image from showImg (showType 2) or the default title
 * text. A network error hides the banner. setVipLayoutVisible toggles a separate outer layout,
 * apart from the request.
 */
package com.baidu.homework.activity.user

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.user.searchhistory.update.UserNewAskRecordActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Vip_vipinfov1
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import imageloader.ImageRequestOptions
import stats.LoginManager

/**
 * 会员权益Banner区域控制器
 * 处理VIP信息展示及图片加载
 */
class VipBannerController(val activity: UserNewAskRecordActivity) {

    /**
     * These are looked up once while the properties initialize, before init runs, and each may be
     * null if its id is missing from the activity's layout.
     */
    val vipLayout: LinearLayout? = activity.findViewById(R.id.vip_layout)
    val container: RelativeLayout? = activity.findViewById(R.id.vipBannerContainer)
    val titleText: TextView? = activity.findViewById(R.id.vipBannerTitle)
    val iconView: ImageView? = activity.findViewById(R.id.vipBannerIcon)

    /**
     * Starts as an empty model and is replaced by each successful response; an error leaves the
     * last value in place.
     */
    var vipInfo: Vip_vipinfov1 = Vip_vipinfov1()

    /**
     * The property initializers above run before this block, so the views exist when the listener
     * is attached and the request fires; constructing the controller therefore starts a network
     * call right away.
     */
    init {
        container?.setOnClickListener(ViewClickDispatcher(this, 0))
        loadVipInfo()
    }

    fun setVipLayoutVisible(isVisible: Boolean) {
        // When PatchProxy reports isSupported, a patch has handled the call and the body is
        // skipped; the Boolean is passed to it boxed as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 10823, arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        val layout = vipLayout
        if (isVisible) {
            layout?.visibility = View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden layout also takes up no space.
            layout?.visibility = View.GONE
        }
    }

    fun loadVipInfo() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 10825, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // A logged-out user gets no request, so the banner keeps whatever visibility the layout
        // file gives it.
        if (!LoginManager.getInstance().isLoggedIn()) {
            return
        }

        val input = Vip_vipinfov1.Input.buildInput()
        NetRequest.request(
            activity,
            input,
            object : NetRequest.ResponseListener<Vip_vipinfov1>() {
                override fun onResponse(response: Vip_vipinfov1) {
                    if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 10830, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
                        return
                    }
                    // Each further patch check can end handling early; this one skips everything,
                    // while the later ones return after vipInfo has already been stored.
                    if (!PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 10829, arrayOf<Class<*>>(Vip_vipinfov1::class.java), Void.TYPE).isSupported) {
                        val this_ = this@VipBannerController
                        this_.vipInfo = response

                        if (PatchProxy.proxy(arrayOf<Any>(this_, response), null, changeQuickRedirect, true, 10828, arrayOf<Class<*>>(VipBannerController::class.java, Vip_vipinfov1::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        val iconView_ = this_.iconView
                        val titleText_ = this_.titleText
                        val container_ = this_.container

                        if (PatchProxy.proxy(arrayOf<Any>(response), this_, changeQuickRedirect, false, 10826, arrayOf<Class<*>>(Vip_vipinfov1::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        if (container_ == null) {
                            return
                        }
                        val status = response.status
                        // Because && binds tighter than ||, this reads as (status is neither 0 nor
                        // 2) or url is empty; for example, status 1 hides the banner, and so does
                        // status 2 with an empty url.
                        if (status != 0 && status != 2 || StringUtils.isEmpty(response.url)) {
                            container_.visibility = View.GONE
                            return
                        }

                        container_.visibility = View.VISIBLE
                        if (titleText_ != null) {
                            val context = titleText_.resources
                            // Falls back to an empty string if resources are null; the title is
                            // set even when showType 2 hides it below.
                            val string = context?.getString(R.string.vip_banner_default_text) ?: ""
                            titleText_.text = string
                        }
                        // showType 2 swaps the text for an image loaded from showImg, with null
                        // turned into an empty url; every other showType shows the text and hides
                        // the icon.
                        if (response.showType == 2) {
                            iconView_?.visibility = View.VISIBLE
                            titleText_?.visibility = View.GONE
                            val imageOptions = ImageRequestOptions.create()
                            imageOptions.url = StringUtils.nullToEmpty(response.showImg)
                            imageOptions.loadInto(iconView_)
                        } else {
                            iconView_?.visibility = View.GONE
                            titleText_?.visibility = View.VISIBLE
                        }
                    }
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(err: NetException) {
                    if (!PatchProxy.proxy(arrayOf<Any>(err), this, changeQuickRedirect, false, 10831, arrayOf<Class<*>>(NetException::class.java), Void.TYPE).isSupported) {
                        // Any failure hides the whole banner container; vipLayout is left to
                        // setVipLayoutVisible.
                        container?.visibility = View.GONE
                    }
                }
            }
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
