/*
 * Shows a blocking tip screen. Its only exit, the OK button, sends the user to the home screen and
 * kills the process. createIntent passes the tip text in, and an empty or missing tip falls back
 * to a common string resource.
 */
package com.baidu.homework.activity.init

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.View
import android.widget.TextView
import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity

/**
 * 海外禁提示页
 */
class OverseasForbiddenDialogActivity : BaseActivity() {

    companion object {
        private const val INPUT_TIPS = "INPUT_TIPS"
        fun createIntent(context: Context, tips: String?): Intent {
            val intent = Intent(context, OverseasForbiddenDialogActivity::class.java)
            intent.putExtra(INPUT_TIPS, tips)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dialog_overseas_forbidden)
        val tips = intent?.getStringExtra(INPUT_TIPS)
        val tv = findViewById<TextView>(R.id.tv_tips)!!
        tv.text = if (tips.isNullOrEmpty()) getString(R.string.overseas_forbidden_common_tips) else tips
        findViewById<View>(R.id.btn_ok)!!.setOnClickListener {
            killMyProcess()
        }
    }

    override fun translucentFull(): Boolean = true

    override fun translucentStatusBar(): Boolean = true

    /**
     * Back does nothing, so the OK button is the only way out.
     */
    override fun onBackPressed() {}

    /**
     * The order matters: the home screen is started and the task finished before killProcess,
     * which stops this process so nothing after it runs.
     */
    private fun killMyProcess() {
        val int = Intent(Intent.ACTION_MAIN)
        int.addCategory(Intent.CATEGORY_HOME)
        int.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(int)
        finishAffinity()
        val myPid = Process.myPid()
        Process.killProcess(myPid)
    }
}
