/*
 * Contract for objects that want the three lifecycle events a host forwards: resume, pause and
 * destroy.
 */
package com.baidu.homework.activity.newhomepage.knowledge.view

interface LifeCircleListener {
    fun onResume()
    fun onPause()
    fun onDestroy()
}
