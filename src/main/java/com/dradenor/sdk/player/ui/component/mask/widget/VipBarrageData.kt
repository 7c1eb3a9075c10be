package com.dradenor.sdk.player.ui.component.mask.widget

/**
 * 会员蒙层弹幕的一条：头像资源名、昵称与内容，由 BarrageDataManger 从 JSON 解析
 */
class VipBarrageData(
    val avatar: String? = null,
    val nickname: String? = null,
    val desc: String? = null
)
