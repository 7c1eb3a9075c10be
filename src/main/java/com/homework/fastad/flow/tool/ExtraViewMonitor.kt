/*
 * Watches an ad cell and its extra area for child views attached by ad vendor code, classifies
 * them and sends an analytics report as a view's evidence improves. Attaching to a window
 * registers a global layout listener. That attach and every later layout pass run scanAdCell,
 * which feeds the first-level children of the cell and of extraArea to observeView. observeView
 * needs vendor-class evidence in the subtree, then tries adnId-specific rules in findMatch and, if
 * none fire, visibility and interaction heuristics. Per-view progress and per-class reflection
 * results live in weak maps, so entries do not keep views or classes reachable.
 */
package com.homework.fastad.flow.tool

import android.graphics.Canvas
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.homework.fastad.common.AdSlot
import com.homework.alrato.util.AdEventLogger
import com.homework.alrato.util.AdReportManager
import com.homework.alrato.util.AlraToLog
import com.homework.alrato.AdFormat
import debug.DebugConfig
import java.util.HashMap
import java.util.WeakHashMap

/**
 * Extra view monitor — 监测广告 SDK 向信息流广告 cell 追加的额外组件
 *
 * 证据门槛: 必须是 SDK-origin，并位于 cell / extra_area 的首层子树。
 */
