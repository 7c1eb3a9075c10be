/*
 * Builds component trees from template JSON through one shared engine object. init stores the
 * Application, fills a tag-to-factory NodeRegistry and starts loading the native libraries through
 * SoLoader on a background thread. parseTemplate then hands the JSON, a fresh HKContext and both
 * registries to HKNodeParser, and retries the native load itself if initialized is still false.
 * bindTemplate feeds data, context and lifecycle into the parsed template and returns its root
 * layout, while a separate class-name to class-path map is kept alongside.
 */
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
import com.syronix.bridano.core.action.LogAction
import com.syronix.bridano.core.action.StorageAction
import com.syronix.bridano.core.action.JsonAssignAction
import com.syronix.bridano.core.action.NavAction
import com.syronix.bridano.core.action.NetAction
import com.syronix.bridano.core.action.ToastAction
import com.syronix.bridano.core.action.TraceProcessor
import com.syronix.bridano.core.base.ActionGroup
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKNodeParser
import com.syronix.bridano.core.event.CallbackComponent
import com.syronix.bridano.core.event.MsgComponent
import com.syronix.bridano.core.event.SendEventComponent
import com.syronix.bridano.core.litho.HKTemplate
import com.syronix.bridano.core.litho.HkRecyclerComponent
import com.syronix.bridano.core.litho.HkSimpleComponent
import com.syronix.bridano.core.litho.ImageComponent
import com.syronix.bridano.core.litho.JsonModelComponent
import com.syronix.bridano.core.litho.ProgressWidget
import com.syronix.bridano.core.litho.TaskComponent
import com.syronix.bridano.core.litho.TextWidget2
import com.syronix.bridano.core.base.HiveComponent
import render.HkActionBlock
import template.TemplateBody
import com.syronix.bridano.core.tags.AnimationTag
import com.syronix.bridano.core.tags.MetaTag
import com.syronix.bridano.core.utils.StringUtils
import app.util5.ThreadUtils2
import com.meituan.robust.ChangeQuickRedirect

class BridaNoCore private constructor() {

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null

		@JvmField
		val instance = BridaNoCore.SingletonHolder.getInstance()

