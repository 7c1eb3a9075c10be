/*
 * Builds the interactive overlay for a splash ad inside a caller-supplied container: a top
 * notification card (single, or stacked over two back rows), a slide prompt, a coupon card and an
 * ad-action flag, and it moves the skip button to match. buildInteractViews first turns the
 * RenderModel's interactConfig, its coupon data and the splash type into a
 * SplashInteractionDecision. It then builds each optional view with its own layout params,
 * reparents them into the container in a fixed order, and re-attaches the skip view after them.
 * Every looping or posted animation adds a cleanup lambda to one shared list, which is returned as
 * cleanupActions; running those lambdas cancels the animators and resets the transforms. The
 * private helpers convert dp to px, create rounded backgrounds and load the ad icon with Glide.
 */
package app.splash2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.baidu.homework.R
import com.bumptech.glide.Glide
import com.homework.alrato.common.template.SplashCircleSkipView
import com.homework.fastad.common.model.RenderModel
import com.homework.fastad.common.view.SlideComponentWaveView
import com.homework.fastad.common.view.SlideGestureAnimationView
import com.homework.fastad.common.view.ZRelativeLayout
import com.homework.alrato.model.CodePos
import com.homework.fastad.util.AlraToUtils
import com.homework.alrato.view.MarqueeTextView
import app.display2.DisplayUtils
import com.meituan.robust.ChangeQuickRedirect

object AdInteractLayouts {
	@JvmField
	var changeQuickRedirect: ChangeQuickRedirect? = null

