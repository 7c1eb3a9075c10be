/*
 * Startup task that initializes DeviceTicket only when it is not yet initialized and a remote A/B
 * switch is on. The switch is read, and initialization done, in a coroutine on the IO dispatcher
 * within the owner's lifecycleScope. That work is cancelled if the lifecycle is destroyed first.
 */
package com.baidu.homework.activity.index.startup

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dprotect.DeviceTicket
import com.homework.abtest.ABTestManager
import com.homework.launchmanager.task.LaunchTask
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DpSdkInitTask(private val lifecycleOwner: LifecycleOwner) : LaunchTask(5000, "DpSdkInitTask") {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun execute() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4140, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        if (!DeviceTicket.isInitialized()) {
            lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                val isSwitchOn = readDpSdkSwitch()
                if (isSwitchOn) {
                    DeviceTicket.initialize()
                }
            }
        }
    }


    private fun readDpSdkSwitch(): Boolean {
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 4141, arrayOf<Class<*>>(), Boolean::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }
        // A missing item or value yields 0, and a non-numeric value throws inside toInt and is
        // caught as 0. So "1" enables the SDK, while "2", "abc" or no item leave it off.
        val dpSdkSwitch = ABTestManager.AbTestClient.getItem("DpSdkSwitch")
        val switch: Int
        switch = try {
            dpSdkSwitch?.value?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        return switch == 1
    }

}
