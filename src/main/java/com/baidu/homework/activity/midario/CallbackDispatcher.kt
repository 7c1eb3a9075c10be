package com.baidu.homework.activity.midario

import ad.flow2.AdSpotView
import android.view.View
import android.widget.ImageView
import com.baidu.homework.index.indexsearch.widget.HotTabItemView
import com.alrato.api.express.FlowExpressTemplateV5
import com.alrato.ylh.half.interstitial.YlhInterstitialV2
import com.homework.fastad.custom.FlowExpressCustomAdapter
import com.homework.alrato.strategy.LayeredStrategy
import kotlin.jvm.internal.Ref

class CallbackDispatcher(
    val target: Any, val type: Int
) : () -> Any? {
    override fun invoke(): Any? {
        // type picks how target is cast. A target of the wrong class throws ClassCastException.
        return when (type) {
            0 -> (target as MidaRioActivity).findViewById<View>(2131301449)
            1 -> FlowExpressTemplateV5.imageViewLazyInit(target as ImageView)
            2 -> YlhInterstitialV2.interstitialLazyInit(target as YlhInterstitialV2)
            3 -> LayeredStrategy.strategyLazyInit(target as LayeredStrategy)
            4 -> HotTabItemView.tabItemLazyInit(target as HotTabItemView)
            // Returns the ref's element as it stands when invoked, not when constructed.
            5 -> (target as Ref.ObjectRef<*>).element
            else -> FlowExpressCustomAdapter.adSpotLazyInit(target as AdSpotView)
        }
    }
}
