/*
 * Applies each ListUpdateState.Update to the fragment's list adapter as two updateData calls and
 * ignores all other states.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.ListUpdateState

/**
 * 列表更新状态处理器
 * 处理列表更新状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class ListUpdateStateHandler(private val fragment: KnowledgeFragment) : (ListUpdateState) -> Unit {
    
    /**
     * 处理状态变化
     * @param state 列表更新状态对象
     */
    override fun invoke(state: ListUpdateState) {
        with(fragment) { handleListState(state) }
    }
    
    /**
     * 处理列表更新状态
     * 根据状态类型执行相应的操作
     * @param state 列表更新状态对象
     */
    private fun KnowledgeFragment.handleListState(state: ListUpdateState) {
        when (state) {
            is ListUpdateState.Update -> {
                // 处理列表更新
                listAdapter?.updateData(state.first)
                // The second payload is handed over after the first, so whatever updateData keeps
                // last comes from second; with a null adapter neither call runs.
                listAdapter?.updateData(state.second)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
