/*
 * Implements IQiyuService on the Qiyu SDK and registers it with ARouter at /qiyu/qiyuService. Most
 * operations call tryInit first, so callers need no separate init step. They then delegate: user
 * info flows through QiYuInfoCollector into QiYuManager.setUserInfo, goods cards go to
 * GoodsCardInfoSender, behaviour goes to QiyuTracker and logout goes to Unicorn. configInit and
 * isInstanceOfQiyuActivity skip tryInit. The nested QiyuInfo carries the parsed user type, consult
 * source and bot URLs from the collector to QiYuManager.
 */
package com.dradenor.parent.qiyu.service

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.qiyukf.unicorn.api.ConsultSource
import com.qiyukf.unicorn.api.QiyuTracker
import com.qiyukf.unicorn.api.Unicorn
import com.dradenor.parent.qiyu.QiYuManager
import com.dradenor.parent.qiyu.api.IQiyuService
import com.dradenor.parent.qiyu.utils.GoodsCardInfoSender
import com.dradenor.parent.qiyu.utils.QiYuInfoCollector
import org.json.JSONObject

@Route(path = "/qiyu/qiyuService")
class QiYuServiceImpl : IQiyuService {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Does nothing; SDK setup happens on demand in tryInit instead.
     */
    override fun init(context: Context?) {
    }

    /**
     * Calls QiYuManager.initQiYuSdk each time it runs. Any Exception is only printed, so the
     * caller's SDK call still goes ahead after a failed setup.
     */
    private fun tryInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50600, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        try {
            QiYuManager.initQiYuSdk()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike the other SDK-facing entry points, this does not call tryInit; it only forwards to
     * QiYuManager.configQiYuSdk.
     */
    override fun configInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50598, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        QiYuManager.configQiYuSdk()
    }

    override fun invokeCustomService(paramsJson: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(paramsJson), this, changeQuickRedirect, false, 50594, arrayOf<Class<*>>(JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        tryInit()
        // transfer turns the page JSON into a QiyuInfo. With null input it yields an empty user
        // type, a null source and an empty URL list, and these still reach setUserInfo.
        QiYuInfoCollector.transfer(paramsJson).also {
            QiYuManager.setUserInfo(it.userType, it.source, it.urls)
        }
    }

    override fun isInstanceOfQiyuActivity(activity: Activity?): Boolean {
        // A patch that reports isSupported supplies the Boolean in place of the class-name check
        // below.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(activity), this, changeQuickRedirect, false, 50599, arrayOf<Class<*>>(Activity::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // A null activity maps to an empty name, which cannot contain the prefix, so the result is
        // false.
        var activityName = if (activity != null) {
            activity.javaClass.name
        } else {
            ""
        }
        // Matches by substring of the fully qualified class name, so any activity class whose name
        // includes com.qiyukf returns true.
        return activityName.contains("com.qiyukf")
    }

    override fun logout() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50597, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // Initialisation runs before Unicorn.logout, so logging out also works when nothing else
        // has set the SDK up yet.
        tryInit()
        Unicorn.logout()
    }

    override fun maybeInit() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 50593, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        tryInit()
    }

    override fun onBehavior(activity: Activity?, label: String?, eventInfo: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, label, eventInfo), this, changeQuickRedirect, false, 50596, arrayOf<Class<*>>(Activity::class.java, String::class.java, JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        tryInit()
        // Arguments go to QiyuTracker unchanged; RecordUserBehaviorAction always passes null for
        // eventInfo.
        QiyuTracker.onBehavior(activity, label, eventInfo)
    }

    override fun sendGoodsCardToCustomService(paramsJson: JSONObject?) {
        if (PatchProxy.proxy(arrayOf<Any?>(paramsJson), this, changeQuickRedirect, false, 50595, arrayOf<Class<*>>(JSONObject::class.java), Void.TYPE).isSupported) {
            return
        }
        tryInit()
        GoodsCardInfoSender.sendCard(paramsJson)
    }

    /**
     * Holds what QiYuInfoCollector parsed. The private constructor forces creation through with,
     * which replaces null arguments with defaults.
     */
    class QiyuInfo private constructor(
        var userType: String,
        var source: ConsultSource?, var urls: MutableList<String>
    ) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
            /**
             * A null userType becomes "" and null urls become a new empty list, so both are
             * non-null, while source may stay null. Example: with(null, null, null) gives userType
             * "", source null and urls [].
             */
            fun with(userType: String?, source: ConsultSource?, urls: MutableList<String>?): QiyuInfo {
                val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(userType, source, urls), this, changeQuickRedirect, false, 50603, arrayOf<Class<*>>(String::class.java, ConsultSource::class.java, MutableList::class.java), QiyuInfo::class.java)
                if (result.isSupported) {
                    return result.result as QiyuInfo
                }
                return QiyuInfo(
                    userType ?: "", source, urls ?: mutableListOf()
                )
            }

        }

    }
}
