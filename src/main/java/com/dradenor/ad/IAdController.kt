/*
 * Base type for an ad source: each one reports its AdType and appId, carries a priority,
 * initializes against the Application, and loads list, native express or splash ads through the
 * listeners it is given. It later binds returned ad data into a container and is finally
 * destroyed. Equality and hashing both depend only on type(), so two controllers of the same
 * AdType count as duplicates in sets and maps.
 */
package com.dradenor.ad

import com.baidu.homework.ads.advertise.AdInteractionListener
import com.baidu.homework.ads.advertise.AdType
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import android.app.Activity
import android.app.Application
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

abstract class IAdController : Comparable<IAdController> {

    abstract fun type(): AdType

    abstract val appId: String

    open var priority: Int = 1

    /**
     * Sorts by ascending priority: priority 1 against priority 3 gives -2, so the priority-1
     * controller comes first.
     */
    override fun compareTo(other: IAdController): Int {
        return this.priority - other.priority
    }

    override fun equals(other: Any?): Boolean {
        if (other !is IAdController) {
            // An object that is not a controller falls back to identity equality from Any.
            return super.equals(other)
        }
        return other.type() == this.type()
    }

    override fun hashCode(): Int {
        return type().typeValue
    }

    abstract fun init(application: Application)

    abstract fun fetchNeAdListData(
        context: Activity,
        lifecycle: Lifecycle,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    )

    abstract fun loadNativeExpressAd(
        context: Activity,
        lifecycle: Lifecycle,
        adViewContainer: ViewGroup,
        isLastController: Boolean,
        innerSortLoadListener: InnerSortLoadListener,
        adConfig: AdConfig,
        adLoadStatusListener: AdLoadStatusListener?,
        adInteractionListener: AdInteractionListener?
    )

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

    abstract fun bindView(adContainer: ViewGroup, adData: Any?)

    abstract fun destroy()
}
