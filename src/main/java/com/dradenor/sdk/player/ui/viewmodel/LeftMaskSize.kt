package com.dradenor.sdk.player.ui.viewmodel

import com.baidu.homework.common.utils.INoProguard

/**
 * 左侧遮罩层高度数据类
 * @param showStatus 遮罩层弹出状态
 * @param height 遮罩层高度
 */
data class LeftMaskSize(val showStatus:Int,val height:Int):INoProguard
