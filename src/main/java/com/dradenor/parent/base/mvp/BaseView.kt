package com.dradenor.parent.base.mvp

/**
 * 封装MVP View基类
 */
interface BaseView
