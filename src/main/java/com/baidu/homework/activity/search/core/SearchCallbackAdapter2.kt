/*
 * Lets one class stand in for six callback interfaces, with the real receiver held as target.
 * Every method except onCloseClick casts target to the type it needs, such as LoginCallback,
 * AbstractSearchActivity or NewV2CorrectSearchActivity. An instance therefore works only for the
 * interface whose method matches its target, and any other call throws ClassCastException.
 * onResult, onParams and call each begin with a PatchProxy check and skip their body when it is
 * supported.
 */
package com.baidu.homework.activity.search.core

import abtest.AbTestSource
import com.yanzhenjie.permission.Action
import com.baidu.homework.activity.index.compliance_mode.ComplianceModeHelper2
import com.baidu.homework.activity.search.correct.CorrectBubble
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectSearchBooleanCallback
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity
import com.baidu.homework.base.BaseApplication
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.utils.PreferenceHelper
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.i1_2
import com.meituan.robust.PatchProxy
import com.dradenor.lib.LibPreference
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper
import com.dradenor.permission.CallBack
import app.config.RequestDispatcher
import ui.dialog.CloseListener
import io.AbTestCallback
import app.permission3.PermissionRequest2
import com.google.android.exoplayer2.util.ListenerSet
import app.share.FeShareParamsData
import app.share.ParamCallback
import app.stat2.StatisticsLogger
import app.search.config.ClickTracker

class SearchCallbackAdapter2(@JvmField val target: Any) :
    ParamCallback<FeShareParamsData>,
    CallBack<Any?>,
    ListenerSet.Event<Any?>,
    CloseListener,
    AbTestCallback,
    Action<Any?> {
    override fun onCloseClick() {
        // Stands inline in PracticeDialogHelper.showDialog (its bottom sheet's CloseListener).
        throw UnsupportedOperationException("PracticeDialogHelper closes its own sheet")
    }

    override fun onResult(source: AbTestSource?) {
        // The cast comes before the PatchProxy check, because the check takes the callback as an
        // argument.
        val callback = target as LoginCallback
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback, source),
                null,
                RequestDispatcher.changeQuickRedirect,
                true,
                15626,
                arrayOf<Class<*>?>(
                    LoginCallback::class.java,
                    AbTestSource::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The timeout event is logged only for OVERTIME. The preference flag and callback.call run
        // for every source, including null.
        if (source == AbTestSource.OVERTIME) {
            StatisticsLogger.logEvent("JC_N1_14_1", "experimentStat", "timeout")
        }
        PreferenceHelper.setBoolean(LibPreference.GLIDE_SUPPORT_APNG, true)
        callback.call()
    }

    fun onParams(shareInfo: FeShareParamsData?) {
        val activity = target as AbstractSearchActivity<*>
        if (PatchProxy.proxy(
                arrayOf<Any?>(shareInfo),
                activity,
                AbstractSearchActivity.changeQuickRedirect,
                false,
                6249,
                arrayOf<Class<*>?>(
                    FeShareParamsData::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Without share params, an AI icon flag of 0 and an empty produceId are passed.
        if (shareInfo != null) {
            activity.shareAnswer(shareInfo.isAiIcon, shareInfo.produceId)
        } else activity.shareAnswer(0, "")
    }
    override fun call(o: Any?) {
        val searchActivity = target as NewV2CorrectSearchActivity
        val bubbles = searchActivity.bubbles
        // o must be a non-null Int; a null or any other value throws when cast.
        val index = o as Int
        // Unlike the other checks, the body sits inside the negated condition, so it runs only
        // when PatchProxy does not support the call.
        if (!PatchProxy.proxy(
                arrayOf<Any?>(searchActivity, index),
                null,
                NewV2CorrectSearchActivity.changeQuickRedirect,
                true,
                7585,
                arrayOf<Class<*>?>(
                    NewV2CorrectSearchActivity::class.java,
                    Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) {
            // A negative index resets the image's minimum size, sets bottom sheet state 1 and
            // redraws the decor container, without touching the bubble fields below.
            if (index < 0) {
                val touchImageView = searchActivity.touchImageView
                touchImageView?.resetMinSize()
                searchActivity.setBottomSheetState(1)
                searchActivity.decorContainer?.invalidate()
            } else {
                // The lookup, logging and supportClick check happen only when index is inside
                // bubbles. An index at or past the end skips them and goes straight to the jump
                // below.
                if (bubbles.size > index) {
                    val bubble = bubbles[index] as CorrectBubble
                    // For a clickable bubble, guide mode logs an extra stat, and the guide is
                    // hidden before the general click stat.
                    if (bubble.supportClick) {
                        if (searchActivity.isGuideMode) {
                            searchActivity.logStat(
                                "PS_N16_8_2",
                                "newUser",
                                ClickTracker.getDeviceFlag(),
                                "questiontype",
                                bubble.questionType.toString(),
                                "AIrefactoring",
                                "1"
                            )
                        }
                        searchActivity.decorContainer?.hideGuide()
                    }
                    // tip_type is 2 when minWidth is 1 and 1 otherwise; for example, minWidth 0
                    // gives 1. This click stat is logged even for a bubble that then returns as
                    // not clickable.
                    searchActivity.logStat(
                        "PS_N12_10_2",
                        "cbtype",
                        bubble.bubbleType,
                        "index",
                        index.toString(),
                        "tip_type",
                        if (bubble.minWidth == 1) {
                            "2"
                        } else {
                            "1"
                        },
                        "AIrefactoring",
                        "1"
                    )
                    if (!bubble.supportClick) return
                }
                // Both fields are set before the branch, so the compliance path and
                // restoreBubbleState both see the tapped index.
                searchActivity.isBubbleJumping = true
                searchActivity.firstBubbleId = index

                // existCompliancePage is 1 only for pageState 4 or -1. For example, pageState 0
                // gives 0 and goes straight to restoreBubbleState.
                val existCompliancePage = if (searchActivity.pageState == 4 ||
                    searchActivity.pageState == -1
                ) "1" else "0"
                // Both conditions must hold. The compliance check then reports back through a
                // CorrectSearchBooleanCallback bound to this activity.
                if ("1" == existCompliancePage && searchActivity.isFromSearchResult) {
                    ComplianceModeHelper2
                        .checkHomepageClick(
                            11008,
                            3,
                            searchActivity,
                            CorrectSearchBooleanCallback(searchActivity)
                        )
                } else {
                    searchActivity.restoreBubbleState()
                }
            }
        }
    }

    override fun invoke(listener: Any?) {
        // target and listener are cast, and the listener's onTracksChanged receives the value read
        // from the player's fields.
        val player = target as i1_2
        (listener as Player.c_2).onTracksChanged(player.i.d)
    }

    /**
     * target must be a PermissionRequest2 and o a List: the denial branch of its permission check.
     */
    override fun onAction(o: Any?) {
        // A new PermissionDeniedAction is made for each call. The List<String> cast is unchecked,
        // so element types are not verified here, and a null o passes through as null.
        @Suppress("UNCHECKED_CAST")
        PermissionDeniedAction(target as PermissionRequest2).onAction(o as List<String>?)
    }
}
