/*
 * Maps a countdown node onto CountdownComponent. The desc and finishTime attributes are each
 * evaluated as EL against the current HKModel and passed to the builder, and the built component
 * is stored in component as well as returned.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.Component
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.litho.components.CountdownComponent

class HKCountdownComponent(hkContext: HKContext) :
    HKBaseComponent<CountdownComponent.CountdownBuilder>(hkContext) {

    override fun onCreateComponent(model: HKModel): Component? {
        // The builder is recreated on every call, so both attributes are evaluated again against
        // whichever model is passed.
        builder = CountdownComponent.createBuilder(c)
            .setDesc(ELUtils.getStringValueFromEL(attrs["desc"] as String?, hkContext, model))
            .setFinishTime(ELUtils.getStringValueFromEL(attrs["finishTime"] as String?, hkContext, model))
        component = builder?.build()
        return component
    }

    companion object {
        const val nodeTag = "countdown"
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKCountdownComponent {
            return HKCountdownComponent(hkContext)
        }
    }
}
