package com.dradenor.imp.module

import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.module.action.ImpModuleActionManager

/** 年级弹窗 **/
interface IGradeDialogArea {
    /**
     * 年级弹窗
     */
    fun handleGradeDialogArea(item: ComponentItem, actionManager: ImpModuleActionManager,moduleManager: ModuleManager)
}
