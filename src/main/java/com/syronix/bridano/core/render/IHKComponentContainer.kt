/*
 * Extends the render contract for containers, which build a component from a model, may supply a
 * container builder, and are told when rendering finishes.
 */
package com.syronix.bridano.core.render

import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.syronix.bridano.core.base.HKModel

interface IHKComponentContainer<C : Component, T : Component.ContainerBuilder<T>> : IHKComponentRender {
    fun onCreateComponent(model: HKModel): C?

    fun onContainerBuilder(componentContext: ComponentContext): Component.ContainerBuilder<T>?

    fun renderFinish()
}
