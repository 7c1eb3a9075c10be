/*
 * Runs a single OAID permission request for a host activity and reports the outcome to the
 * OaidProviderProxy. startRequestPermission guards against overlapping requests with isRequesting.
 * It then either shows an explanatory dialog, when both title and content are non-empty, or calls
 * MdidSdkHelper.requestOAIDPermission directly. A 10-second watchdog is posted on the UI handler
 * before the SDK request. Every denial path pushes an empty RealOaidResult, while a grant runs
 * OaidProviderImpl and forwards its result. Each step is logged through PermissionStatistics.
 */
package com.dradenor.oaid.impl;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.homework.common.ui.dialog.core.AlertController;
import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IPermissionCallbackListener;
import com.dradenor.log.SLog;
import com.dradenor.oaid.OaidResult;
import com.dradenor.oaid.R;
import com.dradenor.tp.ThreadUtils;

import java.util.List;

import com.syronix.threadpool.TaskExecutor;

public class PermissionHelper {

    private final static String TAG = PermissionHelper.class.getSimpleName();

    /**
     * Milliseconds the SDK has to call back after requestOAIDPermission before the watchdog treats
     * the request as denied; 10000 is 10 seconds.
     */
    private final static long PERMISSION_DIALOG_NOT_SHOW_OVERTIME = 10000L;

    /**
     * Set by startRequestPermission and cleared by handleDeny, or after a grant only once
     * OaidProviderImpl's callback runs; calls made while it is set just log and return.
     */
    private boolean isRequesting = false;

    @NonNull
    private final Activity hostActivity;

    private final String title;

    private final String permissionContent;

    private final OaidProviderProxy providerProxy;

    /**
     * Used only to build the OaidProviderImpl that fetches ids after a grant.
     */
    private final TaskExecutor mUiTaskExecutor;

    public PermissionHelper(@NonNull Activity hostActivity, String title, String permissionContent,
                            OaidProviderProxy providerProxy, TaskExecutor mUiTaskExecutor) {
        this.hostActivity = hostActivity;
        this.title = title;
        this.permissionContent = permissionContent;
        this.providerProxy = providerProxy;
        this.mUiTaskExecutor = mUiTaskExecutor;
    }

    public void startRequestPermission() {
        if (isRequesting) {
            SLog.d(TAG, "PermissionHelper requesting");
            return;
        }
        isRequesting = true;
        // A finishing activity cannot host the dialog, so the request resolves as denied at once,
        // which also resets isRequesting.
        if (hostActivity.isFinishing()) {
            handleDeny();
            PermissionStatistics.log(PermissionStatistics.PermissionStep.EXP_HOST_ACTIVITY_NULL);
            return;
        }
        checkShowPermissionDialog(hostActivity);
    }

    private void checkShowPermissionDialog(Activity activity) {
        // Both title and content must be non-empty; if either is missing, the dialog is skipped
        // and the SDK request starts directly.
        if (!TextUtils.isEmpty(permissionContent) && !TextUtils.isEmpty(this.title)) {
            PermissionStatistics.log(PermissionStatistics.PermissionStep.START_SHOW_PERMISSION_DIALOG);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = this.title;
            AlertController.Builder controller = builder.controller;
            controller.title = title;
            controller.message = permissionContent;

            // 设置拒绝选项
            String deny = activity.getString(R.string.zyb_oaid_deny);
            AlertController.Builder controller2 = builder.controller;
            controller2.negativeText = deny;
            // The listener reads the dialog field when clicked, so it sees the instance assigned
            // after builder.create below.
            controller2.negativeListener = (di, i) -> {
                handleDeny();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PermissionStatistics.log(PermissionStatistics.PermissionStep.CANCEL_DIALOG);
            };

            // 设置同意选项
            String allow = activity.getString(R.string.zyb_oaid_permission_button);
            AlertController.Builder controller1 = builder.controller;
            controller1.positiveText = allow;
            controller1.positiveListener = (di, i) -> {
                realRequestPermission();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                PermissionStatistics.log(PermissionStatistics.PermissionStep.CONFIRM_DIALOG);
            };
            // Cancelling the dialog without pressing either button counts as a denial.
            builder.controller.cancelListener = di -> {
                handleDeny();
                PermissionStatistics.log(PermissionStatistics.PermissionStep.CANCEL_DIALOG);
            };
            dialog = builder.create();
            dialog.show();
        } else {
            SLog.d(TAG,
                    "start trigger system oaid permission dialog directly if not pass title or content");
            realRequestPermission();
            PermissionStatistics.log(PermissionStatistics.PermissionStep.EXP_NO_CONTENT_TITLE);
        }
    }

