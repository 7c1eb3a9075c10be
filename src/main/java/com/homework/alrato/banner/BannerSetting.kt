package com.homework.alrato.banner

import android.view.ViewGroup

import com.homework.alrato.core.BaseAdapterEvent

/**
 * Read-only banner options, which AlraToBanner implements and sets through its own setters.
 */
interface BannerSetting: BaseAdapterEvent {
    val container: ViewGroup?

    /**
     * 穿山甲模板广告宽度
     */
    val csjExpressViewAcceptedWidth: Int

    /**
     * 穿山甲模板广告高度
     */
    val csjExpressViewAcceptedHeight: Int

    /**
     * 轮播间隔大小
     */
    val refreshInterval: Int
}
