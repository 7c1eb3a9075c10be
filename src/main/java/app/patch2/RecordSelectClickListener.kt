/*
 * Applies a select-all CheckBox click to every record in SearchOptions.items and reports each
 * change through the optional callback. Checking reports each record not yet selected through
 * onResult, while unchecking reports each non-null sid through onError. Both paths then store the
 * checkbox state in state.pending, copy it onto every record's isRemoveSelected and redraw the
 * whole adapter.
 */
package app.patch2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.callback4.ValueCallback2
import app.searchrecord.SearchOptions
import com.baidu.android.db.model.SearchRecordModel
import com.baidu.homework.activity.user.searchhistory.update.holder.UserNewAskRecordHolder
import com.meituan.robust.PatchProxy

/**
 * 记录选择点击监听器
 * 处理 CheckBox 点击事件
 */
class RecordSelectClickListener(
    private val holder: UserNewAskRecordHolder,
    private val state: SearchOptions,
    private val adapter: RecyclerView.Adapter<*>,
    private val callback: ValueCallback2<SearchRecordModel>?
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(
                arrayOf(holder, state, adapter, callback, v),
                null,
                TimeFormatUtils.changeQuickRedirect,
                true,
                12545,
                arrayOf(
                    UserNewAskRecordHolder::class.java,
                    SearchOptions::class.java,
                    RecyclerView.Adapter::class.java,
                    ValueCallback2::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A missing checkBox counts as unchecked, so it takes the clear-all branch.
        val checked = holder.checkBox?.isChecked == true
        if (checked) {
            // Reporting happens before the flags are overwritten, so records already flagged are
            // not reported a second time.
            for (model in state.items) {
                if (!model.isRemoveSelected && callback != null) {
                    callback.onResult(model)
                }
            }
        } else {
            // Every record with a non-null sid is reported, including ones that were not selected;
            // records with a null sid are skipped.
            val ids = state.items.mapNotNull { it.sid }
            for (id in ids) {
                callback?.onError(id)
            }
        }
        state.pending = checked
        state.items.forEach { it.isRemoveSelected = state.pending }
        adapter.notifyDataSetChanged()
    }
}
