/*
 * Wraps another ValueCallback2 so the select-all flag in SearchOptions.pending follows
 * single-record selection changes before each event is forwarded. onResult sets the flag and
 * redraws whenever every record is selected, even if the flag was already set. onError redraws
 * only when it actually clears the flag. Both methods pass the event on to the wrapped callback,
 * which may be null.
 */
package app.patch2

import app.callback4.ValueCallback2
import app.searchrecord.SearchOptions
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.user.searchhistory.update.fragment.BaseRecordFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 记录选择回调处理器
 * 处理单个记录的选择状态变化
 */
class RecordSelectionCallback(
    private val state: SearchOptions,
    private val adapter: BaseRecordFragment<SearchOptions, *>.Adapter,
    private val callback: ValueCallback2<SearchRecordModel>?
) : ValueCallback2<Any> {

    override fun onResult(value: Any?) {
        if (PatchProxy.proxy(
                arrayOf(value),
                this,
                changeQuickRedirect,
                false,
                12548,
                arrayOf(Any::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A null value passes the cast, but a value of any other type throws ClassCastException.
        // The typed model then gets its own redirect check.
        val model = value as SearchRecordModel?
        if (PatchProxy.proxy(
                arrayOf(model),
                this,
                changeQuickRedirect,
                false,
                12546,
                arrayOf(SearchRecordModel::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // 所有记录都已选中（或没有记录）时标记为全选
        if (state.items.all { it.isRemoveSelected }) {
            // Only ever set to true here. With three records of which one is unflagged, pending
            // keeps whatever value it had.
            state.pending = true
            adapter.notifyDataSetChanged()
        }
        // Forwarded whether or not the flag changed.
        callback?.onResult(model)
    }

    override fun onError(id: String) {
        if (PatchProxy.proxy(
                arrayOf(id),
                this,
                changeQuickRedirect,
                false,
                12547,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The guard spares a full redraw when a record is deselected while select-all is already
        // off.
        if (state.pending) {
            state.pending = false
            adapter.notifyDataSetChanged()
        }
        callback?.onError(id)
    }

    companion object {
        /* 方法重定向类 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
