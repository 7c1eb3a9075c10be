/*
 * Holds the registered ad controllers and, for each load request, picks the ones whose config
 * entry is enabled, puts them in order, and tries them one at a time until one reports success or
 * the list runs out. Controllers are added with registerController and should be registered before
 * init, because init only initialises controllers already in the list. Each of the three load
 * methods builds the filtered list, starts the first controller, and passes it a listener that
 * hands a failed load to the next one. The object also keeps the optional provider and the
 * resume-splash config for other code to read.
 */
package com.dradenor.ad

import com.baidu.homework.ads.advertise.AdInteractionListener
import com.baidu.homework.ads.advertise.AdType
import com.baidu.homework.ads.advertise.InnerSortLoadListener
import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object ZybAdManager {

    /**
     * Copy-on-write, so a load that is iterating the list is not disturbed by a concurrent
     * registerController. Registration order does not decide the try order; the sort in
     * filterController does.
     */
    private val mControllerList = CopyOnWriteArrayList<IAdController>()

    private var mAdProvider: IAdProvider? = null

    /**
     * 1000 * 60 * 30 gives 1,800,000, which is thirty minutes when read as milliseconds.
     */
    const val RESUME_INTERVAL = 1000 * 60 * 30L

    const val RESUME_TIMEOUT = 3500L

    /**
     * Default config from an empty builder. setAdResumeConfig replaces it and
     * getResumeSplashConfig reads it.
     */
    private var mResumeConfig = AdResumeConfig.Builder().build()

    /**
     * 初始化
     * 负责各已注册Controller的sdk初始化
     */
    @JvmStatic
    @Synchronized
    fun init(application: Application, adProvider: IAdProvider? = null) {
        // Overwritten on every call, so calling init again without a provider clears an earlier
        // one.
        mAdProvider = adProvider
        // Only controllers registered at this moment are initialised; a controller registered
        // later is not.
        for (adController in mControllerList) {
            adController.init(application)
        }
    }


    @JvmStatic
    fun setAdResumeConfig(resumeConfig: AdResumeConfig) {
        // Plain assignment without the lock that init uses. The next getResumeSplashConfig call
        // returns this value.
        mResumeConfig = resumeConfig
    }


    /**
     * 加载开屏
     */
    @JvmStatic
    fun loadSplashAd(
        context: Activity,
        lifecycle: Lifecycle,
        splashViewContainer: ViewGroup,
        adConfig: AdConfig,
        statusListener: AdLoadStatusListener? = null,
        interactionListener: AdInteractionListener? = null
    ) {
        // filterController returns a fresh list, so the chain below works on a snapshot and
        // controllers registered later do not join this load.
        val tempControllerList = filterController(adConfig)
        // The list is empty when nothing is registered or the config enables no registered type.
        // The caller is then told through noController and nothing is loaded.
        if (tempControllerList.isNullOrEmpty()) {
            statusListener?.noController()
            AdLogger.log("loadSplashAd noController")
            return
        }

        // Index of the controller currently trying. The first call and every fallback through the
        // listener share it.
        val adIndex = AtomicInteger(0)
        // 加载失败时按优先级顺序交给下一个Controller
        val oldDsl = object : InnerSortLoadListener {
            override fun loadStatus(isSuccess: Boolean) {
                // On success nothing happens, so the chain stops at the first controller that
                // reports success.
                if (!isSuccess) {
                    // Example with three controllers: the first failure moves the index to 1, the
                    // second to 2, which is passed as last because 2 == size - 1. A third failure
                    // makes it 3, getOrNull returns null and the chain ends with no further call.
                    val index = adIndex.incrementAndGet()
                    val controller = tempControllerList.getOrNull(index)
                    // Passes this same listener on, so each fallback can in turn hand its own
                    // failure onward.
                    controller?.loadSplashAd(
                        context,
                        lifecycle,
                        splashViewContainer,
                        index == tempControllerList.size - 1,
                        this,
                        adConfig,
                        statusListener,
                        interactionListener
                    )
                }
            }

        }
        // The index is 0 here, so for a single-controller list the last flag is already true.
        val controller = tempControllerList.getOrNull(adIndex.get())
        controller?.loadSplashAd(
            context,
            lifecycle,
            splashViewContainer,
            adIndex.get() == tempControllerList.size - 1,
            oldDsl,
            adConfig,
            statusListener,
            interactionListener
        )
    }

    @JvmStatic
    fun loadSplashAd(context: Activity, lifecycle: Lifecycle, splashViewContainer: ViewGroup, adConfig: AdConfig) {
        loadSplashAd(context, lifecycle, splashViewContainer, adConfig, null, null)
    }

    @JvmStatic
    fun loadSplashAd(
        context: Activity,
        lifecycle: Lifecycle,
        splashViewContainer: ViewGroup,
        adConfig: AdConfig,
        statusListener: AdLoadStatusListener?
    ) {
        loadSplashAd(context, lifecycle, splashViewContainer, adConfig, statusListener, null)
    }

    /**
     * 加载信息流
     */
    @JvmStatic
    fun loadNativeExpressAd(
        context: Activity,
        lifecycle: Lifecycle,
        adViewContainer: ViewGroup,
        adConfig: AdConfig,
        statusListener: AdLoadStatusListener? = null,
        interactionListener: AdInteractionListener? = null
    ) {
        // Same fallback chain as loadSplashAd, but each controller also gets the container that
        // the native ad is rendered into.
        val tempControllerList = filterController(adConfig)
        if (tempControllerList.isNullOrEmpty()) {
            statusListener?.noController()
            AdLogger.log("loadNativeExpressAd noController")
            return
        }

        val adIndex = AtomicInteger(0)
        // 加载失败时按优先级顺序交给下一个Controller
        val oldDsl = object : InnerSortLoadListener {
            override fun loadStatus(isSuccess: Boolean) {
                if (!isSuccess) {
                    val index = adIndex.incrementAndGet()
                    val controller = tempControllerList.getOrNull(index)
                    controller?.loadNativeExpressAd(
                        context,
                        lifecycle,
                        adViewContainer,
                        index == tempControllerList.size - 1,
                        this,
                        adConfig,
                        statusListener,
                        interactionListener
                    )
                }
            }

        }
        val controller = tempControllerList.getOrNull(adIndex.get())
        controller?.loadNativeExpressAd(
            context,
            lifecycle,
            adViewContainer,
            adIndex.get() == tempControllerList.size - 1,
            oldDsl,
            adConfig,
            statusListener,
            interactionListener
        )
    }

    @JvmStatic
    fun loadNativeExpressAd(activity: Activity, lifecycle: Lifecycle, group: ViewGroup, config: AdConfig) {
        loadNativeExpressAd(activity, lifecycle, group, config, null, null)
    }

    @JvmStatic
    fun loadNativeExpressAd(activity: Activity, lifecycle: Lifecycle, group: ViewGroup, config: AdConfig, listener: AdLoadStatusListener?) {
        loadNativeExpressAd(activity, lifecycle, group, config, listener, null)
    }






    /**
     * 加载几条信怎流数据
     */
    @JvmStatic
    fun fetchNeAdListData(
        context: Activity,
        lifecycle: Lifecycle,
        adConfig: AdConfig,
        statusListener: AdLoadStatusListener? = null,
        interactionListener: AdInteractionListener? = null
    ) {

        // Same chain again, with no view container; each controller only fetches the data.
        val tempControllerList = filterController(adConfig)
        if (tempControllerList.isNullOrEmpty()) {
            statusListener?.noController()
            AdLogger.log("fetchNeAdListData noController")
            return
        }

        val adIndex = AtomicInteger(0)
        // 加载失败时按优先级顺序交给下一个Controller
        val oldDsl = object : InnerSortLoadListener {
            override fun loadStatus(isSuccess: Boolean) {
                if (!isSuccess) {
                    val index = adIndex.incrementAndGet()
                    val controller = tempControllerList.getOrNull(index)
                    controller?.fetchNeAdListData(
                        context,
                        lifecycle,
                        index == tempControllerList.size - 1,
                        this,
                        adConfig,
                        statusListener,
                        interactionListener
                    )
                }
            }

        }
        val controller = tempControllerList.getOrNull(adIndex.get())
        controller?.fetchNeAdListData(
            context,
            lifecycle,
            adIndex.get() == tempControllerList.size - 1,
            oldDsl,
            adConfig,
            statusListener,
            interactionListener
        )

    }


    /**
     * 注册外部Controller
     */
    @JvmStatic
    @Synchronized
    fun registerController(controller: IAdController) {
        // The duplicate check uses equals. The method is synchronized so two callers cannot both
        // pass the check and add the same controller.
        if (!mControllerList.contains(controller)) {
            mControllerList.add(controller)
        }
    }

    /**
     * Builds the try order for one request. A controller is kept only when the triple for its type
     * exists, its third value is true and its first value is non-empty. Its priority is then set
     * from the triple's second value, and types with no matching branch are left out.
     */
    private fun filterController(adConfig: AdConfig): List<IAdController> {
        val list = ArrayList<IAdController>()
        if (!mControllerList.isNullOrEmpty()) {
            // Read once, so every controller in the loop is checked against the same config
            // values.
            val csjTriple = adConfig.csjTriple
            val ylhTriple = adConfig.ylhTriple
            val gmoTriple = adConfig.gmoTriple
            val msTriple = adConfig.msTriple
            val fastTriple = adConfig.fastTriple
            // If all five triples are null, the loop is skipped and an empty list is returned.
            if (csjTriple != null || ylhTriple != null || gmoTriple != null || msTriple != null
                || fastTriple != null
            ) {
                for (controller in mControllerList) {
                    when (controller.type()) {
                        AdType.CSJ_TYPE -> {
                            if (csjTriple != null && csjTriple.third && csjTriple.first.isNotEmpty()) {
                                // Written onto the registered instance itself, so the value
                                // persists until the next request's config overwrites it.
                                controller.priority = csjTriple.second
                                list.add(controller)
                            }
                        }
                        AdType.YLH_TYPE -> {
                            if (ylhTriple != null && ylhTriple.third && ylhTriple.first.isNotEmpty()) {
                                controller.priority = ylhTriple.second
                                list.add(controller)
                            }
                        }
                        AdType.GMO_TYPE -> {
                            if (gmoTriple != null && gmoTriple.third && gmoTriple.first.isNotEmpty()) {
                                controller.priority = gmoTriple.second
                                list.add(controller)
                            }
                        }
                        AdType.MS_TYPE -> {
                            if (msTriple != null && msTriple.third && msTriple.first.isNotEmpty()) {
                                controller.priority = msTriple.second
                                list.add(controller)
                            }
                        }
                        AdType.FAST_TYPE -> {
                            if (fastTriple != null && fastTriple.third && fastTriple.first.isNotEmpty()) {
                                controller.priority = fastTriple.second
                                list.add(controller)
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Uses the controllers' own natural ordering, and runs only after every priority
                // for this config has been assigned.
                list.sort()
            }
        }
        return list
    }

    @JvmStatic
    internal fun getResumeSplashConfig() : AdResumeConfig {
        return mResumeConfig
    }

    /**
     * Null when init received no provider or was never called.
     */
    @JvmStatic
    fun adProvider() = mAdProvider

    @JvmStatic
    @Synchronized
    fun destroy() {
        // Controllers stay registered afterwards, because destroy does not clear the list.
        for (controller in mControllerList) {
            controller.destroy()
        }
    }


    /**
     * 测试用
     */
    fun debugToast(act: Activity?, msg: String) {
        // Only writes msg to AdLogger.
        AdLogger.log(msg)
    }
}
