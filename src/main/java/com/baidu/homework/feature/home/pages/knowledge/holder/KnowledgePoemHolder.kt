/*
 * Binds a poem album row and logs its exposures. onSelectedChanged logs the album once.
 * onVisibilityChanged logs every poem in the album not yet reported, all at once, without checking
 * which items are on screen. bindData only records the album in albumData, which both logging
 * methods read. Both logs rely on the reported flag of the data objects, so repeated selection or
 * visibility events do not log twice. Each method first lets PatchProxy route the call to a patch
 * registered in changeQuickRedirect.
 */
package com.baidu.homework.feature.home.pages.knowledge.holder

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import click.ClickListener
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.baidu.homework.feature.home.data.knowledge.KnowledgeItem
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemItemData
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dradenor.parent.ext.gone
import com.dradenor.parent.ext.visible
import com.dradenor.parent.stat.log

class KnowledgePoemHolder protected constructor(activity: Activity, parent: ViewGroup) :KnBaseViewHolder(0, activity, parent) {

    /**
     * Album from the last PoemKnowledgeItem bind; null until bindData sees one.
     */
    var albumData:KnowledgePoemData? = null

    val context: Activity?
        get() = null

    /**
     * Only PoemKnowledgeItem entries update albumData; other item types leave it unchanged.
     */
    override fun bindData(pos: Int, listData: KnowledgeItem) {
        if (PatchProxy.proxy(arrayOf(java.lang.Integer.valueOf(pos), listData), this, changeQuickRedirect, false, 24001, arrayOf<Class<*>>(java.lang.Integer.TYPE, KnowledgeItem::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }
        if (listData is KnowledgeItem.PoemKnowledgeItem) {
            albumData = listData.poemData
            //背景图片
            val bgImgUrl = albumData?.bgImgUrl
            val backgroundView: View? = null
            if (bgImgUrl.isNullOrEmpty()) {
                backgroundView?.gone()
            } else {
                backgroundView?.visible()
            }
        }
    }


    override fun onSelectedChanged(selected: Boolean) {
        // Deselection returns without logging.
        if (PatchProxy.proxy(arrayOf<Any>((if (selected) 1 else 0).toByte()), this, changeQuickRedirect, false, 24002, arrayOf<Class<*>>(java.lang.Boolean.TYPE), java.lang.Void.TYPE).isSupported || !selected) {
            return
        }
        // report the album exposure only once
        val album = albumData
        // The flag on the KnowledgePoemData makes the album exposure log at most once per data object, even
        // if the row is selected again.
        if (album != null && !album.reported) {
            album.reported = true
            val title = album.title
            // A missing title goes into the log as an empty string.
            log("DVC_050", "album", title ?: "")
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        // Runs only when the row becomes visible.
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 24003, arrayOf<Class<*>>(java.lang.Boolean.TYPE), java.lang.Void.TYPE).isSupported || !visible) {
            return
        }
        // Walks the whole itemList in order; a null list gives a null iterator, so the loop does
        // not run.
        if (albumData != null) {
            val iterator = albumData!!.itemList?.iterator()
            while (iterator?.hasNext() == true) {
                val it = iterator.next()
                // Each item is marked reported before logging, so a later visibility event skips
                // it. With three items of which one was already reported, two DVC_051 events are
                // sent.
                if (!it.reported) {
                    it.reported = true
                    val logVideoNoParams = it.videoId.toString()
                    val title = it.title
                    val subTitle = it.subTitle
                    // The album title, or an empty string, is attached to every item event.
                    val album = albumData?.title ?: ""
                    // is_lasttime is "1" only for an item whose isLastPlay is true.
                    log("DVC_051", "video_id", logVideoNoParams, "video_name", title, "video_subtitle", subTitle, "album", album, "is_lasttime", if (!it.isLastPlay) "0" else "1")
                }
            }
        }
    }


    /**
     * Item holder whose click listener is set on the whole item view.
     */
    class PoemItemHolder protected constructor(context: Context, parent: ViewGroup) : BaseViewHolder<KnowledgePoemItemData>(context, parent, 0) {
        override fun bindClick(clickListener: ClickListener<KnowledgePoemItemData>) {
            if (PatchProxy.proxy(arrayOf<Any>(clickListener), this, changeQuickRedirect, false, 24006, arrayOf<Class<*>>(ClickListener::class.java), java.lang.Void.TYPE).isSupported) {
                return
            }
            itemView.setOnClickListener(clickListener)
        }

        override fun onBindView(itemData: KnowledgePoemItemData, pos: Int) {
            if (!PatchProxy.proxy(arrayOf<Any>(itemData, Integer.valueOf(pos)), this, changeQuickRedirect, false, 24007, arrayOf<Class<*>>(KnowledgePoemItemData::class.java, java.lang.Integer.TYPE), java.lang.Void.TYPE).isSupported) {
                throw NullPointerException()
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            init {
                object : DiffUtil.ItemCallback<KnowledgePoemItemData>() {
                    override fun areItemsTheSame(oldItem: KnowledgePoemItemData, newItem: KnowledgePoemItemData): Boolean {
                        val result = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 24010, arrayOf<Class<*>>(KnowledgePoemItemData::class.java, KnowledgePoemItemData::class.java), Boolean::class.javaPrimitiveType)
                        if (result.isSupported) {
                            return (result.result as Boolean)
                        }
                        return oldItem.jumpUrl == newItem.jumpUrl
                    }

                    override fun areContentsTheSame(oldItem: KnowledgePoemItemData, newItem: KnowledgePoemItemData): Boolean {
                        val result = PatchProxy.proxy(arrayOf<Any>(oldItem, newItem), this, changeQuickRedirect, false, 24011, arrayOf<Class<*>>(KnowledgePoemItemData::class.java, KnowledgePoemItemData::class.java), Boolean::class.javaPrimitiveType)
                        if (result.isSupported) {
                            return (result.result as Boolean)
                        }
                        return oldItem == newItem
                    }
                }
            }
        }
    }

    companion object {
        /**
         * PatchProxy hook for KnowledgePoemHolder's own methods; the nested PoemItemHolder reads
         * its own changeQuickRedirect.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
