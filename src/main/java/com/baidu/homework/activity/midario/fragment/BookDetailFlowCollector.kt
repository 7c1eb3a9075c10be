package com.baidu.homework.activity.midario.fragment

import androidx.collection.ArrayMap
import com.dradenor.base.ui.ext.observeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.f_2

class BookDetailFlowCollector(private val fragment: MidaRioBookDetailFragment) :
    kotlin.jvm.functions.Function3<f_2<AnswerAnalysisState>, CoroutineScope, ArrayMap<String, Any?>, Unit> {
    override fun invoke(
        flow: f_2<AnswerAnalysisState>,
        scope: CoroutineScope,
        lastValues: ArrayMap<String, Any?>
    ) {
        val mapper = AlwaysTrueMapper
        val handler = BookDetailStateHandler(fragment)
        // One handler instance receives every state that observeState forwards within this scope.
        flow.observeState(scope, lastValues, mapper) { handler(it) }
    }
}
