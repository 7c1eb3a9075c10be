/*
 * Fetches the home header's icon-grid data and hands it to two child presenters, one for the large
 * grid and one for the small grid, both drawing into the same root view. The constructor builds
 * both children and sends the first request at once, and onRefresh sends it again. A response
 * updates the large grid only when that presenter accepts the data, always refreshes the small
 * grid, and stores the whole response in preferences. Every method first returns early when
 * PatchProxy reports the call as supported, before any of its own work.
 */
package com.baidu.homework.activity.newhomepage.d_home.persenter

import android.app.Activity
import android.content.Context
import android.view.View
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.login.LoginManager
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.utils.AppAbKeyManager
import com.baidu.homework.common.utils.PreferenceUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DHPHeaderJGWPresenter(private val context: Context, rootView: View?) {
    val bigJGWPresenter: DHPHeaderBigJGWPresenter
    private val smallJGWPresenter: DHPHeaderSmallJGWPresenter

    private fun doRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5468, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The request carries the user's current grade id, the home-page experiment value as text,
        // and the isRemoveCameraZuoWen switch as "1" when on or "0" when off.
        val request = Home_indexv3.Input.buildInput(
            LoginManager.getInstance().getGradeId(),
            AppAbKeyManager.getHomePage().toString(),
            if (AppAbKeyManager.isRemoveCameraZuoWen()) "1" else "0")
        NetRequestHelper.request(context, request, object : NetRequestHelper.Listener<Home_indexv3>() {
            //金刚位的更新显示
            override fun onResponse(response: Home_indexv3) {
                if (PatchProxy.proxy(arrayOf<Any>(response), this, changeQuickRedirect, false, 5472, arrayOf<Class<*>>(Home_indexv3::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The large grid is updated only when isDesireBigListInfoV1 accepts bigIconPlan,
                // so otherwise it keeps what it already shows, while the small grid is refreshed
                // with every response.
                if (bigJGWPresenter.isDesireBigListInfoV1(response.bigIconPlan)) {
                    bigJGWPresenter.update(response.bigIconPlan)
                }
                smallJGWPresenter.onRefresh(response.smallIconPlan)
                // Caches the full response under KEY_JGW_DATA_DHOME only after both grids have
                // been given it.
                PreferenceUtil.putObject(HomeworkPreference.KEY_JGW_DATA_DHOME, response)
            }
        }, object : NetRequestHelper.ErrorListener() {
            // A failed request changes nothing, so both grids keep their last data and nothing new
            // is cached.
            override fun onErrorResponse(netError: NetError) {
                if (PatchProxy.proxy(arrayOf<Any>(netError), this, changeQuickRedirect, false, 5474, arrayOf<Class<*>>(NetError::class.java), Void.TYPE).isSupported) {
                    return
                }
            }
        })
    }

    fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5469, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        doRefresh()
    }

    fun onStop() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5470, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        smallJGWPresenter.onStop()
    }

    fun onConfigurationChanged() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5471, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        bigJGWPresenter.onConfigurationChanged()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        // The context must be an Activity, or this cast throws ClassCastException. Both children
        // are created before doRefresh, because the response callback uses them.
        bigJGWPresenter = DHPHeaderBigJGWPresenter(context as Activity, rootView)
        smallJGWPresenter = DHPHeaderSmallJGWPresenter(context, rootView)
        doRefresh()
    }
}
