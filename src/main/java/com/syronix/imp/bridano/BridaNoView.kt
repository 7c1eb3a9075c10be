/*
 * Renders an ad list item's Hive template card into a lazily created HiveView, starting from the
 * constructor. renderView first checks that the template has a card name, data and output, then
 * calls the listener's beforeDSLViewCreate. It then builds an extra-data JSON from the item and
 * reports success or failure from the render callback. getView returns that same HiveView.
 */
package com.syronix.imp.bridano

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import diagnostics.Logger2
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.CommonStringUtil
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syronix.bridano.shell.HiveView
import com.syronix.imp.dsl.DSLView
import com.dradenor.gson.GsonUtils

/**
 * BridaNo 相关广告
 */
internal class BridaNoView(context: Context,
                           listItem: AdxAdExchange.ListItem,
                           listener: DSLView.OnDSLViewCreateListener
): DSLView(context, listItem, listener) {

    /**
     * Created on first access without locking, so it should only be touched from the thread that
     * constructs the view.
     */
    private val hiveView: HiveView by lazy(LazyThreadSafetyMode.NONE) {
        HiveView(context)
    }

    init {
        // beforeDSLViewCreate therefore fires while this object is still being constructed.
        renderView()
    }

    private fun constructExtData(listItem: AdxAdExchange.ListItem): String {
        val json = JsonObject()
        // Template data must parse to a JSON object or the cast throws; the result looks like
        // {"hivedata":{...template fields, "btype", "position", "adarticle"},"adData":"<item as a
        // JSON string>"}, with adData a string rather than a nested object.
        val hiveData = JsonParser().parse(listItem.hivetemplate.data) as JsonObject
        hiveData.addProperty("btype", listItem.opentype)
        hiveData.addProperty("position", listItem.position)
        hiveData.addProperty("adarticle", listItem.adarticle)
        json.add("hivedata", hiveData)
        json.addProperty("adData", GsonUtils.toJson(listItem))
        return json.toString()
    }

    private fun renderView() {
        // If any template piece is missing, nothing renders and the listener gets no callback at
        // all.
        if (listItem.hivetemplate == null ||
            CommonStringUtil.isEmpty(listItem.hivetemplate.cardname) ||
            CommonStringUtil.isEmpty(listItem.hivetemplate.data) ||
            listItem.hivetemplate.cardout.isEmpty()) {
            return
        }
        onDSLViewCreateListener.beforeDSLViewCreate(this)
        val extData = constructExtData(listItem)
        // The context must be a FragmentActivity, since its lifecycle is passed to the render
        // call.
        hiveView.render("zyb_adx", listItem.hivetemplate.cardname, extData, {
            if (it) {
                onDSLViewCreateListener.onDSLViewCreate(this@BridaNoView)
            } else {
                onDSLViewCreateListener.onDSLViewCreateFailed()
            }
            Logger2.forTag("BridaNo").debug("Hive view render $it")
        }, (context as FragmentActivity).lifecycle)
    }

    override fun getView(): View  {
        return hiveView
    }

}
