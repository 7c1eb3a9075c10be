/*
 * Shows a one-time dialog that offers to reopen the user's last browsed search result. execute
 * sets the shown flag in preferences first, then requests SearchBrowseLastRecord; a non-null
 * response is inflated into the guide layout, wired up by initView and shown through mDialogUtil,
 * while a null response or a network error reports executed(false). Both buttons dismiss the
 * dialog and report executed(true), and the confirm button also opens the search result through
 * jumpToSearchResult. isEnable reads the same flag, so once execute has run the task stays
 * disabled. Every method first asks PatchProxy whether a redirect handles the call, and if so
 * skips its own body.
 */
package com.baidu.homework.activity.index.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.baidu.homework.R
import com.baidu.homework.activity.index.IndexPreference
import com.baidu.homework.activity.user.util.UserSearchEnterUtils
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequestHelper
import com.baidu.homework.common.net.model.v1.SearchBrowseLastRecord
import com.baidu.homework.common.utils.CommonStringUtil
import com.baidu.homework.common.utils.NumberParser
import com.baidu.homework.common.utils.PreferenceUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.syronix.design.widget.RoundRecyclingImageView

class FenviVoGuideDialogTask : ZybDialogTask(10007) {
    private fun initView(
        context: Context,
        rootView: View,
        response: SearchBrowseLastRecord
    ) {
        // PatchProxy checks changeQuickRedirect for this method's index; when the result
        // isSupported, the redirect has handled the call and the local body must not run. The same
        // guard opens each method and listener below.
        if (PatchProxy.proxy(
                arrayOf(context, rootView, response),
                this,
                changeQuickRedirect,
                false,
                4071,
                arrayOf(Context::class.java, View::class.java, SearchBrowseLastRecord::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // All three views must exist in the index_user_guide layout; findViewById gives no null
        // check here.
        val img: RoundRecyclingImageView = rootView.findViewById(R.id.index_user_guide_img)
        val confirmBtn = rootView.findViewById<View>(R.id.pss_guide_dialog_ok)
        val colseBtn = rootView.findViewById<View>(R.id.pss_guide_dialog_close)
        // The image shown is the one for the record's pid. The same pid is forwarded to the search
        // result when confirm is tapped.
        img.bind(CommonStringUtil.getImageUrl(response.pid, true))
        confirmBtn.setOnClickListener(View.OnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(this, context, response, it),
                    null,
                    changeQuickRedirect,
                    true,
                    4073,
                    arrayOf(
                        FenviVoGuideDialogTask::class.java,
                        Context::class.java,
                        SearchBrowseLastRecord::class.java,
                        View::class.java
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return@OnClickListener
            }
            // The dialog is dismissed and the task reported as shown (true) before the jump, so
            // the listener hears the outcome whether or not the new screen opens.
            mDialogUtil?.dismissDialog()
            mExecuteListener?.executed(this, true)

            // All search parameters come straight from the fetched record, so the result opened
            // matches the image in the dialog.
            jumpToSearchResult(
                context,
                response.pid,
                response.sid,
                response.queryType,
                response.queryContent,
                response.width,
                response.height
            )
        })

        colseBtn.setOnClickListener(View.OnClickListener {
            if (PatchProxy.proxy(
                    arrayOf(this, it),
                    null,
                    changeQuickRedirect,
                    true,
                    4074,
                    arrayOf(FenviVoGuideDialogTask::class.java, View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@OnClickListener
            }
            // Closing does the same as confirming but without the jump; both paths report true,
            // because the dialog was shown either way.
            mDialogUtil?.dismissDialog()
            mExecuteListener?.executed(this, true)
        })
    }

    private fun jumpToSearchResult(
        context: Context,
        pid: String,
        sid: String,
        type: String,
        query: String,
        width: Int,
        height: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf(context, pid, sid, type, query, width, height),
                this,
                changeQuickRedirect,
                false,
                4072,
                arrayOf(
                    Context::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Integer.TYPE,
                    Integer.TYPE
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The record carries queryType as a string, and openSearchResult takes a number, so it is
        // parsed here.
        val queryType = NumberParser.parseInt(type)
        UserSearchEnterUtils.openSearchResult(context, sid, pid, queryType, query, width, height, 1)
    }

    override fun execute(activity: Activity) {
        if (PatchProxy.proxy(
                arrayOf(activity),
                this,
                changeQuickRedirect,
                false,
                4070,
                arrayOf(Activity::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // The flag is written before the request, not after the dialog shows. A failed request or
        // a null response therefore still disables the task for good, because isEnable returns the
        // negation of this flag.
        PreferenceUtil.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true)
        NetRequestHelper.request(
            activity,
            SearchBrowseLastRecord.Input.buildInput(),
            object : NetRequestHelper.ResponseListener<SearchBrowseLastRecord>() {
                // response is nullable here; only a non-null record leads to a dialog.
                override fun onResponse(response: SearchBrowseLastRecord?) {
                    if (PatchProxy.proxy(
                            arrayOf(response),
                            this,
                            changeQuickRedirect,
                            false,
                            4076,
                            arrayOf(SearchBrowseLastRecord::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    if (response != null) {
                        val view = LayoutInflater.from(activity)
                            .inflate(R.layout.index_user_guide, null, false)
                        initView(activity, view, response)
                        // If viewDialog returns null, nothing is shown. WRAP_CONTENT lets the
                        // dialog take the size of the inflated layout.
                        mDialogUtil?.viewDialog(activity)?.let {
                            it.setCustomView(view)
                            it.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                            it.show()
                        }
                    } else {
                        // this@FenviVoGuideDialogTask is needed because a plain this inside the
                        // anonymous listener would refer to the listener object.
                        mExecuteListener?.executed(this@FenviVoGuideDialogTask, false)
                    }
                }
            },
            object : NetRequestHelper.ErrorListener() {
                override fun onErrorResponse(e: NetError) {
                    if (PatchProxy.proxy(
                            arrayOf(e),
                            this,
                            changeQuickRedirect,
                            false,
                            4078,
                            arrayOf(NetError::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    mExecuteListener?.executed(this@FenviVoGuideDialogTask, false)
                }
            }
        )
    }

    /**
     * Returns true until execute has run once. For example, on a fresh install the flag reads
     * false, so the task is enabled; after execute it reads true and the task is disabled.
     */
    override fun isEnable(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            4069,
            arrayOf<Class<*>>(),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return !PreferenceUtil.getBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
