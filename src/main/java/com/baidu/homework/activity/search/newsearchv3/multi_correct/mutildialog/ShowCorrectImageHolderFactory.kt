/*
 * Supplies the view holders for the correction-image dialog's grid. The adapter asks this factory
 * for a holder, and the factory builds the dialog's inner holder class, so it has to keep the
 * dialog instance.
 */
package com.baidu.homework.activity.search.newsearchv3.multi_correct.mutildialog

import android.content.Context
import android.view.ViewGroup
import com.baidu.homework.activity.homepage2.holder.BaseViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import homework.holder.HolderFactory

class ShowCorrectImageHolderFactory(val dialog: ShowCorrectImageV2Dialog) : HolderFactory {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The item type is ignored, so every position gets the same holder type. When PatchProxy
     * reports a patch for this call, the patch's result is returned instead.
     */
    override fun getHolderByItemType(context: Context, group: ViewGroup, i: Int): BaseViewHolder<*> {
        val proxy = PatchProxy.proxy(arrayOf(context, group, i), this, changeQuickRedirect, false, 8071, arrayOf<Class<*>>(Context::class.java, ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java)
        return if (proxy.isSupported) (proxy.result as BaseViewHolder<*>) else dialog.ShowCorrectImageHolder(context, group)
    }
}
