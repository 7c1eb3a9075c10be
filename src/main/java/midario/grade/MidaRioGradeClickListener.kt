package midario.grade

import android.view.View
import com.baidu.homework.activity.midario.adapter.MidaRioNewGradeAdapter

/**
 * Binds one grade-version item to its adapter position so a click can switch the open book to that
 * version.
 */
class MidaRioGradeClickListener(adapter: MidaRioNewGradeAdapter, position: Int) : View.OnClickListener {
    val adapter: MidaRioNewGradeAdapter
    val position: Int

    init {
        this.adapter = adapter
        this.position = position
    }

    override fun onClick(v: View) {
        val item = adapter.multiVersionList?.getOrNull(position)
        // Reselecting the current version skips the reload, and only refreshes the list.
        if (item != null && item.isCurrent != 1L) {
            item.bookId?.let { adapter.onGradeSelected?.invoke(it) }
        }
        // Runs even when no grade callback is set, so the selection highlight still updates.
        adapter.notifyDataSetChanged()
    }
}
