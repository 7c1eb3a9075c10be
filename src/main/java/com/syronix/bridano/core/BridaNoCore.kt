package com.syronix.bridano.core

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import com.facebook.soloader.SoLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.syronix.bridano.core.action.ActionAlias
import com.syronix.bridano.core.action.ActionsNode
import com.syronix.bridano.core.action.AttrProcessor
import com.syronix.bridano.core.action.ChangeMetaAction
import com.syronix.bridano.core.action.CloseAction
import com.syronix.bridano.core.action.DialogAction
import com.syronix.bridano.core.action.InvokeAction
import com.syronix.bridano.core.action.JsonAssignAction
import com.syronix.bridano.core.action.NavAction
import com.syronix.bridano.core.action.NetAction
import com.syronix.bridano.core.action.PropertyAction
import com.syronix.bridano.core.action.ReportAction
import com.syronix.bridano.core.action.ToastAction
import com.syronix.bridano.core.action.TraceProcessor
import com.syronix.bridano.core.base.ActionGroup
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeParser
import com.syronix.bridano.core.base.HiveComponent
import com.syronix.bridano.core.event.CallbackComponent
import com.syronix.bridano.core.event.MsgComponent
import com.syronix.bridano.core.event.SendEventComponent
import com.syronix.bridano.core.litho.CardType
import com.syronix.bridano.core.litho.DescriptionComponent
import com.syronix.bridano.core.litho.HKTemplate
import com.syronix.bridano.core.litho.HKTextComponent
import com.syronix.bridano.core.litho.HkRecyclerComponent
import com.syronix.bridano.core.litho.HkSimpleComponent
import com.syronix.bridano.core.litho.ImageComponent
import com.syronix.bridano.core.litho.ProgressComponent
import com.syronix.bridano.core.render.children.ChildrenFactory
import com.syronix.bridano.core.render.hkl.HklFactory
import com.syronix.bridano.core.tags.AnimationTag
import com.syronix.bridano.core.tags.MetaTag
import com.syronix.bridano.core.utils.StringUtils
import com.syronix.bridano.core.tracking.ThreadUtils

class BridaNoCore private constructor() {

	companion object {
		@JvmStatic
		val instance = BridaNoCore.SingletonHolder.getInstance()
	}

	object SingletonHolder {
		private val instance = BridaNoCore()

		fun getInstance(): BridaNoCore {
			return BridaNoCore.SingletonHolder.instance
		}
	}

	var application: Application? = null
		private set

	@Volatile
	private var soLoaderReady = false
	private val nodeRegistry by lazy {
		NodeRegistry()
	}
	private val classRegistry by lazy {
		ClassPathRegistry()
	}

	/**
	 * Nodes are registered before the native load is posted, and the application is set before
	 * either, so the background load can read it.
	 */
	fun init(app: Application) {
		application = app
		registerAllNodes()
		initSoLoaderAsync()
	}

	private fun initSoLoaderAsync() {
		ThreadUtils.post(object : Runnable {
			override fun run() {
				// Written from a background thread. The volatile field lets parseTemplate see the
				// result without holding its lock.
				soLoaderReady = loadSoLibrary()
			}
		})
	}

	private fun loadSoLibrary(): Boolean {
		return try {
			SoLoader.init(application, false)
			true
		} catch (ignore: Exception) {
			// Only Exception subclasses are caught here; an Error thrown during the load
			// propagates.
			return false
		}
	}

	@Synchronized
	fun parseJson(json: String?): JsonObject? {
		// A null or empty input gives null without calling Gson.
		return if (StringUtils.isEmpty(json)) null else Gson().fromJson(json, JsonObject::class.java)
	}

	/**
	 * Shares the instance lock with parseJson, so parsing and the retry load never overlap each
	 * other.
	 */
	@Synchronized
	fun parseTemplate(context: Context, accessKey: String?, templateId: String?, json: String?): HKTemplate? {
		// Native libraries may not be loaded yet if the async init has not finished or failed
		if (!soLoaderReady) {
			// A retry on the calling thread. If it fails, null is returned and the next call tries
			// the load again.
			soLoaderReady = loadSoLibrary()
			if (!soLoaderReady) {
				return null
			}
		}
		val hkContext = HKContext(context, accessKey, templateId)
		// A null json is parsed as an empty string rather than rejected.
		return HKNodeParser(nodeRegistry).parse(hkContext, json ?: "")
	}

