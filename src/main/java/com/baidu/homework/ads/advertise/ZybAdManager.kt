/*
 * Routes ad requests to registered IAdController instances, keeping process-wide state in this
 * singleton: the controller list, the resume config and an optional provider. Controllers are
 * registered, then init hooks an activity lifecycle callback into the Application and initializes
 * each controller known at that moment. Each load method filters and sorts the controllers for the
 * given AdConfig and hands the request to the first one. A failure reported back through
 * InnerSortLoadListener advances a shared atomic index to the next controller, until one succeeds
 * or the list runs out.
 */
package com.baidu.homework.ads.advertise

import android.app.Activity
import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

/**
 * 广告统一入口
 * */
object ZybAdManager {

    /**
     * 默认恢复配置
     */
    const val RESUME_TIMEOUT: Long = 3500
    /**
     * 60 * 30 * 1000 = 1,800,000 ms, i.e. 30 minutes; the product is computed as Int and fits
     * without overflow before becoming a Long constant.
     */
    const val RESUME_INTERVAL: Long = 60 * 30 * 1000

    /**
     * The copy-on-write list lets load and destroy iterate a snapshot while registerController
     * adds entries; duplicates are kept out by registerController, not by the list.
     */
    private val mControllerList = CopyOnWriteArrayList<IAdController>()
    /**
     * Holds the builder's defaults until setAdResumeConfig replaces it; getResumeSplashConfig
     * returns whichever instance is current.
     */
    private var mResumeConfig: AdResumeConfig = AdResumeConfig.Builder().build()
    /**
     * Stays null until init runs; init overwrites it with its argument, so calling init without a
     * provider sets it back to null.
     */
    private var mAdProvider: IAdProvider? = null

    @JvmStatic
    fun adProvider(): IAdProvider? = mAdProvider

    @JvmStatic
    internal fun getResumeSplashConfig(): AdResumeConfig {
        return mResumeConfig
    }

    @JvmStatic
    fun setAdResumeConfig(resumeConfig: AdResumeConfig) {
        this.mResumeConfig = resumeConfig
    }

    @JvmStatic
    @Synchronized
    fun registerController(controller: IAdController) {
        // The contains check uses equals, and @Synchronized on the object makes check-then-add a
        // single step, so concurrent registrations of the same controller add it once.
        if (!mControllerList.contains(controller)) {
            mControllerList.add(controller)
        }
    }

    @JvmStatic
    @Synchronized
    fun init(application: Application, adProvider: IAdProvider? = null) {
        mAdProvider = adProvider
        application.registerActivityLifecycleCallbacks(AdLifecycleCallbacks())
        AdLogger.log("registerActivityLifecycleCallbacks")
        // Only controllers already registered are initialized here, so registerController calls
        // must come before init for a controller to receive init(application).
        val controllerIterator = mControllerList.iterator()
        while (controllerIterator.hasNext()) {
            controllerIterator.next().init(application)
        }
    }

    /**
     * 请求开屏广告
     *
     * @param context      广告容器上下文
     * @param lifecycle
     * @param splashViewContainer      开屏view
     * @param adConfig      广告请求数据对象
     * @param statusListener      加载状态回调
     * @param interactionListener      广告交互监听
     */
    @JvmStatic
    @JvmOverloads
    fun loadSplashAd(context: Activity,
                     lifecycle: Lifecycle,
                     splashViewContainer: ViewGroup,
                     adConfig: AdConfig,
                     statusListener: AdLoadStatusListener? = null,
                     interactionListener: AdInteractionListener? = null
    ) {
        // filterController builds a fresh list per request; when it is empty the caller gets
        // noController and no controller is asked to load.
        val controllers = filterController(adConfig)
        if(controllers.isEmpty()){
            statusListener?.noController()
            AdLogger.log("loadSplashAd noController")
            return
        }
        // Captured by the listener below, so every failure callback in this chain advances the
        // same counter; 0 points at the highest-sorted controller.
        val controllerIndex = AtomicInteger(0)
        // 当前广告源加载失败时, 依次尝试下一个
        val adStatusListenerInner = object : InnerSortLoadListener {
            override fun loadStatus(isLoadSuccess: Boolean) {
                if(!isLoadSuccess){
                    // Example with three controllers: the first fails, giving index 1 with
                    // isLastController false; the second fails, giving index 2 with
                    // isLastController true; a third failure gives index 3, getOrNull returns null
                    // and the chain stops without another call.
                    val indexCount = controllerIndex.incrementAndGet()
                    // Passing this hands the same listener to the next controller, so its result
                    // feeds back into this same counter.
                    controllers.getOrNull(indexCount)?.loadSplashAd(
                        context = context,
                        lifecycle = lifecycle,
                        splashViewContainer = splashViewContainer,
                        isLastController = indexCount == controllers.size - 1,
                        innerSortLoadListener = this,
                        adConfig = adConfig,
                        adLoadStatusListener = statusListener,
                        adInteractionListener = interactionListener)
                }
            }
        }
        // The list is non-empty here, so this is never null; with a single controller
        // isLastController is true on the first attempt.
        val firstController = controllers.getOrNull(controllerIndex.get())
        firstController?.loadSplashAd(
            context = context,
            lifecycle = lifecycle,
            splashViewContainer = splashViewContainer,
            isLastController = controllerIndex.get() == controllers.size - 1,
            innerSortLoadListener = adStatusListenerInner,
            adConfig = adConfig,
            adLoadStatusListener = statusListener,
            adInteractionListener = interactionListener)
    }

