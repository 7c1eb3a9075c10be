package com.syronix.bridano.core.litho.event

import com.facebook.litho.k
import com.facebook.litho.k1
import com.facebook.litho.z1

class HKHasEventDispatcher(val component: k) : z1 {
    override fun getEventDispatcher(): k1 {
        // The wrapped component is itself returned as the dispatcher, so no separate dispatcher
        // object exists.
        return component
    }
}
