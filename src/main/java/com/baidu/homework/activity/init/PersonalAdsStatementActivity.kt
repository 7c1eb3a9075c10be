/*
 * Shows the personalized-ads statement layout, which is opened from the settings dialog's
 * statement link, with a return button that finishes it.
 */
package com.baidu.homework.activity.init

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.common.utils.StatusBarHelper

class PersonalAdsStatementActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_persion_statement)
        // As on the settings screen, the status-bar color is set only when dark status-bar mode
        // was applied.
        if (StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, -1)
        }
        findViewById<View?>(R.id.return_button)!!
            .setOnClickListener { v: View? -> finish() }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
