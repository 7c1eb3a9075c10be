/*
 * A runnable that picks its action by index, with two working cases. Index 0 shows the fragment's
 * permission dialog and then gathers CAMERA permission diagnostics. Index 2 shows or hides a
 * follower video's more view depending on the summary's line count. Indexes 1 and 3, and any other
 * value, throw UnsupportedOperationException.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.content.Context;

import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

import com.baidu.homework.activity.index.desktop.unload_camera.utils.PermissionDiagnoseUtil;
import com.baidu.homework.feature.home.pages.feed.list.holder.FollowerVideoHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.parent.ext.ViewKtKt;

import java.util.ArrayList;

public final class UnloadCameraDispatchRunnable implements Runnable {
    /**
     * Fixed at construction; it selects the branch and so the type that target is cast to.
     */
    public final int caseIndex;

    public final Object target;

    public UnloadCameraDispatchRunnable(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                UnloadCameraFragment unloadCameraFragment = (UnloadCameraFragment) this.target;
                Object[] fragmentArgs = {unloadCameraFragment};
                // The guard reads CameraPermissionDialogListener's redirect field, not the
                // fragment's; a supported result skips both the dialog and the diagnostics.
                ChangeQuickRedirect fragmentRedirect = CameraPermissionDialogListener.changeQuickRedirect;
                if (PatchProxy.proxy(fragmentArgs, null, fragmentRedirect, true, 3635, new Class[]{UnloadCameraFragment.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is shown whether or not there is a context; the diagnostics below
                // need one, so a fragment that is not attached to a context only shows the dialog.
                unloadCameraFragment.showPermissionDialog();
                Context context = unloadCameraFragment.getContext();
                if (context != null) {
                    Object[] contextArgs = {context, "android.permission.CAMERA"};
                    ChangeQuickRedirect diagnoseRedirect = PermissionDiagnoseUtil.changeQuickRedirect;
                    // A separate redirect for the diagnose step; when it is supported, its
                    // DiagnoseResult is taken and the case ends without the checks below.
                    PatchProxyResult diagnoseProxy = PatchProxy.proxy(contextArgs, null, diagnoseRedirect, true, 3772, new Class[]{Context.class, String.class}, PermissionDiagnoseUtil.DiagnoseResult.class);
                    if (diagnoseProxy.isSupported) {
                        PermissionDiagnoseUtil.DiagnoseResult diagnoseResult = (PermissionDiagnoseUtil.DiagnoseResult) diagnoseProxy.result;
                        return;
                    }
                    new PermissionDiagnoseUtil.DiagnoseResult();
                    // Built as alternating key and value strings: sys_permission_result, op and
                    // opsMode, each followed by its value.
                    ArrayList arrayList = new ArrayList();
                    String packageName = context.getPackageName();
                    // 0 means granted and -1 denied, so a granted camera adds the pair
                    // sys_permission_result and 0.
                    int checkSelfPermission = ContextCompat.checkSelfPermission(context, "android.permission.CAMERA");
                    arrayList.add("sys_permission_result");
                    arrayList.add(String.valueOf(checkSelfPermission));
                    String permissionToOp = AppOpsManagerCompat.permissionToOp("android.permission.CAMERA");
                    arrayList.add("op");
                    // A permission with no app op gives null, which is stored as an empty string
                    // so that the list never holds null.
                    arrayList.add(permissionToOp == null ? "" : permissionToOp);
                    // -9999 marks a permission that has no app op. androidx.core 1.6 has no
                    // checkOrNoteProxyOp(context, myUid, op, packageName); its proxy-op note is the same
                    // check for the app's own package.
                    int opsMode = permissionToOp == null ? -9999 : AppOpsManagerCompat.noteProxyOpNoThrow(context, permissionToOp, packageName);
                    arrayList.add("opsMode");
                    arrayList.add(String.valueOf(opsMode));
                    arrayList.toArray(new String[0]);
                    return;
                }
                return;
            case 1:
                throw new UnsupportedOperationException("case 1 stands inline in CameraManyQuestionsActivity (its posted Runnables)");
            case 2:
                FollowerVideoHolder followerVideoHolder = (FollowerVideoHolder) this.target;
                Object[] holderArgs = {followerVideoHolder};
                ChangeQuickRedirect holderRedirect = FollowerVideoHolder.changeQuickRedirect;
                if (PatchProxy.proxy(holderArgs, null, holderRedirect, true, 23536, new Class[]{FollowerVideoHolder.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Three or more summary lines show the more view and fewer lines hide it; for
                // example, 2 lines hide it and 3 lines show it.
                if (followerVideoHolder.getSummaryView().getLineCount() >= 3) {
                    ViewKtKt.visible(followerVideoHolder.getMoreView());
                    return;
                } else {
                    ViewKtKt.gone(followerVideoHolder.getMoreView());
                    return;
                }
            case 3:
                throw new UnsupportedOperationException("case 3 names the Kotlin-generated class CsjInterstitialAdapter$startLoadAD$1");
            default:
                throw new UnsupportedOperationException("the default case stands inline in AiBottomView (its posted lambdas)");
        }
    }
}
