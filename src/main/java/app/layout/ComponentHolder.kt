package app.layout

import com.facebook.litho.c1_2
import com.facebook.litho.l_2
import com.facebook.litho.n1_2

class ComponentHolder(
    private val component: l_2
) : n1_2 {

    /**
     * Returns the same component instance on every call.
     */
    override fun b(): c1_2 = component
}
