package app.search2

import android.view.View
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserAskTextRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserTextAskRecordHolder
import com.meituan.robust.PatchProxy
import history.SearchHistoryRecord

/**
 * Toggles a text record's removal mark and keeps the model, listener and checkbox in agreement.
 */
class HistoryCheckListener(
    private val model: SearchHistoryRecord,
    private val adapter: UserAskTextRecordAdapter,
    private val holder: UserTextAskRecordHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val listener = adapter.listener
        if (PatchProxy.proxy(
                arrayOf(model, adapter, holder, v),
                null,
                UserAskTextRecordAdapter.changeQuickRedirect,
                true,
                12414,
                arrayOf<Class<*>>(
                    SearchHistoryRecord::class.java,
                    UserAskTextRecordAdapter::class.java,
                    UserTextAskRecordHolder::class.java,
                    View::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Flip first, then notify: a newly marked record goes to onRecordChecked, an unmarked one
        // reports its sid through onError. The checkbox is set last from the model.
        model.isRemoveSelected = !model.isRemoveSelected
        if (model.isRemoveSelected) {
            listener?.onRecordChecked(model)
        } else {
            listener?.onError(model.sid)
        }
        holder.checkBox.isChecked = model.isRemoveSelected
    }
}
