/*
 * Builds an ad card whose view is a HiveView rendered from the list item's hive template.
 * Construction validates the template, reports the card as attached, merges the template JSON with
 * ad fields, and starts rendering. createView hands back that same view, and the inner callback
 * class forwards render outcomes to the card callback.
 */
package com.syronix.imp.bridano

import android.content.Context
import android.view.View
import adview.AdCard
import com.baidu.homework.activity.search.newsearchv3.correct.CallbackAdapter
import com.baidu.homework.common.net.model.v1.AdxAdExchange
import com.baidu.homework.common.utils.StringUtils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.syronix.bridano.shell.HiveView
import com.dradenor.gson.GsonUtils
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect

class HiveAdView(context: Context, listItem: AdxAdExchange.ListItem, callback: AdCard.AdCardCallback) : AdCard(context, listItem, callback) {
    /**
     * Created on first access without synchronization; init and createView share this one
     * instance.
     */
    private val viewLazy by lazy(LazyThreadSafetyMode.NONE) { HiveView(context) }

    val view: HiveView
        get() = viewLazy

    init {
        listItem.hivetemplate?.let { tmp ->
            if (!StringUtils.isEmpty(tmp.cardname) && !StringUtils.isEmpty(tmp.data) && tmp.cardout.isNotEmpty()) {
                callback.onAdAttached(this)
                // Template data plus ad metadata, wrapped for the hive renderer
                val fullJson = JsonObject()
                // The cast throws if tmp.data parses to an array or primitive rather than an
                // object.
                val hiveJson = JsonParser().parse(tmp.data) as JsonObject
                hiveJson.addProperty("btype", listItem.opentype)
                hiveJson.addProperty("position", listItem.position)
                hiveJson.addProperty("adarticle", listItem.adarticle)
                fullJson.add("hivedata", hiveJson)
                // The whole item goes in as one serialized JSON string, not a nested object.
                fullJson.addProperty("adData", GsonUtils.toJson(listItem))
                val data = fullJson.toString()
                // The cast needs a FragmentActivity context, whose lifecycle is passed to the
                // render.
                view.render("zyb_adx", tmp.cardname, data, CallbackAdapter(this), (this.context as FragmentActivity).lifecycle)
            }
        }
    }

    override fun createView(): View {
        return view
    }

    /**
     * Render outcome for the card's callback: a shown card goes to onAdClicked, a failed one to
     * onAdDismissed.
     */
    val renderCallback: CardRenderCallback = CardRenderCallback()

    inner class CardRenderCallback {
        fun onRendered(card: HiveAdView) = callback.onAdClicked(card)

        fun onRenderFailed() = callback.onAdDismissed()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
