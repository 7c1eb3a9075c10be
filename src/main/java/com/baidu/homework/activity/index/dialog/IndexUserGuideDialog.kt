/*
 * Shows a one-time guide dialog built from the user's last browse record, letting them reopen that
 * search. canDismiss stays true only until the preference flag is set. onPrepare sets that flag
 * before requesting SearchBrowseLastRecord, so the guide is attempted once even if the request
 * fails. A non-null response is inflated, bound by bindView and shown. A null record or a network
 * error finishes the task with false, and either button dismisses and finishes with true.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.user.util.SearchLauncher
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.SearchBrowseLastRecord
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.common.utils.StringUtils
import com.syronix.design.widget.RoundRecyclingImageView
import com.syronix.knowledge.R

class IndexUserGuideDialog : PriorityDialogTask(10007) {

    override fun canDismiss(): Boolean {
        return !PreferenceUtils2.getBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG)
    }

    override fun onPrepare(activity: Activity) {
        // Set before the request rather than after success, so a failed or empty fetch still makes
        // canDismiss return false afterwards.
        PreferenceUtils2.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true)
        val input = SearchBrowseLastRecord.Input.buildInput()
        NetRequest.request(activity, input, UserGuideResponseListener(activity, this), object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException) {
                listener?.onTaskFinished(this@IndexUserGuideDialog, false)
            }
        })
    }

    /**
     * A nested class keeps no outer reference, so the task is passed in to reach its dialogUtil,
     * listener and bindView.
     */
    class UserGuideResponseListener(private val activity: Activity, private val dialog: IndexUserGuideDialog) : NetRequest.ResponseListener<SearchBrowseLastRecord>() {
        override fun onResponse(record: SearchBrowseLastRecord?) {
            if (null != record) {
                val contentView = LayoutInflater.from(activity).inflate(R.layout.home_dialog_index_user_guide, null, false)
                dialog.bindView(activity, contentView, record)
                dialog.dialogUtil?.viewDialog(activity)?.view(contentView)?.width(ViewGroup.LayoutParams.WRAP_CONTENT)?.show()
            } else {
                dialog.listener?.onTaskFinished(dialog, false)
            }
        }
    }

    private fun bindView(context: Context, view: View, record: SearchBrowseLastRecord) {
        val userGuideImage = view.findViewById<RoundRecyclingImageView>(R.id.index_user_guide_img)

        // The image is built from the record's pid, and the same pid is passed on when the button
        // opens the search.
        userGuideImage.bind(StringUtils.getImageUrl(record.pid, true))

        val userGuideButton = view.findViewById<View>(R.id.index_user_guide_btn)
        userGuideButton.setOnClickListener {
            // Dismisses and reports the finish before launching the search, so the task is already
            // finished when the new screen starts.
            dialogUtil?.dismissDialog()
            listener?.onTaskFinished(this, true)
            openSearchPage(context, record.pid, record.sid, record.queryType, record.queryContent, record.width, record.height)
        }

        val userGuideClose = view.findViewById<View>(R.id.index_user_guide_close)
        userGuideClose.setOnClickListener {
            dialogUtil?.dismissDialog()
            listener?.onTaskFinished(this, true)
        }
    }

    private fun openSearchPage(context: Context, pid: String, sid: String, queryType: String, queryContent: String, width: Int, height: Int) {
        // queryType arrives as text and is parsed to the int SearchLauncher takes, e.g. "2"
        // becomes 2.
        val type = NumberParser.parseInt(queryType)
        SearchLauncher.openSearch(context, sid, pid, type, queryContent, width, height, 1)
    }
}
