/*
 * Feeds the data of each ItemState.Loaded into the KnowledgeFragment's list adapter; the class is
 * a function type, so it can serve directly as a state observer.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.ItemState

/**
 * 知识列表项状态处理器
 * 处理知识列表项状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class ItemStateHandler(private val fragment: KnowledgeFragment) : (ItemState) -> Unit {
    
    /**
     * 处理状态变化
     * @param itemState 列表项状态对象
     */
    override fun invoke(itemState: ItemState) {
        with(fragment) { handleItemState(itemState) }
    }
    
    /**
     * 处理列表项状态
     * 根据状态类型执行相应的操作
     * @param itemState 列表项状态对象
     */
    private fun KnowledgeFragment.handleItemState(itemState: ItemState) {
        // States other than Loaded fall through without changing the list, and nothing happens
        // while listAdapter is null.
        when (itemState) {
            is ItemState.Loaded -> {
                // 加载列表项数据
                listAdapter?.updateData(itemState.data)
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
