/*
 * Passes a search activity to the ActivityConsumer given at construction. share checks PatchProxy
 * first and returns early when isSupported. Otherwise the when only narrows the strategy's static
 * type, and every branch, else included, calls accept with the same activity.
 */
package app.share2

import android.app.Activity
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity
import com.baidu.homework.activity.search.newsearchv3.share.SearchDefaultShareStrategy
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamBuiltShareStrategy
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamShareStrategy
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ShareStrategyDispatcher(@JvmField val strategy: ActivityConsumer) {
    fun share(activity: AbstractSearchV2Activity<*>) {
        if (PatchProxy.proxy(arrayOf<Any>(activity), this, changeQuickRedirect, false, 8215, arrayOf(Activity::class.java), Void.TYPE).isSupported) return
        // Which branch matches changes only the static type at the call, and the activity passed
        // is the same in every case.
        when (strategy) {
            is SearchParamShareStrategy -> strategy.accept(activity)
            is SearchParamBuiltShareStrategy -> strategy.accept(activity)
            is SearchDefaultShareStrategy -> strategy.accept(activity)
            else -> strategy.accept(activity)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
