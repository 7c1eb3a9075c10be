/*
 * Shows the floating button for each FloatButtonState.Show unless the fragment marks it dismissed.
 * It stores the data on the fragment, loads the image and logs an exposure event with the campaign
 * id.
 */
package com.baidu.homework.activity.newhomepage.knowledge

import android.view.View
import android.widget.ImageView
import com.baidu.homework.activity.newhomepage.knowledge.viewmodel.FloatButtonState
import com.baidu.homework.common.statistics.StatisticsLogger
import com.baidu.homework.common.net.img.ImageLoader

/**
 * 浮动按钮状态处理器
 * 处理浮动按钮状态的变化
 * 实现Function1接口，用于状态变化回调
 */
internal class FloatButtonStateHandler(private val fragment: KnowledgeFragment) : (FloatButtonState) -> Unit {
    
    /**
     * 处理状态变化
     * @param state 浮动按钮状态对象
     */
    override fun invoke(state: FloatButtonState) {
        with(fragment) { handleFloatButtonState(state) }
    }
    
    /**
     * 处理浮动按钮状态
     * 根据状态类型执行相应的操作
     * @param state 浮动按钮状态对象
     */
    private fun KnowledgeFragment.handleFloatButtonState(state: FloatButtonState) {
        // Once dismissed, the button ignores later Show states: no data is saved, no image loads
        // and nothing is logged. floatingButton must be an ImageView or null, or the cast throws.
        // campaignId is read from the data just stored, so a null id is logged as the text null.
        when (state) {
            is FloatButtonState.Show -> {
                // 显示浮动按钮
                if (!isFloatingDismissed) {
                    // 保存浮动按钮数据
                    floatingData = state.data
                    // 加载浮动按钮图片
                    ImageLoader.getInstance().load(state.data.imageUrl).into(floatingButton as ImageView?)
                    // 设置浮动按钮可见性
                    floatingButton?.visibility = View.VISIBLE
                    // 统计浮动按钮展示
                    StatisticsLogger.logEvent("ERK_008", "campaignid", floatingData?.campaignId.toString())
                }
            }
            else -> {
                // 其他状态不处理
            }
        }
    }
}
