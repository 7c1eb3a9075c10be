/*
 * Collects a BookDetailUiState flow through observeState, selecting each state's tidInfoState and
 * handing it to a BookDetailStateHandler bound to the fragment. The scope and lastValues are
 * passed straight through.
 */
package com.baidu.homework.activity.midario.fragment

import androidx.collection.ArrayMap
import com.dradenor.base.ui.ext.observeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class BookDetailFlowCollector(private val fragment: MidaRioBookDetailFragment) :
    (Flow<BookDetailUiState>, CoroutineScope, ArrayMap<String, Any?>) -> Unit {
    override fun invoke(
        flow: Flow<BookDetailUiState>,
        scope: CoroutineScope,
        lastValues: ArrayMap<String, Any?>
    ) {
        // Each state is watched through its tidInfoState, so the handler runs when that changes.
        val mapper = BookDetailUiState::tidInfoState
        // One handler is made per invoke and reused for every emission.
        val handler = BookDetailStateHandler(fragment)
        flow.observeState(scope, lastValues, mapper) { handler(it) }
    }
}
