/*
 * Accepts vendor-named classes whose simple name is in playableViewClasses.
 */
package com.homework.alrato.flow.tool

val HostClassFilter = { clazz: Class<*> ->
    ExtraViewMonitor.isVendorClassName(clazz.name)
            && (clazz.simpleName in ExtraViewMonitor.playableViewClasses)
}