	/**
	 * A null template returns null and touches nothing else. Otherwise lifecycle must be non-null.
	 * The !! throws only after data, context and the resume/pause calls have already been applied.
	 */
	fun bindTemplate(template: HKTemplate?, data: JsonObject?, context: Context?, lifecycle: Lifecycle?): HiveComponent? {
		if (template != null) {
			template.setData(data)
			template.bindContext(context)
			template.onAttached()
			template.onResume2()
			template.onPause2()
			template.bindLifecycle(lifecycle!!)
			return template.getLayout()
		}
		return null
	}

	fun registerClassPath(className: String, classPath: String) {
		classRegistry.register(className, classPath)
	}

	fun getClassPath(className: String): String? {
		// Returns null for a class name that was never registered.
		return classRegistry.classPaths[className]
	}

	/**
	 * Later registrations replace earlier ones with the same tag, so extra parsers win over core
	 * ones, and core ones win over base nodes.
	 */
	private fun registerAllNodes() {
		registerBaseNodes()
		registerCoreParsers(nodeRegistry)
		registerExtraParsers(nodeRegistry)
	}

	private fun registerBaseNodes() {
		nodeRegistry.registerNode("hkl", HklFactory())
		nodeRegistry.registerNode("children", ChildrenFactory())
		// These tags are present in the map with a null factory. A lookup finds the key but gets
		// null.
		nodeRegistry.registerNode("layout", null)
		nodeRegistry.registerNode("yoga", null)
		nodeRegistry.registerNode("view", HkSimpleComponent.Factory())
		nodeRegistry.registerNode("text", HKTextComponent.Factory())
		nodeRegistry.registerNode("image", ImageComponent.ImageComponentFactory())
		nodeRegistry.registerNode("progress", ProgressComponent.Factory())
		nodeRegistry.registerNode("list", HkRecyclerComponent.Factory())
		nodeRegistry.registerNode("countdown", DescriptionComponent.Factory())
		nodeRegistry.registerNode("component", CardType.Factory())
	}

	private fun registerCoreParsers(registry: NodeRegistry) {
		registry.registerNode(CloseAction.getTag(), CloseAction.Factory())
		registry.registerNode(PropertyAction.getTag(), PropertyAction.Factory())
		registry.registerNode(TraceProcessor.getTag(), TraceProcessor.TraceProcessorFactory())
		registry.registerNode(AttrProcessor.getTag(), AttrProcessor.AttrProcessorFactory())
		registry.registerNode(ActionAlias.getTag(), ActionAlias.ActionAliasFactory())
		registry.registerNode(ReportAction.getTag(), ReportAction.Factory())
		registry.registerNode(ChangeMetaAction.getTag(), ChangeMetaAction.ChangeMetaFactory())
		registry.registerNode(DialogAction.getTag(), DialogAction.Factory())
		registry.registerNode(NavAction.getTag(), NavAction.Factory())
		registry.registerNode(NetAction.getTag(), NetAction.NetActionFactory())
		registry.registerNode(ToastAction.getTag(), ToastAction.ToastActionFactory())
		registry.registerNode(InvokeAction.getTag(), InvokeAction.Factory())
		registry.registerNode(ActionsNode.getTag(), ActionsNode.ActionsFactory())

		// Registered under a literal tag, not the class's getTag().
		registry.registerNode("processData", JsonAssignAction.JsonAssignActionFactory())
	}

	private fun registerExtraParsers(registry: NodeRegistry) {
		registry.registerNode(SendEventComponent.getTag(), SendEventComponent.SendEventFactory())
		registry.registerNode(MsgComponent.getTag(), MsgComponent.MsgFactory())
		registry.registerNode(CallbackComponent.getTag(), CallbackComponent.CallbackFactory())
		registry.registerNode(MetaTag.getTag(), MetaTag.MetaTagFactory())
		registry.registerNode(ActionGroup.getTag(), ActionGroup.Factory())
		registry.registerNode(AnimationTag.getTag(), AnimationTag.AnimationTagFactory())
	}
}
