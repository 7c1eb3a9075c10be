package app.splash2

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.SystemClock
import android.text.InputFilter
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivityUtils
import com.homework.fastad.common.model.RenderModel
import com.homework.alrato.common.template.SplashCircleSkipView
import com.homework.fastad.common.view.ZRelativeLayout
import com.homework.fastad.util.AlraToUtils
import app.display2.DisplayUtils
import kotlin.jvm.internal.Ref
import com.meituan.robust.ChangeQuickRedirect

internal object SplashSkipLayout {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val DEFAULT_DURATION_MS = 5000
    private const val MEMBER_LABEL_MAX_LENGTH = 5
    private const val MEMBER_LABEL_DEFAULT = "会员免广告"
    private const val COUNTDOWN_INTERVAL_MS = 1000L
    private const val COUNTDOWN_FRAME_MS = 16L

    // ---------- Skip view factory ----------

    fun createSkipView(context: Context, model: RenderModel?): TextView {
        // A skip style of 1 selects the circle view; any other value, a null model or a missing
        // config falls back to the text view. Both variants get the same id, which is how the
        // lookups later in this object find the skip view.
        val style = model?.interactConfig?.skipStyle ?: 0
        val view = if (style == 1) {
            SplashCircleSkipView(context).apply {
                id = R.id.skip_view
            }
        } else {
            TextView(context).apply {
                id = R.id.skip_view
                setBackgroundResource(R.drawable.splash_ad_skip_bg)
                gravity = Gravity.CENTER
                text = "跳过5s"
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
            }
        }
        // The params are built from the same style value, so each view variant gets its own size:
        // a 35dp circle or a 62x28dp pill.
        view.layoutParams = createSkipLayoutParams(context, style)
        return view
    }

    fun createSkipLayoutParams(context: Context, style: Int): ZRelativeLayout.LayoutParams {
        val (width, height) = if (style == 1) {
            DisplayUtils.dpToPx(context, 35f) to DisplayUtils.dpToPx(context, 35f)
        } else {
            DisplayUtils.dpToPx(context, 62f) to DisplayUtils.dpToPx(context, 28f)
        }
        // Both sizes are anchored top-end, 52dp from the top and 16dp from the end. A zIndex of
        // 999 keeps the skip view above the other children of the ZRelativeLayout.
        return ZRelativeLayout.LayoutParams(width, height).apply {
            zIndex = 999
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            topMargin = DisplayUtils.dpToPx(context, 52f)
            marginEnd = DisplayUtils.dpToPx(context, 16f)
        }
    }

    // ---------- Write skip text ----------

    fun updateSkipText(view: TextView?, seconds: Int, totalSeconds: Int) {
        // The circle view works in milliseconds, so seconds are scaled before the call. For
        // example, 3 of 5 seconds becomes 3000 of 5000 ms. The text view ignores totalSeconds, and
        // a null view does nothing.
        if (view is SplashCircleSkipView) {
            updateCountdown(view, seconds * 1000L, totalSeconds * 1000L)
        } else {
            view?.text = "跳过${seconds}s"
        }
    }

    fun updateCountdown(view: SplashCircleSkipView, remainingMs: Long, totalMs: Long) {
        view.updateCountdown(remainingMs, totalMs)
    }

    // ---------- Layout: arrange views ----------

