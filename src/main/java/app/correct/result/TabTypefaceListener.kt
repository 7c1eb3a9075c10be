/*
 * Makes the selected tab's label bold and restores the default typeface when the tab is
 * deselected. Reselecting a tab changes nothing.
 */
package app.correct.result

import android.graphics.Typeface
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class TabTypefaceListener : TabLayout.OnTabSelectedListener {
    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    /**
     * The label is taken to be child 1 of the tab's view and must be a TextView. A null tab or
     * view makes the cast fail.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 39748, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) {
            return
        }
        (tab?.view?.getChildAt(1) as TextView).typeface = Typeface.DEFAULT_BOLD
    }

    /**
     * Mirrors onTabSelected, setting Typeface.DEFAULT on the same child.
     */
    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (com.meituan.robust.PatchProxy.proxy(arrayOf<Any?>(tab), this, changeQuickRedirect, false, 39749, arrayOf<Class<*>>(TabLayout.Tab::class.java), Void.TYPE).isSupported) {
            return
        }
        (tab?.view?.getChildAt(1) as TextView).typeface = Typeface.DEFAULT
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
