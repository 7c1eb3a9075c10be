/*
 * Startup task that prepares push registration. It builds a fallback state holder bound to the
 * main thread and a push context over the application, then records a diagnostic start event under
 * a fresh id. It stores the providers in PushHelper's static fields and schedules an SdkInitTask
 * with AgreePolicyTask and a delay value of 2000. Three patch hooks, one on this task and one each
 * on PushRedirectHolderAlt and PushHelper, can each end run early.
 */
package app.init2;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.ranking.BaseTask;
import app.token.AgreePolicyTask;
import app.token.PushContext;
import app.token.PushHelper;
import app.token.PushStats;
import app.token.SdkInitTask;
import com.baidu.homework.base.BaseApplication;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.TaskExecutor;
import push2.PushRedirectHolder;
import push2.PushRedirectHolderAlt;
import push2.PushStateHolder;

import java.util.Arrays;
import java.util.UUID;

public final class PushRegisterTask extends BaseTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PushRegisterTask(String str) {
        super(str);
    }

    @Override // app.ranking.BaseTask
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Application application = BaseApplication.getApplication();
        // A patch on PushRedirectHolderAlt can stop registration before any holder is built.
        if (PatchProxy.proxy(new Object[]{application}, null, PushRedirectHolderAlt.changeQuickRedirect, true, 19404, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        PushStateHolder pushStateHolder = new PushStateHolder();
        pushStateHolder.handler = new Handler(Looper.getMainLooper());
        pushStateHolder.queuedTypes = Arrays.asList(3, 4, 5);
        PushRedirectHolder pushRedirectHolder = new PushRedirectHolder();
        PushContext pushContext = new PushContext();
        pushContext.context = application;
        pushContext.sdkProvider = pushRedirectHolder;
        boolean isQaOrDebug = BaseApplication.isQaOrDebug();
        // The debug flag goes to the patch hook boxed as a Byte, 1 for true and 0 for false, to
        // match its Boolean parameter class.
        if (PatchProxy.proxy(new Object[]{pushContext, new Byte(isQaOrDebug ? (byte) 1 : (byte) 0)}, null, PushHelper.changeQuickRedirect, true, 31258, new Class[]{PushContext.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The same random UUID tags this diagnostic event and is also handed to SdkInitTask.
        String uuid = UUID.randomUUID().toString();
        PushStats.trackDiag(uuid, "register_start", "start", "brand", PushHelper.getBrand());
        PushHelper.appContext = pushContext.getContext().getApplicationContext();
        PushHelper.pushProvider = pushRedirectHolder;
        PushHelper.fallbackProvider = pushStateHolder;
        // The PushHelper static fields are assigned above on the calling thread, before
        // SdkInitTask is handed to the executor.
        TaskExecutor.schedule(new AgreePolicyTask(), new SdkInitTask(pushContext, isQaOrDebug, uuid), 2000);
    }
}
