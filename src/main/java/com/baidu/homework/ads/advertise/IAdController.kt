/*
 * Base class for ad controllers, each of which identifies itself by an AdType. Equality and
 * hashCode use only that type, so two controllers of the same type are equal and collapse into one
 * entry in a hash set or map. Ordering uses priority instead, sorting lower values first. The load
 * methods receive isLastController and an InnerSortLoadListener so that each controller can report
 * its result to whoever runs the controllers in order.
 */
package com.baidu.homework.ads.advertise

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle

abstract class IAdController : Comparable<IAdController> {

    // 优先级，用于控制器之间的排序比较
    open var priority = 1


    /**
     * Subtracts the priorities: with priority 1 against 3 the result is -2, so the priority-1
     * controller sorts first.
     */
    override fun compareTo(other: IAdController) = priority - other.priority

    /**
     * 开屏广告加载
     */
    abstract fun loadSplashAd(
        context: Activity,
        lifecycle: Lifecycle,
        splashViewContainer: ViewGroup,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,

        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?

    )

    // 自定义加载广告数据
    abstract fun fetchNeAdListData(context: Activity, lifecycle: Lifecycle, isLastController: Boolean,
                                   innerSortLoadListener: InnerSortLoadListener, adConfig: AdConfig, adLoadStatusListener: AdLoadStatusListener?,
                                   adInteractionListener: AdInteractionListener?)
    /**
     * NativeExpress 广告加载
     */
    abstract fun loadNativeExpressAd(context: Activity,
                                     lifecycle: Lifecycle,
                                     adViewContainer: ViewGroup,
                                     isLastController: Boolean,
                                     innerSortLoadListener: InnerSortLoadListener,

                                     adConfig: AdConfig,
                                     adLoadStatusListener: AdLoadStatusListener?,
                                     adInteractionListener: AdInteractionListener?

    )

    /**
     * 获取广告控制器类型
     */
    abstract fun type(): AdType

    /**
     * application init
     */
    abstract fun init(application: Application)

    /**
     * 销毁
     */
    abstract fun destroy()

    /**
     * Subclasses supply the app id for their ad source.
     */
    abstract fun getAppId(): String

    /**
     * adData is untyped; ZybAdData passes its innerAdData here and relies on the controller to
     * interpret it.
     */
    abstract fun bindView(adContainer: ViewGroup, adData: Any?)

    /**
     * Equality ignores priority, so two controllers that are equal can still compare as unequal by
     * priority.
     */
    override fun equals(other: Any?): Boolean {
        // 类型判断
        return if (other is IAdController) {
            // 广告类型相同即视为相等
            other.type() == this.type()
        } else {
            // For anything that is not a controller this is the default identity check, which
            // returns false here.
            super.equals(other)
        }
    }

    /**
     * Agrees with equals, because controllers of the same type return the same typeValue.
     */
    override fun hashCode(): Int {
        return this.type().typeValue
    }
}