		@JvmStatic
		fun getInstance(): BridaNoCore = instance
	}

	/**
	 * JVM class initialisation of this object creates exactly one BridaNoCore, which the companion
	 * reads once into instance, so getInstance returns the same object every time.
	 */
	object SingletonHolder {
		private val instance = BridaNoCore()

		fun getInstance(): BridaNoCore {
			return BridaNoCore.SingletonHolder.instance
		}
	}

	/**
	 * Set by init and passed to SoLoader by initialize, so init has to run before parseTemplate.
	 */
	@JvmField
	var application: Application? = null

	/**
	 * Whether the native libraries are loaded; StatusRefreshTask writes the result of initialize().
	 */
	@Volatile
	@JvmField
	var initialized = false

	/**
	 * The factories of the template tags the parser builds nodes from.
	 */
	val registry = ProviderRegistry()
	/**
	 * Filled once by registerAllNodes during init and read by every HKNodeParser that
	 * parseTemplate builds.
	 */
	private val nodeRegistry by lazy {
		NodeRegistry()
	}
	private val classRegistry by lazy {
		ClassPathRegistry()
	}

	/**
	 * Returns before the background native load finishes, so initialized may still be false when
	 * the first parseTemplate arrives.
	 */
	fun init(app: Application) {
		application = app
		registerAllNodes()
		initSoLoaderAsync()
	}

	private fun initSoLoaderAsync() {
		ThreadUtils2.runInBackground(StatusRefreshTask(this))
	}

	/**
	 * Reports failure as false instead of throwing when SoLoader.init raises an Exception; both
	 * callers store the result in initialized.
	 */
	fun initialize(): Boolean {
		return try {
			SoLoader.init(application, false)
			true
		} catch (ignore: Exception) {
			return false
		}
	}

	/**
	 * Null or empty input gives null without calling Gson, and a new Gson is built per call; being
	 * synchronized on this instance, it waits for any running parseTemplate.
	 */
	@Synchronized
	fun parseJson(json: String?): JsonObject? {
		return if (StringUtils.isEmpty(json)) null else Gson().fromJson(json, JsonObject::class.java)
	}

	@Synchronized
	fun parseTemplate(context: Context, accessKey: String?, templateId: String?, json: String?): HKTemplate? {
		// Native libraries may not be loaded yet if the async init has not finished or failed
		if (!initialized) {
			// While loading keeps failing, every call tries SoLoader.init again and returns null
			// until one attempt succeeds.
			initialized = initialize()
			if (!initialized) {
				return null
			}
		}
		val hkContext = HKContext(context, accessKey, templateId)
		// A null json is parsed as an empty string rather than rejected.
		return HKNodeParser(nodeRegistry, registry).parse(hkContext, json ?: "")
	}

	/**
	 * Steps run in a fixed order: data, then context, then attach, resume and pause, and only then
	 * the lifecycle; a non-null template with a null lifecycle throws NullPointerException at the
	 * !!, and a null template returns null without touching the other arguments.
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
		return classRegistry.classPaths[className]
	}

	/**
	 * Later registrations overwrite earlier ones for the same tag, so on a collision extra parsers
	 * replace core ones and core parsers replace base nodes.
	 */
	private fun registerAllNodes() {
		registerBaseNodes()
		registerCoreParsers(nodeRegistry)
		registerExtraParsers(nodeRegistry)
	}

	private fun registerBaseNodes() {
		nodeRegistry.registerNode("hkl", TemplateBody.Factory())
		nodeRegistry.registerNode("children", HkActionBlock.Factory())
		// These tags are registered with a null factory, so they are present in the map but have
		// no factory to build from.
		nodeRegistry.registerNode("layout", null)
		nodeRegistry.registerNode("yoga", null)
		nodeRegistry.registerNode("view", HkSimpleComponent.Factory())
		nodeRegistry.registerNode("text", TextWidget2.TextWidgetFactory())
		nodeRegistry.registerNode("image", ImageComponent.Factory())
		nodeRegistry.registerNode("progress", ProgressWidget.ProgressWidgetFactory())
		nodeRegistry.registerNode("list", HkRecyclerComponent.Factory())
		nodeRegistry.registerNode("countdown", TaskComponent.Factory())
		nodeRegistry.registerNode("component", JsonModelComponent.Factory())
	}

	private fun registerCoreParsers(registry: NodeRegistry) {
		registry.registerNode(CloseAction.name, CloseAction.Factory())
		registry.registerNode("log", LogAction.Factory())
		registry.registerNode(TraceProcessor.traceKey, TraceProcessor.TraceProcessorFactory())
		registry.registerNode(AttrProcessor.attrKey, AttrProcessor.AttrProcessorFactory())
		registry.registerNode(ActionAlias.name, ActionAlias.ActionAliasFactory())
		registry.registerNode("storage", StorageAction.Factory())
		registry.registerNode(ChangeMetaAction.name, ChangeMetaAction.ChangeMetaFactory())
		registry.registerNode("dialog", DialogAction.DialogActionFactory())
		registry.registerNode(NavAction.name, NavAction.Factory())
		registry.registerNode("net", NetAction.Factory())
		registry.registerNode("toast", ToastAction.Factory())
		registry.registerNode(InvokeAction.name, InvokeAction.Factory())
		registry.registerNode(ActionsNode.name, ActionsNode.ActionsFactory())

		// Registered under a literal tag, not a name the class keeps.
		registry.registerNode("processData", JsonAssignAction.JsonAssignActionFactory())
	}

	private fun registerExtraParsers(registry: NodeRegistry) {
		registry.registerNode(SendEventComponent.eventName, SendEventComponent.SendEventFactory())
		registry.registerNode(MsgComponent.name, MsgComponent.MsgFactory())
		registry.registerNode(CallbackComponent.name, CallbackComponent.CallbackFactory())
		registry.registerNode(MetaTag.tag, MetaTag.MetaTagFactory())
		registry.registerNode(ActionGroup.callbacksTag, ActionGroup.Factory())
		registry.registerNode(AnimationTag.tag, AnimationTag.AnimationTagFactory())
	}
}
