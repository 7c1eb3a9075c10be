/*
 * Shows a web page in a dialog pinned to the bottom of an activity, with the page's title above it
 * and a close button. One DialogToastUtil is kept in a shared field. Showing creates it if absent,
 * and the dialog's dismiss listener resets it to null so the next show builds a new one.
 */
package com.dradenor.parent.qiyu

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.baidu.homework.common.ui.widget.HybridWebView
import com.syronix.common.web.WebView
import com.syronix.widget.CacheHybridWebView
import com.dradenor.parent.R

import android.webkit.WebSettings

import dialog.DialogToastUtil

object PopupWindowHelper {

    /**
     * Shared by every call; set by showBottomPopWindow and reset to null on dismissal.
     */
    private var mDialogUtil: DialogToastUtil? = null;

    /**
     * Acts only while the dialog reports it is showing; otherwise the field is left as it is.
     */
    fun dismissBottomPopWindow() {
        if (mDialogUtil?.isShowing() == true) {
            mDialogUtil?.dismissDialog()
            mDialogUtil = null;
        }
    }

    fun showBottomPopWindow(mContext: Activity?, url: String?) {
        // A missing or finishing activity cannot host a dialog, so nothing is inflated or loaded.
        if ((mContext == null) || mContext.isFinishing) {
            return
        }
        val contentLayout =
            LayoutInflater.from(mContext).inflate(R.layout.qy_layout_popup_web, null)
        val pageView = contentLayout.findViewById<CacheHybridWebView>(R.id.web_hybridwebview)
        // Turns off the WebView cache so each opening fetches the page again.
        pageView.settings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        val titleText = contentLayout.findViewById<TextView>(R.id.title)
        pageView.setPageStatusListener(object : HybridWebView.PageStatusAdapter() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Keeps the layout's default title when the page reports none.
                if (!TextUtils.isEmpty(view.title)) {
                    titleText.text = view.title
                }
            }
        })
        pageView.loadUrl(url)
        // An existing DialogToastUtil is reused rather than replaced.
        if (mDialogUtil == null) {
            mDialogUtil = DialogToastUtil()
        }
        // If alertDialog or show yields null, dialog is null and the dismiss listener and window
        // setup below are skipped.
        val dialog: Dialog? =
            mDialogUtil?.alertDialog(mContext)?.apply { customView = contentLayout }?.show()

        // Clearing the field here also covers dismissals by back press or by touching outside the
        // dialog, not only the close button.
        dialog?.setOnDismissListener( DialogInterface.OnDismissListener {
            if (mDialogUtil != null) {
                mDialogUtil = null
            }
        })

        val window = dialog?.window
        if (window != null) {
            val wp = window.attributes
            window.attributes = wp
            // Anchors the dialog to the screen bottom, and the style sets its enter and exit
            // animations.
            window.setGravity(Gravity.BOTTOM)
            window.setWindowAnimations(R.style.qy_popwindow_anim_style)
        }

        contentLayout.findViewById<View>(R.id.iv_close).setOnClickListener (object : View.OnClickListener {
            override fun onClick(it:View?) {
                dismissBottomPopWindow()
            }

        })
    }
}
