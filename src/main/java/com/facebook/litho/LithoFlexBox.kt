/*
 * Builds a flexbox container component. The Builder writes each setting straight into one
 * LithoFlexBox, and build() hands back that same object. At layout time, onCreateLayout maps the
 * stored direction to a Row or a Column, applies only the settings that were set, and adds the
 * children in the order they were added. isEquivalentProps compares the children one by one and
 * then every setting.
 */
package com.facebook.litho

import com.facebook.yoga.YogaAlign
import com.facebook.yoga.YogaFlexDirection
import com.facebook.yoga.YogaJustify
import com.facebook.yoga.YogaWrap

/**
 * Container component: the builder collects children and layout settings,
 * which are applied to a single Row or Column.
 */
class LithoFlexBox(simpleName: String) : BaseComponent(simpleName) {

    /**
     * A null field means the property is unset; onCreateLayout applies only the set ones.
     */
    private var alignItems: YogaAlign? = null
    private var alignContent: YogaAlign? = null
    private var direction: YogaFlexDirection? = null
    private var wrap: YogaWrap? = null
    private var justifyContent: YogaJustify? = null
    /**
     * Set only by Builder.reverse; onCreateLayout also reverses for ROW_REVERSE and
     * COLUMN_REVERSE, whatever this flag holds.
     */
    private var reverse = false
    private var children: MutableList<Component>? = null

    /**
     * Builder that writes into the LithoFlexBox given to it; build() returns that same instance.
     */
    class Builder(c: ComponentContext, defStyleAttr: Int, defStyleRes: Int, component: LithoFlexBox) :
        Component.ContainerBuilder<Builder>(c, defStyleAttr, defStyleRes, component) {
        /**
         * Starts as the component given to the constructor; after setComponent, later setter calls
         * write into the new component instead.
         */
        private var flexBox: LithoFlexBox = component

        override fun setComponent(component: Component) {
            flexBox = component as LithoFlexBox
        }

        override fun getThis(): Builder = this

        override fun child(child: Component?): Builder {
            // A null child is skipped, and the list is made only on the first real child, so a box
            // with no children keeps children null.
            if (child == null) {
                return this
            }
            if (flexBox.children == null) {
                flexBox.children = ArrayList()
            }
            flexBox.children!!.add(child)
            return this
        }

        override fun child(builder: Component.Builder<*>?): Builder {
            if (builder == null) {
                return this
            }
            // The nested builder is built at once, so changes made to it afterwards do not reach
            // this box.
            return child(builder.build())
        }

        override fun alignItems(v: YogaAlign?): Builder {
            flexBox.alignItems = v
            return this
        }

        override fun alignContent(v: YogaAlign?): Builder {
            flexBox.alignContent = v
            return this
        }

        fun flexDirection(v: YogaFlexDirection?): Builder {
            flexBox.direction = v
            return this
        }

        override fun wrap(v: YogaWrap?): Builder {
            flexBox.wrap = v
            return this
        }

        override fun justifyContent(v: YogaJustify?): Builder {
            flexBox.justifyContent = v
            return this
        }

        override fun reverse(v: Boolean): Builder {
            flexBox.reverse = v
            return this
        }

        /**
         * Setter calls made after build still change the returned component, since it is the same
         * object.
         */
        override fun build(): LithoFlexBox {
            return flexBox
        }
    }

    override fun onCreateLayout(c: ComponentContext): Component {
        // The lifecycle callback runs first; the base layout is replaced by the container.
        super.onCreateLayout(c)
        val dir = direction
        // For example, ROW_REVERSE gives a Row with reverse(true), COLUMN gives a Column with
        // reverse only from the flag, and a null direction falls back to a Column.
        val container: Component.ContainerBuilder<*> =
            if (dir == YogaFlexDirection.ROW || dir == YogaFlexDirection.ROW_REVERSE) Row.create(c) else Column.create(c)
        container.reverse(reverse || dir == YogaFlexDirection.ROW_REVERSE || dir == YogaFlexDirection.COLUMN_REVERSE)
        alignItems?.let { container.alignItems(it) }
        alignContent?.let { container.alignContent(it) }
        wrap?.let { container.wrap(it) }
        justifyContent?.let { container.justifyContent(it) }
        children?.forEach { container.child(it) }
        return container.build()
    }

    override fun isEquivalentProps(other: Component?, shouldCompareCommonProps: Boolean): Boolean {
        if (this === other) {
            return true
        }
        // The exact class must match, so an instance of a subclass is never equivalent to a plain
        // LithoFlexBox.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val otherBox = other as LithoFlexBox
        val mine = children
        val theirs = otherBox.children
        if (mine != null) {
            if (theirs == null) return false
            if (mine.size != theirs.size) return false
            // Children are compared pairwise by position, so the same children in another order
            // count as different.
            for (i in mine.indices) {
                if (!mine[i].isEquivalentTo(theirs[i])) return false
            }
        } else if (theirs != null) return false
        return alignItems == otherBox.alignItems && alignContent == otherBox.alignContent &&
            direction == otherBox.direction && wrap == otherBox.wrap &&
            justifyContent == otherBox.justifyContent && reverse == otherBox.reverse
    }

    companion object {
        @JvmStatic
        fun create(c: ComponentContext): Builder {
            // Uses no default style attribute or resource, and the name "LithoFlexBox".
            return create(c, 0, 0, "LithoFlexBox")
        }

        @JvmStatic
        fun create(c: ComponentContext, defStyleAttr: Int, defStyleRes: Int, simpleName: String): Builder {
            // Each call makes a fresh LithoFlexBox, so two builders never share settings or
            // children.
            return Builder(c, defStyleAttr, defStyleRes, LithoFlexBox(simpleName))
        }
    }
}
