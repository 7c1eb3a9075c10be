/*
 * Requests the knowledge page's ads for a grade and hands the response to the view model through
 * AdCallbackHandler. load returns without requesting for gradeId -1, for a non-BaseActivity, or
 * when the first proxy check is supported. Otherwise it joins the position codes into one
 * comma-separated string and passes it to AdManager.
 */
package com.baidu.homework.feature.home.pages.knowledge.viewmodel

import ad.splash2.AdRequest
import android.app.Activity
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.adx.AdManager
import com.baidu.homework.base.Callback
import com.baidu.homework.feature.home.data.knowledge.KnowledgeContextHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object LoadKnowledgeAdCoroutine {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    // 按年级加载知识点页的广告位
    suspend fun load(gradeId: Int, activity: Activity, model: KnowledgeViewModel) {
        if (gradeId == -1) return
        if (activity !is BaseActivity) return

        val adxCallback = AdCallbackHandler(model)
        val holder = KnowledgeContextHolder(activity)
        // When this proxy reports supported, no ad request is made.
        if (PatchProxy.proxy(arrayOf(adxCallback), holder, KnowledgeContextHolder.changeQuickRedirect, false, 22782, arrayOf(Callback::class.java), Void.TYPE).isSupported) return

        val adCodeList = ArrayList<String>()
        adCodeList.add("1301")
        adCodeList.add("1309")
        // 广告位 id 以逗号拼接
        val joinResult = PatchProxy.proxy(arrayOf(adCodeList), holder, KnowledgeContextHolder.changeQuickRedirect, false, 22783, arrayOf(List::class.java), String::class.java)
        val posIds = if (joinResult.isSupported) {
            joinResult.result as String
        } else if (adCodeList.isEmpty()) "" else buildString { adCodeList.forEach { append(",").append(it) } }.substring(1)

        val b = AdRequest.AdRequestBuilder()
        b.posId = posIds
        b.adType = 8
        val adRequest = b.build()

        AdManager.getInstance().load(holder.context as BaseActivity, adRequest, adxCallback)
    }
}
