/*
 * Combines several unrelated click handlers in one View.OnClickListener. The type value picks the
 * body, and target is cast to the owner that body needs. Type 0 lets UnloadCameraFragment pick an
 * image from the album, asking for storage permission first through a confirm dialog if needed.
 * Type 1 closes a share dialog of CorrectShareController. Any type other than 0, 1 or 2 opens the
 * album link of a KnowledgeNewPoemHolder. Before doing anything, each of these bodies offers the
 * click to the patch proxy.
 */
package com.baidu.homework.activity.index.desktop.unload_camera;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.camera.input.StoragePermissionCallback;
import app.stat2.StatisticsLogger;
import gartatia.ClickTimer;
import com.baidu.homework.activity.search.newsearchv3.correct.controller.CorrectShareController;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.SchemeIntentUtils;
import com.baidu.homework.feature.home.data.knowledge.KnowledgePoemData;
import com.baidu.homework.feature.home.pages.knowledge.holder.KnowledgeNewPoemHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.parent.stat.StatKt;
import com.dradenor.permission.CallBack;
import com.dradenor.permission.PermissionCheck;
import ui.ConfirmDialogBuilder;
import ui.ToastUtil;

public final class UnloadCameraClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs for the target.
    public final int type;
    /**
     * The target is cast according to type, so a mismatched pair throws ClassCastException on the
     * first click.
     */
    public final Object target;

    public UnloadCameraClickListener(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0: {
                UnloadCameraFragment frag = (UnloadCameraFragment) target;
                // Fast repeated taps flagged by ClickTimer are dropped here, before any permission
                // work or event logging.
                if (PatchProxy.proxy(new Object[]{frag, view}, null, UnloadCameraFragment.changeQuickRedirect, true, 3622, new Class[]{UnloadCameraFragment.class, View.class}, Void.TYPE).isSupported || ClickTimer.isDoubleClick()) {
                    return;
                }
                FragmentActivity activity = frag.getActivity();
                // A detached fragment has no activity, so nothing happens and no event is logged.
                if (activity != null) {
                    if (!PatchProxy.proxy(new Object[]{activity}, frag, UnloadCameraFragment.changeQuickRedirect, false, 3600, new Class[]{Activity.class}, Void.TYPE).isSupported) {
                        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
                        // Both the read and the write storage permissions must be held; when they
                        // are, the album opens straight away.
                        if (PermissionCheck.hasPermissions(activity, permissions)) {
                            frag.openAlbum(activity);
                        } else {
                            // Without both permissions, a callback bound to the activity and
                            // fragment goes into ConfirmResultDialogListener, so the user's choice
                            // in the dialog decides what happens next.
                            StoragePermissionCallback callback = new StoragePermissionCallback(activity, frag);
                            if (!PatchProxy.proxy(new Object[]{activity, callback}, frag, UnloadCameraFragment.changeQuickRedirect, false, 3602, new Class[]{Activity.class, CallBack.class}, Void.TYPE).isSupported) {
                                ConfirmDialogBuilder builder = frag.dialogBuilder.messageDialog(activity);
                                builder.title = "开启存储权限";
                                builder.message2 = "为正常使用反馈功能，请允许学习宝访问相册";
                                // The confirm label goes in footer and the cancel label in
                                // message, next to title and message2.
                                builder.footer = "确认";
                                builder.message = "取消";
                                builder.setListener(new ConfirmResultDialogListener(callback)).build();
                            }
                        }
                    }
                    // Logged on every click that passes the double-click filter and has an
                    // activity, whether the album opened, a dialog appeared or a patch took over.
                    StatisticsLogger.logEvent("K75_003_2");
                }
                return;
            }

            case 1: {
                CorrectShareController controller = (CorrectShareController) target;
                if (PatchProxy.proxy(new Object[]{controller, view}, null, CorrectShareController.changeQuickRedirect, true, 7700, new Class[]{CorrectShareController.class, View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A dialog is dismissed only if one exists, but the controller's reference is
                // always cleared.
                Dialog dialog = controller.getDialog();
                if (dialog != null) {
                    dialog.dismiss();
                }
                controller.setDialog(null);
                return;
            }

            case 2:
                throw new UnsupportedOperationException("case 2 stands inline in AiBottomView (arrowDownIv's click lambda)");

            default: {
                KnowledgeNewPoemHolder holder = (KnowledgeNewPoemHolder) target;
                Object[] args = {holder, view};
                ChangeQuickRedirect cq = KnowledgeNewPoemHolder.changeQuickRedirect;
                Class<?>[] paramTypes = {KnowledgeNewPoemHolder.class, View.class};
                if (PatchProxy.proxy(args, null, cq, true, 23989, paramTypes, Void.TYPE).isSupported) {
                    return;
                }
                // When offline the code only shows a toast, then still logs the event and tries
                // the jump below.
                if (!NetworkUtils.isNetworkConnected2()) {
                    ToastUtil.showToast("网络连接失败，请检查网络后重试");
                }
                KnowledgePoemData data;
                String title = "";
                data = holder.albumData;
                // The title falls back to an empty string when albumData is null or when its title
                // is null, so the stat call never receives null.
                if (data != null && (title = data.title) == null) {
                    title = "";
                }
                StatKt.log("DVC_038", "album", title);
                data = holder.albumData;
                // If albumData is missing, startSchemeActivity is handed a null url.
                String url = data != null ? data.moreJumpUrl : null;
                SchemeIntentUtils.startSchemeActivity(holder.context, url);
                return;
            }
        }
    }
}
