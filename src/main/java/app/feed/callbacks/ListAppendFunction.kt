/*
 * Serves as a two-argument callback whose kind picks one of two unrelated jobs. Kind 0 handles a
 * loaded page for a science-content fragment: it clears the loading flag and, on a successful
 * Result, appends the filtered items to the adapter's list and notifies the inserted range. Any
 * other kind is a fold step over a CoroutineContext that compares each element with a
 * SafeCollector's collectContext. That step counts matches, returns Int.MIN_VALUE on a mismatch
 * and throws when a Job element comes from an unrelated coroutine. The file-level Suppress lets
 * the code reach SafeCollector and ScopeCoroutine, which are internal to kotlinx.coroutines.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.feed.callbacks

import com.baidu.homework.feature.home.pages.education.ScienceContentAdapter
import com.baidu.homework.feature.home.pages.education.ScienceContentFragment
import com.meituan.robust.PatchProxy
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

// Two-argument callback whose behaviour is selected by kind.
class ListAppendFunction(private val target: Any, private val kind: Int) : Function2<Any, Any, Any>
{
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY")
    override fun invoke(p1: Any, p2: Any): Any = when (kind)
    {
        0 ->
        {
            val (fragment, result, append) = arrayOf(target, p1, p2)
            val fragment1 = fragment as ScienceContentFragment
            val result1 = result as Result<*>
            val append1 = append as Boolean

            // The Boolean reaches the redirect as a byte, 1 for true and 0 for false, while the
            // declared parameter type stays java.lang.Boolean.TYPE.
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(fragment1, result1, (if (append1) 1 else 0).toByte()),
                    null,
                    ScienceContentFragment.changeQuickRedirect,
                    true,
                    22896,
                    arrayOf<Class<*>>(ScienceContentFragment::class.java, Result::class.java, java.lang.Boolean.TYPE),
                    Unit::class.java)

            // A supported redirect supplies the return value, and the whole local body, including
            // the isLoading reset, is skipped.
            if (proxyResult.isSupported) proxyResult.result as Unit
            else
            {
                // isLoading is cleared before the Result is inspected, so a failed load also ends
                // the loading state while its failure is otherwise ignored.
                fragment1.isLoading = false
                result1.onSuccess { v ->
                    val items = v as List<*>
                    // append the loaded page to the adapter's items
                    fragment1.adapter?.run {
                        val old = this.items
                        // The adapter gets its own redirect check with itself as receiver; when
                        // that is supported the append is skipped, but isLoading stays cleared.
                        val adapterProxy = PatchProxy.proxy(arrayOf<Any>(items),
                                this,
                                ScienceContentAdapter.changeQuickRedirect,
                                false,
                                22876,
                                arrayOf<Class<*>>(List::class.java),
                                Void.TYPE)
                        if (!adapterProxy.isSupported) {
                            val added = this.filterSupportedItems(items)
                            // insertAt is read before addAll, so with 10 old items and 3 kept new
                            // ones the notification covers positions 10 to 12. The count is the
                            // filtered size, not the raw page size.
                            val insertAt = old.size
                            old.addAll(added)
                            this.notifyItemRangeInserted(insertAt, added.size)
                        }
                    }
                }
                Unit
            }
        }
        else ->
        {
            // One step of a fold over the emitting context: acc is the running count of elements
            // equal to the collector's, and Int.MIN_VALUE marks a mismatch.
            val (flow, acc, element) = arrayOf(target, p1, p2)
            val flow1 = flow as SafeCollector<*>
            val acc1 = acc as Int
            val element1 = element as CoroutineContext.Element

            val key = element1.key
            flow1.collectContext[key].let { c ->
                if (key == Job)
                {
                    // expected is the collector's own Job, or null when collectContext has none.
                    val expected = c as Job?
                    // walk up through scope coroutines until the collecting job or another job is reached
                    var emitter = element1 as Job?
                    while (emitter != null && emitter !== expected && emitter is ScopeCoroutine<*>)
                    {
                        // ScopeCoroutine layers are skipped, so an emission from a scope coroutine
                        // nested under the collecting job still resolves to that job.
                        emitter = emitter.parent
                    }
                    if (emitter !== expected)
                    {
                        throw IllegalStateException(
                                "Flow invariant is violated:\n" +
                                        "\t\tEmission from another coroutine is detected.\n" +
                                        "\t\tChild of $emitter, expected child of $expected.\n" +
                                        "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                        "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // A Job element is counted only when the collector has a Job: acc 2 becomes 3,
                    // but stays 2 when expected is null.
                    if (expected == null) acc1 else acc1 + 1
                }
                else if (element1 != c)
                {
                    // Any non-Job element that differs from the collector's element for the same
                    // key yields Int.MIN_VALUE, including a key the collector lacks.
                    Int.MIN_VALUE
                }
                else
                {
                    acc1 + 1
                }
            }
        }
    }
}
