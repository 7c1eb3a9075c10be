/*
 * Routes clicks from four unrelated screens through one View.OnClickListener: the constructor
 * stores a target and an integer type, and onClick casts target to the class that type selects.
 * Types 0 and 1 forward to static handlers of DialogAiBottomView and
 * PracticeChineseChapterFragment, type 2 opens the share page of a correction result, and every
 * other value is handled as an account-login click. Callers must pair each type with a target of
 * the matching class, since a mismatch only fails, with ClassCastException, when the view is
 * clicked.
 */
package com.homework.ai_dialog.widget

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.baidu.homework.activity.base.BaseActivity
import com.meituan.robust.PatchProxy
import com.syronix.lib_correct.activity.AiWritingWebActivity
import com.syronix.lib_correct.activity.CorrectMultiGroupResultActivity
import com.dradenor.parent.activity.practice.PracticeChineseChapterFragment
import com.dradenor.parent.stat.log
import app.image4.CorrectConfig
import app.image4.EventLogger
import app.image4.CorrectNavigator
import app.privacy.AccountLoginHolder
import app.privacy.HomeIndexLoadTask

/**
 * Click listener shared by several screens; [type] selects which handler runs on [target].
 */
class DialogAiBottomClickListener(
    target: Any,
    type: Int,
) : View.OnClickListener {

    val target: Any = target
    val type: Int = type

    override fun onClick(view: View?) {
        if (type == 0) {
            DialogAiBottomView.onViewClick(target as DialogAiBottomView, view)
        } else if (type == 1) {
            val practiceChineseChapterFragment: PracticeChineseChapterFragment = target as PracticeChineseChapterFragment
            PracticeChineseChapterFragment.onReloadClick(practiceChineseChapterFragment, view!!)
        } else if (type == 2) {
            val correctMultiGroupResultActivity: CorrectMultiGroupResultActivity = target as CorrectMultiGroupResultActivity
            // The proxy is called static-style, with a null instance, the true flag and the
            // activity as the first argument; if a replacement reports support, none of the share
            // logic below runs.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(correctMultiGroupResultActivity, view),
                    null,
                    CorrectMultiGroupResultActivity.changeQuickRedirect,
                    true,
                    39720,
                    arrayOf<Class<*>>(CorrectMultiGroupResultActivity::class.java, View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // The literal-first comparison makes a null lockStatus count as unlocked. When the
                // result is ready and unlocked but shareUrl is empty, nothing happens: no event
                // and no toast.
                if (correctMultiGroupResultActivity.isReady && "locked" != correctMultiGroupResultActivity.lockStatus) {
                    if (!TextUtils.isEmpty(correctMultiGroupResultActivity.shareUrl)) {
                        // The score is logged before the URL is changed below.
                        EventLogger.logEvent("H4L_003", "score", correctMultiGroupResultActivity.score)
                        // The field itself is overwritten, so the logged URL and the opened URL both
                        // carry the tips flag, and later clicks start from it.
                        correctMultiGroupResultActivity.shareUrl =
                            CorrectConfig.appendTipsParam(correctMultiGroupResultActivity.shareUrl)
                        EventLogger.reportVLog(
                            "CORRECT_SHARE_URL",
                            correctMultiGroupResultActivity.shareUrl,
                            3,
                            correctMultiGroupResultActivity
                        )
                        // The URL is built inside out: hideTitle=1 is appended first, then the
                        // transition parameter, and the result opens in a full-screen activity
                        // without a title bar.
                        correctMultiGroupResultActivity.startActivity(
                            AiWritingWebActivity.createNoTitleBarFullScreenIntent(
                                correctMultiGroupResultActivity,
                                CorrectNavigator.addTransitionParam(
                                    CorrectNavigator.appendParam(correctMultiGroupResultActivity.shareUrl, "hideTitle", "1")
                                )
                            )
                        )
                        // The tip is hidden only after the share page has been launched.
                        correctMultiGroupResultActivity.setTipVisibility(false)
                        // This call must come right after startActivity to apply to this launch;
                        // an exit animation of 0 means the current screen leaves without
                        // animation.
                        correctMultiGroupResultActivity.overridePendingTransition(2130772048, 0)
                    }
                } else {
                    // Both the not-ready case and the locked case reach this branch, so a locked
                    // result also shows the toast and logs "notReady".
                    val string = correctMultiGroupResultActivity.getString(2131821178)
                    EventLogger.showToast(string)
                    EventLogger.logEvent("H4L_003", "score", "notReady")
                }
            }
        } else {
            val accountLoginHolder: AccountLoginHolder = target as AccountLoginHolder
            // Two proxy checks guard this path, the outer one for the click handler and the inner
            // one for the holder's own method; either can take over and skip what follows.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(accountLoginHolder, view),
                    null,
                    AccountLoginHolder.changeQuickRedirect,
                    true,
                    22407,
                    arrayOf<Class<*>>(AccountLoginHolder::class.java, View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                // Read before the inner check and possibly null; a null or non-BaseActivity host
                // makes the NOT_LOGIN branch do nothing.
                val fragmentActivity: FragmentActivity? = accountLoginHolder.activity
                if (!PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        accountLoginHolder,
                        AccountLoginHolder.changeQuickRedirect,
                        false,
                        22390,
                        arrayOfNulls<Class<*>>(0),
                        Void.TYPE
                    ).isSupported
                ) {
                    // Every status other than NOT_LOGIN, including those left to the empty else,
                    // is logged as "1".
                    log(
                        "FA4_054_2",
                        "account_status",
                        if (accountLoginHolder.accountStatus == AccountLoginHolder.AccountStatus.NOT_LOGIN) "0" else "1"
                    )
                    when (accountLoginHolder.accountStatus) {
                        // Logs the event, then wraps the holder in a HomeIndexLoadTask and passes
                        // it to the host's checkLogin.
                        AccountLoginHolder.AccountStatus.NOT_LOGIN -> {
                            log("JVU_002")
                            (fragmentActivity as? BaseActivity)?.checkLogin(HomeIndexLoadTask(accountLoginHolder))
                        }
                        AccountLoginHolder.AccountStatus.LOGIN -> {
                            log("JVU_029")
                            accountLoginHolder.handleLoggedIn()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