internal class ExtraViewMonitor(
    private val adCell: FlowExpressAdCell,
    private val adSlot: AdSlot
) : View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * The observer this listener is registered on, kept so it can be removed from that same
     * observer later.
     */
    private var layoutObserver: ViewTreeObserver? = null
    /**
     * Once true, attach callbacks and scans return immediately.
     */
    private var stopped = false

    /**
     * Runs on every layout pass, so the same views are seen repeatedly; the observations map keeps
     * reports from repeating.
     */
    override fun onGlobalLayout() = scanAdCell()

    override fun onViewAttachedToWindow(v: View) {
        if (stopped) return
        // Drops any registration on a previous tree's observer before adding one to the current
        // tree, so attaching twice never leaves two listeners.
        removeLayoutObserver()
        val observer = v.viewTreeObserver
        observer.addOnGlobalLayoutListener(this)
        layoutObserver = observer
        // Scans right away so children that are already laid out are seen before the next layout
        // callback.
        scanAdCell()
    }

    /**
     * Reattaching registers the layout listener again through onViewAttachedToWindow.
     */
    override fun onViewDetachedFromWindow(v: View) = removeLayoutObserver()

    /**
     * Level is 2 for a "known" match and 1 otherwise; sizeReported records that a report was sent
     * with ready metrics.
     */
    private data class Observation(val level: Int, val sizeReported: Boolean)

    private val observations = WeakHashMap<View, Observation>()
    /**
     * put returns null only the first time for a view, so the removal in observeView is posted at
     * most once per view.
     */
    private val postedPlayableViews = WeakHashMap<View, Boolean>()
    /**
     * Class name credited with adding a view; an absent or empty entry makes observeView fall back
     * to hasSdkView and report "sdk_view_type" evidence.
     */
    private val addedByClasses = WeakHashMap<View, String>()
    /**
     * Bit flags from getClassFlags, keyed by concrete class.
     */
    private val classFlagCache = WeakHashMap<Class<*>, Int>()
    /**
     * Scratch rect reused by getHitRect in observeView to avoid an allocation per view.
     */
    private val hitRect = Rect()

    /**
     * Chooses the vendor prefix list and the adnId branches in observeView, findMatch and
     * getClassFlags.
     */
    private val adnId = adSlot.adCodePos.adnId

    // adnId → 当前适配器 SDK 包前缀白名单
    private val vendorPackagePrefixes: List<String> = when (adnId) {
        "csj" -> listOf(
            "com.byazt.", "com.bytedance.sdk.", "com.bytedance.adsdk.",
            "com.bytedance.android.", "com.bytedance.pangle.", "com.bykv."
        )
        "ylh" -> listOf("com.qq.e.", "yaq.pro.")
        "baidu" -> listOf("com.baidu.mobads.", "com.component.", "com.fenlatra.")
        "ks" -> listOf("com.kwad.")
        "hc" -> listOf("com.noah.")
        "youku" -> listOf("com.insightvision.")
        else -> emptyList()
    }

    /**
     * With an unknown adnId the prefix list is empty, so this is always false and observeView
     * stops at the vendor-evidence check for every view.
     */
    private fun isVendorClassName(name: String): Boolean =
        vendorPackagePrefixes.any { name.startsWith(it) }

    /**
     * Checks direct children only; deeper search comes from predicates that call back into their
     * own function, such as hasInteraction.
     */
    private fun View.anyChildMatches(predicate: (View) -> Boolean): Boolean {
        if (this !is ViewGroup) return false
        for (i in 0 until childCount) if (predicate(getChildAt(i))) return true
        return false
    }

    /**
     * Walks the class and each superclass up to the root, so a subclass of a matching class also
     * matches.
     */
    private fun View.anyClassMatches(predicate: (Class<*>) -> Boolean): Boolean {
        var current: Class<*>? = javaClass
        while (current != null) {
            if (predicate(current)) return true
            current = current.superclass
        }
        return false
    }

    /**
     * Outcome of classification; adnId rules keep the default "known" confidence, others pass
     * "structural" or "heuristic", and matchedView is the view the rule fired on.
     */
    data class Match(
        val type: String,
        val feature: String,
        val confidence: String = "known",
        val matchedView: View? = null
    )

    /**
     * Catches Throwable so a failure in reflection or view access is not thrown out of the layout
     * callback; it is only logged when debugging.
     */
    private fun scanAdCell() {
        if (stopped) return
        try {
            scanChildren(adCell, "cell")
            val extra = adCell.extraArea
            if (extra is ViewGroup) scanChildren(extra, "extra_area")
        } catch (e: Throwable) {
            reportError(e)
        }
    }

    private fun scanChildren(parent: ViewGroup, containerType: String) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i) ?: continue
            // Only views whose parent is still this container are observed, tagged with the
            // container type and stage "layout".
            if (child.parent === parent) observeView(child, containerType, "layout")
        }
    }

    private fun observeView(view: View, containerType: String, observationStage: String) {
        // The cell's own content view and extra area container are never classified, nor are
        // excluded classes.
        if (isAdRoot(view) || isExcluded(view)) return

        // For adnId "csj", a direct child of the cell whose vendor-named concrete class has simple
        // name EasyPlayableContainer is scheduled for removal; classification still continues, so
        // it may also be reported.
        if (adnId == "csj" && view.parent === adCell &&
            isVendorClassName(view.javaClass.name) &&
            view.javaClass.simpleName == "EasyPlayableContainer" &&
            postedPlayableViews.put(view, true) == null
        ) {
            // Posting defers the removal until after the current scan instead of changing the
            // hierarchy while it is being walked.
            view.post(CellViewRemover(view))
        }

        val existing = observations[view]
        // A view already reported at level 2 with ready metrics is final and skipped.
        if (existing?.level == 2 && existing.sizeReported) return
        // Uses the recorded class name when the view has an entry, otherwise searches the subtree
        // for a vendor-named class.
        val hasAddedByClasses = if (addedByClasses.containsKey(view)) addedByClasses[view]?.isNotEmpty() == true else hasSdkView(view)
        if (!hasAddedByClasses) return
        // findMatch rules come first; heuristics apply only to shown, non-transparent views larger
        // than 1x1 with visible content and interaction in their subtree.
        val result = findMatch(view) ?: (
            if (view.isShown && !(view.alpha <= 0f) && view.width > 1 && view.height > 1 &&
                hasVisibleContent(view) && hasInteraction(view)
            ) {
                when {
                    hasPromotionIdentity(view) -> Match(
                        "promotion",
                        "sdk_origin+promotion_identity+visible_content+interaction",
                        "heuristic"
                    )
                    else -> {
                        view.getHitRect(hitRect)
                        // Children of extra_area always qualify. Cell children qualify when their
                        // hit rect overlaps the band above contentTop within the cell width, e.g.
                        // contentTop 100, rect 0..300 by 20..80, width 360 gives extra_overlay.
                        if (containerType == "extra_area" ||
                            hitRect.top < adCell.contentTop && hitRect.bottom > 0 &&
                            hitRect.left < adCell.width && hitRect.right > 0
                        ) Match(
                            "extra_overlay",
                            "sdk_origin+extra_area_overlap+visible_content+interaction",
                            "heuristic"
                        ) else null
                    }
                }
            } else {
                null
            }
        ) ?: return
        // Example trace: a heuristic match with no metrics is stored as (1, false); a later ready
        // pass reports again, giving (1, true); a known match then reports as (2, true), after
        // which the view is skipped.
        val level = if (result.confidence == "known") 2 else 1
        val measuredView = result.matchedView ?: view
        // Metrics are ready when the observed view is laid out and larger than 10 px each way and
        // the matched view is laid out with nonzero size.
        val hasReadyMetrics = view.isLaidOut &&
            view.width > 10 &&
            view.height > 10 &&
            measuredView.isLaidOut &&
            measuredView.width > 0 &&
            measuredView.height > 0
        // Skips when the stored level is at least as high and either metrics are still not ready
        // or size was already reported.
        if (existing != null && existing.level >= level && (!hasReadyMetrics || existing.sizeReported)) return
        val addedByClass = addedByClasses[view].orEmpty()
        val params = HashMap<String, String>()
        params["nlogAid"] = "sdkExtraAreaViewAdded"
        AdEventLogger.putAdParams(params, adSlot.adCodePos, adSlot.adPos, AdFormat.FLOW)
        params["componentType"] = result.type
        params["viewWidth"] = view.width.toString()
        params["viewHeight"] = view.height.toString()
        params["viewClass"] = view.javaClass.name
        params["containerType"] = containerType
        params["componentAction"] = "observed"
        params["matchFeature"] = result.feature
        params["matchConfidence"] = result.confidence
        params["addedByClass"] = addedByClass
        // Records whether evidence came from a recorded adding class or only from a vendor view
        // type found by hasSdkView.
        params["sourceEvidence"] = if (addedByClass.isNotEmpty()) "call_stack" else "sdk_view_type"
        params["observationStage"] = observationStage
        AdReportManager().sendReport(params)
        // The stored level never decreases and sizeReported never goes back to false, so a weaker
        // later match cannot reopen reporting.
        observations[view] = Observation(maxOf(level, existing?.level ?: 0), hasReadyMetrics || existing?.sizeReported == true)
    }

    private fun isExcluded(view: View): Boolean =
        view.anyClassMatches {
            // A class anywhere in the hierarchy excludes the view if it is listed by full name, or
            // is vendor-named with an express container simple name.
            it.name in excludedClassNames ||
                (isVendorClassName(it.name) && it.simpleName in expressContainerClassNames)
        } ||
            (view.getTag(2114387349) as? Map<*, *>)?.get("tag") == "shake_compat"

    /**
     * Identity comparison with the cell's content view and extra area.
     */
    private fun isAdRoot(view: View): Boolean = view === adCell.adContentView || view === adCell.extraArea

    /**
     * Depth-first: tests the view, then its children in order, returning the first match; an
     * excluded view returns null before its children are visited, so its whole subtree is skipped.
     */
    internal fun findMatch(view: View): Match? {
        if (isExcluded(view)) return null
        val resName = getResourceName(view)
        val tag = view.tag as? String
        val strategyMatch = when (adnId) {
            "csj" -> when {
                // Tag must be one of playableTags or exactly "easy_pfwv".
                tag in playableTags || tag == "easy_pfwv" ->
                    Match("native_playable", "tag:$tag")
                view.anyClassMatches { isVendorClassName(it.name) && it.simpleName in interactionClassNames } ->
                    Match("native_playable", "class:csj_native_interaction")
                else -> null
            }
            "ks" -> when {
                resName == "ksad_native_tk_container" ->
                    Match("native_tk", "id:$resName")
                view.anyClassMatches { it.simpleName == "PlayEndActionBarView" } ->
                    Match("native_tk", "class:ks_native_tk_card")
                // Structural rule: the concrete class is in that package, the hierarchy contains
                // KSFrameLayout, and getClassFlags found the interaction callback.
                view.javaClass.name.startsWith("com.kwad.components.ad.nativead.") &&
                    view.anyClassMatches { it.simpleName == "KSFrameLayout" } &&
                    getClassFlags(view.javaClass) and FLAG_INTERACTION_CALLBACK != 0 ->
                    Match(
                        "native_tk",
                        "native_package+KSFrameLayout+interaction_callback",
                        "structural"
                    )
                else -> null
            }
            "baidu" -> when (tag) {
                in couponTags ->
                    Match("native_coupon", "tag:$tag")
                else -> null
            }
            "hc" -> when {
                (view.tag == 301 || view.tag == 302) &&
                    view.anyClassMatches { it.name.startsWith("com.noah.") } ->
                    Match("native_coupon", "hc_voucher_base+tag:${view.tag}")
                resName in hcVoucherIds ->
                    Match("native_coupon", "id:$resName")
                else -> null
            }
            else -> null
        }
        // matchedView is the view that fired, possibly a descendant of the view observeView
        // passed; observeView measures it for readiness.
        if (strategyMatch != null) return strategyMatch.copy(matchedView = view)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) findMatch(view.getChildAt(i))?.let { return it }
        }
        return null
    }

    /**
     * Only vendor-named classes in the hierarchy add flags; getDeclaredMethod throws when a method
     * is not declared, and runCatching turns that into no flag.
     */
    private fun getClassFlags(type: Class<*>): Int {
        classFlagCache[type]?.let { return it }
        var flags = 0
        var current: Class<*>? = type
        while (current != null) {
            val currentClass: Class<*> = current
            if (isVendorClassName(currentClass.name)) {
                // Declaring onDraw(Canvas) sets the flag that hasVisibleContent counts as drawn
                // content.
                if (runCatching { currentClass.getDeclaredMethod("onDraw", Canvas::class.java) }.isSuccess) {
                    flags = flags or FLAG_NON_INTERACTIVE_VIEW
                }
                // Overriding any of these touch methods sets the flag that hasInteraction counts
                // as interactive.
                listOf("onTouchEvent", "onInterceptTouchEvent", "dispatchTouchEvent").forEach { name ->
                    if (runCatching { currentClass.getDeclaredMethod(name, MotionEvent::class.java) }.isSuccess) {
                        flags = flags or FLAG_INTERACTIVE_VIEW
                    }
                }
                // Searches public methods, inherited ones included, for setAdInteractionListener
                // taking one interface that declares onDownloadTipsDialogShow; a reflection
                // failure counts as absent.
                if (adnId == "ks" &&
                    currentClass.name.startsWith("com.kwad.components.ad.nativead.") &&
                    runCatching {
                        currentClass.methods.any { method ->
                            method.name == "setAdInteractionListener" &&
                                method.parameterTypes.size == 1 &&
                                method.parameterTypes[0].isInterface &&
                                method.parameterTypes[0].methods.any { it.name == "onDownloadTipsDialogShow" }
                        }
                    }.getOrDefault(false)
                ) {
                    flags = flags or FLAG_INTERACTION_CALLBACK
                }
            }
            current = current.superclass
        }
        // Zero is cached as well, and a cached 0 is non-null, so reflection runs once per class.
        classFlagCache[type] = flags
        return flags
    }

    /**
     * True if this view or any visible, non-excluded descendant is clickable, long-clickable, has
     * a click listener, is a WebView or overrides touch handling; an invisible or excluded parent
     * cuts off its subtree.
     */
    private fun hasInteraction(view: View): Boolean {
        if (isExcluded(view) || view.visibility != View.VISIBLE || view.alpha <= 0f) return false
        if (view.isClickable || view.isLongClickable || view.hasOnClickListeners() || view is WebView || getClassFlags(view.javaClass) and FLAG_INTERACTIVE_VIEW != 0) return true
        return view.anyChildMatches(::hasInteraction)
    }

    private fun hasPromotionIdentity(view: View): Boolean {
        if (isExcluded(view)) return false
        // Example: class "Red_PacketView", no id, no tag gives "redpacketview//", which contains
        // "redpacket".
        val identity = "${view.javaClass.simpleName}/${getResourceName(view)}/${view.tag as? String ?: ""}"
            .lowercase().replace("_", "").replace("-", "")
        if (promotionKeywords.any(identity::contains)) return true
        return view.anyChildMatches(::hasPromotionIdentity)
    }

    /**
     * Unlike the other checks this ignores exclusions, visibility and superclasses, testing only
     * each concrete class name in the subtree.
     */
    private fun hasSdkView(view: View): Boolean {
        return isVendorClassName(view.javaClass.name) || view.anyChildMatches(::hasSdkView)
    }

    private fun hasVisibleContent(view: View): Boolean {
        if (isExcluded(view) || view.visibility != View.VISIBLE || view.alpha <= 0f || view.width <= 0 || view.height <= 0) return false
        val bg = view.background
        // A background counts only when its alpha is positive and its opacity is not TRANSPARENT.
        if (bg != null && bg.alpha > 0 && bg.opacity != PixelFormat.TRANSPARENT) return true
        // An ImageView needs a drawable and a TextView non-empty text to count.
        if (view is ImageView && view.drawable != null || view is TextView && view.text.isNotEmpty()) return true
        if (view is WebView || getClassFlags(view.javaClass) and FLAG_NON_INTERACTIVE_VIEW != 0) return true
        return view.anyChildMatches(::hasVisibleContent)
    }

    private fun getResourceName(view: View): String {
        // Returns "" for no id, and for ids the resources cannot name, since getResourceEntryName
        // throws then.
        if (view.id == View.NO_ID || view.id == 0) return ""
        return runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("")
    }

    /**
     * Only the exception's simple class name is logged, and only with debugging enabled; otherwise
     * the error is dropped.
     */
    private fun reportError(error: Throwable) {
        if (DebugConfig.debugEnabled) AlraToLog.logError("SDK extra view monitor: ${error.javaClass.simpleName}")
    }

    private fun removeLayoutObserver() {
        // A dead ViewTreeObserver throws when used, so removal is attempted only while it is
        // alive; the reference is cleared either way.
        layoutObserver?.let { observer -> if (observer.isAlive) observer.removeOnGlobalLayoutListener(this) }
        layoutObserver = null
    }

    /**
     * Posted by observeView; removes the given view from its current parent, and does nothing once
     * it is detached or its parent is not a ViewGroup.
     */
    private class CellViewRemover(private val adCell: View) : java.lang.Runnable {
        override fun run() {
            if (adCell.parent == null) return
            val parent = adCell.parent as? android.view.ViewGroup ?: return
            parent.removeView(adCell)
        }
    }

    private companion object {
        /**
         * Bits combined in getClassFlags and tested with "and" in findMatch, hasInteraction and
         * hasVisibleContent.
         */
        const val FLAG_NON_INTERACTIVE_VIEW = 1 shl 0
        const val FLAG_INTERACTIVE_VIEW = 1 shl 1
        const val FLAG_INTERACTION_CALLBACK = 1 shl 2
        val systemPackagePrefixes = listOf("android.", "androidx.", "java.", "javax.", "kotlin.", "dalvik.", "sun.")
        val playableTags = setOf("easy_play_tag", "overlay_tag", "effects_tag", "fullscreen_tag")
        val interactionClassNames = setOf("EasyPlayableContainer", "PlayableFeedWebView", "InteractWebView", "EffectView")
        val expressContainerClassNames = setOf("NativeVideoTsView", "CreativeContainer", "NativeExpressView")
        val couponTags = setOf("native_coupon_float_icon", "native_coupon_flip_page", "native_magnetic_patch")
        val hcVoucherIds = setOf("noah_hc_voucher_display_area", "noah_hc_voucher_description")
        /**
         * Matched as substrings against the lowercased identity with "_" and "-" removed, so these
         * entries carry no separators.
         */
        val promotionKeywords = listOf("redpacket", "redenvelope", "hongbao", "coupon", "voucher", "welfare", "treasure", "bonus")
        val excludedClassNames = setOf(
            "com.byazt.ehm.EmptyView",
            "com.kwad.components.core.widget.a", "com.kwad.components.core.widget.c",
            "com.kwad.components.ad.nativead.e.a", "com.insightvision.openadsdk.i.h.a", "com.qq.e.ads.nativ.MediaView",
            "com.noah.sdk.ads.nativead.MediaView"
        )
    }
}
