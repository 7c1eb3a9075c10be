/*
 * Pushes the data of each TipState.Show into the KnowledgeFragment's list adapter, working as a
 * function-typed observer.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.TipState

/**
 * 提示状态处理器
 * 处理提示状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class TipStateHandler(private val fragment: KnowledgeFragment) : (TipState) -> Unit {
    
    /**
     * 处理状态变化
     * @param state 提示状态对象
     */
    override fun invoke(state: TipState) {
        with(fragment) { handleTipState(state) }
    }
    
    /**
     * 处理提示状态
     * 根据状态类型执行相应的操作
     * @param state 提示状态对象
     */
    private fun KnowledgeFragment.handleTipState(state: TipState) {
        // Non-Show states are skipped without clearing earlier data, and a missing adapter means
        // the tip data is dropped.
        when (state) {
            is TipState.Show -> {
                // 更新列表数据
                listAdapter?.updateData(state.data)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
