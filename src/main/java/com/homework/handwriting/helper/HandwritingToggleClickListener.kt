/*
 * Handles two clicks selected by kind: kind 0 reports a share with code "1" and asks the helper
 * for result dialog 2, while any other kind flips the enabled flag of a search option and redraws
 * the record list. Each branch casts target and payload to the types its kind expects, so a
 * mismatched pair fails at click time.
 */
package com.homework.handwriting.helper

import android.view.View
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment
import app.patch2.TimeFormatUtils
import app.searchrecord.SearchOptions
import com.homework.handwriting.model.HandwritingResult
import com.meituan.robust.PatchProxy

/**
 * Click listener shared by several call sites; [kind] selects which handler runs.
 * Each handler first asks the Robust hotfix proxy and skips its body when a patch handles it.
 */
class HandwritingToggleClickListener(
    private val kind: Int,
    private val target: Any?,
    private val payload: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val helper = target as HandwritingHelper
                val result = payload as HandwritingResult?
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(helper, result, v),
                        null,
                        HandwritingHelper.changeQuickRedirect,
                        true,
                        31011,
                        arrayOf<Class<*>>(
                            HandwritingHelper::class.java,
                            HandwritingResult::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    helper.reportShare(result?.statisticsInfo?.scoreId, "1")
                    helper.fetchResultDialog(2)
                }
            }

            else -> {
                val options = target as SearchOptions
                // The adapter is an inner class of a generic fragment, so the cast uses star
                // projections.
                val adapter = payload as BaseRecordFragment<*, *>.Adapter
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(options, adapter, v),
                        null,
                        TimeFormatUtils.changeQuickRedirect,
                        true,
                        12544,
                        arrayOf<Class<*>>(
                            SearchOptions::class.java,
                            BaseRecordFragment.Adapter::class.java,
                            View::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Only toggle items that are not already selected
                    if (!options.selected) {
                        // A second click on the same option flips the flag back, so the option
                        // toggles between on and off.
                        options.enabled = !options.enabled
                        // The listener holds no row position, so the whole list is redrawn rather
                        // than a single item.
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }
    }
}
