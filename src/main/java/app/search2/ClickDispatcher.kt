/*
 * Routes clicks from two unrelated screens through one listener, choosing the branch by action.
 * Action 0 flips the removal selection of a crop-search record row and notifies the adapter's
 * listener. Any other value closes the recent-browse dialog, reports the task finished and opens
 * search for the stored record. Each branch first offers the call to PatchProxy with the arguments
 * the built-in body would use. When a patch reports isSupported, the built-in body is skipped.
 */
package app.search2

import android.content.Context
import android.view.View
import com.baidu.homework.activity.index.IndexActivity
import com.baidu.homework.activity.user.searchhistory.update.adapter.UserCropAskRecordAdapter
import com.baidu.homework.activity.user.searchhistory.update.holder.UserCropAskRecordItemHolder
import com.baidu.homework.activity.user.util.SearchJumper
import com.baidu.homework.common.net.model.v1.SearchBrowseLastRecord
import com.baidu.homework.common.utils.NumberParseUtils
import com.meituan.robust.PatchProxy
import app.index.recent.FenvivoGuideDialogTask
import app.searchrecord.SearchRecordCopier

/**
 * Action 0 expects primary, secondary and extra to be a SearchRecordCopier,
 * UserCropAskRecordAdapter and UserCropAskRecordItemHolder. Any other value expects a
 * FenvivoGuideDialogTask, IndexActivity and SearchBrowseLastRecord. A mismatched pair throws
 * ClassCastException on click, not at construction.
 */
class ClickDispatcher(
    private val action: Int,
    private val primary: Any,
    private val secondary: Any,
    private val extra: Any?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (action == 0) {
            /**
             * 识图记录列表点击
             */
            val model = primary as SearchRecordCopier
            val adapter = secondary as UserCropAskRecordAdapter
            // The listener may be null, so every call on it below goes through a safe call.
            val listener = adapter.recordListener
            val holder = extra as UserCropAskRecordItemHolder
            // Passes a null receiver with isStatic true under the adapter's changeQuickRedirect.
            // When a patch handles it, the flag, listener and checkbox are all left untouched.
            if (PatchProxy.proxy(
                    arrayOf(model, adapter, holder, v),
                    null,
                    UserCropAskRecordAdapter.changeQuickRedirect,
                    true,
                    12424,
                    arrayOf<Class<*>>(
                        SearchRecordCopier::class.java,
                        UserCropAskRecordAdapter::class.java,
                        UserCropAskRecordItemHolder::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The flag is toggled before notifying. On selection onResult gets the whole record;
            // on deselection onError gets only its sid.
            model.isRemoveSelected = !model.isRemoveSelected
            if (model.isRemoveSelected) {
                listener?.onResult(model)
            } else {
                listener?.onError(model.sid)
            }
            // Set after the listener so the checkbox shows the new flag; a null checkBox skips
            // only this UI update.
            holder.checkBox?.isChecked = model.isRemoveSelected
        } else {
            /**
             * 最近浏览记录弹窗点击
             */
            val task = primary as FenvivoGuideDialogTask
            // Cast to IndexActivity, while the patch signatures below declare it as Context.
            val activity = secondary as IndexActivity
            val data = extra as SearchBrowseLastRecord
            // Negated check: dismissal, the finish report and the jump run only when no patch
            // handled this click.
            if (!PatchProxy.proxy(
                    arrayOf(task, activity, data, v),
                    null,
                    FenvivoGuideDialogTask.changeQuickRedirect,
                    true,
                    22493,
                    arrayOf<Class<*>>(
                        FenvivoGuideDialogTask::class.java,
                        Context::class.java,
                        SearchBrowseLastRecord::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                // The dialog is dismissed before the task reports finished, and both happen before
                // the search jump.
                val dialog = task.dialogHost
                dialog?.dismissDialog()
                val listener = task.listener
                if (listener != null) {
                    // Finishes with true on this path; a null listener skips the report.
                    listener.onTaskFinished(
                        task, true
                    )
                }
                // A second, instance-level check with task as the receiver and isStatic false
                // covers only the jump. A patch here replaces the jump after the dialog is already
                // dismissed.
                if (!PatchProxy.proxy(
                        arrayOf(
                            activity,
                            data.pid,
                            data.sid,
                            data.queryType,
                            data.queryContent,
                            data.width,
                            data.height
                        ),
                        task,
                        FenvivoGuideDialogTask.changeQuickRedirect,
                        false,
                        22492,
                        arrayOf<Class<*>>(
                            Context::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            String::class.java,
                            Int::class.javaPrimitiveType!!,
                            Int::class.javaPrimitiveType!!
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    // queryType is stored as a String and is converted with NumberParseUtils for
                    // the jump; width and height pass through unchanged.
                    SearchJumper.jumpToSearch(
                        activity,
                        data.sid,
                        data.pid,
                        NumberParseUtils.parseInt(data.queryType),
                        data.queryContent,
                        data.width,
                        data.height
                    )
                }
            }
        }
    }
}