	/**
	 * Puts the view into its start state at once (offset by fromTranslationY, alpha 0), so it
	 * cannot show at rest during the start delay. It then appends, without starting, a set that
	 * moves translationY to 0 and fades alpha to targetAlpha together on a decelerating curve. The
	 * caller starts it. Example: fromTranslationY -240 and targetAlpha 0.86 slide the view down
	 * 240px into place while it fades up to 0.86.
	 */
	@JvmStatic
	fun addEntranceAnimator(
		animators: MutableList<Animator>,
		view: View,
		targetAlpha: Float,
		startDelayMs: Long,
		fromTranslationY: Float,
		durationMs: Long,
	) {
		view.translationY = fromTranslationY
		view.alpha = 0f
		val translation = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, fromTranslationY, 0f)
		val fade = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, targetAlpha)
		val set = AnimatorSet()
		set.playTogether(translation, fade)
		set.startDelay = startDelayMs
		set.duration = durationMs
		set.interpolator = DecelerateInterpolator()
		animators.add(set)
	}

	/**
	 * Builds a horizontal row: a 36dp icon, a text column that takes the remaining width, and a
	 * fixed time label. The ad_card_wrapper id is set only when registerClickView is true. In
	 * MULTI mode the wrapping FrameLayout carries that id instead, so no two views in the overlay
	 * share it.
	 */
	private fun createAdCardView(context: Context, model: RenderModel, registerClickView: Boolean): LinearLayout {
		val rowLayout = LinearLayout(context).apply {
			if (registerClickView) {
				id = R.id.ad_card_wrapper
			}
			orientation = LinearLayout.HORIZONTAL
			gravity = Gravity.CENTER_VERTICAL
			setPadding(dpToPx(context, 12f), dpToPx(context, 10f), dpToPx(context, 12f), dpToPx(context, 10f))
			background = createRoundedBackground(context, 0xF2FFFFFF.toInt(), 16f)
			isClickable = true
		}

		val icon = ImageView(context).apply {
			scaleType = ImageView.ScaleType.CENTER_CROP
			background = createRoundedBackground(context, 0xFFEDEFF2.toInt(), 6f)
			clipToOutline = true
		}
		rowLayout.addView(icon, LinearLayout.LayoutParams(dpToPx(context, 36f), dpToPx(context, 36f)))
		loadAdImage(icon, model)

		val textLayout = LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			gravity = Gravity.CENTER_VERTICAL
		}
		// Width 0 with weight 1 lets the text column take whatever space the icon and the time
		// label leave. Long titles are then ellipsized instead of pushing the time label out of
		// the row.
		rowLayout.addView(
			textLayout,
			LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
				leftMargin = dpToPx(context, 10f)
				rightMargin = dpToPx(context, 8f)
			}
		)

		val title = TextView(context).apply {
			// Tries the material title first, then the owner title, then the fixed text.
			// firstNonEmpty skips null and "" but accepts whitespace-only strings.
			text = firstNonEmpty(model.adMaterial?.title, model.adOwner?.title, "恭喜你被天降福利选中，限时福利放送中...")
			setTextColor(0xFF1F2329.toInt())
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
			typeface = Typeface.DEFAULT_BOLD
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
		}
		textLayout.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

		val desc = TextView(context).apply {
			text = firstNonEmpty(model.adMaterial?.desc, model.adOwner?.desc, "实际以APP/活动页具体福利为准")
			setTextColor(0xFF667085.toInt())
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END
		}
		textLayout.addView(desc, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

		val time = TextView(context).apply {
			text = "刚刚"
			setTextColor(0xFF98A2B3.toInt())
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
		}
		rowLayout.addView(time, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

		return rowLayout
	}

	/**
	 * Builds one back row for the MULTI stack with fixed content. Its static alpha matches the
	 * targetAlpha that the entrance animation later fades it to, so once the entrance ends it
	 * looks the same.
	 */
	private fun createCouponItemView(context: Context, title: String, desc: String, alphaValue: Float): View {
		val itemLayout = LinearLayout(context).apply {
			orientation = LinearLayout.HORIZONTAL
			gravity = Gravity.CENTER_VERTICAL
			setPadding(dpToPx(context, 12f), 0, dpToPx(context, 12f), 0)
			background = createRoundedBackground(context, 0xF2FFFFFF.toInt(), 14f)
			alpha = alphaValue
			isClickable = false
		}

		val icon = ImageView(context).apply {
			setImageResource(R.drawable.ic_warning)
			scaleType = ImageView.ScaleType.FIT_CENTER
		}
		itemLayout.addView(
			icon,
			LinearLayout.LayoutParams(dpToPx(context, 22f), dpToPx(context, 22f)).apply {
				rightMargin = dpToPx(context, 6f)
			}
		)

		itemLayout.addView(
			TextView(context).apply {
				text = title
				setTextColor(0xFF1F2329.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
				typeface = Typeface.DEFAULT_BOLD
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		)

		itemLayout.addView(
			TextView(context).apply {
				text = desc
				setTextColor(0xFF667085.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f).apply {
				leftMargin = dpToPx(context, 8f)
				rightMargin = dpToPx(context, 8f)
			}
		)

		itemLayout.addView(
			TextView(context).apply {
				text = "1分钟前"
				setTextColor(0xFF98A2B3.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
				maxLines = 1
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		)

		return itemLayout
	}

	/**
	 * The 50dp corner radius is half the 100dp height of the click slide bar, which gives that bar
	 * fully rounded ends.
	 */
	private fun createSkipGradientDrawable(context: Context): GradientDrawable {
		return GradientDrawable(
			GradientDrawable.Orientation.LEFT_RIGHT,
			intArrayOf(0xFFFF182F.toInt(), 0xFFFF374D.toInt(), 0xFFFF7376.toInt())
		).apply {
			cornerRadius = dpToPx(context, 50f).toFloat()
		}
	}

	/**
	 * Sets the left and right margin of the top card (createTopLayoutParams), while the next two
	 * constants size the coupon card at 226 by 250dp.
	 */
	private const val TOP_LAYOUT_MARGIN_DP = 16f
	private const val TOP_LAYOUT_WIDTH_DP = 226f
	private const val TOP_LAYOUT_HEIGHT_DP = 250f

	/**
	 * Uses plain let, not ?.let, so a null couponType reaches the lambda. The result is true only
	 * when a coupon exists and its type is non-null and non-zero.
	 */
	fun hasCoupon(model: RenderModel): Boolean {
		return model.adMaterial?.coupon?.couponType.let { it != null && it != 0 }
	}

	/**
	 * Returns blank amount text with all three flags false.
	 */
	private fun emptyCouponInfo(): CouponPolicy {
		return CouponPolicy("", false, false, false)
	}

	/**
	 * The decision is resolved before the null-container check, so filterRenderInteractionTypes
	 * may already have changed codePos even when nothing is built. The skip params are updated
	 * before the ad flag exists. This works because the skip view's LEFT_OF/START_OF rule refers
	 * to splash_skip_ad_tag by id, and RelativeLayout resolves that id among its children only at
	 * layout time.
	 */
	fun buildInteractViews(
		container: ViewGroup?,
		skipView: View?,
		model: RenderModel,
		codePos: CodePos?,
		splashType: Int,
	): SplashInteractionRenderState {
		val animations = mutableListOf<() -> Unit>()
		val interaction = resolveInteractionDecision(model, splashType, codePos)
		// Returns a state with no views and no cleanup; nothing has been attached and no animation
		// has started.
		if (container == null) {
			return SplashInteractionRenderState(adActionView = null, notificationView = null, couponButtonView = null, slideComponentView = null, cleanupActions = emptyList())
		}

		// Where the skip button goes depends on whether a notification card will take the top
		// edge.
		val skipPosition = resolveSkipLocation(model, interaction.notificationStyle != null)
		updateSkipViewLayout(skipView, skipPosition, interaction.showAdAction)
		val builtSlideComponent = buildSlideComponent(container, model, interaction, animations)
		val builtNotification = buildNotificationView(container, model, interaction.notificationStyle)
		// The ad flag's top margin depends on the card and on the skip button's corner, which is
		// why both are computed first.
		val adFlagContainer = if (interaction.showAdAction) buildInteractAdFlag(container.context, model, builtNotification != null, isSkipOnTop(skipPosition)) else null
		val builtCoupon = if (interaction.couponPolicy.show) buildCouponCard(container, interaction.couponPolicy, animations) else null

		// Each call appends to the end of the container, so the slide, card, coupon and ad flag
		// are stacked in that order. Views added later draw above earlier ones in the default
		// drawing order.
		reparentView(container, builtSlideComponent)
		reparentView(container, builtNotification?.rootView)
		reparentView(container, builtCoupon?.rootView)
		reparentView(container, adFlagContainer)

		// Attached after all other overlay views. A skip view not yet in the container is
		// therefore appended above them.
		attachSkipView(container, skipView)

		// SINGLE mode passes a null duration, so the 360ms default applies. MULTI mode supplies
		// its own 533ms delay and 267ms duration.
		addInteractEntranceAnimations(
			interactionEntranceView = builtNotification?.entranceView,
			entranceStartDelayMs = builtNotification?.entranceStartDelayMs ?: 0L,
			entranceDurationMs = builtNotification?.entranceDurationMs ?: 360L,
			backLayerAnimations = builtNotification?.backLayerAnimations ?: emptyList(),
			animations = animations,
		)

		return SplashInteractionRenderState(
			adActionView = adFlagContainer,
			notificationView = builtNotification?.clickView,
			couponButtonView = builtCoupon?.buttonView,
			slideComponentView = builtSlideComponent,
			cleanupActions = animations,
		)
	}

	/**
	 * Detaches the view from any current parent first, because addView throws if the child already
	 * has one. addView(view) keeps the layout params already set on the view, so the params built
	 * by each builder take effect in the container.
	 */
	fun reparentView(container: ViewGroup, view: View?) {
		if (view == null) {
			return
		}
		(view.parent as? ViewGroup)?.removeView(view)
		container.addView(view)
	}

	/**
	 * Cancels the animator, drops all of its listeners and clears the target, so the animator no
	 * longer holds a reference to the view.
	 */
	fun releaseAnimator(animator: ObjectAnimator) {
		animator.cancel()
		animator.removeAllUpdateListeners()
		animator.removeAllListeners()
		animator.target = null
	}

	// 跳过按钮不在容器中时重新挂载到容器
	private fun attachSkipView(container: ViewGroup, skipView: View?) {
		// A skip view already in this container is left untouched, so it keeps its current child
		// position. A skip view in another parent is detached first.
		if (skipView == null || skipView.parent == container) {
			return
		}
		(skipView.parent as? ViewGroup)?.removeView(skipView)
		// Params are generated only when the view has none, which keeps any params set by
		// updateSkipViewLayout. The second argument is 1 for SplashCircleSkipView and 0 for any
		// other view.
		if (skipView.layoutParams == null) {
			skipView.layoutParams = SplashSkipLayout.createSkipLayoutParams(skipView.context, if (skipView is SplashCircleSkipView) 1 else 0)
		}
		container.addView(skipView)
	}

	/**
	 * The notification card and the coupon card are decided for every splash type, but the slide
	 * prompt is decided only for splashType 1. For any other type, the values 4, 5 and 6 (the same
	 * set that getSlideStyleType returns) are stripped from codePos.
	 */
	private fun resolveInteractionDecision(model: RenderModel, splashType: Int, codePos: CodePos?): SplashInteractionDecision {
		val interactMode = resolveNotificationInteractMode(model.interactConfig?.notifyStyle ?: 0)
		// 滑动组件只在 splashType == 1 时展示
		val showSlide = splashType == 1 &&
			AlraToUtils.unboxOrZero(model.interactConfig?.slideStyle) != 0

		if (splashType != 1) {
			filterRenderInteractionTypes(codePos)
		}

		// Only an exact 1 turns the ad-action flag on; null or any other value turns it off.
		val enableAdAction = model.interactConfig?.enableAdAction == 1
		val couponInfo = resolveSkipCouponInfo(model, splashType)
		val slideAt = resolveSlideAt(model)

		return SplashInteractionDecision(
			showAdAction = enableAdAction,
			notificationStyle = interactMode,
			couponPolicy = couponInfo,
			showSlideComponent = showSlide,
			slidePosition = slideAt,
		)
	}

	/**
	 * notifyStyle 0 means no card, 2 means the stacked MULTI card, and every other value (1, 3 and
	 * so on) means SINGLE. A missing interactConfig arrives here as 0.
	 */
	private fun resolveNotificationInteractMode(notifyStyle: Int): InteractMode? {
		return when (notifyStyle) {
			0 -> null
			2 -> InteractMode.MULTI
			else -> InteractMode.SINGLE
		}
	}

	/**
	 * Changes the caller's list in place. removeAll removes every occurrence, so [1,4,4,5] becomes
	 * [1]. A list left empty, such as [4,6], is replaced by null.
	 */
	private fun filterRenderInteractionTypes(codePos: CodePos?) {
		if (codePos == null) {
			return
		}
		val renderInteractionType = codePos.renderInteractionType
		if (renderInteractionType != null) {
			renderInteractionType.removeAll(listOf(4, 6, 5))
			codePos.renderInteractionType = if (renderInteractionType.isEmpty()) null else renderInteractionType
		}
	}

	/**
	 * A missing coupon or a couponType of exactly 0 gives the empty policy. A null couponType
	 * passes this check. Null or blank text shows the placeholder amount. Splash types 1 and 2
	 * give the same policy; any other type also sets the last two flags true, which makes the
	 * button clickable and animated in buildCouponCard.
	 */
	private fun resolveSkipCouponInfo(model: RenderModel, splashType: Int): CouponPolicy {
		val coupon = model.adMaterial?.coupon ?: return emptyCouponInfo()
		if (coupon.couponType == 0) {
			return emptyCouponInfo()
		}

		val amountText = coupon.text?.takeIf {
			it.isNotBlank()
		} ?: "??.?元"
		return when (splashType) {
			1 -> CouponPolicy(amountText, true, false, false)
			2 -> CouponPolicy(amountText, true, false, false)
			else -> CouponPolicy(amountText, true, true, true)
		}
	}

	/**
	 * Only an explicit 0 selects "top"; null and every other value select "bottom".
	 */
	private fun resolveSlideAt(model: RenderModel): String {
		return when (model.interactConfig?.slideAt) {
			0 -> "top"
			else -> "bottom"
		}
	}

	/**
	 * With no card, the four codes map to corners and anything else gives "rightTop". With a card,
	 * the top edge is taken, so only code 3 keeps "leftBottom" and everything else, including 2
	 * (leftTop), becomes "rightBottom".
	 */
	private fun resolveSkipLocation(model: RenderModel, hasNotification: Boolean): String {
		if (!hasNotification) {
			return when (model.interactConfig?.skipPosition) {
				1 -> "rightBottom"
				2 -> "leftTop"
				3 -> "leftBottom"
				else -> "rightTop"
			}
		}
		return when (model.interactConfig?.skipPosition) {
			3 -> "leftBottom"
			else -> "rightBottom"
		}
	}

	private fun isSkipOnTop(skipPosition: String): Boolean {
		return skipPosition == "rightTop" || skipPosition == "leftTop"
	}

	/**
	 * Changes only RelativeLayout params; a skip view with any other params is left as it is.
	 * Every alignment rule and every margin is cleared first because the same params object is
	 * reused across calls, and a stale rule such as ALIGN_PARENT_BOTTOM would conflict with a new
	 * ALIGN_PARENT_TOP. Both the absolute and the relative margins are written so that either kind
	 * of margin resolution gives the same spacing.
	 */
	private fun updateSkipViewLayout(skipView: View?, skipPosition: String, enableAdAction: Boolean) {
		if (skipView == null) {
			return
		}
		val params = skipView.layoutParams as? RelativeLayout.LayoutParams ?: return
		val context = skipView.context
		params.removeRule(RelativeLayout.ALIGN_PARENT_TOP)
		params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
		params.removeRule(RelativeLayout.ALIGN_PARENT_START)
		params.removeRule(RelativeLayout.ALIGN_PARENT_END)
		params.removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
		params.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
		params.removeRule(RelativeLayout.LEFT_OF)
		params.removeRule(RelativeLayout.START_OF)
		params.leftMargin = 0
		params.topMargin = 0
		params.rightMargin = 0
		params.bottomMargin = 0
		params.marginStart = 0
		params.marginEnd = 0
		when (skipPosition) {
			"leftBottom" -> {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
				params.addRule(RelativeLayout.ALIGN_PARENT_START)
				params.leftMargin = dpToPx(context, 16f)
				params.marginStart = dpToPx(context, 16f)
				params.bottomMargin = dpToPx(context, 13f)
			}
			"leftTop" -> {
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
				params.addRule(RelativeLayout.ALIGN_PARENT_START)
				params.leftMargin = dpToPx(context, 16f)
				params.marginStart = dpToPx(context, 16f)
				params.topMargin = dpToPx(context, 52f)
			}
			"rightBottom" -> {
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
				params.addRule(RelativeLayout.ALIGN_PARENT_END)
				params.rightMargin = dpToPx(context, 16f)
				params.marginEnd = dpToPx(context, 16f)
				params.bottomMargin = dpToPx(context, 13f)
			}
			else -> {
				// Covers "rightTop" and any unexpected string. With the ad flag on, the button
				// sits just before the flag instead of against the parent's end.
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
				if (enableAdAction) {
					params.addRule(RelativeLayout.LEFT_OF, R.id.splash_skip_ad_tag)
					params.addRule(RelativeLayout.START_OF, R.id.splash_skip_ad_tag)
				} else {
					params.addRule(RelativeLayout.ALIGN_PARENT_END)
				}
				params.rightMargin = dpToPx(context, 16f)
				params.marginEnd = dpToPx(context, 16f)
				params.topMargin = dpToPx(context, 52f)
			}
		}
		// Reassigning the params requests a new layout, so the changed rules take effect.
		skipView.layoutParams = params
	}

	/**
	 * Hides and offsets the views at once, then posts the start to the view's message queue. By
	 * the time the posted runnable runs, the card usually has a measured height, which the start
	 * offset is recomputed from. The cleanup removes a pending start, cancels a running set and
	 * resets translationY on every animated view. It does not reset alpha.
	 */
	private fun addInteractEntranceAnimations(
		interactionEntranceView: View?,
		entranceStartDelayMs: Long,
		entranceDurationMs: Long,
		backLayerAnimations: List<NotificationBackLayerAnimation>,
		animations: MutableList<() -> Unit>,
	) {
		if (interactionEntranceView == null) return
		var runningAnimator: AnimatorSet? = null
		// Captured here so the cleanup lambda can reset the card and each back layer.
		val animatedViews = listOf(interactionEntranceView) + backLayerAnimations.map { it.view }
		interactionEntranceView.translationY = getEntranceTranslationY(interactionEntranceView)
		interactionEntranceView.alpha = 0f
		for (layer in backLayerAnimations) {
			val layerView = layer.view
			// Each back layer starts startOffsetDp above its laid-out position.
			layerView.translationY = -dpToPx(layerView.context, layer.startOffsetDp).toFloat()
			layer.view.alpha = 0f
		}
		val entranceStarter = Runnable {
			val animators = ArrayList<Animator>()
			addEntranceAnimator(
				animators,
				interactionEntranceView,
				1f,
				entranceStartDelayMs,
				getEntranceTranslationY(interactionEntranceView),
				entranceDurationMs
			)
			for (layer in backLayerAnimations) {
				addEntranceAnimator(
					animators,
					layer.view,
					layer.targetAlpha,
					layer.startDelayMs,
					-dpToPx(layer.view.context, layer.startOffsetDp).toFloat(),
					layer.durationMs
				)
			}
			// The cleanup lambda and this runnable share this variable, so the cleanup cancels the
			// set that was actually started, or does nothing if the runnable has not run yet.
			runningAnimator = AnimatorSet().apply {
				playTogether(animators)
				start()
			}
		}
		interactionEntranceView.post(entranceStarter)
		animations.add {
			interactionEntranceView.removeCallbacks(entranceStarter)
			runningAnimator?.cancel()
			runningAnimator = null
			animatedViews.forEach { it.translationY = 0f }
		}
	}

	/**
	 * Builds a 226 by 250dp red card, centred horizontally 146dp below the top. The button's
	 * clickability and pulse come from the policy. The button is returned only when clickable, so
	 * the caller gets null and has nothing to register for splash types 1 and 2.
	 */
	private fun buildCouponCard(container: ViewGroup, couponInfo: CouponPolicy, animations: MutableList<() -> Unit>): CouponRenderResult {
		val context = container.context

		val couponLayout = LinearLayout(context).apply {
			id = R.id.splash_skip_coupon
			orientation = LinearLayout.VERTICAL
			gravity = Gravity.CENTER_HORIZONTAL
			setPadding(dpToPx(context, 18f), dpToPx(context, 22f), dpToPx(context, 18f), dpToPx(context, 8f))
			background = createRoundedBackground(context, 0xFFFF4B4F.toInt(), 20f)
			clipChildren = false
			clipToPadding = false
		}
		couponLayout.layoutParams = ZRelativeLayout.LayoutParams(dpToPx(context, TOP_LAYOUT_WIDTH_DP), dpToPx(context, TOP_LAYOUT_HEIGHT_DP)).apply {
			type = 3
			addRule(RelativeLayout.ALIGN_PARENT_TOP)
			addRule(RelativeLayout.CENTER_HORIZONTAL)
			topMargin = dpToPx(context, 146f)
		}

		couponLayout.addView(
			TextView(context).apply {
				text = "恭喜获取神秘福利"
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f)
				typeface = Typeface.DEFAULT_BOLD
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		)

		val couponText = TextView(context)
		couponText.text = couponInfo.amountText
		couponText.setTextColor(Color.WHITE)
		couponText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 46f)
		couponText.gravity = Gravity.CENTER
		couponText.includeFontPadding = false
		couponText.maxLines = 1
		couponText.setTypeface(Typeface.DEFAULT)
		couponLayout.addView(
			couponText,
			LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT
			).apply {
				topMargin = dpToPx(context, 14f)
			}
		)

		couponLayout.addView(
			TextView(context).apply {
				text = "领取后30分钟有效"
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 9f)
			}
		)

		couponLayout.addView(
			View(context).apply {
				// 0x33FFFFFF is below 0x80000000, so it already fits an Int without toInt(). The
				// divider is 1dp tall.
				background = createRoundedBackground(context, 0x33FFFFFF, 1f)
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 1f)).apply {
				topMargin = dpToPx(context, 13f)
			}
		)

		val buttonView = TextView(context).apply {
			text = "开心收下"
			setTextColor(Color.WHITE)
			setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f)
			typeface = Typeface.DEFAULT_BOLD
			gravity = Gravity.CENTER
			includeFontPadding = false
			maxLines = 1
			ellipsize = TextUtils.TruncateAt.END

			background = createRoundedBackground(context, 0xFFD92732.toInt(), 22f)

			isClickable = couponInfo.buttonClickable
		}
		couponLayout.addView(
			buttonView,
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 44f)).apply {
				leftMargin = dpToPx(context, 8f)
				rightMargin = dpToPx(context, 8f)
				topMargin = dpToPx(context, 13f)
			}
		)
		couponLayout.addView(
			TextView(context).apply {
				text = "具体优惠以APP/落地页为准"
				setTextColor(0xB3FFFFFF.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 6f)
			}
		)

		// Pulses the button between scale 1 and 1.045 over 700ms, repeating until cleanup.
		if (couponInfo.buttonAnimated) {
			addScaleRepeatAnimations(
				target = buttonView,
				scaleRates = floatArrayOf(1f, 1.045f, 1f),
				durationMs = 700L,
				animations = animations
			)
		}

		return CouponRenderResult(
			rootView = couponLayout,
			buttonView = if (couponInfo.buttonClickable) buttonView else null
		)
	}

	/**
	 * The decision allows a slide only when slideStyle is non-zero. Style 2 then gives the gesture
	 * component and any other non-zero style gives the click bar.
	 */
	private fun buildSlideComponent(container: ViewGroup, model: RenderModel, interactDecision: SplashInteractionDecision, animations: MutableList<() -> Unit>): View? {
		if (!interactDecision.showSlideComponent) {
			return null
		}
		val displaySpeed = model.interactConfig?.slideStyle == 2
		val context = container.context
		return if (displaySpeed) {
			buildGestureSlideComponent(context, model, animations)
		} else {
			buildClickSlideComponent(context, model, interactDecision.slidePosition, animations)
		}
	}

	/**
	 * Builds a 100dp pill placed 62dp from the top or 90dp from the bottom. When slide2Style is 1,
	 * the wave view is added before the text, so it draws beneath it and the breathing scale is
	 * skipped. Both effects register their own cleanup.
	 */
	private fun buildClickSlideComponent(context: Context, model: RenderModel, slidePosition: String, animations: MutableList<() -> Unit>): View {
		val slideView = FrameLayout(context).apply {
			id = R.id.splash_skip_slide_up
			background = createSkipGradientDrawable(context)
		}

		val secondStyle = showSecondStyle(model)
		if (secondStyle) {
			addSlideTouchComponent(slideView, animations)
		}

		val content = LinearLayout(context).apply {
			orientation = LinearLayout.VERTICAL
			gravity = Gravity.CENTER
		}
		// The text block is centred inside the pill, with 24dp side margins that keep it clear of
		// the rounded ends.
		slideView.addView(
			content,
			FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				gravity = Gravity.CENTER
				leftMargin = dpToPx(context, 24f)
				rightMargin = dpToPx(context, 24f)
			}
		)

		content.addView(
			TextView(context).apply {
				text = firstNonEmpty(model.interactConfig?.title, "上滑或点击")
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24f)
				typeface = Typeface.DEFAULT_BOLD
				gravity = Gravity.CENTER
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
				includeFontPadding = false
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
		)

		content.addView(
			TextView(context).apply {
				text = "跳转至第三方应用/详情页"
				setTextColor(0xB3FFFFFF.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
				gravity = Gravity.CENTER
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
				includeFontPadding = false
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 10f)
			}
		)

		// Inset 8dp on each side; only one vertical rule and one vertical margin are set, chosen
		// by slidePosition.
		slideView.layoutParams = ZRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 100f)).apply {
			type = 1
			leftMargin = dpToPx(context, 8f)
			rightMargin = dpToPx(context, 8f)
			marginStart = dpToPx(context, 8f)
			marginEnd = dpToPx(context, 8f)
			if (slidePosition == "top") {
				addRule(RelativeLayout.ALIGN_PARENT_TOP)
				topMargin = dpToPx(context, 62f)
			} else {
				addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
				bottomMargin = dpToPx(context, 90f)
			}
		}

		// 无波纹样式时使用呼吸缩放动画
		if (!secondStyle) {
			addScaleRepeatAnimations(
				target = slideView,
				scaleRates = floatArrayOf(1f, 1.015f, 1f),
				durationMs = 600L,
				animations = animations
			)
		}
		return slideView
	}

	/**
	 * Starts separate X and Y animators with equal durations, so they stay in step. Each restarts
	 * from the first value on every repeat. Because the first and last rates are both 1, the loop
	 * has no visible jump. Cleanup releases both animators and forces the scale back to 1.
	 */
	private fun addScaleRepeatAnimations(target: View, scaleRates: FloatArray, durationMs: Long, animations: MutableList<() -> Unit>) {
		val animators = mutableListOf<ObjectAnimator>()
		listOf(
			ObjectAnimator.ofFloat(target, View.SCALE_X, *scaleRates),
			ObjectAnimator.ofFloat(target, View.SCALE_Y, *scaleRates)
		).forEach { animator ->
			animator.duration = durationMs
			animator.repeatCount = ValueAnimator.INFINITE
			animator.interpolator = AccelerateDecelerateInterpolator()
			animator.start()
			animators.add(animator)
		}
		animations.add {
			animators.forEach { releaseAnimator(it) }
			target.scaleX = 1f
			target.scaleY = 1f
		}
	}

	/**
	 * The wave view fills the whole pill and starts its animation before it is attached. The
	 * cleanup lambda calls clearAnimation on it.
	 */
	private fun addSlideTouchComponent(parent: FrameLayout, animations: MutableList<() -> Unit>) {
		val context = parent.context
		val waveView = SlideComponentWaveView(context)
		waveView.startWaveAnimation(1600L)
		parent.addView(
			waveView,
			FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
		)
		animations.add { waveView.clearAnimation() }
	}

	private fun showSecondStyle(model: RenderModel): Boolean {
		return model.interactConfig?.slide2Style == 1
	}

	/**
	 * Builds a 150dp-tall block 64dp above the bottom: a 148 by 103dp gesture animation with two
	 * centred text lines below it.
	 */
	private fun buildGestureSlideComponent(context: Context, model: RenderModel, animations: MutableList<() -> Unit>): View {
		val component = LinearLayout(context).apply {
			id = R.id.splash_skip_slide_up
			orientation = LinearLayout.VERTICAL
			gravity = Gravity.CENTER_HORIZONTAL
		}

		val touchView = SlideGestureAnimationView(context)
		component.addView(
			touchView,
			LinearLayout.LayoutParams(
				dpToPx(context, 148f),
				dpToPx(context, 103f)
			)
		)
		animations.add { touchView.clearAnimation() }

		component.addView(
			TextView(context).apply {
				text = firstNonEmpty(model.interactConfig?.title, "向上滑动")
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
				typeface = Typeface.DEFAULT_BOLD
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 10f)
			}
		)

		component.addView(
			TextView(context).apply {
				text = "跳转至第三方应用/详情页"
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 1
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 4f)
			}
		)

		component.layoutParams = ZRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, 150f)).apply {
			type = 4
			addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
			leftMargin = dpToPx(context, 8f)
			rightMargin = dpToPx(context, 8f)
			marginStart = dpToPx(context, 8f)
			marginEnd = dpToPx(context, 8f)
			bottomMargin = dpToPx(context, 64f)
		}

		return component
	}

	/**
	 * The top margin is 87dp with a card. That puts the flag 8dp below a SINGLE card, which sits
	 * at 15dp and is 64dp tall. Without a card it is 51dp or 52dp, depending on whether the skip
	 * button is on top. The splash_skip_ad_tag id is the anchor for the skip button's
	 * LEFT_OF/START_OF rule.
	 */
	private fun buildInteractAdFlag(context: Context, model: RenderModel, hasNotification: Boolean, skipOnTop: Boolean): View {
		val adFlagTopMarginDp = if (hasNotification) 87f else if (skipOnTop) 51f else 52f

		val adFlagLayout = LinearLayout(context).apply {
			id = R.id.splash_skip_ad_tag
			orientation = LinearLayout.VERTICAL
			gravity = Gravity.RIGHT
		}

		val actionLayout = LinearLayout(context).apply {
			orientation = LinearLayout.HORIZONTAL
			gravity = Gravity.CENTER_VERTICAL
			setPadding(dpToPx(context, 8f), dpToPx(context, 4f), dpToPx(context, 8f), dpToPx(context, 4f))
			// cornerRadii takes pairs in the order top-left, top-right, bottom-right, bottom-left.
			// Only the left corners are rounded, so the square right edge meets the container
			// edge, where the flag sits with zero end margin.
			background = createAdFlagBackground(context, 0x66000000, 17f)
		}
		adFlagLayout.addView(
			actionLayout,
			LinearLayout.LayoutParams(dpToPx(context, 110f), dpToPx(context, 30f)).apply {
				gravity = Gravity.RIGHT
			}
		)

		val logo = ImageView(context).apply {
			scaleType = ImageView.ScaleType.CENTER_CROP
			background = createRoundedBackground(context, Color.WHITE, 11f)
			clipToOutline = true
		}
		actionLayout.addView(
			logo,
			LinearLayout.LayoutParams(dpToPx(context, 22f), dpToPx(context, 22f)).apply {
				rightMargin = dpToPx(context, 4f)
			}
		)
		loadAdImage(logo, model)

		actionLayout.addView(
			MarqueeTextView(context).apply {
				setTextColor(Color.WHITE)
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
				typeface = Typeface.DEFAULT_BOLD
				gravity = Gravity.CENTER_VERTICAL
				includeFontPadding = false
				maxLines = 1
				setSingleLine(true)
				// Ellipsize is cleared so that the marquee text is not cut with an ellipsis. A
				// null or blank adActionTitle falls back to the fixed text.
				ellipsize = null
				setMarqueeText(model.interactConfig?.adActionTitle?.takeIf { it.isNotBlank() } ?: "立即进入")
			},
			LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
		)

		// Drawn at 45% alpha and shifted 3dp right, toward the flag's edge.
		val arrowView = createAdActionArrowView(context)
		arrowView.alpha = 0.45f
		arrowView.translationX = dpToPx(context, 3f).toFloat()
		actionLayout.addView(arrowView, LinearLayout.LayoutParams(dpToPx(context, 18f), dpToPx(context, 18f)))

		adFlagLayout.addView(
			TextView(context).apply {
				text = "点击下载或跳转的第三方落地页/app"
				setTextColor(0xB3FFFFFF.toInt())
				setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
				gravity = Gravity.CENTER
				includeFontPadding = false
				maxLines = 2
				ellipsize = TextUtils.TruncateAt.END
			},
			LinearLayout.LayoutParams(dpToPx(context, 110f), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
				topMargin = dpToPx(context, 5f)
			}
		)

		adFlagLayout.layoutParams = ZRelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
			type = 2
			addRule(RelativeLayout.ALIGN_PARENT_TOP)
			addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
			addRule(RelativeLayout.ALIGN_PARENT_END)
			rightMargin = 0
			marginEnd = 0
			topMargin = dpToPx(context, adFlagTopMarginDp)
		}
		return adFlagLayout
	}

	// 向右的箭头图标
	private fun createAdActionArrowView(context: Context): View {
		// Draws a right-pointing chevron inside the middle part of the view, from 35% to 65% of
		// its width and 25% to 75% of its height. Example: a 54px square gives the points
		// (18.9,13.5), (35.1,27) and (18.9,40.5). The path is reused and reset on every draw.
		return object : View(context) {
			private val arrowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
				color = Color.WHITE
				style = Paint.Style.STROKE
				strokeWidth = dpToPx(context, 1.5f).toFloat()
				strokeCap = Paint.Cap.ROUND
				strokeJoin = Paint.Join.ROUND
			}
			private val arrowPath = Path()

			override fun onDraw(canvas: Canvas) {
				super.onDraw(canvas)
				val w = width.toFloat()
				val h = height.toFloat()
				arrowPath.reset()
				arrowPath.moveTo(w * 0.35f, h * 0.25f)
				arrowPath.lineTo(w * 0.65f, h * 0.5f)
				arrowPath.lineTo(w * 0.35f, h * 0.75f)
				canvas.drawPath(arrowPath, arrowPaint)
			}
		}
	}

	/**
	 * Unlike createRoundedBackground, this drawable rounds only the left corners.
	 */
	private fun createAdFlagBackground(context: Context, color: Int, radiusDp: Float): GradientDrawable {
		val radius = dpToPx(context, radiusDp).toFloat()
		return GradientDrawable().apply {
			setColor(color)
			cornerRadii = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
		}
	}

	/**
	 * In SINGLE mode the card is the root, the click target and the entrance view, and its null
	 * duration falls back to 360ms. In MULTI mode a 127dp frame holds two back rows added before
	 * the 64dp card, so they draw beneath it. The layers enter in turn: the far row for 0 to
	 * 266ms, the near row for 266 to 533ms, and the card for 533 to 800ms. clipChildren is false
	 * so the layers stay visible while they are offset upward.
	 */
	private fun buildNotificationView(container: ViewGroup, model: RenderModel, interactMode: InteractMode?): NotificationRenderResult? {
		return when (interactMode) {
			null -> null
			InteractMode.SINGLE -> {
				val topCard = createAdCardView(container.context, model, true)
				topCard.layoutParams = createTopLayoutParams(container.context)
				NotificationRenderResult(
					rootView = topCard,
					clickView = topCard,
					entranceView = topCard,
					entranceStartDelayMs = 0L,
					entranceDurationMs = null,
					backLayerAnimations = emptyList()
				)
			}
			InteractMode.MULTI -> {
				val topLayer = FrameLayout(container.context).apply {
					id = R.id.ad_card_wrapper
					clipChildren = false
					clipToPadding = false
					layoutParams = createTopLayoutParams(container.context, 127f)
				}

				// The far row is inset 28dp on each side and starts 85dp down, so it shows below
				// and narrower than the nearer row.
				val couponLayerTwo = createCouponItemView(container.context, "惊喜优惠券", "具体以实际情况为准", 0.72f)
				topLayer.addView(
					couponLayerTwo,
					FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(container.context, 42f)).apply {
						leftMargin = dpToPx(container.context, 28f)
						rightMargin = dpToPx(container.context, 28f)
						topMargin = dpToPx(container.context, 85f)
					}
				)

				// The near row is inset 14dp and starts 53.5dp down. Its 42dp height reaches
				// 95.5dp, so it overlaps the far row.
				val couponLayerOne = createCouponItemView(container.context, "惊喜红包", "1条消息", 0.86f)
				topLayer.addView(
					couponLayerOne,
					FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(container.context, 42f)).apply {
						leftMargin = dpToPx(container.context, 14f)
						rightMargin = dpToPx(container.context, 14f)
						topMargin = dpToPx(container.context, 53.5f)
					}
				)

				val topCard = createAdCardView(container.context, model, false)
				topLayer.addView(
					topCard,
					FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(container.context, 64f))
				)

				// Both start offsets place the top of the layer 58dp above the frame: 111.5 - 53.5
				// = 58 and 143 - 85 = 58. With the frame 15dp from the top, each 42dp row starts
				// just above the container's top edge.
				NotificationRenderResult(
					rootView = topLayer,
					clickView = topCard,
					entranceView = topCard,
					entranceStartDelayMs = 533L,
					entranceDurationMs = 267L,
					backLayerAnimations = listOf(
						NotificationBackLayerAnimation(couponLayerOne, 0.86f, 266L, 111.5f, 267L),
						NotificationBackLayerAnimation(couponLayerTwo, 0.72f, 0L, 143f, 266L),
					)
				)
			}
		}
	}

	/**
	 * Returns 3 only for notifyStyle 2 (the MULTI card); a missing config, no card and SINGLE all
	 * return 1.
	 */
	fun getNotifyLayoutType(model: RenderModel): Int {
		val interactConfig = model.interactConfig
		if (interactConfig != null && interactConfig.notifyStyle == 2) {
			return 3
		}
		return 1
	}

	/**
	 * A null or 0 slideStyle returns 6, 2 returns 5, and any other value returns 4.
	 */
	fun getSlideStyleType(model: RenderModel): Int {
		return when (model.interactConfig?.slideStyle ?: 0) {
			0 -> 6
			2 -> 5
			else -> 4
		}
	}

	// 卡片完全移出顶部所需的位移
	private fun getEntranceTranslationY(view: View): Float {
		// Uses at least 64dp in case the view has not been measured yet and its height is 0. For a
		// 64dp card this gives -80dp. From a 15dp top margin, the card's top is then at -65dp and
		// its bottom at -1dp.
		return -maxOf(view.height, dpToPx(view.context, 64f)).toFloat() - dpToPx(view.context, 16f)
	}

	/**
	 * MULTI passes 127dp to fit the stacked rows; SINGLE keeps the 64dp default.
	 */
	private fun createTopLayoutParams(context: Context, heightDp: Float = 64f): ZRelativeLayout.LayoutParams {
		return ZRelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(context, heightDp)).apply {
			type = 2
			addRule(RelativeLayout.ALIGN_PARENT_TOP)
			leftMargin = dpToPx(context, TOP_LAYOUT_MARGIN_DP)
			marginStart = dpToPx(context, TOP_LAYOUT_MARGIN_DP)
			rightMargin = dpToPx(context, TOP_LAYOUT_MARGIN_DP)
			marginEnd = dpToPx(context, TOP_LAYOUT_MARGIN_DP)
			topMargin = dpToPx(context, 15f)
		}
	}

	/**
	 * Prefers the owner logo and falls back to the first material file URL. The image is cleared
	 * and the background replaced with a transparent, stroked placeholder before loading. This
	 * replaces the rounded background the caller set and stops a reused view from showing an old
	 * image. An empty URL stops there. Load errors reported by Glide show the placeholder, and
	 * exceptions thrown while the request is being set up are caught and reset to the same state.
	 */
	private fun loadAdImage(imageView: ImageView, model: RenderModel) {
		val imageUrl = firstNonEmpty(
			model.adOwner?.logo,
			model.adMaterial?.fileList?.firstOrNull()?.url
		)

		imageView.setImageDrawable(null)
		imageView.background = createPlaceholderBackground(imageView.context)
		if (imageUrl.isEmpty()) {
			return
		}

		try {
			Glide.with(imageView.context)
				.load(imageUrl)
				.error(createPlaceholderBackground(imageView.context))
				.into(imageView)
		} catch (ex: Exception) {
			ex.printStackTrace()
			imageView.setImageDrawable(null)
			imageView.background = createPlaceholderBackground(imageView.context)
		}
	}

	/**
	 * Returns whole pixels, so fractional dp values such as 53.5 or 1.5 are rounded to pixels by
	 * DisplayUtils.
	 */
	private fun dpToPx(context: Context, dp: Float): Int {
		return DisplayUtils.dpToPx(context, dp)
	}

	/**
	 * Sets a single radius for all four corners.
	 */
	private fun createRoundedBackground(context: Context, color: Int, radiusDp: Float): GradientDrawable {
		return GradientDrawable().apply {
			setColor(color)
			cornerRadius = dpToPx(context, radiusDp).toFloat()
		}
	}

	private fun createPlaceholderBackground(context: Context): GradientDrawable {
		return GradientDrawable().apply {
			setColor(Color.TRANSPARENT)
			setStroke(dpToPx(context, 1f), 0xFFEDEFF2.toInt())
			cornerRadius = dpToPx(context, 6f).toFloat()
		}
	}

	/**
	 * Returns the first value that is neither null nor "", or "" when none qualifies.
	 * Whitespace-only strings count as non-empty here, unlike the isNotBlank checks used
	 * elsewhere.
	 */
	private fun firstNonEmpty(vararg values: String?): String {
		return values.firstOrNull { !it.isNullOrEmpty() }.orEmpty()
	}
}
