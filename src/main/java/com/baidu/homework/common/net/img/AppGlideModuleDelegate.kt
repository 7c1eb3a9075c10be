package com.baidu.homework.common.net.img

import com.bumptech.glide.module.AppGlideModule

/**
 * App内部的Glide module基类
 */
abstract class AppGlideModuleDelegate : AppGlideModule()
