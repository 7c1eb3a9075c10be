/*
 * Runs one OAID fetch shared by all callers and replays its result to each of them. request moves
 * onto the UI executor, where requestOnUI answers at once from the cached result or queues the
 * callback. Only the first queued request moves the state from init to request and starts the
 * fetch. The fetch reads the certificate, runs OaidInitializerImpl.initImpl and asks a new
 * OaidProviderImpl to request, with this object as its callback. onComplete either hands off to
 * PermissionHelper or calls notifyResult, which caches the result, marks the state complete and
 * empties the observer list.
 */
package com.dradenor.oaid.impl;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.base.ObserverList;
import com.dradenor.log.SLog;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidProvider;
import com.dradenor.oaid.OaidRequestClient;
import com.dradenor.oaid.OaidResult;

import java.util.Iterator;

import com.syronix.threadpool.BaseExecutor;
import com.syronix.threadpool.TaskExecutor;

public class OaidProviderProxy implements OaidProvider, OaidCallack {
    private static final int STATE_COMPLETE = 2;
    private static final int STATE_INIT = 0;
    private static final int STATE_REQUEST = 1;
    private static final String TAG = OaidProviderProxy.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BaseExecutor mTaskExecutor;
    private final TaskExecutor mUiTaskExecutor;
    /**
     * Set only by preRequestPermission and cleared once a result is published; onComplete can
     * start the permission flow only while it is set.
     */
    private PermissionHelper helper;
    private final ObserverList<OaidCallack> mObserverList = new ObserverList<>();
    /**
     * Holds the STATE_* values, written as the literals 0, 1 and 2; the shown code only moves it
     * forward, so once the state is complete no new fetch starts.
     */
    private int mRequestState = 0;
    /**
     * Cached result, valid once the state is complete, and replayed to every later caller.
     */
    private OaidResult mOaidResult;


    public OaidProviderProxy(TaskExecutor uiTaskExecutor, BaseExecutor taskExecutor) {
        this.mUiTaskExecutor = uiTaskExecutor;
        this.mTaskExecutor = taskExecutor;
    }

    /** The posted form of doRequestImpl (see CallbackTask). */
    public static void runDoRequestImpl(OaidProviderProxy proxy, Context context) {
        proxy.doRequestImpl(context);
    }

    private void doRequestImpl(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46885, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With sLoadSoOnUI set, the work runs in three hops: a background read of the certificate,
        // initImpl on the UI executor, then the request in the background. Without it, the whole
        // fetch runs as one background task.
        if (OaidInitializerImpl.sLoadSoOnUI) {
            doRequestImplOpt1(context);
        } else {
            mTaskExecutor.execute(() -> doRequestImplBody(context));
        }
    }

    private void doRequestImplOpt1(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46886, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        mTaskExecutor.execute(() -> readCertOnUi(context));
    }

    private void doRequestImplBody(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46894, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        String readOaidCert = CertificateSpUtil.readOaidCert(context);
        OaidInitializerImpl.initImpl(context, readOaidCert);
        // The provider gets the UI executor and this proxy as its callback, so its result comes
        // back through onComplete.
        OaidProviderImpl oaidProviderImpl = new OaidProviderImpl(this.mUiTaskExecutor);
        oaidProviderImpl.request(context, this);
    }

    private void requestViaProviderImpl(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46893, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        OaidProviderImpl oaidProviderImpl = new OaidProviderImpl(this.mUiTaskExecutor);
        oaidProviderImpl.request(context, this);
    }

    private void initAndExecute(Context context, String cert) {
        if (PatchProxy.proxy(new Object[]{context, cert}, this, changeQuickRedirect, false, 46892, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        OaidInitializerImpl.initImpl(context, cert);
        mTaskExecutor.execute(() -> requestViaProviderImpl(context));
    }

    // Reads the certificate off the UI thread, then initializes on the UI thread
    private void readCertOnUi(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 46891, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        String readOaidCert = CertificateSpUtil.readOaidCert(context);
        mUiTaskExecutor.execute(() -> initAndExecute(context, readOaidCert));
    }

    private void requestOnUiTask(Context context, OaidCallack callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 46895, new Class[]{Context.class, OaidCallack.class}, Void.TYPE).isSupported) {
            return;
        }
        requestOnUI(context, callback);
    }

    /**
     * All four checks must hold: a helper exists, and the result is supported, limited and allows
     * asking for the OAID permission. Example: a supported, limited result with no helper is
     * published straight away.
     */
    private boolean needRequestPermission(OaidResult oaidResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oaidResult}, this, changeQuickRedirect, false, 46889, new Class[]{OaidResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return helper != null
                && oaidResult.isSupported()
                && oaidResult.isLimited()
                && oaidResult.isSupportRequestOAIDPermission();
    }

