/*
 * Routes JgwBannerState values to the fragment: Work passes its data to bannerView, Offset stores
 * a new topOffset, and every other state is ignored.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.JgwBannerState

/**
 * 金刚位区域状态处理器
 * 处理金刚位区域状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class JgwBannerStateHandler(private val fragment: KnowledgeFragment) : (JgwBannerState) -> Unit {
    
    /**
     * 处理状态变化
     * @param state 金刚位区域状态对象
     */
    override fun invoke(state: JgwBannerState) {
        with(fragment) { handleJgwState(state) }
    }
    
    /**
     * 处理金刚位状态
     * 根据状态类型执行相应的操作
     * @param state 金刚位区域状态对象
     */
    private fun KnowledgeFragment.handleJgwState(state: JgwBannerState) {
        // Offset only records the value on the fragment and nothing here lays out views again; a
        // null bannerView silently drops Work data.
        when (state) {
            is JgwBannerState.Work -> {
                // 处理金刚位工作
                bannerView?.work(state.data)
            }
            is JgwBannerState.Offset -> {
                // 更新顶部偏移
                topOffset = state.offset
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
