package midario.grade

import android.view.View
import com.baidu.homework.activity.midario.MidaRioActivity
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
        val listener = adapter.versionListener
        if (listener != null) {
            val activity = listener.activity
            // 取选中版本的bookId，取不到时沿用当前bookId
            val networkBookId = activity.bookDetail?.multiVersionInfo?.multiVersionList?.get(position)?.bookId ?: activity.bookId
            // Reselecting the current version skips the reset and reload, and only refreshes the
            // list.
            if (activity.bookId != networkBookId) {
                activity.resetBookData()
                activity.isDataLoaded = false
                val loadState = activity.loadState
                // Progress is reset only when loading is neither stopped nor in progress.
                if (loadState != null && !loadState.stopped && !loadState.loading) {
                    loadState.started = false
                    loadState.progress = 0
                }
                // Must be assigned before the detail request and the mask update below, which both
                // read the new bookId.
                activity.bookId = networkBookId
                activity.selectedIndex = -1
                activity.selectedId = ""
                MidaRioActivity.requestBookDetail(activity)
                val maskView = activity.vipMaskView
                maskView.setCurrentViewVisibility(View.GONE)
                maskView.setBookId(activity.bookId)
            }
        }
        // Runs even when no version listener is set, so the selection highlight still updates.
        adapter.notifyDataSetChanged()
    }
}
