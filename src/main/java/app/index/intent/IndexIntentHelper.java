/*
 * Builds launch intents for IndexActivity and acts on the INPUT_SECOND_TARGET extra those intents
 * can carry. createIndexIntentWithTarget adds the target to the intent from createIndexIntent,
 * which sets the tab index and CLEAR_TOP. handleSecondTarget later reads the target from an intent
 * the activity receives and starts the matching follow-up screen or action. Each public method
 * first offers the call to PatchProxy; when a patch handles it, the patch's result is returned and
 * the method body is skipped.
 */
package app.index.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.IndexPreference;
import com.baidu.homework.activity.user.util.SearchJumper;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.camera.CameraIntentLauncher;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import app.stat2.StatisticsLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class IndexIntentHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void handleSecondTarget(IndexActivity activity, Intent intent) {

        if (PatchProxy.proxy(new Object[]{activity, intent}, null, changeQuickRedirect, true, 15582, new Class[]{Activity.class, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A missing extra reads as 0, which matches no branch, so nothing happens; the same holds
        // for any value other than 1, 2, 4 or 8.
        int secondTarget = intent.getIntExtra("INPUT_SECOND_TARGET", 0);

        if (secondTarget != 1) {
            if (secondTarget == 2) {
                // Target 2 opens the camera for search, passing mode 2.
                CameraIntentLauncher.openCameraForSearch(activity, 2);

            } else {
                if (secondTarget != 4) {
                    // hasExtra only checks that the key is present, so a present but null URL is
                    // still passed on. The event records the unstall_retention extra as
                    // retention_type.
                    if (secondTarget == 8 && intent.hasExtra("INPUT_OPEN_COMMON_URL")) {
                        SchemeIntentUtils.startSchemeActivity(activity, intent.getStringExtra("INPUT_OPEN_COMMON_URL"));
                        StatisticsLogger.logEvent("K73_001_2", "retention_type", intent.getStringExtra("unstall_retention"));
                    }

                } else {
                    String picSid = intent.getStringExtra("picSid");
                    String picPid = intent.getStringExtra("picPid");

                    // Both ids are required; if either is null or empty, the search jump and the
                    // preference write are both skipped. queryType falls back to 1 when the extra
                    // is absent.
                    if (!TextUtils.isEmpty(picSid) && !TextUtils.isEmpty(picPid)) {
                        int queryType = intent.getIntExtra("queryType", 1);

                        SearchJumper.INSTANCE.jumpToSearch(activity, picSid, picPid, queryType, "", 0, 0);
                        PreferenceHelper.setBoolean(IndexPreference.KYE_INDEX_USER_FENVIVO_GUIDE_DIALOG, true);

                    }
                }
            }

        } else {

            // Target 1 opens a web activity on the hybrid URL of PageRoute.ZYB_TOOLS_CHINESE_HOME.
            activity.startActivity(ZybWebActivity.createIntent(activity, PageRoute.ZYB_TOOLS_CHINESE_HOME.getHybridUrl()));


        }
    }

   public static Intent createIndexIntent(Context context, int tabIndex) {

       PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(tabIndex)}, null, changeQuickRedirect, true, 15577, new Class[]{Context.class, Integer.TYPE}, Intent.class);
       if (proxyResult.isSupported) {
           return (Intent) proxyResult.result;
       }
       Intent intent = new Intent(context, IndexActivity.class);
       intent.putExtra("INPUT_TAB_INDEX", tabIndex);
       // Intent.FLAG_ACTIVITY_CLEAR_TOP, so an existing IndexActivity is reused and
       // activities above it are finished. setFlags replaces any earlier flags.
       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
       return intent;
   }

    public static Intent createIndexIntentWithTarget(Context context, int tabIndex, int secondTarget) {

        Object[] args = {context, new Integer(tabIndex), new Integer(secondTarget)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Context.class;
        paramTypes[1] = Integer.TYPE;
        paramTypes[2] = Integer.TYPE;
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, redirect, true, 15578, paramTypes, Intent.class);

        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }

        // putExtra returns the same intent. For example, (ctx, 0, 2) yields an IndexActivity
        // intent with tab 0, CLEAR_TOP and target 2, which handleSecondTarget turns into opening
        // the camera for search.
        return createIndexIntent(context, tabIndex).putExtra("INPUT_SECOND_TARGET", secondTarget);
    }
}
