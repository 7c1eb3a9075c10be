/*
 * Supplies the "view" node. onCreateComponent makes a ComponentBuilderFactory builder, builds it
 * once and wraps the result in a Litho Wrapper, storing both the builder and the wrapper on the
 * base class. Both c!! calls throw if the context is unset.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.Component
import com.facebook.litho.Wrapper
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.litho.widget.ComponentBuilderFactory

class HKPlaceViewComponent(hkContext: HKContext) : HKBaseComponent<ComponentBuilderFactory.Builder>(hkContext) {

    companion object {
        const val nodeTag = "view"
    }

    override fun onCreateComponent(model: HKModel): Component? {
        builder = ComponentBuilderFactory.create(c!!)
        component = Wrapper.create(c!!).apply {
            delegate(builder?.build())
        }.build()

        return component
    }

    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKPlaceViewComponent {
            return HKPlaceViewComponent(hkContext)
        }
    }
}
