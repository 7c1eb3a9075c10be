/*
 * Exposes the home feature's knowledge fragment under this package, adding no behavior.
 */
package com.baidu.homework.activity.homepage2

@Deprecated("Use the home feature page")
open class Knowledge2Fragment : com.baidu.homework.feature.home.pages.knowledge.Knowledge2Fragment()