    @JvmStatic
    @JvmOverloads
    fun loadNativeExpressAd(context: Activity,
                     lifecycle: Lifecycle,
                     adViewContainer: ViewGroup,
                     adConfig: AdConfig,
                     statusListener: AdLoadStatusListener? = null,
                     interactionListener: AdInteractionListener? = null
    ) {
        // Same failover chain as loadSplashAd, with adViewContainer passed to each controller
        // instead of a splash container.
        val controllers = filterController(adConfig)
        if(controllers.isEmpty()){
            statusListener?.noController()
            AdLogger.log("loadNativeExpressAd noController")
            return
        }
        val controllerIndex = AtomicInteger(0)
        val adStatusListenerInner = object : InnerSortLoadListener {
            override fun loadStatus(isLoadSuccess: Boolean) {
                if(!isLoadSuccess){
                    val indexCount = controllerIndex.incrementAndGet()
                    controllers.getOrNull(indexCount)?.loadNativeExpressAd(
                        context = context,
                        lifecycle = lifecycle,
                        adViewContainer = adViewContainer,
                        isLastController = indexCount == controllers.size - 1,
                        innerSortLoadListener = this,
                        adConfig = adConfig,
                        adLoadStatusListener = statusListener,
                        adInteractionListener = interactionListener)
                }
            }
        }
        val firstController = controllers.getOrNull(controllerIndex.get())
        firstController?.loadNativeExpressAd(
            context = context,
            lifecycle  = lifecycle,
            adViewContainer = adViewContainer,
            isLastController = controllerIndex.get() == controllers.size - 1,
            innerSortLoadListener = adStatusListenerInner,
            adConfig = adConfig,
            adLoadStatusListener = statusListener,
            adInteractionListener = interactionListener)
    }

    /**
     * 请求信息流广告
     *
     * @param context      广告容器上下文
     * @param lifecycle
     * @param adConfig      广告请求数据对象
     * @param statusListener      加载状态回调
     * @param interactionListener      广告交互监听
     */
    @JvmStatic
    fun fetchNeAdListData(context: Activity,
                     lifecycle: Lifecycle,
                     adConfig: AdConfig,
                     statusListener: AdLoadStatusListener? = null,
                     interactionListener: AdInteractionListener? = null
    ) {
        // Same failover chain with no container view; without @JvmOverloads, Java callers must
        // pass all five arguments.
        val controllers = filterController(adConfig)
        if(controllers.isEmpty()){
            statusListener?.noController()
            AdLogger.log("fetchNeAdListData noController")
            return
        }
        val controllerIndex = AtomicInteger(0)
        val adStatusListenerInner = object : InnerSortLoadListener {
            override fun loadStatus(isLoadSuccess: Boolean) {
                if(!isLoadSuccess){
                    val indexCount = controllerIndex.incrementAndGet()
                    controllers.getOrNull(indexCount)?.fetchNeAdListData(
                        context = context,
                        lifecycle = lifecycle,
                        isLastController = indexCount == controllers.size - 1,
                        innerSortLoadListener = this,
                        adConfig = adConfig,
                        adLoadStatusListener = statusListener,
                        adInteractionListener = interactionListener)
                }
            }
        }
        val firstController = controllers.getOrNull(controllerIndex.get())
        firstController?.fetchNeAdListData(
            context = context,
            lifecycle = lifecycle,
            isLastController = controllerIndex.get() == controllers.size - 1,
            innerSortLoadListener = adStatusListenerInner,
            adConfig = adConfig,
            adLoadStatusListener = statusListener,
            adInteractionListener = interactionListener)
    }

    /**
     * Returns an empty list when nothing is registered or the request's filter is null; otherwise
     * keeps only controllers whose type() is AdType.FAST_TYPE, and only when fastTri.third is true
     * and fastTri.first is non-empty.
     */
    private fun filterController(adDataRequest: AdConfig) : List<IAdController>{
        val controllerList = mutableListOf<IAdController>()
        if(mControllerList.isNotEmpty()){
            val fastTri = adDataRequest.filter
            if(fastTri != null){
                val controllerIterator = mControllerList.iterator()
                while (controllerIterator.hasNext()) {
                    val adController = controllerIterator.next()
                    when(adController.type()){
                        AdType.FAST_TYPE -> {
                            if(fastTri.third && fastTri.first.isNotEmpty()){
                                //自定义优先级
                                adController.priority = fastTri.second
                                controllerList.add(adController)
                            }
                        }
                        else -> {
                        }
                    }
                }
                // Sorts in place with IAdController's own ordering, which decides which controller
                // the load methods try first.
                controllerList.sort()
            }
        }
        return controllerList
    }

    @JvmStatic
    @Synchronized
    fun destroy() {
        // Each controller's destroy is called, but the controllers stay in the list afterwards.
        val controllerIterator = mControllerList.iterator()
        while (controllerIterator.hasNext()) {
            controllerIterator.next().destroy()
        }
    }

    /**
     * Forwards msg to AdLogger.log.
     */
    fun debugToast(act: Activity?, msg: String){
        AdLogger.log(msg)
    }
}
