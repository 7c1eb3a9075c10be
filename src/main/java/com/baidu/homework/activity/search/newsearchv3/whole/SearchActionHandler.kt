/*
 * Runs a one-argument callback whose meaning depends on kind. Kind 0 treats the captured value as
 * the search activity and the argument as a retry panel action; any other kind treats the captured
 * value as a Throwable and the argument as a book detail state, and returns a changed state. Both
 * branches first let PatchProxy handle the call and return its result when it does. A kind that
 * does not match the runtime types of captured and p1 throws ClassCastException at the casts.
 */
package com.baidu.homework.activity.search.newsearchv3.whole

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.activity.midario.fragment.AnswerAnalysisState
import com.baidu.homework.activity.midario.fragment.BookAnalysisFetcher
import com.baidu.homework.activity.midario.fragment.BookDetailUiState
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import app.stat2.StatisticsLogger

/**
 * Shared one-argument function object.
 * Kind 0 handles a retry panel action for the captured search activity;
 * any other kind turns a book detail state into its error state for the captured throwable.
 */
class SearchActionHandler(@JvmField val captured: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Returns Unit for kind 0 and a BookDetailUiState, or a patch's result, for other kinds.
     */
    override fun invoke(p1: Any?): Any? {
        val kind = this.kind
        val captured = this.captured
        when (kind) {
            0 -> {
                val activity = captured as NewV2PicManySearchActivity
                // A null p1 fails this non-null cast, so the panel must always pass an action.
                val action = p1 as CorrectRetryPanel.RefreshAction
                // Both the activity and the action go to the patch check, in the same order as the
                // parameter type array.
                val result = PatchProxy.proxy(arrayOf<Any?>(activity, action), null,
                        NewV2PicManySearchActivity.changeQuickRedirect, true, 8863,
                        arrayOf<Class<*>?>(NewV2PicManySearchActivity::class.java,
                                CorrectRetryPanel.RefreshAction::class.java), Unit::class.java)
                val result1: Unit?
                if (result.isSupported) {
                    result1 = result.result as Unit?
                } else {
                    // Only TAKE_AGAIN has an effect; every other action falls into the empty
                    // branch and the method still returns Unit.
                    when (action) {
                        CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> {
                            // resultState 0 is logged as "hasresult" and any other value as
                            // "noresult".
                            StatisticsLogger.logEvent("AUTO_ANSWER_ASK_ANOTHER",
                                    if (activity.searchResultV2.resultState == 0) "hasresult" else "noresult")
                            // The click time is stored before finishWithCamera, so the camera
                            // statistics see this moment and not a later one.
                            CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
                            activity.finishWithCamera()
                        }
                        else -> {
                        }
                    }
                    result1 = Unit
                }
                return result1
            }
            else -> {
                // The throwable is only passed to PatchProxy; the local branch below does not read
                // it.
                val throwable = captured as Throwable
                val state = p1 as BookDetailUiState
                val result = PatchProxy.proxy(arrayOf<Any?>(throwable, state), null,
                        BookAnalysisFetcher.changeQuickRedirect, true, 10283,
                        arrayOf<Class<*>?>(Throwable::class.java, BookDetailUiState::class.java),
                        BookDetailUiState::class.java)
                val result1: BookDetailUiState?
                if (result.isSupported) {
                    result1 = result.result as BookDetailUiState?
                } else {
                    // A new state is built by calling copy with a fresh
                    // AnswerAnalysisState.Error() as its first argument, and that copy is returned
                    // in place of the input state.
                    result1 = state.copy(AnswerAnalysisState.Error())
                }
                return result1
            }
        }
    }
}
