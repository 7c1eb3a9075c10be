/*
 * A container component that holds an ordered list of child components plus optional mount,
 * unmount, click, dismiss and error handlers. The nested a_2 builder writes children and handlers
 * straight into the d2_2 bound to it through i(), so binding must come first. E0 passes the set
 * handlers and then each child to an l0_2 builder. isEquivalentTo compares children in order and
 * handlers by identity.
 */
package com.facebook.litho

import events.ClickEventHandler
import events.DismissEventHandler
import events.ErrorEventHandler
import events.ViewEventHandler

class d2_2(name: String) : BaseComponent(name) {

    companion object

    /**
     * b() and both setters dereference container with !!, as does j() when given a child, so
     * calling them before i() throws a NullPointerException.
     */
    class a_2 : Component.b_2() {
        var container: d2_2? = null
        override fun b(): Component {
            return container!!
        }

        override fun e(): Component.a_2 {
            return this
        }

        override fun i(component: Component) {
            // Unchecked cast: binding a Component that is not a d2_2 throws ClassCastException.
            container = component as d2_2
        }

        override fun j(child: Component.a_2?): Component.b_2 {
            // A null child is skipped; otherwise child.b() is appended in call order, duplicates
            // included.
            val component = child?.b()
            if (component != null) {
                // The list is created on the first added child, so a container that never gets a
                // child keeps children null rather than empty.
                if (container!!.children == null) {
                    container!!.children = arrayListOf()
                }
                container!!.children!!.add(component)
            }
            return this
        }

        fun setClickHandler(handler: ClickEventHandler?) {
            container!!.clickHandler = handler
        }

        fun setUnmountHandler(handler: ViewEventHandler?) {
            container!!.unmountHandler = handler
        }
    }

    /**
     * Null and non-null lists never match in isEquivalentTo, so an empty list set here differs
     * from null.
     */
    var children: ArrayList<Component>? = null

    var mountHandler: ViewEventHandler? = null
    var unmountHandler: ViewEventHandler? = null
    var clickHandler: ClickEventHandler? = null
    var dismissHandler: DismissEventHandler? = null
    var errorHandler: ErrorEventHandler? = null

    override fun E0(c: ComponentContext?): w1_2 {
        val ret = w2_2.a
        val builder = l0_2(c)
        // Only handlers that are set are passed on; null ones are skipped.
        mountHandler?.let { builder.b0.w(it) }
        unmountHandler?.let { builder.b0.v(it) }
        clickHandler?.let { builder.b0.S(it) }
        dismissHandler?.let { builder.b0.p0(it) }
        errorHandler?.let { builder.b0.G(it) }
        // Read once into a local, so the loop keeps one list even if the field is reassigned
        // meanwhile.
        val local = children
        if (local != null) {
            for (child in local) {
                // Checked before each child; when c.m() is true, E0 returns ComponentContext.n
                // instead of the builder. c is only dereferenced here, so a null context works
                // only when there are no children.
                if (c!!.m()) {
                    return ComponentContext.n
                }
                val state = c.m
                // A null c.m, or one whose a() is false, sends the child to I0; otherwise it goes
                // to H1.
                if (state == null || !state.a()) {
                    builder.I0(child)
                } else {
                    builder.H1(child)
                }
            }
        }
        return builder
    }

    override fun R0(): Boolean {
        return true
    }

    /**
     * Runs the base hook, then returns itself as its own layout.
     */
    override fun onCreateLayout(c: ComponentContext): Component {
        super.onCreateLayout(c)
        return this
    }

    override fun isEquivalentTo(component: Component?): Boolean {
        if (this == component) {
            return true
        }
        return if (component != null && javaClass == component.javaClass) {
            val cmp = component as d2_2
            // Equal i0 values return true before children and handlers are compared.
            if (i0 == cmp.i0) {
                return true
            }
            val localChildren = children
            if (localChildren != null) {
                if (cmp.children == null) {
                    return false
                }
                // Sizes must match first, e.g. two children against three returns false without
                // comparing any child.
                if (localChildren.size != cmp.children?.size) {
                    return false
                }
                for (i in 0 until localChildren.size) {
                    // Pairs are compared by position, so the same children in a different order do
                    // not match.
                    if (!localChildren[i].isEquivalentTo(cmp.children?.get(i))) {
                        return false
                    }
                }
            } else if (cmp.children != null) {
                return false
            }
            // Handlers are compared by reference, so two separate but equal handler objects make
            // the components differ.
            if (mountHandler === cmp.mountHandler && unmountHandler === cmp.unmountHandler && clickHandler === cmp.clickHandler && dismissHandler === cmp.dismissHandler && errorHandler === cmp.errorHandler
            ) {
                return true
            }
            false
        } else {
            false
        }
    }

}