    private void notifyResult(@NonNull OaidResult oaidResult) {
        if (PatchProxy.proxy(new Object[]{oaidResult}, this, changeQuickRedirect, false, 46888, new Class[]{OaidResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The result and the complete state are set before any callback runs, so a callback that
        // calls request again gets the cached result instead of queuing again.
        mOaidResult = oaidResult;
        mRequestState = 2;
        Iterator<OaidCallack> it = mObserverList.iterator();
        while (it.hasNext()) {
            it.next().onComplete(mOaidResult);
        }
        // Each queued callback is called once; later callers are answered from mOaidResult in
        // requestOnUI.
        mObserverList.clear();
    }

    private void requestOnUI(Context context, @NonNull OaidCallack callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 46884, new Class[]{Context.class, OaidCallack.class}, Void.TYPE).isSupported) {
            return;
        }
        // Example: three requests arrive before the fetch ends. The first sets state 1 and starts
        // doRequestImpl, the other two only join mObserverList, and all three receive the one
        // result.
        if (mRequestState == 2) {
            callback.onComplete(mOaidResult);
            return;
        }
        mObserverList.addObserver(callback);
        if (mRequestState == 0) {
            mRequestState = 1;
            doRequestImpl(context);
        }
    }

    @Override
    public void onComplete(@NonNull OaidResult oaidResult) {
        if (PatchProxy.proxy(new Object[]{oaidResult}, this, changeQuickRedirect, false, 46887, new Class[]{OaidResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // While the permission is being asked for, observers stay queued and the state stays at
        // request; publishing then waits for updateOaidResult.
        if (needRequestPermission(oaidResult)) {
            PermissionStatistics.log(PermissionStatistics.PermissionStep.OAID_REQUEST_FIRST);
            helper.startRequestPermission();
            return;
        }
        // Dropping the helper here stops any later result from starting the permission flow again.
        this.helper = null;
        notifyResult(oaidResult);
    }

    @Override // com.dradenor.oaid.OaidProvider
    public void preRequestPermission(Activity activity, String title, String desc) {
        if (PatchProxy.proxy(new Object[]{activity, title, desc}, this, changeQuickRedirect, false, 46883, new Class[]{Activity.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null) {
            SLog.d(TAG, "activity is null");
            return;
        }
        // Accepted only while no request has started; otherwise it logs, also shows a toast in
        // debug builds, and creates no helper.
        if (mRequestState != 0) {
            SLog.d(TAG, "MAKE preRequestPermission INVOKED FIRST!!");
            if (AppContext.isDebug()) {
                Toast.makeText(activity, "must invoke preRequestPermission firstly", Toast.LENGTH_SHORT).show();
                return;
            }
            return;
        }
        // The helper must exist before the fetch starts, so that needRequestPermission can see it
        // when the first result arrives.
        helper = new PermissionHelper(activity, title, desc, this, mUiTaskExecutor);
        SLog.d(TAG, "start request oaid permission state");
        // Starts the fetch on the application context with a no-op callback; callers get the
        // result through their own request.
        requestOnUI(activity.getApplicationContext(), new EmptyOaidCallback());
    }

    @Override // com.dradenor.oaid.OaidProvider
    public void request(Context context, @NonNull OaidCallack callback) {
        if (PatchProxy.proxy(new Object[]{context, callback}, this, changeQuickRedirect, false, 46882, new Class[]{Context.class, OaidCallack.class}, Void.TYPE).isSupported) {
            return;
        }
        // State is changed only in the UI executor task; this method itself changes nothing.
        mUiTaskExecutor.execute(() -> requestOnUiTask(context, callback));
    }

    public void updateOaidResult(OaidResult oaidResult) {
        if (PatchProxy.proxy(new Object[]{oaidResult}, this, changeQuickRedirect, false, 46890, new Class[]{OaidResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike onComplete, this publishes without checking needRequestPermission, so it ends a
        // permission flow that is still waiting.
        notifyResult(oaidResult);
        PermissionStatistics.log(PermissionStatistics.PermissionStep.OAID_REQUEST_FINAL);
        helper = null;
    }

    @Override // com.dradenor.oaid.OaidProvider
    public void setClient(OaidRequestClient oaidRequestClient) {
    }

    // Called by DispatchRunnable task 0: the UI-executor step of request.
    public static void runRequestOnUi(OaidProviderProxy proxy, Context context, OaidCallack callback) {
        proxy.requestOnUiTask(context, callback);
    }

    // Called by OaidTaskRunnable task 0: init on the UI executor, then the request.
    public static void runInitAndExecute(OaidProviderProxy proxy, Context context, String cert) {
        proxy.initAndExecute(context, cert);
    }
}
