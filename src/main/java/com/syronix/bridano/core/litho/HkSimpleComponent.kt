package com.syronix.bridano.core.litho

import com.facebook.litho.Component
import com.facebook.litho.Wrapper
import com.syronix.bridano.core.base.ContainerComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.litho.components.PlaceComponent

/**
 * Container whose single child is a PlaceComponent wrapped in a Wrapper builder.
 */
class HkSimpleComponent(hkContext: HKContext) :
  ContainerComponent<PlaceComponent.PlaceBuilder>(hkContext) {

  override fun createComponent(model: ViewAttributes): Component {
    // Throws when componentContext() is null; mBinding must be set before it is built into the
    // wrapper.
    mBinding = PlaceComponent.create(componentContext()!!)

    val bxBuilder = Wrapper.create(componentContext()!!)
    setComponent(bxBuilder.delegate(mBinding?.build()).build())
    return build()
  }

  /** Builds the node for the core's registry (create) and for the provider registry (createNode). */
  class Factory : NodeFactory {
    override fun create(hkContext: HKContext): HkSimpleComponent {
      return HkSimpleComponent(hkContext)
    }

    override fun createNode(hkContext: HKContext): HiveNode = create(hkContext)
  }

  companion object
}