    /**
     * Reports an unsupported result with all flags false and empty id strings, then removes the
     * watchdog so it cannot report a second denial later.
     */
    private void handleDeny() {
        this.providerProxy.updateOaidResult(new RealOaidResult());
        isRequesting = false;
        ThreadUtils.getUiThreadHandler().removeCallbacks(sysDialogNotShowTimeWatchDog);
    }

    /**
     * Fetches the ids with a new OaidProviderImpl on the application context; the watchdog is
     * removed at once, but isRequesting stays set until the provider's callback delivers the
     * result.
     */
    private void handleGetPermission() {
        OaidProviderImpl provider = new OaidProviderImpl(mUiTaskExecutor);
        provider.request(hostActivity.getApplicationContext(), result -> {
            this.providerProxy.updateOaidResult(result);
            PermissionStatistics.logWithState(PermissionStatistics.PermissionStep.OAID_INVOKE_FINISH,
                    result.isLimited(), result.isSupported(), result.isSupportRequestOAIDPermission());
            isRequesting = false;
        });
        ThreadUtils.getUiThreadHandler().removeCallbacks(sysDialogNotShowTimeWatchDog);
    }

    /**
     * Watchdog path: resolves exactly like a denial but logs its own statistics step.
     */
    private void handleCallbackNotInvoked() {
        this.handleDeny();
        PermissionStatistics.log(PermissionStatistics.PermissionStep.PERMISSION_CALLBACK_NOT_INVOKE);
    }

    /**
     * Appends each item followed by a space, e.g. ["a", "b"] gives "a b "; null or an empty list
     * gives "".
     */
    private String paramListToString(List<String> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String item : list) {
                builder.append(item);
                builder.append(' ');
            }
            return builder.toString();
        }
        return "";
    }

    private void realRequestPermission() {
        // Posted before the SDK call so that a request whose callback never arrives still resolves
        // after 10 seconds; each SDK callback removes it through handleDeny or
        // handleGetPermission.
        ThreadUtils.getUiThreadHandler().postDelayed(sysDialogNotShowTimeWatchDog, PERMISSION_DIALOG_NOT_SHOW_OVERTIME);
        PermissionStatistics.log(PermissionStatistics.PermissionStep.REQUEST_PERMISSION);
        MdidSdkHelper.requestOAIDPermission(hostActivity.getApplicationContext(), new IPermissionCallbackListener() {

            @Override
            public void onAskAgain(List<String> list) {
                handleDeny();
                SLog.d(TAG, "PermissionHelper onAskAgain: " + paramListToString(list));

                PermissionStatistics.log(PermissionStatistics.PermissionStep.PERMISSION_ASK_AGAIN);
            }

            @Override
            public void onDenied(List<String> list) {
                handleDeny();
                SLog.d(TAG, "PermissionHelper onDenied: " + paramListToString(list));

                PermissionStatistics.log(PermissionStatistics.PermissionStep.PERMISSION_DENY);
            }

            @Override
            public void onGranted(String[] strArray) {
                handleGetPermission();
                SLog.d(TAG, "PermissionHelper onGranted: ");

                PermissionStatistics.log(PermissionStatistics.PermissionStep.PERMISSION_GRANTED);
            }
        });
    }

    private AlertDialog dialog;
    /**
     * Created once per helper so that removeCallbacks receives the same instance that postDelayed
     * scheduled.
     */
    private final Runnable sysDialogNotShowTimeWatchDog = () -> runCallbackNotInvoked(this);

    // Called by the watchdog runnable when the permission callback never arrives.
    public static void runCallbackNotInvoked(PermissionHelper helper) {
        helper.handleCallbackNotInvoked();
    }
}
