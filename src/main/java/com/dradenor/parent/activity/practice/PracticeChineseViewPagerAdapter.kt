/*
 * Supplies ViewPager pages for a list of practice modules: one chapter fragment per module, each
 * opened on a web address built from the module's url plus its book and semester ids. Every
 * override first calls PatchProxy with changeQuickRedirect and its own id. When the result reports
 * isSupported, that result is returned instead of running the body below. getItemPosition reports
 * every page as gone, so assigning modules and then notifying the adapter rebuilds all pages.
 * destroyItem releases the WebView of each chapter page it removes.
 */
package com.dradenor.parent.activity.practice

import android.net.Uri
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PracticeChineseViewPagerAdapter(
    modules: List<PracticeModulesListItem>,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    var modules: List<PracticeModulesListItem> = modules
        set(value) {
            // Assigning a new list changes no page by itself; the pages follow the new list only
            // after the adapter is notified.
            if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 49035, arrayOf(MutableList::class.java), Void.TYPE).isSupported) return
            field = value
        }

    override fun getCount(): Int {
        val proxy = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 49036, emptyArray<Class<*>>(), Int::class.java)
        return if (proxy.isSupported) proxy.result as Int else this.modules.size
    }

    override fun getItem(position: Int): Fragment {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49037, arrayOf(Int::class.java), Fragment::class.java)
        if (proxy.isSupported) {
            return proxy.result as Fragment
        }
        val item = modules[position]
        // A null module or null url parses an empty string, so the query is appended to an empty
        // address. Missing ids become "0": bookId 12 with no semester gives
        // ?bookId=12&semesterId=0.
        val uri = Uri.parse(item.modulesItem?.url ?: "")
        val urlStr = uri.buildUpon().appendQueryParameter("bookId", item.request.bookId ?: "0")
            .appendQueryParameter("semesterId", item.request.semesterId ?: "0").toString()
        return PracticeChineseChapterFragment.newInstance(urlStr, 992)
    }

    override fun getPageTitle(position: Int): CharSequence {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49038, arrayOf(Int::class.java), CharSequence::class.java)
        return if (proxy.isSupported) proxy.result as CharSequence else modules[position].modulesItem?.moduleName ?: ""
    }

    override fun getItemPosition(any: Any): Int {
        val proxy = PatchProxy.proxy(arrayOf(any), this, changeQuickRedirect, false, 49039, arrayOf(Any::class.java), Int::class.java)
        return if (proxy.isSupported) proxy.result as Int else POSITION_NONE
    }

    override fun getItemId(position: Int): Long {
        val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 49040, arrayOf(Int::class.java), Long::class.java)
        // FragmentPagerAdapter tags each fragment with this id and reuses a fragment already found
        // under that tag instead of calling getItem. Items with equal hash codes therefore share
        // one page fragment.
        return if (proxy.isSupported) proxy.result as Long else modules[position].hashCode().toLong()
    }

    override fun destroyItem(container: ViewGroup, position: Int, fragment: Any) {
        if (PatchProxy.proxy(arrayOf(container, position, fragment), this, changeQuickRedirect, false, 49041, arrayOf(ViewGroup::class.java, Int::class.java, Any::class.java), Void.TYPE).isSupported) return
        super.destroyItem(container, position, fragment)
        // Runs after super has detached the fragment; fragments of any other type are left
        // untouched.
        if (fragment is PracticeChineseChapterFragment) {
            val webView = fragment.getWebview()
            webView?.release()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
