/*
 * Forwards page resume and pause callbacks, for both Context-based and Fragment-based pages, to
 * the Statistics singleton. Each method first gives this class's Robust patch hook a chance to
 * take over. No state is kept here, so matching each onResume with its onPause is left to callers
 * and Statistics.
 */
package nlog.service;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.nlog.statistics.Statistics;
import com.dradenor.router.annotation.ServiceImpl;

import nlog.api.PageLifecycleApi;

@ServiceImpl({PageLifecycleApi.class})
public class NlogLifecycleService implements PageLifecycleApi {
    // Patch slot for this class; while it holds no patch, every method forwards directly.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResume(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39408, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(context);
    }

    @Override
    public void onPause(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 39410, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(context);
    }

    @Override
    public void onResume(Fragment fragment) {
        // The Class[] names Fragment, so a patch for the Context overload cannot intercept this
        // one.
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 39407, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onResume(fragment);
    }

    @Override
    public void onPause(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 39409, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        Statistics.INSTANCE.onPause(fragment);
    }
}
