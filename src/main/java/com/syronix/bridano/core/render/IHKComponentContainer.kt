package com.syronix.bridano.core.render

import com.facebook.litho.k
import com.facebook.litho.m
import com.syronix.bridano.core.base.HKModel

interface IHKComponentContainer<C : k, T : k.b<T>> : IHKComponentRender {
    /**
     * May return null, so callers must handle having no component.
     */
    fun onCreateComponent(model: HKModel): C?

    fun onContainerBuilder(componentContext: m): k.b<T>?

    fun renderFinish()
}
