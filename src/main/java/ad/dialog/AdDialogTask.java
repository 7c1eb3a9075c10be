/*
 * Dialog task that, when shown, asks the ad manager for an ad at a fixed position and type and
 * passes the outcome to an AdDialogCallback bound to this task and the activity. The dialog
 * controller is created lazily on first use, and later callers get the same instance. The two
 * static accessors let listeners such as AdDialogListener reach that controller and the inherited
 * task callback from outside the task.
 */
package ad.dialog;

import android.app.Activity;

import app.dialog2.DialogFactory;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.dialog.DialogTask;
import com.baidu.homework.activity.index.dialog.ZybDialogTaskManager;
import com.baidu.homework.adx.AdManager;
import com.baidu.homework.feature.home.pages.feed.list.holder.DeferredValueSupplier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ad.splash2.AdRequest;
import kotlin.Lazy;
import kotlin.LazyKt;

import org.jetbrains.annotations.NotNull;

/**
 * 广告弹窗定制管理
 */
public final class AdDialogTask extends DialogTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built by the deferred supplier on the first getValue call; every later call returns that
     * same DialogFactory.
     */
    @NotNull
    public final Lazy controllerLazy = LazyKt.lazy(new DeferredValueSupplier(3));

    /**
     * Passes a fixed identifier to the DialogTask base.
     */
    public AdDialogTask() {
        super(10015);
    }

    public final DialogFactory getController() {
        // When PatchProxy reports the call as handled, the patch's result is returned instead of
        // the lazily created controller.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22522, new Class[0], DialogFactory.class);
        if (result.isSupported) {
            return (DialogFactory) result.result;
        }
        return (DialogFactory) this.controllerLazy.getValue();
    }

    @Override
    public void show2(@NotNull IndexActivity indexActivity) {
        if (PatchProxy.proxy(new Object[]{indexActivity}, this, changeQuickRedirect, false, 22523, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new request is built on every show, with a fixed position id and ad type. The outcome
        // goes to the callback rather than being returned here.
        AdRequest.AdRequestBuilder adRequestBuilder = new AdRequest.AdRequestBuilder();
        adRequestBuilder.posId = "1310";
        adRequestBuilder.adType = 8;
        AdRequest adRequest = adRequestBuilder.build();
        AdManager.getInstance().load(indexActivity, adRequest, new AdDialogCallback(this, indexActivity));
    }

    public static final DialogFactory controllerOf(AdDialogTask adDialogTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adDialogTask}, null, changeQuickRedirect, true, 22526, new Class[]{AdDialogTask.class}, DialogFactory.class);
        // A null task would throw NullPointerException on getController unless a patch handles the
        // call.
        return result.isSupported ? (DialogFactory) result.result : adDialogTask.getController();
    }

    public static final ZybDialogTaskManager.TaskCallback taskManagerOf(AdDialogTask adDialogTask) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{adDialogTask}, null, changeQuickRedirect, true, 22527, new Class[]{AdDialogTask.class}, ZybDialogTaskManager.TaskCallback.class);
        // Returns the inherited listener field, which may be null; AdDialogListener checks it
        // before calling onTaskFinished.
        return result.isSupported ? (ZybDialogTaskManager.TaskCallback) result.result : adDialogTask.listener;
    }
}
