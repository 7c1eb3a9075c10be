/*
 * Callbacks that KnLifecycleDispatcher calls on each registered listener.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view

interface KnLifecycleListener {
    fun onStart()
    fun onStop()
    fun onDestroy()
}
