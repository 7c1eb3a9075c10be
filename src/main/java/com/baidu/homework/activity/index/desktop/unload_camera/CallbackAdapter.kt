/*
 * Adapts one owner object to several listener interfaces, so one class can serve many callback
 * sites. Each override casts `owner` to the single type that callback expects and then forwards to
 * it. A mismatched owner therefore fails with a ClassCastException, not quietly. `call` loads a
 * picked image into the fragment's album thumbnail, and `onItemClick` opens a tool, records it as
 * seen and logs the click. The other overrides pass the event to the quick-login singleton, a JS
 * dialog action, a camera activity or a router controller.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.net.Uri
import android.view.View
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.common.ui.widget.HybridWebView
import com.baidu.homework.common.utils.NetworkUtils
import com.baidu.homework.common.utils.PreferenceHelper
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.activity.newhomepage.utils.HomePageMarkNewUtils
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeToolsHolder
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.a1_2
import com.meituan.robust.PatchProxy
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.syronix.action.core.CoreShowDialogAction
import com.syronix.action.utils.CoreDialogFromActionUtils
import com.syronix.knowledge.R
import com.syronix.zpm.bean.Record
import com.syronix.zpm.bean.ZPMBean
import com.dradenor.camera.activity.CameraSDKBaseActivity
import com.dradenor.camera.view.GlideBorderRoundTransformation
import com.dradenor.camera.view.HorizontalScrollPickView
import com.dradenor.parent.common.net.model.v1.KsnapiHomeIndexV2
import com.dradenor.permission.CallBack
import app.cache.download.RouterController
import app.stat2.StatisticsLogger
import click.ClickGuard
import ui.ToastUtil
import app.config3.ZpmUpdateCallback

/**
 * The `owner` field is the only state; which interface method is called decides what type it must
 * be.
 */
class CallbackAdapter(@JvmField val owner: Any) : 
    CallBack<Any?>,
    com.netease.nis.quicklogin.d.b_2,
    CoreDialogFromActionUtils.IOnButtonClick,
    HorizontalScrollPickView.SelectListener,
    ClickGuard<Any?>,
    ZpmUpdateCallback {

    constructor(listener: QuickLoginTokenListener) : this(listener as Any) {
        // Touches the quick-login singleton so it is initialised
        com.netease.nis.quicklogin.d.c_2.a
    }

    /**
     * When PatchProxy reports the call as supported, that result replaces the local body; the same
     * check guards the other patched methods here.
     */
    override fun call(uri: Any?) {
        val fragment = owner as UnloadCameraFragment
        val imageUri = uri as Uri?
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, imageUri), null, UnloadCameraFragment.changeQuickRedirect, true, 3626, arrayOf<Class<*>>(UnloadCameraFragment::class.java, Uri::class.java), Void.TYPE).isSupported) return
        // A null URI, such as a cancelled pick, leaves the thumbnail unchanged.
        if (imageUri == null) return
        // The border transformation is built lazily, so it is only created when PatchProxy does
        // not supply one.
        val transformationLazy = lazy(UnloadCameraLazyProvider(fragment, 0))
        try {
            fragment.albumThumb?.let { imageView ->
                val context = fragment.context ?: return
                val options = Glide.with(context).asBitmap().error(R.drawable.placeholder)
                val result = PatchProxy.proxy(arrayOf<Any?>(transformationLazy), null, UnloadCameraFragment.changeQuickRedirect, true, 3624, arrayOf<Class<*>>(Lazy::class.java), GlideBorderRoundTransformation::class.java)
                // Either the patched result or the lazily created value is used; both must be a
                // GlideBorderRoundTransformation.
                val round: GlideBorderRoundTransformation = if (result.isSupported) result.result as GlideBorderRoundTransformation else transformationLazy.value as GlideBorderRoundTransformation
                options.transform(round).load(imageUri).into(imageView)
            }
        } catch (e: Exception) { }
    }

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        val holder = owner as KnowledgeToolsHolder
        val tool = item as KsnapiHomeIndexV2.ToolIcons.IconListItem?
        if (PatchProxy.proxy(arrayOf<Any?>(holder, view, position, tool), null, KnowledgeToolsHolder.changeQuickRedirect, true, 24017, arrayOf(KnowledgeToolsHolder::class.java, View::class.java, Int::class.javaPrimitiveType, KsnapiHomeIndexV2.ToolIcons.IconListItem::class.java), Void.TYPE).isSupported || tool == null) return
        // The toast only warns; the scheme launch below still runs while offline.
        if (!NetworkUtils.isNetworkConnected2()) ToastUtil.showToast("网络连接失败，请检查网络后重试")
        SchemeIntentUtils.startSchemeActivity(holder.context, tool.jumpUrl)
        val id = tool.id
        if (!PatchProxy.proxy(arrayOf<Any?>(id), HomePageMarkNewUtils, HomePageMarkNewUtils.changeQuickRedirect, false, 22819, arrayOf<Class<*>>(Number::class.java), Void.TYPE).isSupported) {
            val preference = HomeworkPreference.HOME_PAGE_POEM_MARK_HAS_SHOW
            // Nothing is recorded if no mark object was saved before.
            val mark = PreferenceHelper.getObject(preference, HomePageMarkNewUtils.HomePagePoemMark::class.java)
            if (mark != null) {
                // Keys are "2_" plus the tool id, so id 15 is stored as "2_15".
                mark.entry.put("2_" + id, true)
                PreferenceHelper.setObject(preference, mark)
            }
        }
        // Rebinds only the clicked row, so it can reflect the updated mark.
        holder.recyclerView.adapter?.notifyItemChanged(position)
        StatisticsLogger.logEvent("DVC_006", "gradeId", GradeHelper.getCurrentGrade().toString(), "BoxIconTitle", tool.title)
    }

    override fun b(impl: com.netease.nis.quicklogin.a_2?) {
        val instance = com.netease.nis.quicklogin.d.c_2.a
        val listener = owner as QuickLoginTokenListener
        instance.c = impl
        instance.q = System.currentTimeMillis()
        instance.c.b(instance.f, listener)
    }

    override fun onButtonClick(url: String?) {
        CoreShowDialogAction.handleButtonClick(owner as HybridWebView.JsCallback, url)
    }

    override fun onSelect(index: Int, value: Int, longDate: Boolean) {
        CameraSDKBaseActivity.handleSelect(owner as CameraSDKBaseActivity, index, value, longDate)
    }

    override fun update(bean: ZPMBean?, jsonArray: List<Record>?) {
        val controller = owner as RouterController
        if (PatchProxy.proxy(arrayOf<Any?>(bean, jsonArray), controller, RouterController.changeQuickRedirect, false, 41708, arrayOf<Class<*>>(ZPMBean::class.java, List::class.java), Void.TYPE).isSupported) return
        // Both arguments must be non-null for the work to reach the controller's executor;
        // otherwise only the status is set to -10001.
        if (bean != null && jsonArray != null) controller.executor.execute(a1_2(1, controller, bean, jsonArray)) else controller.status = -10001
    }
}
