/*
 * Turns a browse-record response into a guide dialog. A null record ends the presenter's task as
 * unsuccessful. Otherwise a layout is inflated, its image is bound to the record, and it gets
 * cancel and confirm click handlers. It is then shown through the presenter's dialog factory.
 * Inflation and binding, and the factory lookup, each pass through PatchProxy, which can take over
 * that step.
 */
package app.index.recent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.dialog2.DialogFactory
import app.search2.ClickDispatcher
import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.init.ActionClickListener
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.SearchBrowseLastRecord
import com.baidu.homework.common.utils.StringUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.syronix.design.widget.RoundRecyclingImageView

/**
 * 浏览记录接口网络成功回调
 */
class BrowseRecordResponse(val activity: IndexActivity, val presenter: FenvivoGuideDialogTask) : NetRequest.ResponseListener<Any>() {

    override fun onResponse(response: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(response), this, changeQuickRedirect, false, 22499, arrayOf<Class<*>>(Any::class.java), Void.TYPE).isSupported) {
            return
        }
        // A null response casts to null here and is treated as a failure below.
        val record = response as SearchBrowseLastRecord?
        if (PatchProxy.proxy(arrayOf<Any?>(record), this, changeQuickRedirect, false, 22498, arrayOf<Class<*>>(SearchBrowseLastRecord::class.java), Void.TYPE).isSupported) {
            return
        }
        if (record == null) {
            presenter.listener?.onTaskFinished(presenter, false)
            return
        }
        // Inflated with no parent, so the root view's layout params are dropped; the dialog
        // builder sets the height instead.
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_fenvivo_dialog, null, false)
        if (!PatchProxy.proxy(arrayOf<Any?>(presenter, activity, view, record), null, FenvivoGuideDialogTask.changeQuickRedirect, true, 22495, arrayOf<Class<*>>(FenvivoGuideDialogTask::class.java, Context::class.java, View::class.java, SearchBrowseLastRecord::class.java), Void.TYPE).isSupported) {
            if (!PatchProxy.proxy(arrayOf<Any?>(activity, view, record), presenter, FenvivoGuideDialogTask.changeQuickRedirect, false, 22491, arrayOf<Class<*>>(Context::class.java, View::class.java, SearchBrowseLastRecord::class.java), Void.TYPE).isSupported) {
                val ivImage = view.findViewById<RoundRecyclingImageView>(R.id.iv_image)
                val tvCancel = view.findViewById<View>(R.id.tv_left)
                val tvConfirm = view.findViewById<View>(R.id.tv_right)
                // The image URL is derived from the record's pid.
                ivImage.bind(StringUtils.getImageUrl(record.pid))
                // The cancel handler receives the record; the confirm handler receives only the
                // presenter.
                tvCancel.setOnClickListener(ClickDispatcher(1, presenter, activity, record))
                tvConfirm.setOnClickListener(ActionClickListener(presenter, 4))
            }
        }
        val result = PatchProxy.proxy(arrayOf<Any?>(presenter), null, FenvivoGuideDialogTask.changeQuickRedirect, true, 22496, arrayOf<Class<*>>(FenvivoGuideDialogTask::class.java), DialogFactory::class.java)
        // Without a dialog host or a builder, the method returns and no dialog is shown.
        val mDialogFactory: DialogFactory = (if (result.isSupported) result.result as DialogFactory? else presenter.dialogHost) ?: return
        val builder = mDialogFactory.alertDialog(activity) ?: return
        // The inflated view becomes the dialog's content, with wrap-content height, before the
        // dialog is created.
        builder.customView = view
        builder.height = ViewGroup.LayoutParams.WRAP_CONTENT
        builder.createDialog()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
