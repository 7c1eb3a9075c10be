package com.dradenor.imp.module

import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.module.action.ImpModuleActionManager

/**
 * 热区
 */
interface IHotArea {
    /**
     * 处理热区交互
     */
    fun handleHotAreaData(item: ComponentItem, actionManager: ImpModuleActionManager)
}
