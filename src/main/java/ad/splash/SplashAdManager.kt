/*
 * Keeps a shared list of ad sources and starts a splash ad through them. init stores the listener,
 * registers lifecycle callbacks and initializes every source in the list at that moment. Each load
 * checks the version gate, then builds the candidate list from the request's filter. Only
 * FAST_TYPE sources qualify, they take their priority from the filter, and the list is sorted. The
 * first candidate is started with a chain handler that shares the same AtomicInteger index.
 */
package ad.splash

import android.app.Activity
import android.app.Application
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import dravobex.DravoBexStateChecker
import com.baidu.homework.ads.advertise.AdConfig
import com.baidu.homework.ads.advertise.AdType
import com.meituan.robust.ChangeQuickRedirect
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object SplashAdManager {
    // 支持的广告平台
    val controllers = CopyOnWriteArrayList<AdSource>()
    lateinit var config : ad.splash.AdConfig
    private var splashListener: AppNameCallback? = null
    init {
        // Built with default builder values when the object is first used, so config is already
        // set before any caller can read it.
        config = ad.splash.AdConfig.Builder()
                    .build()

    }
    @JvmStatic
    @Synchronized
    fun init(application: Application, listener: AppNameCallback?) {
        // Each call replaces the previous listener; only the last one is kept.
        splashListener = listener
        // Every call registers another ResumeSplashCallbacks. @Synchronized only keeps calls from
        // overlapping; it does not stop the same callback being registered twice.
        application.registerActivityLifecycleCallbacks(ResumeSplashCallbacks())
        AdLogger.log("registerActivityLifecycleCallbacks")
        // Only sources already in controllers are initialized here; sources added later are not
        // initialized by this call.
        for (AdSource in controllers) {
            AdSource.initialize(application)
        }

    }


    // 加载开屏广告
    @JvmStatic
    @JvmOverloads
    fun loadSplashAd(
            activity: FragmentActivity,
            lifecycle: Lifecycle,
            viewGroup: FrameLayout,
            adConfig: AdConfig,
            resultAdapter: AdResultAdapter?, adCallbackBase: AdCallbackBase? = null
    ) {
        //检查是否要使用最新版本
        if(DravoBexStateChecker.shouldUseLatestVc()){
            // Returns before any source is touched. Only resultAdapter hears of no ad;
            // adCallbackBase gets nothing.
            resultAdapter?.onResult(null, false)
            return
        }
        //如果没有控制器，则返回
        val AdSources = sortAdSources(adConfig)
        // The list is empty when no controllers exist, when the filter is null, or when no
        // FAST_TYPE source passes the filter.
        if(AdSources.isEmpty()){
            resultAdapter?.onResult(null, false)
            AdLogger.log("loadSplashAd noController")
            return
        }
        // Starts at 0 so the first sorted source loads first; the same counter is passed to the
        // handler so both read one position.
        val atomicInteger = AtomicInteger(0)
        //生成链处理器
        val handler = AdChainHandler(
                atomicInteger, AdSources, activity,
                lifecycle, viewGroup, adConfig, resultAdapter, adCallbackBase
        )
        val AdSource = AdSources.getOrNull(atomicInteger.get())
        // The isLast flag is index == size - 1; with one source, 0 == 0 gives true, and with three
        // sources the first call gets false.
        AdSource?.loadAd(activity, lifecycle, viewGroup, atomicInteger.get() == AdSources.size -1,handler, adConfig, resultAdapter,adCallbackBase)

    }

    private fun sortAdSources(adConfig: AdConfig): List<AdSource> {
        val result = mutableListOf<AdSource>()
        if(controllers.isNotEmpty()){
            val filter = adConfig.filter
            if(filter != null){
                for (controller in controllers) {
                    when(controller.adType){
                        AdType.FAST_TYPE->{
                            // Both filter.third and a non-empty filter.first are required; the
                            // priority written here is the value the later sort uses.
                            if(filter.third && filter.first.isNotEmpty()){
                                controller.priority = filter.second
                                result.add(controller)
                            }
                        }
                        else -> {}
                    }
                }
                // Sorting uses AdSource's own ordering and runs only in the non-null filter
                // branch.
                result.sort()
            }
        }
        return result
    }

    /**
     * The activity argument is ignored; only the string is logged.
     */
    fun log(activity: Activity?, string: String){
        AdLogger.log(string)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null


}
