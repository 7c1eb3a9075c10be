/*
 * Binds the cover activity to two fields of a view model state flow. Both observeState calls share
 * the same lastValues map. Changes to thumbs go to PublishDispatcher kind 0, and changes to
 * matchedRatio go to CoverActionDispatcher kind 0.
 */
package com.baidu.homework.activity.newhomepage.d_home.publish

import androidx.collection.ArrayMap
import com.dradenor.base.ui.ext.observeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * 封面状态观察器
 */
class CoverStateObserver(private val activity: UgcEditVideoCoverActivity) :
    (Flow<*>, CoroutineScope, ArrayMap<Any, Any?>) -> Unit {
    override fun invoke(
        flow: Flow<*>,
        scope: kotlinx.coroutines.CoroutineScope,
        lastValues: ArrayMap<Any, Any?>
    ) {
        // Each dispatcher is built once per invoke and reused for every emission of its field.
        val thumbsAction = PublishDispatcher(activity, 0)
        flow.observeState(scope, lastValues, ThumbsProperty) { thumbs ->
            thumbsAction(thumbs)
        }
        val ratioAction = CoverActionDispatcher(activity, 0)
        flow.observeState(scope, lastValues, MatchedRatioProperty) { ratio ->
            ratioAction(ratio)
        }
    }
}
