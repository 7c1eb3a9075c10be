/*
 * Serves as a two-argument callback whose kind picks one of two jobs. Kind 0 takes a fresh page
 * for a science-content fragment and, on success, replaces the adapter's items with the filtered
 * page and refreshes the whole list. It then calls the listener's onHide. Any other kind searches
 * a CharSequence for the earliest of several delimiter strings at or after a start index and
 * returns the hit as index and delimiter length, or null. Kind 0 offers its work to
 * PatchProxy.proxy first, both for the fragment and for the adapter.
 */
package app.feed.callbacks

import com.baidu.homework.feature.home.pages.education.ScienceContentAdapter
import com.baidu.homework.feature.home.pages.education.ScienceContentFragment
import com.meituan.robust.PatchProxy

// Two-argument callback whose behaviour is selected by kind.
class ListReplaceFunction(private val target: Any, private val kind: Int) : Function2<Any, Any, Any?>
{
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any, p2: Any): Any?
    {
        return when (kind)
        {
            0 ->
            {
                val (fragment, result, append) = arrayOf(target, p1, p2)
                val fragment1 = fragment as ScienceContentFragment
                val result1 = result as Result<*>
                val append1 = append as Boolean

                val proxyResult = PatchProxy.proxy(arrayOf<Any>(fragment1, result1, (if (append1) 1 else 0).toByte()),
                        null,
                        ScienceContentFragment.changeQuickRedirect,
                        true,
                        22895,
                        arrayOf<Class<*>>(ScienceContentFragment::class.java, Result::class.java, java.lang.Boolean.TYPE),
                        Unit::class.java)

                // When supported, the redirect's result is returned and neither the list update
                // nor onHide runs.
                if (proxyResult.isSupported) proxyResult.result as Unit
                else
                {
                    // A failed Result leaves the adapter untouched, but onHide below still runs.
                    result1.onSuccess { c ->
                        val items = c as List<*>
                        // replace the adapter's items with the loaded page
                        fragment1.adapter?.run {
                            val old = this.items
                            val adapterProxy = PatchProxy.proxy(arrayOf<Any>(items),
                                    this,
                                    ScienceContentAdapter.changeQuickRedirect,
                                    false,
                                    22875,
                                    arrayOf<Class<*>>(List::class.java),
                                    Void.TYPE)
                            // clear comes before filtering, so the old items are gone even when
                            // filtering keeps nothing. The full reset is reported with
                            // notifyDataSetChanged rather than a range.
                            if (!adapterProxy.isSupported) {
                                old.clear()
                                val filtered = this.filterSupportedItems(items)
                                old.addAll(filtered)
                                this.notifyDataSetChanged()
                            }
                        }
                    }
                    // onHide runs after the Result is handled, whether the load succeeded or
                    // failed, and is skipped when listener is null.
                    fragment1.listener?.onHide()
                    Unit
                }
            }
            else ->
            {
                // target holds the delimiter list, p1 the text to search and p2 the start index.
                val (list, char, start) = arrayOf(target, p1, p2)
                val list1 = list as List<String>
                val char1 = char as CharSequence
                val start1 = start as Int

                // first delimiter occurring at or after start1, as (index, delimiter)
                val found: Pair<Int, String>? = if (list1.size == 1)
                {
                    // With exactly one delimiter, a plain case-sensitive indexOf gives the first
                    // hit, and a negative result becomes null.
                    val item = list1.single()
                    char1.indexOf(item, start1, false)
                            .takeIf { it >= 0 }
                            ?.let { Pair(it, item) }
                }
                else
                {
                    (if (start1 < 0) 0 else start1).let { startIndex ->
                        var ru = startIndex..char1.length
                        // Negative starts are clamped to 0 above, and a start beyond char1.length
                        // skips both loops and yields null. The range ends at char1.length
                        // inclusive, so an empty delimiter can still match at the very end.
                        var index = startIndex
                        if (char1 is String && (ru.step > 0 && index <= ru.last || ru.step < 0 && ru.last <= index))
                        {
                            while (true)
                            {
                                // At each index the delimiters are tried in list order, so the
                                // earlier list entry wins a tie. For example, with ["ab", "a"],
                                // text "xab" and start 0, index 0 matches neither and index 1
                                // returns (1, "ab").
                                val fst = list1.firstOrNull { it.regionMatches(0, char1, index, it.length, false) }
                                if (fst != null) return@let Pair(index, fst)
                                // The search stops with null after checking index char1.length,
                                // the range's last value.
                                if (index == ru.last) break
                                index += ru.step
                            }
                            null
                        }
                        else if (ru.step > 0 && index <= ru.last || ru.step < 0 && ru.last <= index)
                        {
                            while (true)
                            {
                                val fst = list1.firstOrNull { it.regionMatches(0, char1, index, it.length, false) }
                                if (fst != null) return@let Pair(index, fst)
                                if (index == ru.last) break
                                index += ru.step
                            }
                            null
                        }
                        else null
                    }
                }
                // The caller gets only the start index and the delimiter's length, so the example
                // above yields (1, 2).
                found?.let { Pair(it.first, it.second.length) }
            }
        }
    }
}
