/*
 * Container component: the builder a_2 writes children and alignment, direction, wrap and justify
 * settings into one ct, and f(c) turns them into a single node from cj.a(c). The companion a(...)
 * creates the ct and binds it through a_2.a(c, attrs, component); setters then write straight into
 * that instance and b() returns it. Settings left null are not applied to the node. a(other)
 * compares children in order, then each setting.
 */
package com.facebook.litho

/**
 * Container component: the builder collects children and layout settings,
 * which are applied to a single layout node.
 */
class ct(simpleName: String) :
    e_2(simpleName) {

    private var alignItems: com.facebook.yoga.a_2? = null
    private var alignSelf: com.facebook.yoga.a_2? = null
    private var direction: com.facebook.yoga.l? = null
    private var wrap: com.facebook.yoga.x? = null
    private var justifyContent: com.facebook.yoga.k? = null
    /**
     * Null until the first non-null child is added; the builder creates the list then.
     */
    private var children: MutableList<m>? = null

    class a_2 : m.b_2() {
        private var flexBox: ct? = null
        private var context: ComponentContext? = null

        override fun b(builder: m.a_2<*>?): m.b_2 {
            return a(builder)
        }

        override fun c(): m.a_2<*> {
            return a()
        }

        override fun d(): m {
            return b()
        }

        fun a(
            c: ComponentContext?,
            defStyleAttr: Int,
            defStyleRes: Int,
            component: ct?
        ) {
            // The base setup runs first, then this builder keeps the same component and context.
            super.a(c, defStyleAttr, defStyleRes, component)
            flexBox = component
            context = c
        }

        override fun a(component: m) {
            flexBox = component as ct
        }

        /**
         * A null child is skipped; others are appended in call order.
         */
        fun b(child: m?): ct.a_2 {
            if (child == null) {
                return this
            }
            if (flexBox!!.children == null) {
                flexBox!!.children = ArrayList()
            }
            flexBox!!.children!!.add(child)
            return this
        }

        /**
         * A null builder is skipped; otherwise the value from builder.d() is added as a child.
         */
        fun a(builder: m.a_2<*>?): ct.a_2 {
            if (builder == null) {
                return this
            }
            return b(builder.d())
        }

        fun a(v: com.facebook.yoga.a_2?): ct.a_2 {
            flexBox!!.alignSelf = v
            return this
        }

        fun c(v: com.facebook.yoga.a_2?): ct.a_2 {
            flexBox!!.alignItems = v
            return this
        }

        fun a(v: com.facebook.yoga.l?): ct.a_2 {
            flexBox!!.direction = v
            return this
        }

        fun a(v: com.facebook.yoga.x?): ct.a_2 {
            flexBox!!.wrap = v
            return this
        }

        fun a(v: com.facebook.yoga.k?): ct.a_2 {
            // Unlike the other setters, does nothing when no component is bound yet.
            if (flexBox != null) flexBox!!.justifyContent = v
            return this
        }

        /**
         * Requires a bound component; with none, the !! throws.
         */
        fun b(): ct {
            return flexBox!!
        }

        fun a(): ct.a_2 {
            return this
        }
    }

    override fun a(c: ComponentContext): m {
        super.a(c)
        return this
    }

    /**
     * Only non-null settings are passed to the node, so unset ones keep the node's own values.
     */
    override fun f(c: ComponentContext?): ci {
        val node = cj.a(c)
        if (alignItems != null) {
            node.c(alignItems!!)
        }
        if (alignSelf != null) {
            node.b(alignSelf!!)
        }
        if (direction != null) {
            node.a(direction!!)
        }
        if (wrap != null) {
            node.a(wrap!!)
        }
        if (justifyContent != null) {
            node.a(justifyContent!!)
        }
        if ((children != null)) {
            for (child in (children)!!) {
                // Checked before each child; when c.t() is true the node built so far is dropped
                // and NULL_LAYOUT returned.
                if (c != null && c.t()) {
                    return ComponentContext.NULL_LAYOUT
                }
                // c.u() picks node.a or node.b per child; with a null context every child goes to
                // node.b.
                if (c != null && c.u()) {
                    node.a(child)
                } else {
                    node.b(child)
                }
            }
        }
        return node
    }

    override fun a(other: m?): Boolean {
        if (this == other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        val otherBox = other as ct
        // Equal t() values end the check as equal without comparing children or settings.
        if (t() == otherBox.t()) {
            return true
        }
        // Children must both be null, or match in size and pairwise; e.g. [x, y] against [x] is
        // unequal.
        if (this.children != null) {
            if (otherBox.children == null) return false
            if (this.children!!.size != (otherBox.children)!!.size) return false
            for (i in this.children!!.indices) {
                if (!this.children!![i].a(
                        (otherBox.children)!![i]
                    )
                ) return false
            }
        } else if (otherBox.children != null) return false
        if (alignItems != otherBox.alignItems) {
            return false
        }
        if (alignSelf != otherBox.alignSelf) {
            return false
        }
        if (direction != otherBox.direction) {
            return false
        }
        if (wrap != otherBox.wrap) {
            return false
        }
        return justifyContent == otherBox.justifyContent
    }

    override fun b(): Boolean {
        return true
    }


    companion object {
        @JvmStatic
        fun a(c: ComponentContext?): ct.a_2 {
            // Uses 0 for both style arguments and the simple name "LithoFlexBox".
            return a(c, 0, 0, "LithoFlexBox")
        }

        @JvmStatic
        fun a(c: ComponentContext?, defStyleAttr: Int, defStyleRes: Int, simpleName: String?): ct.a_2 {
            val builder = ct.a_2()
            // A null simpleName makes the !! throw before any builder is returned.
            builder.a(c, defStyleAttr, defStyleRes, ct(simpleName!!))
            return builder
        }
    }
}
