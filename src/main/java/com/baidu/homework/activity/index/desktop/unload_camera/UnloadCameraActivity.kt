/*
 * Full-screen host activity that places an UnloadCameraFragment under a title bar. It passes the
 * fragment the from, hint and cameraType values it was started with. createIntent builds the
 * starting intent carrying those extras, onCreate copies them into the fragment's arguments, and
 * onActivityResult forwards activity results to the fragment.
 */
package com.baidu.homework.activity.index.desktop.unload_camera

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.documentfile.provider.ExtraIntentBuilder
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.common.utils.StatusBarHelper
import com.meituan.robust.ChangeQuickRedirect
import com.syronix.knowledge.R
import app.ad.ActionClickListener
import app.stat2.StatisticsLogger

class UnloadCameraActivity : BaseActivity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun createIntent(context: Context, cameraType: String = "", from: String = "", hint: String = ""): Intent{
            return ExtraIntentBuilder.a(context, UnloadCameraActivity::class.java, "cameraType", cameraType).apply {
                putExtra("from", from)
                putExtra("hint", hint)
            }
        }
    }

    var fragment: UnloadCameraFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen flag is set before super.onCreate and setContentView, so the window is
        // already fullscreen when the base class and layout set up.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_unload_camera)

        val titleBar: View? = findViewById(R.id.title_bar)
        // Pushes the title bar below the status bar by its height. The safe casts do nothing when
        // the bar is absent or its params are not ConstraintLayout params.
        val margin = (titleBar?.layoutParams as? ConstraintLayout.LayoutParams)
        margin?.topMargin = StatusBarHelper.getStatusBarHeight(this)

        fragment = UnloadCameraFragment()

        if (fragment != null) {
            val params = Bundle()
            // Missing extras are stored as null strings in the fragment's arguments.
            params.putString("from", intent.getStringExtra("from"))
            params.putString("hint", intent.getStringExtra("hint"))
            params.putString("cameraType", intent.getStringExtra("cameraType"))

            fragment!!.arguments = params

            val manager = supportFragmentManager
            // commitAllowingStateLoss does not throw if the activity state has already been saved.
            manager.beginTransaction().replace(R.id.fragment_container, fragment!!)

                .commitAllowingStateLoss()
        }

        val backView = this.findViewById<View>(R.id.iv_back)
        backView?.setOnClickListener(ActionClickListener(this, 1))

        // Logged on every onCreate, including after recreation.
        StatisticsLogger.logEvent("K75_001")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun translucentStatusBar(): Boolean {
        return true
    }

    override fun translucentFull(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwarded after the super call; fragment is null only if onCreate has not run yet.
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

}
