package com.dradenor.parent.activity.practice

import com.dradenor.parent.common.net.model.v1.ParentarithPracticeModules

/**
 * 巩固提升模块列表核心数据item
 */
data class PracticeModulesListItem(
    var request: PracticeModulesRequestItem,                      //巩固提升请求item
    val modulesItem: ParentarithPracticeModules.ModulesItem? //巩固提升module内容
)
