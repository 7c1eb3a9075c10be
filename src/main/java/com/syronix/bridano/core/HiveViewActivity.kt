/*
 * Activity that renders a template in a HiveView from an access key, template id and optional
 * update id carried in its launch intent. createIntent packs the three values as extras. onCreate
 * sets the view, init reads the extras back (missing ones become empty strings), and render shows
 * a waiting dialog and starts the HiveView render with a combined key and a RenderResultReporter.
 */
package com.syronix.bridano.core

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.baidu.homework.activity.base.ZybBaseActivity
import com.syronix.bridano.shell.HiveView

class HiveViewActivity : ZybBaseActivity() {

    companion object {
        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, accessKey: String, templateId: String, updateId: String = ""): Intent {
            val intentBuilder = Intent(context, HiveViewActivity::class.java)
            intentBuilder.putExtra("INPUT_ACCESS_KEY", accessKey)
            intentBuilder.putExtra("INPUT_TEMPLATE_ID", templateId)
            intentBuilder.putExtra("INPUT_TEMPLATE_UPDATE_ID", updateId)
            return intentBuilder
        }
    }

    /**
     * Built on first use in onCreate rather than at construction.
     */
    private val hiveViewLazy = lazy { HiveView(this) }
    private val hiveView: HiveView get() = hiveViewLazy.value

    @JvmField
    var startTime: Long = 0
    private lateinit var accessKey: String
    private lateinit var templateId: String
    private lateinit var updateId: String

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        startTime = System.currentTimeMillis()
        setContentView(hiveView)
        // Must run before render, which reads the lateinit fields; reading them earlier throws
        // UninitializedPropertyAccessException.
        init()
        render()
    }

    override fun translucentFull(): Boolean {
        return true
    }

    private fun init() {
        accessKey = intent.getStringExtra("INPUT_ACCESS_KEY") ?: ""
        templateId = intent.getStringExtra("INPUT_TEMPLATE_ID") ?: ""
        updateId = intent.getStringExtra("INPUT_TEMPLATE_UPDATE_ID") ?: ""
    }

    private fun render() {
        dialogUtil.showWaitingDialog(this, "")

        hiveView.render(accessKey, templateKey(templateId, updateId), RenderResultReporter(this))
    }

    // "<templateId>_<updateId>", or just the template id when there is no update id
    private fun templateKey(templateId: String, updateId: String): String {
        // For example ("abc", "7") gives "abc_7", ("abc", "") gives "abc", and an empty template
        // id gives "" even when an update id is set.
        if (templateId.isEmpty()) {
            return ""
        }
        return if (updateId.isEmpty()) templateId else templateId + "_" + updateId
    }
}
