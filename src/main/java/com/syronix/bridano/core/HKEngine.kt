/*
 * Turns template strings into render trees through one shared engine instance. init stores the
 * Application, fills a tag-to-creator registry with the built-in nodes, and starts loading native
 * libraries through ThreadUtils. parser is meant for a worker thread: it retries the native load
 * if that has not yet succeeded, then wraps the caller's data in an HKContext and hands the
 * template to an HKNodeParser built on the registry. render takes that parsed template, applies
 * the extra JSON, Context and lifecycle, and runs its parse stages in a fixed order to produce the
 * core view. Global properties go into a DataPool keyed by access key.
 */
package com.syronix.bridano.core

import android.app.Application
import android.content.Context

import androidx.annotation.WorkerThread
import androidx.lifecycle.Lifecycle

import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syronix.bridano.core.action.HKActionAlias
import com.syronix.bridano.core.action.HKActions
import com.syronix.bridano.core.action.HKChangeMeta
import com.syronix.bridano.core.action.HKClosePage
import com.syronix.bridano.core.action.HKDialog
import com.syronix.bridano.core.action.HKInvoke
import com.syronix.bridano.core.action.HKLog
import com.syronix.bridano.core.action.HKNav
import com.syronix.bridano.core.action.HKNet
import com.syronix.bridano.core.action.HKProcessData
import com.syronix.bridano.core.action.HKStorage
import com.syronix.bridano.core.action.HKToast
import com.syronix.bridano.core.action.HKTrace
import com.syronix.bridano.core.action.HKTraceAttr
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKCallbacks
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKCoreView
import com.syronix.bridano.core.base.HKNodeParser
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.bridge.HKSendEvent
import com.syronix.bridano.core.bridge.HKSendEventCallback
import com.syronix.bridano.core.bridge.HKSendEventMsg
import com.syronix.bridano.core.data.DataPool
import com.syronix.bridano.core.data.HKAnimation
import com.syronix.bridano.core.data.HKMeta
import com.syronix.bridano.core.litho.HKBizComponent
import com.syronix.bridano.core.litho.HKCountdownComponent
import com.syronix.bridano.core.litho.HKImageComponent
import com.syronix.bridano.core.litho.HKListComponent
import com.syronix.bridano.core.litho.HKPlaceViewComponent
import com.syronix.bridano.core.litho.HKProgressComponent
import com.syronix.bridano.core.litho.HKTemplate
import com.syronix.bridano.core.litho.HKTextComponent
import com.syronix.bridano.core.render.HKComponentChildren
import com.syronix.bridano.core.render.HKView
import com.syronix.bridano.core.utils.StringUtils
import com.syronix.bridano.core.utils.ThreadUtils

class HKEngine private constructor() {

    /**
     * SoLoader 初始化标志：true 表示已经加载成功！
     */
    @Volatile
    private var isSoLoaderInit = false

    /**
     * Stays null until init is called, and SoLoader.init receives whatever value is here at that
     * time.
     */
    private var mApplication: Application? = null

    /**
     * Holds built-in and business tags in one map, so a later registration of an existing tag
     * replaces the earlier creator.
     */
    private val mNodeRegistry: HKNodeRegistry by lazy {
        HKNodeRegistry()
    }

    /**
     * Only written by registerHKBizNodeClassPath and read by getHKBizNodeClassPath.
     */
    private val mBizNodeClassPath: HKBizNodeClassPath by lazy {
        HKBizNodeClassPath()
    }

    /**
     * Runs render, action and then other registrations, so a business node registered before init
     * is overwritten here if it uses a built-in tag.
     */
    private fun initInternal() {
        // 预注册内置节点，业务节点通过 registerHKNode 注册
        registerRenderNode()
        registerActionNode(mNodeRegistry)
        registerOtherNode(mNodeRegistry)
    }

    /**
     * Returns true only when SoLoader.init completes; any Exception is swallowed and reported as
     * false, so callers can retry later.
     */
    private fun initSoLoader(): Boolean {
        var status = false
        try {
            SoLoader.init(mApplication, false)
            status = true
        } catch (e: Exception) {
        }
        return status
    }

