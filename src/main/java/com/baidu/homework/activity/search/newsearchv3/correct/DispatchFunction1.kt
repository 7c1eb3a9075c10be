/*
 * Runs one of five small callbacks chosen by cid, casting _this and arg to the types that branch
 * needs. Cid 0 reopens the camera on TAKE_AGAIN, and cid 1 loads a KnowledgeSnapshot into the
 * Knowledge2Fragment list; both first defer to PatchProxy. Cid 3 appends a string to a list, and
 * every cid above 3 merges two strings and returns the merged text. Cid 2 always throws.
 */
package com.baidu.homework.activity.search.newsearchv3.correct

import app.utils.StringUtils2
import com.baidu.homework.activity.search.newsearchv3.common.CorrectRetryPanel
import com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeSnapshot
import com.alrato.api.reward.RewardAd3Activity
import com.meituan.robust.PatchProxy
import sensor.data.ClickMotionData

internal class DispatchFunction1(val _this: Any?, val cid: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (cid) {
            0 -> {
                val activity = _this as NewV2CorrectSearchActivity
                val action = arg as CorrectRetryPanel.RefreshAction
                val result = PatchProxy.proxy(
                    arrayOf<Any>(activity, action), null, NewV2CorrectSearchActivity.changeQuickRedirect, true, 7616,
                    arrayOf<Class<*>>(NewV2CorrectSearchActivity::class.java, CorrectRetryPanel.RefreshAction::class.java),
                    Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    // Unlike cid 0 in ActivityActionFunction, which only finishes, TAKE_AGAIN here
                    // calls finishWithCamera; other actions do nothing.
                    when (action) {
                        CorrectRetryPanel.RefreshAction.TAKE_AGAIN -> activity.finishWithCamera()
                        else -> {}
                    }
                    Unit
                }
            }
            1 -> {
                val fragment = _this as Knowledge2Fragment
                val snapshot = arg as KnowledgeSnapshot
                val result = PatchProxy.proxy(
                    arrayOf<Any>(fragment, snapshot), null, Knowledge2Fragment.changeQuickRedirect, true, 23709,
                    arrayOf<Class<*>>(Knowledge2Fragment::class.java, KnowledgeSnapshot::class.java), Unit::class.java
                )
                if (result.isSupported) {
                    result.result as Unit?
                } else {
                    // The header wins over the footer. A header refreshes type 14 only, a lone
                    // footer refreshes type 19, and with neither present both types are refreshed.
                    val primary = snapshot.header
                    if (primary != null) {
                        fragment.listAdapter?.setItemData(primary)
                        fragment.listAdapter?.refreshItemType(14)
                    } else {
                        val secondary = snapshot.footer
                        if (secondary != null) {
                            fragment.listAdapter?.setItemData(secondary)
                            fragment.listAdapter?.refreshItemType(19)
                        } else {
                            fragment.listAdapter?.refreshItemType(14)
                            fragment.listAdapter?.refreshItemType(19)
                        }
                    }
                    Unit
                }
            }
            // The reward ad screen belongs to the ad library; its stand-in shows no ad, so no click
            // motion reaches it.
            2 -> throw UnsupportedOperationException("RewardAd3Activity is an ad library stand-in")
            3 -> {
                (_this as ArrayList<String>).add(arg as String)
                Unit
            }
            else -> {
                // _this is the text so far and the return value is the new text; the caller must
                // keep the result, because strings are immutable.
                var text = _this as String
                val next = arg as String
                // Keep the longer text when replacing, otherwise join both parts
                if (StringUtils2.shouldReplace(next)) {
                    // A replacing part only wins when it is at least as long. For example, "abc"
                    // followed by a replacing "ab" stays "abc", and an equal length takes the new
                    // part.
                    if (next.length >= text.length) {
                        text = next
                    }
                } else {
                    text = androidx.concurrent.futures.SuffixText.d(text, next)
                }
                text
            }
        }
    }
}
