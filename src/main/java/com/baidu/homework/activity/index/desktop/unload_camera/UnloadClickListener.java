/*
 * A click handler whose behaviour depends on an index and on a target typed only as
 * KeyEvent.Callback, which Activity implements, so each case casts the target to its concrete
 * activity. Index 0 closes the crop screen with an OK result. Index 2 opens the gallery when
 * storage permissions are held and otherwise asks for them in a dialog. Indexes 1, 3 and 4 throw,
 * and any other index moves the multi-correct search screen's bottom sheet to state 6.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.homework.activity.search.correct.ViewPagerBottomSheetBehaviorCorrect;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.common.camera.CameraManyQuestionsActivity;
import com.baidu.homework.common.camera.StoragePermissionDialogListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.permission.PermissionCheck;
import app.stat2.StatisticsLogger;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class UnloadClickListener implements View.OnClickListener {
    public final int caseIndex;

    public final KeyEvent.Callback target;

    public UnloadClickListener(KeyEvent.Callback callback, int i) {
        this.caseIndex = i;
        this.target = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Declared before the switch because the default case assigns them inside its own
        // condition.
        ViewPagerBottomSheetBehaviorCorrect targetBehavior;
        ViewPagerBottomSheetBehaviorCorrect collapsedBehavior;
        switch (this.caseIndex) {
            case 0:
                UnloadCropActivity unloadCropActivity = (UnloadCropActivity) this.target;
                Object[] cropArgs = {unloadCropActivity, view};
                ChangeQuickRedirect cropRedirect = UnloadCropActivity.changeQuickRedirect;
                if (PatchProxy.proxy(cropArgs, null, cropRedirect, true, 3665, new Class[]{UnloadCropActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The dialog is dismissed and the result set before finish, because a result set
                // after finish would not reach the calling activity.
                unloadCropActivity.getDialogUtil().dismissDialog();
                // -1 is Activity.RESULT_OK; the empty Intent carries no extras.
                unloadCropActivity.setResult(-1, new Intent());
                StatisticsLogger.logEvent("K75_005");
                unloadCropActivity.finish();
                return;
            case 1:
                throw new UnsupportedOperationException("case 1 stands inline in BaseVerifyCodeView (userOneClick calls handleQuickBind)");
            case 2:
                CameraManyQuestionsActivity cameraManyQuestionsActivity = (CameraManyQuestionsActivity) this.target;
                Object[] viewArgs = {view};
                ChangeQuickRedirect activityRedirect = CameraManyQuestionsActivity.changeQuickRedirect;
                // Unlike case 0, this redirect is an instance check on the activity and takes only
                // the view as its argument.
                if (PatchProxy.proxy(viewArgs, cameraManyQuestionsActivity, activityRedirect, false, 16211, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Both storage permissions must be held; if either is missing, the dialog is shown
                // instead of opening the gallery.
                if (!PermissionCheck.hasPermissions(cameraManyQuestionsActivity, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    ConfirmDialogBuilder builder = new ToastUtil().messageDialog(cameraManyQuestionsActivity);
                    builder.message = "取消";
                    builder.footer = "确认";
                    builder.title = "开启存储权限";
                    builder.message2 = "如需选取照片用于搜索答疑，请开启存储权限。";
                    // The dialog cannot be dismissed with back or by touching outside it, so the
                    // user has to answer through its buttons.
                    builder.cancelable = false;
                    builder.canceledOnTouchOutside = false;
                    builder.setListener(new StoragePermissionDialogListener(cameraManyQuestionsActivity)).build();
                    return;
                }
                cameraManyQuestionsActivity.pickFromGallery();
                return;
            case 3:
                throw new UnsupportedOperationException("case 3 stands inline in DialogAiBottomView's click lambdas");
            case 4:
                throw new UnsupportedOperationException("case 4 stands inline in ImpNaPayViewXiFu's init (bottomSwitchView calls toggleMore)");
            default:
                NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) this.target;
                Object[] searchArgs = {newV2CorrectMultiSearchActivity, view};
                ChangeQuickRedirect searchRedirect = NewV2CorrectMultiSearchActivity.changeQuickRedirect;
                if (PatchProxy.proxy(searchArgs, null, searchRedirect, true, 7990, new Class[]{NewV2CorrectMultiSearchActivity.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ViewPagerBottomSheetBehaviorCorrect currentBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior;
                // State 3 moves to 6, and in the branch below state 4 also moves to 6; any other
                // state, or a null behavior, leaves the sheet as it is. For example, a sheet in
                // state 4 ends in state 6, while one in state 5 stays in state 5.
                if (currentBehavior != null && currentBehavior.getState() == 3) {
                    ViewPagerBottomSheetBehaviorCorrect expandedBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior;
                    if (expandedBehavior != null) {
                        expandedBehavior.setState(6);
                        return;
                    }
                    return;
                } else if (newV2CorrectMultiSearchActivity.bottomSheetBehavior != null && (collapsedBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior) != null && collapsedBehavior.getState() == 4 && (targetBehavior = newV2CorrectMultiSearchActivity.bottomSheetBehavior) != null) {
                    targetBehavior.setState(6);
                    return;
                } else {
                    return;
                }
        }
    }
}