    /**
     * 通过 ThreadUtils 预初始化 SoLoader，结果写入 isSoLoaderInit
     */
    private fun preInitSoLoader() {
        // The flag is written from whatever thread ThreadUtils runs this block on, which is why it
        // is volatile; if parser runs before this finishes, it loads synchronously itself.
        ThreadUtils.execute {
            isSoLoaderInit = initSoLoader()
        }
    }

    private fun registerActionNode(nodeRegistry: HKNodeRegistry) {
        nodeRegistry.registerNode(HKClosePage.nodeTag, HKClosePage.NodeCreator())
        nodeRegistry.registerNode(HKLog.nodeTag, HKLog.NodeCreator())
        nodeRegistry.registerNode(HKTrace.nodeTag, HKTrace.NodeCreator())
        nodeRegistry.registerNode(HKTraceAttr.nodeTag, HKTraceAttr.NodeCreator())
        nodeRegistry.registerNode(HKActionAlias.nodeTag, HKActionAlias.NodeCreator())
        nodeRegistry.registerNode(HKStorage.nodeTag, HKStorage.NodeCreator())
        nodeRegistry.registerNode(HKChangeMeta.nodeTag, HKChangeMeta.NodeCreator())
        nodeRegistry.registerNode(HKDialog.nodeTag, HKDialog.NodeCreator())
        nodeRegistry.registerNode(HKNav.nodeTag, HKNav.NodeCreator())
        nodeRegistry.registerNode(HKNet.nodeTag, HKNet.NodeCreator())
        nodeRegistry.registerNode(HKToast.nodeTag, HKToast.NodeCreator())
        nodeRegistry.registerNode(HKInvoke.nodeTag, HKInvoke.NodeCreator())
        nodeRegistry.registerNode(HKActions.nodeTag, HKActions.NodeCreator())
        // Registered with a literal tag rather than a nodeTag constant, so renaming the tag means
        // editing this string.
        nodeRegistry.registerNode("processData", HKProcessData.NodeCreator());
    }

    private fun registerOtherNode(nodeRegistry: HKNodeRegistry) {
        nodeRegistry.registerNode(HKSendEvent.nodeTag, HKSendEvent.NodeCreator())
        nodeRegistry.registerNode(HKSendEventMsg.nodeTag, HKSendEventMsg.NodeCreator())
        nodeRegistry.registerNode(HKSendEventCallback.nodeTag, HKSendEventCallback.NodeCreator())
        nodeRegistry.registerNode(HKMeta.nodeTag, HKMeta.NodeCreator())
        nodeRegistry.registerNode(HKCallbacks.nodeTag, HKCallbacks.NodeCreator())
        nodeRegistry.registerNode(HKCallback.nodeTag, HKCallback.NodeCreator())
        nodeRegistry.registerNode(HKAnimation.nodeTag, HKAnimation.NodeCreator())
    }

    private fun registerRenderNode() {
        mNodeRegistry.registerNode("hkl", HKView.NodeCreator())
        mNodeRegistry.registerNode("children", HKComponentChildren.NodeCreator())
        // Stored with a null creator, so these tags are present in the map but have no creator to
        // build from.
        mNodeRegistry.registerNode("layout", null)
        mNodeRegistry.registerNode("yoga", null)
        mNodeRegistry.registerNode(
                "view",
                HKPlaceViewComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "text",
                HKTextComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "image",
                HKImageComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "progress",
                HKProgressComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "list",
                HKListComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "countdown",
                HKCountdownComponent.NodeCreator()
        )
        mNodeRegistry.registerNode(
                "component",
                HKBizComponent.NodeCreator()
        )
    }

    /**
     * A null or empty string gives null; otherwise Gson parses it and throws on malformed JSON.
     * The method locks the engine instance, the same lock parser takes, so the two never run at
     * once.
     */
    @WorkerThread
    @Synchronized
    fun extWrapper(extJsonObject: String?): JsonObject? {
        return if (StringUtils.isEmpty(extJsonObject)) {
            null
        } else Gson().fromJson(extJsonObject, JsonObject::class.java)
    }

