package listeners

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.base.Pair2
import com.baidu.homework.index.indexsearch.hotlist.HotListAdapter

/**
 * The toggle bar of a billboard page (showType 1 to 4): a click folds the billboard's rows away or
 * unfolds them again, and the bar's word (收起 or 展开) tells what the next click does. The rows are
 * the list beside the bar whose adapter is the pair's first value; the pair's second value is the
 * billboard's label. With a null pair (unrecognised showType) a click does nothing.
 */
class BillboardToggleClickListener(
    val adapterTypePair: Pair2<RecyclerView.Adapter<*>?, String>?,
    val hotListAdapter: HotListAdapter
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val pair = adapterTypePair ?: return
        val row = v?.parent as? ViewGroup ?: return
        for (i in 0 until row.childCount) {
            val list = row.getChildAt(i) as? RecyclerView ?: continue
            if (list.adapter === pair.first) {
                list.visibility = if (list.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                // The bar's word tells what its next tap does.
                ((v as? ViewGroup)?.getChildAt(0) as? TextView)?.text = if (list.visibility == View.VISIBLE) "收起" else "展开"
            }
        }
    }
}
