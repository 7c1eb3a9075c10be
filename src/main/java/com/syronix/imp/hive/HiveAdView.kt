/*
 * Renders an ad item's hive template into one lazily created HiveView during construction and
 * reports the outcome to the listener held by the base class. The template is checked first; if it
 * is usable, the listener is told the view is attached, a JSON payload is built from the template
 * data plus item fields, and rendering starts. The render callback then reports either ready or
 * detached. createView returns the same HiveView instance that receives the render.
 */
package com.syronix.imp.hive

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import diagnostics.Logger2
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syronix.bridano.shell.HiveView
import com.syronix.imp.view.BaseAdView
import com.dradenor.gson.GsonUtils

/**
 * HiveAdView
 * Hive广告view
 */
class HiveAdView(
    context: Context,
    listItem: AdxAdExchange.ListItem,
    listener: BaseAdView.OnDSLViewCreateListener
) : BaseAdView(context, listItem, listener) {
    /**
     * No locking is used, so the view is built on first access from renderHive or createView, on
     * whichever thread makes it.
     */
    private val hiveView = lazy(LazyThreadSafetyMode.NONE) { HiveView(context) }

    init {
        renderHive()
    }

    private fun renderHive() {
        // A missing template, empty card name, empty data or empty cardout ends here with no
        // listener call at all.
        if (listItem.hivetemplate == null
            || StringUtils.isEmpty(listItem.hivetemplate.cardname)
            || StringUtils.isEmpty(listItem.hivetemplate.data)
            || listItem.hivetemplate.cardout.isEmpty()
        ) {
            return
        }
        // The listener hears onAttached before rendering, so a later onDetached or onReady always
        // follows it.
        onDSLViewCreateListener.onAttached(this)
        val contents = buildHiveData(listItem)

        this.obtainHiveView().render("",
            listItem.hivetemplate.cardname,
            contents,
            object : HiveView.RenderCallback {
                override fun onRenderFinish(isError: Boolean) {
                    if (isError) {
                        onDSLViewCreateListener.onDetached(this@HiveAdView)
                    } else {
                        onDSLViewCreateListener.onReady()
                    }
                    Logger2.forTag("").debug("Hive view render $isError")
                }
            },
            (context as FragmentActivity).lifecycle)
    }

    private fun buildHiveData(item: AdxAdExchange.ListItem): String {
        val rootObj = JsonObject()
        // The template data must parse to a JSON object, otherwise this cast throws; e.g. {"a":1}
        // becomes {"hivedata":{"a":1,"btype":…,"position":…,"adarticle":…},"adData":"<item as JSON
        // text>"}.
        val jsonObj = JsonParser().parse(item.hivetemplate.data) as JsonObject
        jsonObj.addProperty("btype", item.opentype)
        jsonObj.addProperty("position", item.position)
        jsonObj.addProperty("adarticle", item.adarticle)
        rootObj.add("hivedata", jsonObj)
        rootObj.addProperty("adData", GsonUtils.toJson(item))
        val jsonData = rootObj.toString()
        return jsonData
    }

    override fun createView(): View = obtainHiveView()

    private fun obtainHiveView(): HiveView = hiveView.value
}
