/*
 * Routes a click to one target, chosen by the integer kind given at construction: 0 closes the
 * composition search screen, 1 and 2 hand off to static handlers, 3 hides a popup, and any other
 * value opens account binding. Each branch casts target to the type its kind expects, so a
 * mismatched pair throws on click. Branches 0, 3 and the default first ask PatchProxy whether a
 * patch handles the call, and run their own body only when it does not.
 */
package com.homework.composition

import app.privacy.AccountLoginHolder
import android.app.Activity
import android.view.View
import com.baidu.homework.activity.search.newsearchv3.translate.TranslateSearchUIHelper
import com.baidu.homework.activity.user.newpassport.BindAccountLoginActivity
import com.meituan.robust.PatchProxy
import com.homework.translate.TranslateAiBottomView
import com.dradenor.parent.activity.practice.main.PracticeMainActivity
import com.dradenor.parent.stat.log
import stats.LoginManager

// Shared click listener; kind selects which target handles the click.
class CompositionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val activity = target as CompositionSearchActivity
                // When PatchProxy reports the call as supported, patched code has already handled
                // the click, so back navigation is skipped.
                if (!PatchProxy.proxy(arrayOf(activity, v), null, CompositionSearchActivity.changeQuickRedirect, true, 28099, arrayOf(CompositionSearchActivity::class.java, View::class.java), Void.TYPE).isSupported) {
                    activity.onBackPressed()
                }
            }
            1 -> TranslateAiBottomView.onAiTabServiceClick(target as TranslateAiBottomView, v)
            2 -> PracticeMainActivity.onClearDraftClick(target as PracticeMainActivity, v)
            3 -> {
                val helper = target as TranslateSearchUIHelper
                if (!PatchProxy.proxy(arrayOf(helper, v), null, TranslateSearchUIHelper.changeQuickRedirect, true, 8493, arrayOf(TranslateSearchUIHelper::class.java, View::class.java), Void.TYPE).isSupported) {
                    // dialog may be null, and then this click does nothing.
                    helper.dialog?.dismissPopup()
                }
            }
            else -> {
                val accountLoginHolder = target as AccountLoginHolder
                if (!PatchProxy.proxy(arrayOf(accountLoginHolder, v), null, AccountLoginHolder.changeQuickRedirect, true, 22412, arrayOf(AccountLoginHolder::class.java, View::class.java), Void.TYPE).isSupported) {
                    val activity: Activity = accountLoginHolder.activity
                    // The event is logged before the login check, so it is recorded whether or not
                    // the user is logged in.
                    log("JVU_008")
                    // A logged-out user is only sent to login, and the binding screen is not
                    // opened by this click.
                    if (!LoginManager.getInstance().isLoggedIn) {
                        LoginManager.getInstance().launchLogin(activity)
                        return
                    }
                    // Android delivers the result to this activity's onActivityResult under
                    // request code 1001.
                    activity.startActivityForResult(LoginManager.createFragmentIntent(activity, BindAccountLoginActivity.buildPostcard(activity)), 1001)
                    return
                }
                // Reached only when a patch handled the click, so nothing is logged and no screen
                // opens.
                return
            }
        }
    }
}
