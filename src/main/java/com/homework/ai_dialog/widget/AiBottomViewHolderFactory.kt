/*
 * Supplies the view holder for the AI bottom area. Unless PatchProxy returns a replacement holder,
 * each createViewHolder call builds a new AiBottomViewHolder from the given context and parent.
 */
package com.homework.ai_dialog.widget

import android.content.Context
import android.view.ViewGroup
import com.homework.ai_tab.base.BaseViewHolder
import com.homework.ai_tab.holder.AiBottomViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.factory.ViewHolderFactory

class AiBottomViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(context: Context, i: Int, viewGroup: ViewGroup): BaseViewHolder<*> {
        // The argument array passes context, viewGroup and i in the same order as the type array.
        // The declared return class lets a replacement hand back any BaseViewHolder.
        val patchProxyResult =
            PatchProxy.proxy(
                arrayOf<Any>(context, viewGroup, i),
                this,
                changeQuickRedirect,
                false,
                26251,
                arrayOf<Class<*>?>(
                    Context::class.java,
                    ViewGroup::class.java,
                    Int::class.javaPrimitiveType
                ),
                BaseViewHolder::class.java
            )
        return if (patchProxyResult.isSupported) {
            patchProxyResult.result as BaseViewHolder<*>
        } else AiBottomViewHolder(
            context,
            viewGroup
        )
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
