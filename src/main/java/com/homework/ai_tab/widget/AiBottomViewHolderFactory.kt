/*
 * Builds an AiBottomViewHolder for every view type, passing the context and parent straight
 * through.
 */
package com.homework.ai_tab.widget

import android.content.Context
import android.view.ViewGroup
import com.homework.ai_tab.base.BaseViewHolder
import com.homework.ai_tab.holder.AiBottomViewHolder
import app.factory.ViewHolderFactory

class AiBottomViewHolderFactory : ViewHolderFactory {
    override fun createViewHolder(context: Context, viewType: Int, parent: ViewGroup): BaseViewHolder<*> {
        return AiBottomViewHolder(context, parent)
    }
}
