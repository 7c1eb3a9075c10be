package com.baidu.homework.feature.home.components.popup.motivate

import com.meituan.robust.ChangeQuickRedirect

/**
 * State of the home motivate (reward video) popup and banner for one session: whether the popup
 * task is pending or shown, and why it was skipped. A skip is handed to the banner controller
 * that registered as skipCallback, or kept in pendingSkipReason until one registers.
 */
class MotivatePopupManager {

    /** Why the popup was not shown; the banner is shown in its place. */
    enum class SkipReason {
        DAILY_LIMIT,
        FREQUENCY
    }

    interface SkipCallback {
        fun handleSkip(reason: SkipReason)
    }

    /** Set for the manager held by a home session. */
    @JvmField
    var sessionScoped = false

    /** Set while a popup task is pending or showing; cleared by finish. */
    @JvmField
    var popupActive = false

    /** Set once the popup dialog was actually shown, cleared when it is released or dismissed. */
    @JvmField
    var dialogShown = false

    /** Set when the popup task finished; cleared before a new popup task is queued. */
    @JvmField
    var dialogDismissed = false

    @JvmField
    var isBannerShowing = false

    @JvmField
    var bannerInfo: Any? = null

    @JvmField
    var bannerController: MotivateBannerController? = null

    @JvmField
    var skipCallback: SkipCallback? = null

    /** A skip that came before any callback registered. */
    @JvmField
    var pendingSkipReason: SkipReason? = null

    /** Set once the banner was shown for a skip, so a stored reason is not replayed. */
    @JvmField
    var skipHandled = false

    val isDialogShowing: Boolean
        get() = dialogShown

    fun skip(reason: SkipReason) {
        val callback = skipCallback
        if (callback != null) {
            callback.handleSkip(reason)
        } else {
            pendingSkipReason = reason
        }
    }

    /** Ends the current popup task, so another may be shown. */
    fun finish() {
        popupActive = false
        dialogDismissed = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
