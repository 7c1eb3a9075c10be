/*
 * Turns a result url and a wtype code into an Intent and then returns it, starts it, or starts it
 * for a result, all through the single chooser getResultPageIntent. gotoPage instead closes the
 * given activity, optionally reporting a page index back to its caller. Each method first passes
 * its arguments to PatchProxy.proxy and returns the hook's result when isSupported is true.
 */
package com.dradenor.practice.wrapper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.api.PracticeBaseUtil;
import com.dradenor.practice.paper.paper_result.NormalDralaTorActivityNew;

public class DralaTorJump_Impl implements DralaTorJump {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chooses the result screen. A null or empty url gives null. If wtype is 1 or the url contains
     * "<html>", the page opens through PracticeBaseUtil.jumpToWeb. Anything else, for example
     * wtype 0 with a plain url, goes to NormalDralaTorActivityNew.
     */
    private Intent getResultPageIntent(Context context, String url, int wtype) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, new Integer(wtype)}, this, changeQuickRedirect, false, 51858, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return (wtype == 1 || url.contains("<html>")) ? PracticeBaseUtil.jumpToWeb(context, url, wtype) : NormalDralaTorActivityNew.createIntent(context, url);
    }

    @Override // com.dradenor.practice.wrapper.DralaTorJump
    public Intent createIntent(Context context, String url, int wtype) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, new Integer(wtype)}, this, changeQuickRedirect, false, 51855, new Class[]{Context.class, String.class, Integer.TYPE}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        // May return null for an empty url, so callers must check before starting it.
        return getResultPageIntent(context, url, wtype);
    }

    @Override // com.dradenor.practice.wrapper.DralaTorJump
    public void gotoPage(Activity activity, int page) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(page)}, this, changeQuickRedirect, false, 51859, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Page is treated as 1-based: page 3 sends returnPage 2 back with result code -1
        // (Activity.RESULT_OK). Page 0 or below sets no result, so the caller sees whatever result
        // was set before, by default RESULT_CANCELED.
        if (page > 0) {
            Intent intent = new Intent();
            intent.putExtra("returnPage", page - 1);
            activity.setResult(-1, intent);
        }
        // Finish runs in both branches and after setResult, so the result is delivered when the
        // activity closes.
        activity.finish();
    }

    @Override // com.dradenor.practice.wrapper.DralaTorJump
    public void startNoramlResult(Activity activity, String url, int wtype) {
        if (PatchProxy.proxy(new Object[]{activity, url, new Integer(wtype)}, this, changeQuickRedirect, false, 51856, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getResultPageIntent(activity, url, wtype);
        // A null intent from an empty url means nothing is started and no error is raised.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    @Override // com.dradenor.practice.wrapper.DralaTorJump
    public void startNormalResultForResult(Activity activity, String url, int wtype, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, url, new Integer(wtype), new Integer(requestCode)}, this, changeQuickRedirect, false, 51857, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same chooser as startNoramlResult, so with an empty url no activity starts and the
        // requestCode never gets an answer.
        Intent intent = getResultPageIntent(activity, url, wtype);
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
