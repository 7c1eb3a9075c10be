/*
 * Shows a web page in a dialog-style layout over the calling screen, built on
 * AiWritingWebActivity. onCreate reads the title and close-button extras, and it picks the close
 * icon and a header background from the CorrectConfig source. createWebView resizes the container
 * first when a DIALOG_HEIGHT extra is present. Tapping the blank area or the close button finishes
 * the page with the same transition pair that start uses.
 */
package com.syronix.lib_correct.activity

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.baidu.homework.base.AppContext
import com.syronix.widget.CacheHybridWebView
import app.printer.bleuuid.ViewInflater
import app.display2.DisplayUtils
import app.image4.CorrectConfig

class CorrectDialogWebActivity : AiWritingWebActivity(), View.OnClickListener {
    /**
     * Resolved once, on first use, without locking, so it must only be touched from one thread.
     */
    private val dialogContainer: RelativeLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RelativeLayout>(2131302697)
    }

    /**
     * Unlike dialogContainer, this getter runs findViewById on every access.
     */
    val closeButton: AppCompatImageView
        get() = findViewById(2131298044)

    override fun translucentFull(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleVisible(false)
        val intent = intent
        val titleStr = intent?.getStringExtra("DIALOG_TITLE")
        val tvTitle = findViewById<TextView>(2131298046)
        // The title view becomes visible only when a non-empty title arrives; otherwise the
        // layout's own visibility stays.
        if (!titleStr.isNullOrEmpty()) {
            tvTitle.visibility = View.VISIBLE
            tvTitle.text = titleStr
        }
        webView.setOpenWindowClassName(AiWritingWebActivity::class.java.name)

        val container = findViewById<View>(2131297978)
        container.setBackgroundResource(2131101118)

        val blankView = findViewById<View>(2131298045)
        blankView.setOnClickListener(this)
        closeButton.setOnClickListener(this)

        //预设规则:传DIALOG_SHOWCLOSE = false时title和叉号都不显示
        if (intent != null && intent.getBooleanExtra("DIALOG_SHOWCLOSE", true)) {
            closeButton.visibility = View.VISIBLE
        } else {
            closeButton.visibility = View.GONE
            tvTitle.visibility = View.GONE
        }
        // A source of "homework" picks one icon and background pair. Any other value picks the
        // other pair.
        closeButton.setImageResource(
            if (CorrectConfig.getSource() == "homework") {
                2131232162
            } else {
                2131232161
            }
        )
        findViewById<View>(2131298047).setBackgroundResource(
            if (CorrectConfig.getSource() == "homework") {
                2131231771
            } else {
                2131231770
            }
        )
    }

    override fun createWebView(): CacheHybridWebView {
        val intent = intent
        if (intent != null && intent.hasExtra("DIALOG_HEIGHT")) {
            // hasExtra was already checked, so 520 is only the fallback for an extra of another
            // type. The value goes through DisplayUtils.dpToPx, and the container spans the full
            // width, aligned to the parent bottom.
            val dialogHeight: Int = getIntent()?.getIntExtra("DIALOG_HEIGHT", 520) ?: 520
            val lp: RelativeLayout.LayoutParams =
                ViewInflater.createLayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(AppContext.context, dialogHeight.toFloat()),
                    RelativeLayout.ALIGN_PARENT_BOTTOM
                )
            // This runs before super.createWebView, so the container already has its new size when
            // the web view is built.
            dialogContainer.setLayoutParams(lp)
        }
        return super.createWebView()
    }

    override fun getLayoutId(): Int {
        return 2131492927
    }

    override fun onClick(v: View?) {
        val vId = v?.id
        // Only these two views have this listener, and both simply close the page.
        if (vId == 2131298045 || vId == 2131298044) {
            finish()
        }
    }

    override fun finish() {
        super.finish()
        // Uses the same animation pair that start uses when opening the page.
        overridePendingTransition(2130772066, 2130772067)
    }

    companion object {
        /** Opens the dialog page over the activity with the url and the title, as the pop-up action does. */
        @JvmStatic
        fun start(activity: Activity, url: String, title: String) {
            // Neither DIALOG_HEIGHT nor DIALOG_SHOWCLOSE is set here, so the close button shows
            // and the container keeps its layout size.
            val intent = AiWritingWebActivity.LaunchIntentBuilder(activity, CorrectDialogWebActivity::class.java).setUrl(url).build()
            intent.putExtra("DIALOG_TITLE", title)
            activity.startActivity(intent)
            activity.overridePendingTransition(2130772066, 2130772067)
        }
    }
}