    fun arrangeAdjacentViews(parent: View?, anchor: View?) {
        // The parent argument is the material view that gets repositioned, and the anchor is the
        // skip view. The helpers used here only reset horizontal rules, so any vertical rule
        // already on the material view is kept unless a BELOW rule is added.
        if (anchor == null) return
        val container = anchor.parent as? ViewGroup
        // The member label sits beside the skip view when present
        val labelView = container?.findViewById<View>(R.id.skip_member_label) ?: anchor
        val materialView = parent ?: return
        val lp = materialView.layoutParams as? RelativeLayout.LayoutParams ?: return
        // An overlay or footnote that is GONE counts as absent, so it never becomes a layout
        // anchor.
        val overlay = container?.findViewById<View>(R.id.overlay_ad_layout)?.takeIf { it.visibility != View.GONE }
        val footnote = container?.findViewById<View>(R.id.footnote_layout)?.takeIf { it.visibility != View.GONE }
        val context = materialView.context
        val anchorLp = anchor.layoutParams as? RelativeLayout.LayoutParams

        // The branches are checked in order. A visible overlay wins over everything, then a
        // bottom-aligned skip view, then a top-aligned skip view with a footnote. Otherwise the
        // material sits beside the label, or beside the skip view when there is no label.
        when {
            overlay != null -> lp.addRuleBelow(context, overlay.id, footnote?.id)
            // With the skip view at the bottom, the material stretches from the parent start up to
            // the footnote's start edge, or spans the full width when there is no footnote.
            anchorLp != null && anchorLp.isAlignParentBottom -> {
                if (footnote != null) lp.addRuleRight(context, footnote.id)
                else lp.addRuleParentStart(context)
            }
            anchorLp != null && anchorLp.isAlignParentTop && footnote != null ->
                lp.addRuleBelowFullWidth(context, footnote.id)
            else -> lp.placeBesideSkip(context, labelView.id, isAlignedStart(anchor))
        }
        // Assigning the params back makes the view lay itself out again, so the in-place edits
        // above take effect.
        materialView.layoutParams = lp
    }

