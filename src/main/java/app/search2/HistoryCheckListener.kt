/*
 * Click handler for a text search-history row in removal mode. It flips the record's removal flag,
 * notifies the adapter's callback and syncs the row checkbox. It follows the same steps as action
 * 0 of ClickDispatcher, but for the text-record adapter and holder.
 */
package app.search2

import android.view.View
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskTextRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserTextAskRecordHolder
import com.meituan.robust.PatchProxy
import app.searchrecord.SearchRecordCopier

class HistoryCheckListener(
    private val model: SearchRecordCopier,
    private val adapter: UserAskTextRecordAdapter,
    private val holder: UserTextAskRecordHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.callback
        // Uses a null receiver and isStatic true under the adapter's changeQuickRedirect. A
        // handled patch leaves the flag, callback and checkbox unchanged.
        if (PatchProxy.proxy(
                arrayOf(model, adapter, holder, v),
                null,
                UserAskTextRecordAdapter.changeQuickRedirect,
                true,
                12414,
                arrayOf<Class<*>>(
                    SearchRecordCopier::class.java,
                    UserAskTextRecordAdapter::class.java,
                    UserTextAskRecordHolder::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Toggle first. On selection the callback gets the whole record; on deselection it gets
        // only sid.
        model.isRemoveSelected = !model.isRemoveSelected
        if (model.isRemoveSelected) {
            listener?.onResult(model)
        } else {
            listener?.onError(model.sid)
        }
        holder.checkBox?.isChecked = model.isRemoveSelected
    }
}
