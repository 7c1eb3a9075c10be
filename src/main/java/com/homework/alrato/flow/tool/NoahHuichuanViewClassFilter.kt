package com.homework.alrato.flow.tool

/** 汇川 view class */
val NoahHuichuanViewClassFilter = { clazz: Class<*> ->
    clazz.name == "com.noah.adn.huichuan.view.e"
}
