/*
 * Each branch casts the two untyped values to the types it expects, so a mismatched t and value
 * pair fails with a ClassCastException. Branch 0 resumes a continuation on a dispatcher. Branch 1
 * starts an animation on an activity's view, and any other t hands a string to BluetoothManager.
 * Branch 2 measures the search history tag layout into row breaks and, when there are enough of
 * them, cuts the list to the first two rows plus one marker entry. Branches 1 and 2 first offer
 * their arguments to PatchProxy and return when it reports the call as supported.
 */
package app.dispatch2

import android.view.ViewGroup
import app.display2.DisplayUtils
import app.support.SharedInstanceHolder
import app.util.ShapeConfig
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import com.baidu.homework.activity.search.newsearchv3.correct.CorrectV2CorrectionLoadingActivity
import com.baidu.homework.base.AppContext
import com.homework.activity.AISearchMiddleActivity
import com.baidu.homework.index.indexsearch.SearchHistoryData
import com.homework.ai_tab.widget.tag.SearchHistoryTagAdapter
import com.homework.ai_tab.widget.tag.TagFlowLayout
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager

/**
 * Runs one of several deferred actions, selected by [t], on the two captured values.
 */
class DispatchRunnable(
    val t: Int,
    val first: Any?, val second : Any?,
    ) : Runnable {

    @Suppress("UNCHECKED_CAST")
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun run() {

        when (t) {
            0 -> {
                // resumeUndispatched resumes the continuation in the calling thread when its
                // context uses this dispatcher, instead of posting it; it is experimental, hence
                // the OptIn.
                with(first as CancellableContinuation<Unit>) {
                    (second as CoroutineDispatcher).resumeUndispatched(Unit)
                }
            }
            1 -> {
                val first = first as CorrectV2CorrectionLoadingActivity
                val second = second as ShapeConfig.AnimParams?

                if (PatchProxy.proxy(
                        arrayOf(first, second),
                        null,
                        CorrectV2CorrectionLoadingActivity.changeQuickRedirect,
                        true,
                        7391,
                        arrayOf(
                            CorrectV2CorrectionLoadingActivity::class.java,
                            ShapeConfig.AnimParams::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) return
                // With a null second, preparePath gets null points and a 0 by 0 size; the chain
                // loads the activity's decoded bitmap, builds the path, then starts.
                with(first.correctingAnimView) {
                    bitmap(first.decodedBitmap)
                        .preparePath(second?.points, second?.width?:0f, second?.height?:0f)
                        .start()
                }
            }
            2 -> {
                val aiSearchMiddleActivity = first as AISearchMiddleActivity
                val mutableList = second as ArrayList<SearchHistoryData>
                if (PatchProxy.proxy(
                        arrayOf(aiSearchMiddleActivity, mutableList),
                        null,
                        AISearchMiddleActivity.changeQuickRedirect,
                        true,
                        25760,
                        arrayOf(
                            AISearchMiddleActivity::class.java,
                            List::class.java
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                val mSearchTagList = aiSearchMiddleActivity.mSearchTagList
                val mTagFlowLayout: TagFlowLayout = aiSearchMiddleActivity.tagFlow
                // Asks PatchProxy, with SharedInstanceHolder.INSTANCE as receiver, for a
                // ready-made break list for the tag layout; the local measuring loop runs only
                // when that call is not supported.
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOf(mTagFlowLayout),
                    SharedInstanceHolder.INSTANCE,
                    SharedInstanceHolder.changeQuickRedirect,
                    false,
                    26900,
                    arrayOf(ViewGroup::class.java),
                    List::class.java
                )
                // Each entry: index of the child that starts a new row (or of the last child) and the row width before it
                val findFlowLayoutExceedPosition: List<Pair<Int, Int>>
                if (result.isSupported) {
                    findFlowLayoutExceedPosition = result.result as List<Pair<Int, Int>>
                } else {
                    val width = mTagFlowLayout.width
                    val positions = ArrayList<Pair<Int, Int>>()
                    val childCount = mTagFlowLayout.childCount
                    var lineWidth = 0
                    // Child widths include left and right margins. Example: layout 300 px, six
                    // children of 120 px each gives (2,240), (4,240), then the final (5,240).
                    for (i in 0 until childCount) {
                        val child = mTagFlowLayout.getChildAt(i)
                        val params = child.layoutParams as ViewGroup.MarginLayoutParams
                        val childWidth = child.width + params.leftMargin + params.rightMargin
                        val newLineWidth = lineWidth + childWidth
                        // Using >= means a child that exactly fills the row still starts a new
                        // one; when the layout width is 0, every child records a break.
                        if (newLineWidth >= width) {
                            positions.add(Pair(i, lineWidth))
                            lineWidth = childWidth
                        } else {
                            lineWidth = newLineWidth
                        }
                        // The last child is recorded even right after its own break entry, so a
                        // layout with children yields at least one entry and an empty one yields
                        // none.
                        if (i == mTagFlowLayout.childCount - 1) {
                            positions.add(Pair(i, lineWidth))
                        }
                    }
                    findFlowLayoutExceedPosition = positions
                }

                // More than two entries means at least two breaks before the final one; entry [1]
                // is the second break, holding the index of the first child past the second row
                // and that row's width.
                if (findFlowLayoutExceedPosition.size > 2) {
                    val exceedPosition: Pair<Int, Int> =
                        findFlowLayoutExceedPosition[1]
                    val mTagFlowLayout2 = aiSearchMiddleActivity.tagFlow
                    val mutableList2: MutableList<SearchHistoryData>
                    // If the second row plus 34 dp still fits, the marker can follow the kept
                    // children; otherwise one more child is dropped. Example: 240 px plus 102 px
                    // at 3x density is 342, not below 300, so break index 4 keeps 3 items.
                    if (exceedPosition.second.toInt() + DisplayUtils.dpToPx(
                            AppContext.context,
                            34.0f
                        ) < mTagFlowLayout2.width
                    ) {
                        mutableList2 = mutableList.subList(0, exceedPosition.first.toInt())
                    } else {
                        mutableList2 = mutableList.subList(0, exceedPosition.first.toInt() - 1)
                    }
                    // subList returns a view, so this add also inserts the marker into mutableList
                    // at that index.
                    mutableList2.add(SearchHistoryData("", false, true))
                    // mSearchTagList is refilled from the view and a new SearchHistoryTagAdapter
                    // over it replaces the tag layout's adapter.
                    mSearchTagList.clear()
                    mSearchTagList.addAll(mutableList2)
                    val adapter2 = SearchHistoryTagAdapter(
                        aiSearchMiddleActivity,
                        mSearchTagList
                    )
                    aiSearchMiddleActivity.tagFlow.adapter = adapter2
                }
            }
            else -> {
                // The cast instance and the string go to a static handleMessage on
                // BluetoothManager.
                BluetoothManager.handleMessage(first as BluetoothManager, second as String)
            }
        }

    }
}
