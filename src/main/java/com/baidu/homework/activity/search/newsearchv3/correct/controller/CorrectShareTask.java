/*
 * Turns a bitmap into a shared image in two steps: work() writes the bitmap to a file, and post()
 * treats its argument as the File that work() returns, closes the controller's waiting dialog and
 * sends the file to one share target chosen by channel. An empty or missing file ends in a failure
 * toast instead of a share. Before each step runs, PatchProxy is asked whether a patch covers that
 * method id, and if one does its result is used and the local code is skipped.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import android.graphics.Bitmap;

import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.baidu.homework.common.task.TaskExecutor;
import com.homework.handwriting.screen.BitmapUtils2;
import ui.ToastUtil;

import java.io.File;

public final class CorrectShareTask extends TaskExecutor.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null or already recycled; in either case work() returns null and post() reports a
     * failed share.
     */
    public final Bitmap bitmap;
    public final CorrectShareController controller;
    /**
     * 0 and 1 pick the two wx targets and 2 and 3 the QQ and Qzone targets. Any other value shares
     * nothing, but the waiting dialog is still dismissed.
     */
    public final int channel;

    public CorrectShareTask(int channel, Bitmap bitmap, CorrectShareController controller) {
        this.bitmap = bitmap;
        this.controller = controller;
        this.channel = channel;
    }

    @Override
    public final Object work() {
        // Patch hook for work() itself, id 7732. A patch found here replaces the whole body.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7732, new Class[0],
                Object.class)) {
            return PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7732, new Class[0],
                    Object.class);
        }
        // A second hook, id 7730, can replace only the save step, and it must return a File.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7730, new Class[0],
                File.class)) {
            return (File) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7730, new Class[0],
                    File.class);
        }
        // saveBitmapToFile runs only for a live bitmap, so null stands for "nothing to share" in
        // post().
        return bitmap == null || bitmap.isRecycled() ? null : BitmapUtils2.INSTANCE.saveBitmapToFile(bitmap);
    }

    @Override
    public final void post(Object o) {
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 7733,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{o}, this, changeQuickRedirect, false, 7733,
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // The cast holds because work() returns either a File or null.
        final File file = (File) o;
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 7731,
                new Class[]{File.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{file}, this, changeQuickRedirect, false, 7731,
                    new Class[]{File.class}, Void.TYPE);
            return;
        }
        // The dialog is closed before the file check, so it also goes away when the share fails.
        controller.dialogFactory().dismissWaitingDialog();
        // A zero-length file counts as a failed save, the same as a null file.
        if (file == null || file.length() <= 0) {
            ToastUtil.showToast("分享失败，请重试");
            return;
        }
        // Hook keyed on the controller's static patch table, id 7715, taking controller, file and
        // channel. A patch here replaces all of the dispatch below.
        if (PatchProxy.isSupport(new Object[]{controller, file, channel}, null,
                CorrectShareController.changeQuickRedirect, true, 7715,
                new Class[]{CorrectShareController.class, File.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{controller, file, channel}, null,
                    CorrectShareController.changeQuickRedirect, true, 7715,
                    new Class[]{CorrectShareController.class, File.class, int.class}, Void.TYPE);
            return;
        }
        // The activity is read before the instance hook so the share calls below have a context to
        // share from.
        NewV2CorrectSearchActivity activity = controller.getActivity();
        // Instance hook on the controller, id 7697, for the per-channel share.
        if (PatchProxy.isSupport(new Object[]{file, channel}, controller,
                CorrectShareController.changeQuickRedirect, false, 7697,
                new Class[]{File.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{file, channel}, controller,
                    CorrectShareController.changeQuickRedirect, false, 7697,
                    new Class[]{File.class, int.class}, Void.TYPE);
            return;
        }
        // share the saved image through the selected channel
        if (channel == 0) {
            // Every channel passes the same "correct" tag and an empty text. Only the two wx calls
            // take the extra null argument.
            ShareUtilsFacade.shareToWxFriend(activity, file, "correct", "", null);
        } else if (channel == 1) {
            ShareUtilsFacade.shareToWxCircle(activity, file, "correct", "", null);
        } else if (channel == 2) {
            ShareUtilsFacade.shareToQQ(activity, file, "correct", "");
        } else if (channel == 3) {
            ShareUtilsFacade.shareToQzone(activity, file, "correct", "");
        }
    }
}
