/*
 * Adapts one wrapped object to seven listener interfaces, so the same class can be handed to
 * Bluetooth, web, permission, click, network and composition callers. Each override casts delegate
 * to the single concrete type its interface expects and forwards the event to it, so an instance
 * works only through the interface that matches what it wraps; any other call throws
 * ClassCastException. Several overrides first ask PatchProxy whether a Robust redirect handles the
 * call, and when isSupported is true the local body is skipped.
 */
package com.baidu.homework.common.ui.widget

import android.view.View
import com.yanzhenjie.permission.Action
import click.ClickActions
import com.android.volley.Response
import com.baidu.homework.common.net.model.v1.Vip_knowledge
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeListenAndStudyHolder
import com.alrato.baidu.half.flow.FlowViewSupplier
import com.homework.composition.CompositionSearchActivity
import com.homework.composition.adapter.CompositionResultPagerAdapter
import com.homework.fastad.common.tool.AdAgreementTextBinder
import com.meituan.robust.PatchProxy
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothMessageHandler
import com.lanlavo.libprinter.printer.device.GetDeviceInfoError
import com.syronix.common.web.UserAgentListener
import com.dradenor.camera.view.CameraPermissionHelper
import com.dradenor.parent.activity.web.actions.DispatchCallback
import com.dradenor.permission.CallBack
import event.CompositionEvent
import click.ClickGuard
import printer.callback.StringErrorCallback
import request.StringRequestHelper
import app.stat2.StatisticsLogger
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class DelegatingCallback(@JvmField val delegate: Any) : UserAgentListener,
    CallBack<CompositionEvent?>,
    StringErrorCallback,
    Action<List<*>?>,
    ClickGuard<Any?>,
    Response.Listener<String>,
    AdAgreementTextBinder.ClickAction {

    override fun onStringError(message: String?, error: GetDeviceInfoError?) {
        // Forwards through a static helper that takes the handler as its first argument, passing
        // message and error unchanged, including nulls.
        BluetoothMessageHandler.forwardDeviceInfo(delegate as BluetoothMessageHandler, message, error)
    }

    override fun onUserAgentChanged(userAgent: String?) {
        HybridWebView.applyUserAgent(delegate as HybridWebView, userAgent)
    }

    override fun call(event: CompositionEvent?) {
        val activity = delegate as CompositionSearchActivity
        // Two redirect checks must both pass before any script runs: the activity-level one first,
        // then one bound to the adapter instance instead of null.
        if (!PatchProxy.proxy(arrayOf<Any?>(activity, event), null, CompositionSearchActivity.changeQuickRedirect,
                true, 28100, arrayOf<Class<*>>(CompositionSearchActivity::class.java, CompositionEvent::class.java),
                Void.TYPE).isSupported) {
            // A null resultPagerAdapter turns the event into a no-op.
            val adapter = activity.resultPagerAdapter
            if (adapter != null && !PatchProxy.proxy(arrayOf<Any?>(), adapter,
                    CompositionResultPagerAdapter.changeQuickRedirect, false, 28163, arrayOf<Class<*>>(),
                    Void.TYPE).isSupported) {
                // Asks the current page to save its composition data
                adapter.getWebView(adapter.currentPage)?.let {
                    // Runs only when getWebView returned a view for the current page; the script
                    // checks window before calling the page hook.
                    adapter.runScript(it, "javascript:if(window){window.onSaveCompositionData()}")
                }
            }
        }
    }

    override fun onClick() {
        val supplier = delegate as FlowViewSupplier
        // When the redirect claims the call, the supplier is never invoked; otherwise it is
        // invoked once with no arguments.
        if (PatchProxy.proxy(arrayOf<Any?>(supplier), null, ClickActions.changeQuickRedirect, true, 28762,
                arrayOf<Class<*>>(Function0::class.java), Void.TYPE).isSupported) {
            return
        }
        supplier.invoke()
    }

    override fun onAction(permissions: List<*>?) {
        // The cast is unchecked, so elements are not verified as strings here, only when the
        // helper reads them.
        @Suppress("UNCHECKED_CAST")
        (delegate as CameraPermissionHelper).onPermissionCheckDone(permissions as List<String>)
    }

    override fun onResponse(response: String?) {
        val callback = delegate as DispatchCallback
        // The signature passed, Function1 plus String, mirrors the callback and response pair
        // being handled.
        if (PatchProxy.proxy(arrayOf<Any?>(callback, response), null, StringRequestHelper.changeQuickRedirect, true,
                24286, arrayOf<Class<*>>(Function1::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Each char becomes one byte via ISO-8859-1 and the bytes are decoded as UTF-8, so "Ã©"
        // (0xC3 0xA9) becomes "é"; chars above U+00FF turn into '?' first, and a null response is
        // passed on as an empty string.
        try {
            // Re-decodes the response text as UTF-8
            val bytes = (response ?: "").toByteArray(Charset.forName("ISO-8859-1"))
            callback.invoke(String(bytes, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }

    override fun onItemClick(view: View?, position: Int, item: Any?) {
        val holder = delegate as KnowledgeListenAndStudyHolder
        // A null item passes this cast and is then skipped by the listItem != null check below, so
        // nothing opens or is logged.
        val listItem = item as Vip_knowledge.ListItem?
        if (!PatchProxy.proxy(arrayOf<Any?>(holder, view, position, listItem), null,
                KnowledgeListenAndStudyHolder.changeQuickRedirect, true, 23943,
                arrayOf<Class<*>>(KnowledgeListenAndStudyHolder::class.java, View::class.java, Int::class.java,
                    Vip_knowledge.ListItem::class.java), Void.TYPE).isSupported && listItem != null) {
            // Opens the item's url with the holder's context before logging, so the statistic
            // follows the navigation attempt.
            SchemeIntentUtils.handleUrl(holder.context, listItem.url)
            // The location is one-based: position 0 is logged as "1", position 4 as "5".
            StatisticsLogger.logEvent("DVC_018", "location", (position + 1).toString(), "SourceTitle", listItem.title)
        }
    }
}
