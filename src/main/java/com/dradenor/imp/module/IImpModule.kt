package com.dradenor.imp.module

import com.dradenor.imp.models.NativeData

/** Module 数据刷新接口 **/
interface IImpModule {
    /**
     * 刷新Module
     */
    fun refreshModuleData(pageData: NativeData.PageData)
}
