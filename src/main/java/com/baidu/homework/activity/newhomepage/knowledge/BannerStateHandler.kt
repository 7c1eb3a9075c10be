/*
 * Turns each BannerState it receives into a list update on the given KnowledgeFragment; because
 * the class is a function type, an instance can be handed straight to an observer.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.BannerState

/**
 * 横幅状态处理器
 * 处理横幅状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class BannerStateHandler(private val fragment: KnowledgeFragment) : (BannerState) -> Unit {
    
    /**
     * 处理状态变化
     * @param state 横幅状态对象
     */
    override fun invoke(state: BannerState) {
        with(fragment) { handleBannerState(state) }
    }
    
    /**
     * 处理横幅状态
     * 根据状态类型执行相应的操作
     * @param state 横幅状态对象
     */
    private fun KnowledgeFragment.handleBannerState(state: BannerState) {
        // Only Show pushes data; any other state leaves the adapter's current content untouched,
        // and a null adapter drops the data.
        when (state) {
            is BannerState.Show -> {
                // 更新列表数据
                listAdapter?.updateData(state.data)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
