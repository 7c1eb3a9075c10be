/*
 * Fetches the home feed tab list for the current user's grade and a city-tab experiment value,
 * then hands it to a caller-supplied callback as HomeTabBean values. loadTabs starts the request
 * and passes the callback and this helper to two listeners. The response listener turns server
 * items into beans. Both listeners fall back to defaultTabs when no list arrives or the request
 * fails. Each method first asks PatchProxy about the call, using its numeric id and the
 * changeQuickRedirect of its class, and when isSupported is true it returns the proxy result
 * instead of running its body.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import com.baidu.homework.common.login.LoginManager
import android.content.Context
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.model.v1.UgcstationFeedTab
import com.baidu.homework.common.utils.INoProguard
import com.baidu.homework.common.utils.AppAbKeyManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.Serializable
import kotlin.jvm.functions.Function1

class DHPHomeTabHelper {

    companion object {
        /**
         * Redirect handle passed by placeholderTabs, defaultTabs and loadTabs; the nested
         * listeners pass the field of their own companion instead.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * One selected tab whose id and tabType are -9999, unlike the ids from handleTab, which
         * start at 0, with empty title and value.
         */
        fun placeholderTabs(): List<HomeTabBean> {
            val proxy: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                5507,
                arrayOf<Class<*>>(),
                List::class.java
            )
            if (proxy.isSupported) {
                return (proxy.result as List<HomeTabBean>)
            }
            return listOf(HomeTabBean(-9999, "", "", -9999, true))
        }

        }


    /**
     * Fallback of one selected tab with id 0 and tabType 0, built as a new list on each call.
     */
    private fun defaultTabs(): List<HomeTabBean> {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5505, arrayOf<Class<*>>(),
                MutableList::class.java)
        if (proxy.isSupported) {
            return (proxy.result as List<HomeTabBean>)
        }
        val mutableList = mutableListOf<HomeTabBean>()
        mutableList.add(HomeTabBean(0, "推荐", "", 0, true))
        return mutableList
    }

    /**
     * The tabs come back only through callback, from the response or the error listener; loadTabs
     * itself returns nothing.
     */
    fun loadTabs(context: Context?, callback:(List<HomeTabBean>) -> Unit ) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(context, callback),
                this,
                changeQuickRedirect,
                false,
                5504,
                arrayOf<Class<*>>(
                    Context::class.java,
                    Function1::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            // The input combines the LoginManager grade id with the getHomeFeedsCityTab value, so
            // the returned tabs can differ by both.
            val input = UgcstationFeedTab.Input.buildInput(LoginManager.getInstance().getGradeId(), AppAbKeyManager.getHomeFeedsCityTab())
            NetRequest.request(context, input, TabResponseListener(callback, this), TabErrorListener(callback, this))
        }
    }


    /**
     * @param id 列表显示Id
     * @param title tab名称
     * @param tabValue tab值
     * @param tabType tabType
     */
    data class HomeTabBean(
        var id: Int,
        var title: String,
        var tabValue: String,
        var tabType: Int,
        var initSelected: Boolean = false
    ): INoProguard, Serializable

    /**
     * Keeps the helper only to reach its private defaultTabs for the fallback.
     */
    class TabResponseListener(private val callback:(List<DHPHomeTabHelper.HomeTabBean>) -> Unit, private val helper: DHPHomeTabHelper) :
        NetRequest.ResponseListener<UgcstationFeedTab>() {
        override fun onResponse(o: UgcstationFeedTab?) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(o),
                    this,
                    Companion.changeQuickRedirect,
                    false,
                    5516,
                    arrayOf<Class<*>>(Any::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // A null response falls back to the default tabs.
                handleTab(o)
            }
        }

        /**
         * A non-empty list gives one bean per item in server order. For example, three items
         * become ids 0, 1 and 2, with initSelected true only where select equals 1, so no tab or
         * several tabs may start selected. A null tab, a null list or an empty list sends
         * defaultTabs instead.
         */
        fun handleTab(tab: UgcstationFeedTab?){
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(tab),
                    this,
                    changeQuickRedirect,
                    false,
                    5515,
                    arrayOf<Class<*>>(UgcstationFeedTab::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                val tabList = mutableListOf<DHPHomeTabHelper.HomeTabBean>()
                val list = tab?.list
                if (!(list == null || list.isEmpty())) {
                    tab?.list?.forEachIndexed() { i, item ->
                        val dhpHomeTabBean = DHPHomeTabHelper.HomeTabBean(
                            id = i,
                            title = item.tabName,
                            tabValue = item.tabValue,
                            tabType = item.tabType,
                            initSelected = item.select == 1
                        )
                        tabList.add(dhpHomeTabBean)
                    }
                    callback.invoke(tabList)
                } else {
                    callback.invoke(helper.defaultTabs())
                }
            }

        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Failures also end with a list: the callback always gets the default tabs here.
     */
    class TabErrorListener(private val callback:(List<DHPHomeTabHelper.HomeTabBean>) -> Unit, private val helper: DHPHomeTabHelper) :
        NetRequest.ErrorListener() {
        override fun onErrorResponse(error: NetError?) {
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(error),
                    this,
                    Companion.changeQuickRedirect,
                    false,
                    5517,
                    arrayOf<Class<*>>(NetError::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // A null error skips only the stack trace, and the fallback below still runs.
                error?.let {
                it.printStackTrace()
                }
                callback.invoke(helper.defaultTabs())
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

}
