/*
 * Starts a timer engine taken from the engine registered under the context's name and copies each
 * tick and finish payload into context data under the dataKey attribute. The engine is fetched
 * lazily on the first doInvoke, and release stops it only if that fetch happened.
 */
package com.syronix.bridano.core.action

import com.google.gson.JsonObject
import com.syronix.bridano.core.base.HKAction
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils
import bridano.runtime.engine.core.HKEngine
import bridano.runtime.engine.core.HKTimerEngine

class HKTimer private constructor(hkContext: HKContext) : HKAction(hkContext) {

    /**
     * Resolved on first access; hkContext.name!! throws if the context has no name at that point.
     */
    private val timerDelegate = lazy { HKEngine.of(hkContext.name!!).getTimer() }

    private val timer: HKTimerEngine
        get() = timerDelegate.value

    override fun release() {
        super.release()
        // Only stop the timer if doInvoke already created the engine.
        if (timerDelegate.isInitialized()) timer.stop()
    }

    override fun doInvoke(attrs: Map<String, String>) {
        doInvoke(attrs, null)
    }

    override fun doInvoke(attrs: Map<String, String>, model: HKModel?) {
        ELUtils.getIntValueFromEL(attrs["after"], hkContext, model)
        // Falls back to 1 when the attribute is absent or evaluates to null.
        val interval = ELUtils.getIntValueFromEL(attrs["interval"], hkContext, model) ?: 1
        // An absent or empty endTime becomes 0L; non-numeric text makes toLong throw
        // NumberFormatException.
        val endTime = ELUtils.getStringValueFromEL(attrs["endTime"], hkContext, model)?.let { it.ifEmpty { null } }?.toLong() ?: 0L

        timer.start(interval, endTime, object : HKTimerEngine.Callback {
            override fun onTick(jsonObject: JsonObject) {
                hkContext.putData(attrs["dataKey"], jsonObject)
            }

            override fun onFinish(jsonObject: JsonObject) {
                hkContext.putData(attrs["dataKey"], jsonObject)
            }
        })
    }

    companion object {
        @JvmStatic
        val nodeTag: String
            get() = "timer"
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKTimer = HKTimer(hkContext)
    }
}