    /**
     * The registry must be filled before parser is used; calling init again creates fresh creators
     * for every built-in tag and replaces any business creator registered under those tags.
     */
    fun init(application: Application?) {
        mApplication = application
        initInternal()
        preInitSoLoader()
    }

    val application: Application?
        get() = mApplication

    @WorkerThread
    fun parser(
            context: Context,
            accessKey: String?,
            templateId: String?,
            dblTemplate: String?,
    ): HKTemplate? {
        // Serializes parsing and the native-load retry on the engine instance so that concurrent
        // callers do not overlap.
        synchronized(this) {

            // Covers the case where the background load has not finished or has failed; a second
            // failure makes every call return null until a later call succeeds.
            if (!isSoLoaderInit) {
                isSoLoaderInit = initSoLoader()
                // 保底，如果初始化失败，放弃解析
                if (!isSoLoaderInit) {
                    return null
                }
            }
            // This local value shadows the context parameter, so later lines see the HKContext and
            // not the Android Context.
            val context = HKContext(
                    context,
                    accessKey,
                    templateId
            )
            // Each call gets a new parser that shares the registry; a null template is parsed as
            // an empty string.
            return HKNodeParser(mNodeRegistry).parser(
                    context,
                    dblTemplate ?: ""
            )
        }
    }

    fun render(
            template: HKTemplate?,
            extJsonObject: JsonObject?,
            currentContext: Context?,
            lifecycle: Lifecycle?,
    ): HKCoreView? {
        // A null template returns null without touching the lifecycle. Otherwise the extra JSON
        // and Context are set before the parse stages run, and the lifecycle must be non-null:
        // with null, the !! throws NullPointerException after parsing has already run.
        if (template != null) {
            template.setExtJsonObject(extJsonObject)
            template.setCurrentContext(currentContext)
            template.parserAttribute()
            template.parserNode()
            template.finishParserNode()
            template.bindLifecycle(lifecycle!!)
            return template.getDBCoreView()
        }
        return null
    }

    /**
     * 在这个accessKey数据域下放置一个全局属性
     */
    fun putGlobalProperty(accessKey: String?, key: String?, value: String) {
        // Each overload (String, Int, Boolean) writes into the pool for the given access key, and
        // Kotlin picks the overload from the value's static type.
        DataPool.getInstance(accessKey).put(key, value)
    }

    /**
     * 在这个accessKey数据域下放置一个全局属性
     */
    fun putGlobalProperty(accessKey: String?, key: String?, value: Int) {
        DataPool.getInstance(accessKey).put(key, value)
    }

    /**
     * 在这个accessKey数据域下放置一个全局属性
     */
    fun putGlobalProperty(accessKey: String?, key: String?, value: Boolean) {
        DataPool.getInstance(accessKey).put(key, value)
    }

    /**
     * 注册业务自定义节点
     */
    fun registerHKNode(nodeTag: String, nodeCreator: IHKNodeCreator) {
        // Uses the same map as the built-in nodes, so the tag "text" would replace the built-in
        // text creator; if this is called before init, init puts the built-in creators back.
        mNodeRegistry.registerNode(nodeTag, nodeCreator)
    }

    /**
     * 注册业务自定义节点解析类路径
     *
     * @param className 节点类名
     * @param classPath 解析类路径
     */
    fun registerHKBizNodeClassPath(className: String, classPath: String) {
        mBizNodeClassPath.registerBizNodeClassPath(className, classPath)
    }

    /**
     * 获取业务层自定义节点解析类路径，未注册时返回 null
     *
     * @param className 节点类名
     */
    fun getHKBizNodeClassPath(className: String): String? {
        return mBizNodeClassPath.getBizNodeClassPathMap()[className]
    }

    object SingleHolder {
        val holder = HKEngine()
    }

    companion object {

        @JvmStatic
        val instance: HKEngine = SingleHolder.holder
    }
}
