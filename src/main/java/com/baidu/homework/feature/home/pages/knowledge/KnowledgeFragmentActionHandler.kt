/*
 * Another function object whose branch is chosen by type. The target and argument are cast,
 * PatchProxy is asked first with the owner's changeQuickRedirect, and the default body runs only
 * when that is not supported. Type 0 adds a shown hint to the fragment's list adapter. Other types
 * except 1 react to a RefreshAction on the activity, where TAKE_AGAIN logs an event, records the
 * camera click time and finishes back to the camera.
 */
package com.baidu.homework.feature.home.pages.knowledge

import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel.RefreshAction
import com.baidu.homework.activity.search.newsearchv3.single.NewV2DraroLioActivity
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.Hint
import com.meituan.robust.PatchProxy
import com.dradenor.camera.statics.CameraStatistic
import app.stat2.StatisticsLogger

/**
 * Dispatch by type. 0 takes a Knowledge2Fragment and a Hint. Any other value but 1 takes a
 * NewV2DraroLioActivity and a RefreshAction.
 */
class KnowledgeFragmentActionHandler(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : (Any?) -> Any? {

    /**
     * Every branch returns Unit except type 1, which throws UnsupportedOperationException.
     */
    override fun invoke(o: Any?): Any? {
        when (type) {
            0 -> {
                val fragment = target as Knowledge2Fragment
                val hint = o as Hint
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(fragment, hint), null,
                    Knowledge2Fragment.changeQuickRedirect, true, 23705,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, Hint::class.java), Unit::class.java
                )
                val outcome: Unit
                if (result.isSupported) {
                    outcome = result.result as Unit
                } else {
                    // Only a shown hint adds an item. Nothing is added while the adapter is null.
                    if (hint is Hint.HintShown) {
                        fragment.listAdapter?.addItem(hint.hint)
                    }
                    outcome = Unit
                }
                return outcome
            }
            // Type 1 was the touch listener of RewardBottomAdController, which keeps it inline
            // (restoreClickArea); nothing builds type 1 here.
            1 -> throw UnsupportedOperationException("type 1 is kept inline in RewardBottomAdController")
            else -> {
                val activity = target as NewV2DraroLioActivity
                val action = o as RefreshAction
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(activity, action), null,
                    NewV2DraroLioActivity.changeQuickRedirect, true, 8377,
                    arrayOf<Class<*>>(NewV2DraroLioActivity::class.java, RefreshAction::class.java), Unit::class.java
                )
                val outcome: Unit
                if (result.isSupported) {
                    outcome = result.result as Unit
                } else {
                    // Any action other than TAKE_AGAIN does nothing here, so REFRESH leaves the
                    // activity unchanged.
                    when (action) {
                        RefreshAction.TAKE_AGAIN -> {
                            // For example, resultState 0 logs hasresult, and resultState 1 or any
                            // other value logs noresult.
                            StatisticsLogger.logEvent(
                                "AUTO_ANSWER_ASK_ANOTHER",
                                if (activity.searchResult.resultState == 0) "hasresult" else "noresult"
                            )
                            // The timestamp, in milliseconds, is stored before finishWithCamera is
                            // called.
                            CameraStatistic.getInstance().setAskCameraClickTime(System.currentTimeMillis())
                            activity.finishWithCamera()
                        }
                        else -> {
                        }
                    }
                    outcome = Unit
                }
                return outcome
            }
        }
    }
}