    // Moves the corner view to the bottom edge, on the side opposite the skip view.
    fun alignCornerViewWithSkip(skipView: View?) {
        if (skipView == null) return
        val skipLp = skipView.layoutParams as? RelativeLayout.LayoutParams ?: return
        // The corner view is only moved when the skip view sits at the bottom edge. Otherwise it
        // keeps its current position.
        if (!skipLp.isAlignParentBottom) return
        val container = skipView.parent as? ViewGroup ?: return
        val cornerView = container.findViewById<View>(R.id.ad_corner_view) ?: return
        val lp = cornerView.layoutParams as? RelativeLayout.LayoutParams ?: return
        val skipAtStart = isAlignedStart(skipView)
        val sideMargin = DisplayUtils.dpToPx(skipView.context, 16f)
        val bottomMargin = DisplayUtils.dpToPx(skipView.context, 16f)
        // Every horizontal parent rule and the top rule are cleared first, in both absolute and
        // relative forms. This stops an earlier side rule from conflicting with the new one.
        lp.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_START)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_END)
        lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.leftMargin = 0
        lp.rightMargin = 0
        lp.marginStart = 0
        lp.marginEnd = 0
        lp.bottomMargin = bottomMargin
        // A skip view at the start pushes the corner view to the right/end. Any other skip
        // position puts it on the left/start, 16dp from that edge.
        if (skipAtStart) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_END)
            lp.rightMargin = sideMargin
            lp.marginEnd = sideMargin
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
            lp.addRule(RelativeLayout.ALIGN_PARENT_START)
            lp.leftMargin = sideMargin
            lp.marginStart = sideMargin
        }
        cornerView.layoutParams = lp
    }

    // ---------- Countdown ----------

    fun startCountdown(
        skipView: TextView?,
        handler: Handler,
        durationMs: Int,
        getCanSkip: () -> Boolean,
        onSkip: () -> Unit,
        onComplete: () -> Unit,
    ): Runnable {
        // Set once the user taps the skip view
        var skipped = false
        // This replaces any click listener already set on the skip view. The local skipped flag is
        // captured by the listener, and the { skipped } lambdas passed below read its current
        // value each time they run.
        skipView?.setOnClickListener {
            skipped = true
            onSkip()
        }

        // The returned Runnable is the task posted to the handler, so the caller can use it to
        // remove the pending callback.
        if (skipView is SplashCircleSkipView) {
            return startCircleCountdown(skipView, handler, durationMs, getCanSkip, { skipped }, onComplete)
        }
        return startTextCountdown(skipView, handler, durationMs, getCanSkip, { skipped }, onComplete)
    }

    private fun startCircleCountdown(
        view: SplashCircleSkipView,
        handler: Handler,
        durationMs: Int,
        getCanSkip: () -> Boolean,
        isSkipped: () -> Boolean,
        onComplete: () -> Unit,
    ): Runnable {
        // Durations under one second are raised to 1000 ms. For example, 500 becomes 1000.
        val totalMs = durationMs.toLong().coerceAtLeast(1000L)
        val startTime = SystemClock.uptimeMillis()
        // The full countdown is drawn right away, before the first task runs one frame interval
        // later.
        updateCountdown(view, totalMs, totalMs)
        val runnable = SplashSkipCountdownTask(isSkipped, getCanSkip, startTime, totalMs, view, handler, onComplete)
        handler.postDelayed(runnable, COUNTDOWN_FRAME_MS)
        return runnable
    }

    private fun startTextCountdown(
        view: TextView?,
        handler: Handler,
        durationMs: Int,
        getCanSkip: () -> Boolean,
        isSkipped: () -> Boolean,
        onComplete: () -> Unit,
    ): Runnable {
        // Integer division drops partial seconds: 5500 ms gives 5. Results below one are raised,
        // so 800 ms gives 1.
        val totalSec = (durationMs / 1000).coerceAtLeast(1)
        // Remaining seconds, shared with the runnable
        val remainingSec = Ref.IntRef()
        remainingSec.element = totalSec
        updateSkipText(view, totalSec, totalSec)
        val runnable = CountdownTask(isSkipped, getCanSkip, remainingSec, view, totalSec, handler, onComplete)
        // The first text tick is posted after a full second, matching the label already showing
        // totalSec.
        handler.postDelayed(runnable, COUNTDOWN_INTERVAL_MS)
        return runnable
    }

    // ---------- Material selection ----------

    fun buildMaterialInfo(
        model: RenderModel,
        setLogoOnly: Boolean = false,
        onError: (String) -> Unit,
    ): SplashRenderMaterial? {
        // Template "10001" can fall back to the owner's logo when there is no usable file URL.
        // Template "10003" requires a file URL. Any other template id reports an error and yields
        // null.
        val fileMaterial = AlraToUtils.pickFileMaterial(model.adMaterial?.fileList)
        return when (model.adTplId) {
            "10001" -> {
                // With setLogoOnly, a file of type 2 is returned at once with type 2. This skips
                // the URL checks below.
                if (setLogoOnly && fileMaterial != null && fileMaterial.fileType == 2) {
                    return SplashRenderMaterial(fileMaterial, 2, model.adTplId ?: "", fileMaterial.url, false)
                }
                when {
                    // An error is reported only when both the file URL and the owner logo are
                    // missing or empty.
                    fileMaterial?.url.isNullOrEmpty() && model.adOwner?.logo.isNullOrEmpty() -> {
                        onError("无可用的素材")
                        null
                    }
                    // A usable file URL wins and keeps the file's own type. Only the logo fallback
                    // below forces type 1 and passes true as the last argument.
                    fileMaterial != null && !fileMaterial.url.isNullOrEmpty() -> SplashRenderMaterial(
                        fileMaterial,
                        fileMaterial.fileType,
                        model.adTplId ?: "",
                        fileMaterial.url,
                        false,
                    )
                    else -> SplashRenderMaterial(
                        fileMaterial,
                        1,
                        model.adTplId ?: "",
                        model.adOwner?.logo,
                        true,
                    )
                }
            }
            "10003" -> {
                if (setLogoOnly && fileMaterial != null && fileMaterial.fileType == 2) {
                    return SplashRenderMaterial(fileMaterial, 2, model.adTplId ?: "", fileMaterial.url, false)
                }
                // The explicit null check lets the else branch use fileMaterial as non-null.
                if (fileMaterial?.url.isNullOrEmpty() || fileMaterial == null) {
                    onError("无可用的素材")
                    null
                } else SplashRenderMaterial(
                    fileMaterial,
                    fileMaterial.fileType,
                    model.adTplId ?: "",
                    fileMaterial.url,
                    false,
                )
            }
            else -> {
                onError("templateId 错误")
                null
            }
        }
    }

    fun bringSkipToFront(skipView: View?) {
        if (skipView == null) return
        val container = skipView.parent as? ViewGroup ?: return
        // The label is raised first and the skip view last, so the skip view ends up on top when
        // the two overlap.
        container.findViewById<View>(R.id.skip_member_label)?.bringToFront()
        skipView.bringToFront()
    }

    // ---------- Member label layout ----------

    fun addSkipLabel(container: ViewGroup?, anchor: View?, showType: Int, text: String?, onClick: (() -> Unit)?) {
        // A label is only added for showType 1. A blank or null text falls back to the default
        // label.
        if (container == null || anchor == null || showType != 1) return
        val labelText = text?.trim()?.takeIf { it.isNotEmpty() } ?: MEMBER_LABEL_DEFAULT

        val context = anchor.context
        val labelHeight = DisplayUtils.dpToPx(context, 28f)
        val padding = DisplayUtils.dpToPx(context, 11f)

        val label = TextView(anchor.context).apply {
            id = R.id.skip_member_label
            // The length filter is installed before the text is set, so setTextStyle's text is
            // already cut to five characters.
            filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MEMBER_LABEL_MAX_LENGTH))
            BaseActivityUtils.setTextStyle(this, labelText, Color.WHITE, 1, 12f)
            setSingleLine(true)
            maxLines = 1
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.splash_ad_skip_bg)
            setPadding(padding, paddingTop, padding, paddingBottom)
            setOnClickListener { onClick?.invoke() }
        }

        val margin = DisplayUtils.dpToPx(context, 6f)
        val beside = isAlignedStart(anchor)
        val params = ZRelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, labelHeight).apply {
            zIndex = 999
            // Vertically center the label on the anchor
            val anchorLp = anchor.layoutParams as? RelativeLayout.LayoutParams
            // The anchor's height comes from a positive height in its layout params, otherwise
            // from its measured height. That is 0 before measurement, and the offset is then
            // clamped to 0.
            val anchorH = anchorLp?.height?.takeIf { it > 0 } ?: anchor.measuredHeight
            // This centers the label on the anchor vertically. For example, a 35dp circle anchor
            // and a 28dp label give (35-28)/2 dp converted to pixels, rounded down by integer
            // division.
            val topOffset = ((anchorH - labelHeight) / 2).coerceAtLeast(0)
            resetVerticalRules()
            topMargin = 0
            bottomMargin = 0
            when {
                // The label copies the anchor's vertical edge and adds the centering offset to the
                // anchor's own margin. When the anchor has no parent edge, the label is aligned to
                // the anchor's top with no offset.
                anchorLp != null && anchorLp.isAlignParentBottom -> {
                    addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    bottomMargin = anchorLp.bottomMargin + topOffset
                }
                anchorLp != null && anchorLp.isAlignParentTop -> {
                    addRule(RelativeLayout.ALIGN_PARENT_TOP)
                    topMargin = anchorLp.topMargin + topOffset
                }
                else -> {
                    addRule(RelativeLayout.ALIGN_TOP, anchor.id)
                }
            }
        }
        // A skip view aligned to the start gets the label on its right/end, 6dp away. Any other
        // skip view gets it on its left/start.
        params.placeBesideAnchor(anchor.id, beside, margin)
        container.addView(label, params)
    }

    // ---------- Layout rule helpers ----------

    // A rule counts as set when its slot in getRules() is non-zero
    fun RelativeLayout.LayoutParams.hasRule(verb: Int): Boolean = (rules.getOrNull(verb) ?: 0) != 0

    val RelativeLayout.LayoutParams.isAlignParentBottom: Boolean get() = hasRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
    val RelativeLayout.LayoutParams.isAlignParentTop: Boolean get() = hasRule(RelativeLayout.ALIGN_PARENT_TOP)

    /**
     * Only parent start or left alignment counts as the start side. A view with neither rule, or
     * without RelativeLayout params, is treated as the end side.
     */
    fun isAlignedStart(view: View): Boolean {
        val lp = view.layoutParams as? RelativeLayout.LayoutParams ?: return false
        return lp.hasRule(RelativeLayout.ALIGN_PARENT_START) || lp.hasRule(RelativeLayout.ALIGN_PARENT_LEFT)
    }

    // Clears the horizontal placement rules
    fun RelativeLayout.LayoutParams.resetRules() {
        removeRule(RelativeLayout.LEFT_OF)
        removeRule(RelativeLayout.RIGHT_OF)
        removeRule(RelativeLayout.START_OF)
        removeRule(RelativeLayout.END_OF)
        removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        removeRule(RelativeLayout.ALIGN_PARENT_START)
        removeRule(RelativeLayout.ALIGN_PARENT_END)
    }

    private fun RelativeLayout.LayoutParams.resetVerticalRules() {
        removeRule(RelativeLayout.ABOVE)
        removeRule(RelativeLayout.BELOW)
        removeRule(RelativeLayout.ALIGN_TOP)
        removeRule(RelativeLayout.ALIGN_BOTTOM)
        removeRule(RelativeLayout.ALIGN_PARENT_TOP)
        removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        removeRule(RelativeLayout.CENTER_VERTICAL)
    }

    /**
     * The view stretches from the parent start to the anchor's start edge. It has a 16dp inset at
     * the start and a 12dp gap before the anchor. Only horizontal rules are reset, so a vertical
     * rule set beforehand survives.
     */
    fun RelativeLayout.LayoutParams.addRuleRight(context: Context, anchorId: Int) {
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        resetRules()
        val start = DisplayUtils.dpToPx(context, 16f)
        val end = DisplayUtils.dpToPx(context, 12f)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        addRule(RelativeLayout.ALIGN_PARENT_START)
        addRule(RelativeLayout.LEFT_OF, anchorId)
        addRule(RelativeLayout.START_OF, anchorId)
        leftMargin = start
        marginStart = start
        rightMargin = end
        marginEnd = end
    }

    private fun RelativeLayout.LayoutParams.addRuleBelow(context: Context, belowId: Int, startOfId: Int?) {
        // The BELOW rule is added before the horizontal helpers run. This is safe because those
        // helpers clear only horizontal rules.
        addRule(RelativeLayout.BELOW, belowId)
        topMargin = DisplayUtils.dpToPx(context, 8f)
        if (startOfId != null) addRuleRight(context, startOfId)
        else addRuleParentStart(context)
    }

    private fun RelativeLayout.LayoutParams.addRuleBelowFullWidth(context: Context, belowId: Int) {
        addRule(RelativeLayout.BELOW, belowId)
        topMargin = DisplayUtils.dpToPx(context, 8f)
        addRuleParentStart(context)
    }

    /**
     * No alignment rule is added here. A MATCH_PARENT width with 16dp margins on both sides is
     * what fills the row.
     */
    fun RelativeLayout.LayoutParams.addRuleParentStart(context: Context) {
        val margin = DisplayUtils.dpToPx(context, 16f)
        width = RelativeLayout.LayoutParams.MATCH_PARENT
        resetRules()
        leftMargin = margin
        rightMargin = margin
        marginStart = margin
        marginEnd = margin
    }

    fun RelativeLayout.LayoutParams.placeBesideAnchor(
        anchorId: Int,
        topEnd: Boolean,
        margin: Int,
    ) {
        // All horizontal rules and margins are cleared first, so switching sides never leaves a
        // stale margin on the opposite edge.
        resetRules()
        leftMargin = 0
        rightMargin = 0
        marginStart = 0
        marginEnd = 0
        if (topEnd) {
            addRule(RelativeLayout.RIGHT_OF, anchorId)
            addRule(RelativeLayout.END_OF, anchorId)
            leftMargin = margin
            marginStart = margin
        } else {
            addRule(RelativeLayout.LEFT_OF, anchorId)
            addRule(RelativeLayout.START_OF, anchorId)
            rightMargin = margin
            marginEnd = margin
        }
    }

    private fun RelativeLayout.LayoutParams.placeBesideSkip(context: Context, anchorId: Int, skipAtStart: Boolean) {
        // The view keeps a 12dp gap from the anchor and a 16dp margin on the far side. Only the
        // margin is set on the far side; no parent-edge rule is added there.
        placeBesideAnchor(anchorId, skipAtStart, DisplayUtils.dpToPx(context, 12f))
        if (skipAtStart) {
            rightMargin = DisplayUtils.dpToPx(context, 16f)
            marginEnd = rightMargin
        } else {
            leftMargin = DisplayUtils.dpToPx(context, 16f)
            marginStart = leftMargin
        }
    }

    /**
     * The range check is inclusive. A duration of 1000 or 10000 is kept, while 800, 12000 or a
     * null model all give 5000.
     */
    fun getShowDuration(model: RenderModel?): Int =
        model?.adMaterial?.takeIf { it.showDuration in 1000..10000 }?.showDuration ?: DEFAULT_DURATION_MS
}
