/*
 * Adapts one Function1 object to several unrelated callbacks: switchId picks the branch, target is
 * cast to that branch's receiver and p1 to its argument, so a mismatched pair fails with
 * ClassCastException before anything else runs. Every branch except 3 first offers the receiver
 * and argument to PatchProxy. When PatchProxy reports the call as supported, its result is
 * returned and the built-in body is skipped. Branches 0 and 2 and the default return Unit after a
 * side effect. Branch 1 returns a new BookDetailUiState, and branch 3 always throws.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import app.share.FeShareParamsBridge
import app.share.FeShareParamsData
import app.share.ParamCallback
import com.baidu.homework.activity.search.core.SearchCallbackAdapter2
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.midario.fragment.AnswerAnalysisState
import com.baidu.homework.activity.midario.fragment.BookAnalysisFetcher
import com.baidu.homework.activity.midario.fragment.BookDetailUiState
import com.baidu.homework.feature.home.pages.feed.list.holder.HPVideoHolder
import com.alrato.api.reward.RewardAd2Activity
import com.meituan.robust.PatchProxy
import com.dradenor.parent.common.net.model.v1.Searchbook_answeranalysis
import sensor.data.ClickMotionData
import ui.ToastUtil

/**
 * Function shared by several call sites; [switchId] selects the handling of the argument.
 */
class ActionInvokeFunction(
    @JvmField val target: Any?,
    @JvmField val switchId : Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                // Both casts run before the PatchProxy check, so a wrong argument type throws even
                // when a patch would take over the call.
                val action = p1 as CorrectRetryPanel.RefreshAction
                val receiver = target as NewV2PicManySearchActivity
                val clsArr = arrayOf<Class<*>>(NewV2PicManySearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java)
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        receiver,
                        action
                    ),
                    null,
                    NewV2PicManySearchActivity.changeQuickRedirect,
                    true,
                    8862,
                    clsArr,
                    Unit::class.java
                )
                if (result.isSupported) {
                    return result.result as Unit?
                }
                // Only TAKE_AGAIN has an effect here; REFRESH and any other action fall through
                // and just return Unit.
                when (action) {
                    CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> {
                        receiver.finish()
                    }
                    else -> {
                    }
                }
                return Unit
            }

            1 -> {
                val state = p1 as BookDetailUiState
                val analysis = target as Searchbook_answeranalysis
                val result = PatchProxy.proxy(arrayOf<Any?>(analysis, state), null, BookAnalysisFetcher.changeQuickRedirect, true, 10282, arrayOf<Class<*>>(Searchbook_answeranalysis::class.java, BookDetailUiState::class.java), BookDetailUiState::class.java)
                // Unpatched, the result comes from state.copy with an AnalysisLoaded wrapping the
                // analysis that was passed in as target, so the same function object always loads
                // the analysis it was built with.
                return if (result.isSupported) result.result as BookDetailUiState? else state.copy(AnswerAnalysisState.AnalysisLoaded(analysis))
            }

            2 -> {
                val likeResult = p1 as Result<*>
                val holder = target as HPVideoHolder
                val clsArr = arrayOf<Class<*>>(HPVideoHolder::class.java, Result::class.java)
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        holder,
                        likeResult
                    ),
                    null,
                    HPVideoHolder.changeQuickRedirect,
                    true,
                    23647,
                    clsArr,
                    Unit::class.java
                )
                if (result.isSupported) {
                    return result.result as Unit?
                }
                // On success the holder's listener is asked to refresh the item at
                // holder.position. A missing content item sends an empty id, and a null listener
                // skips the refresh without any message.
                if (likeResult.isSuccess) {
                    holder.feedListener?.onRefreshRequested(
                        holder.position,
                        holder.contentItem?.contentId ?: ""
                    )
                } else {
                    // Any failed Result, whatever its exception, shows the same retry toast for
                    // the like.
                    ToastUtil.showToast("点赞失败,请重试")
                }
                return Unit
            }

            3 -> {
                // The reward ad screen belongs to the ad library; its stand-in shows no ad, so no
                // click motion reaches it.
                throw UnsupportedOperationException("RewardAd2Activity is an ad library stand-in")
            }

            else -> {
                // Covers every switchId other than 0 to 3. A null params value is passed to
                // onParams unchanged rather than rejected.
                val params = p1 as FeShareParamsData?
                val callback : SearchCallbackAdapter2 = target as SearchCallbackAdapter2
                val clsArr = arrayOf<Class<*>>(ParamCallback::class.java, FeShareParamsData::class.java)
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        callback,
                        params
                    ),
                    null,
                    FeShareParamsBridge.changeQuickRedirect,
                    true,
                    22038,
                    clsArr,
                    Unit::class.java
                )
                if (result.isSupported) {
                    return result.result as Unit?
                }
                callback.onParams(params)
                return Unit
            }
        }
    }

}
