package ad.splash

import android.app.Application
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

import com.baidu.homework.ads.advertise.AdConfig
import com.baidu.homework.ads.advertise.AdType

/**
 * Sources are ordered by priority but compared for equality by adType.
 */
abstract class AdSource : Comparable<AdSource> {
    var priority: Int = 1

    /**
     * 初始化SDK
     */
    abstract fun initialize(application: Application)

    /**
     * 加载广告
     * @param activity            页面上下文
     * @param lifecycle           页面生命周期
     * @param splashContainer     开屏根布局
     * @param useDefaultAd        是否使用默认广告
     * @param adChainHandler      广告链式回调
     * @param config              配置信息
     * @param adResultAdapterCallback 广告结果适配器回调
     * @param adCallback          广告生命周期回调
     */
    abstract fun loadAd(
        activity: FragmentActivity,
        lifecycle: Lifecycle,
        splashContainer: FrameLayout,
        useDefaultAd: Boolean, // 是否使用默认广告
        adChainHandler: AdChainHandler,
        config: AdConfig,
        adResultAdapterCallback: AdResultAdapter?,
        adCallback: AdCallbackBase?
    )

    /**
     * 获取广告类型
     */
    abstract val adType: AdType

    final override fun equals(obj: Any?): Boolean {
        if (obj is AdSource) {
            // Sources of different classes are equal when their adType matches. hashCode uses
            // adType.typeValue, so equal adType values must have equal type values.
            if (obj.adType == adType) {
                return true
            }
        }

        // Otherwise falls back to identity equality.
        return super.equals(obj)
    }

    final override fun hashCode(): Int {
        return adType.typeValue
    }

    final override fun compareTo(other: AdSource): Int {
        // Sorts by ascending priority. This holds only while the difference fits in an Int.
        return priority - other.priority
    }
}
