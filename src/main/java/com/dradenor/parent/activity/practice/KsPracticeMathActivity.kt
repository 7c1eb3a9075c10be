/*
 * Hosts the arithmetic practice screen: it reads a module type and a "lastfrom" value from the
 * launch intent, sets up the title bar and title, and hands both values to a PracticeMathBFragment
 * placed in R.id.module. createIntent builds the intent that onCreate reads, so the two must keep
 * the same extra keys. onTitleButtonClick logs the click with the module type, then sends the user
 * either to login or to a web record page. Each method first calls PatchProxy.proxy and skips its
 * own body when the result reports isSupported.
 */
package com.dradenor.parent.activity.practice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.activity.index.desktop.unload_camera.ClickDispatcher
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dradenor.parent.R
import com.dradenor.parent.stat.log
import stats.LoginManager

/**
 * 口算练习模块页
 */
class KsPracticeMathActivity : CompatTitleActivity() {
    
    /**
     * Set from the intent in onCreate, or 0 when the extra is absent; it is forwarded to the
     * fragment and logged on page show and on title-button click.
     */
    private var mModuleType: Int = 0
    /**
     * Falls back to an empty string when the extra is missing or null, so the fragment arguments
     * always get a non-null value.
     */
    private var lastfrom: String = ""
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // When the proxy handles the call, the whole body is skipped, including super.onCreate.
        if (PatchProxy.proxy(arrayOf(savedInstanceState) as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48979, arrayOf<Class<*>>(Bundle::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ks_practice_math)
        // The extras must be read before initFragment runs, because the fragment arguments are
        // copied from these fields.
        mModuleType = intent.getIntExtra(INPUT_PARAM_MODULE_TYPE, 0)
        lastfrom = intent.getStringExtra(INPUT_PARAM_LAST_FROM) ?: ""
        
        // Puts a single icon button on the right of the title bar and attaches the ClickDispatcher
        // to that first button.
        getTitleBar().setRightArrayButton(intArrayOf(R.drawable.ic_ks_last_one_title_jk)
            ).getFirstButton().setOnClickListener(ClickDispatcher(this, 4))
        initTitleText()
        initFragment()
        log("PRACTICE_MATH_PAGE_SHOW", "moduleType", mModuleType.toString())
    }
    
    private fun initTitleText() {
        // The check is inverted here: the title is set only when the proxy does not handle the
        // call.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48981, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            setTitleText("数学练习")
        }
    }
    
    private fun initFragment() {
        if (PatchProxy.proxy(arrayOf<Any>() as Array<Any?>, this as Any?, changeQuickRedirect as ChangeQuickRedirect?, false, 48980, arrayOf<Class<*>>(), Void.TYPE as Class<out Any>?).isSupported) {
            return
        }
        // After recreation the fragment manager already restores the fragment tagged "module";
        // returning here keeps a second copy from being stacked on top of it.
        if (supportFragmentManager.findFragmentByTag("module") != null) {
            return
        }
        val ft = supportFragmentManager.beginTransaction()
        val args = Bundle()
        // This flag is always true here, while module type and lastfrom are passed on exactly as
        // read from the intent.
        args.putBoolean("IS_FROM_COMMON_TOOL", true)
        args.putInt(INPUT_PARAM_MODULE_TYPE, mModuleType)
        args.putString(INPUT_PARAM_LAST_FROM, lastfrom)
        val fragment = PracticeMathBFragment.newInstance()
        fragment.arguments = args
        // This tag must match the one looked up above, or the duplicate check never finds the
        // fragment.
        ft.add(R.id.module, fragment, "module")
        ft.commit()
    }
    
    companion object {
        const val INPUT_PARAM_MODULE_TYPE = "moduleType"
        const val INPUT_PARAM_LAST_FROM = "lastfrom"
        @JvmField
         var changeQuickRedirect :ChangeQuickRedirect?=null

        /**
         * A logged-out user is only sent to login and must tap again afterwards; only a logged-in
         * user opens the record page in a web activity without a native title bar.
         */
        @JvmStatic
        fun onTitleButtonClick(activity: KsPracticeMathActivity, view: View) {
            if (PatchProxy.proxy(arrayOf(activity, view) as Array<Any?>, null as Any?, changeQuickRedirect, true, 48982, arrayOf<Class<*>>(KsPracticeMathActivity::class.java, View::class.java) as Array<Class<out Any>?>, Void.TYPE as Class<out Any>?).isSupported) {
                return
            }
            log("G11_017", "moduleType", activity.mModuleType.toString())
            if (!LoginManager.getInstance().isLoggedIn) {
                 LoginManager.getInstance().launchLogin(activity)
            }else{
                activity.startActivity(ZybWebActivity.createNoTitleBarIntent(activity, AppEnvironment.toH5Url("zyb://learn-vue/page/kousuan-record?hideNativeTitleBar=1")))
            }
        }

        /**
         * Builds the intent that onCreate reads; getActivityParam is stored under its own key even
         * when null, and onCreate does not read it.
         */
        @JvmStatic
        fun createIntent(context: Context?, moduleType: Int, lastfrom: String, getActivityParam:String? = null): Intent {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(context, moduleType, lastfrom,getActivityParam) as Array<Any?>, this as Any?, changeQuickRedirect, false, 48984, arrayOf<Class<*>>(Context::class.java, Int::class.java, String::class.java, String::class.java) as Array<Class<out Any>?>, Intent::class.java as Class<out Any>?)
            // When the proxy handles the call, its result is cast to Intent and returned in place
            // of the built one.
            if (result.isSupported) {
                return result.result as Intent
            } else {
                return Intent(context, KsPracticeMathActivity::class.java)
                    .putExtra(INPUT_PARAM_MODULE_TYPE, moduleType)
                    .putExtra(INPUT_PARAM_LAST_FROM, lastfrom)
                    .putExtra("getActivityParam",getActivityParam)
            }
        }
    }
}
