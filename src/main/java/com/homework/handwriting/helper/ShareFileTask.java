/*
 * TaskExecutor callback in two steps: work compresses the bitmap into a file through BitmapUtil,
 * and post takes that file to finish the share. post closes the owner's waiting dialog, then shows
 * a failure toast for a missing or empty file or passes the file, the share type and the owner's
 * Activity to HandwritingServiceRouter.
 */
package com.homework.handwriting.helper;

import android.app.Activity;
import android.graphics.Bitmap;

import com.homework.handwriting.utils.BitmapUtil;

import com.homework.handwriting.router.HandwritingServiceRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

import org.jetbrains.annotations.Nullable;

import ui.ToastUtil;

public final class ShareFileTask extends TaskExecutor.TaskCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Bitmap bitmap;
    public final HandwritingHelper owner;
    public final int shareType;

    @Override // id.TaskExecutor.TaskCallback
    public final Object work() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31026, new Class[0], Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return saveFile();
    }

    public ShareFileTask(Bitmap bitmap, HandwritingHelper owner, int shareType) {
        this.bitmap = bitmap;
        this.owner = owner;
        this.shareType = shareType;
    }

    @Override // id.TaskExecutor.TaskCallback
    public final void post(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 31027, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        updateUI((File) obj);
    }

    @Nullable
    private final File saveFile() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31024, new Class[0], File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        Bitmap bitmap = this.bitmap;
        // A null or recycled bitmap cannot be compressed, so null is returned and updateUI reports
        // the failure.
        if (bitmap == null || bitmap.isRecycled()) {
            return null;
        }
        return BitmapUtil.INSTANCE.compressImage(this.bitmap);
    }

    private final void updateUI(File file) {
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 31025, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismissed before the check so the dialog closes on both success and failure.
        this.owner.getToolHelper().dismissWaitingDialog();
        // A file of zero length counts as a failed save, the same as no file.
        if (file == null || file.length() <= 0) {
            ToastUtil.showToast("分享失败，请重试");
            return;
        }
        HandwritingServiceRouter router = (HandwritingServiceRouter) android.support.v4.media.RouterAndAppendHelper.b(HandwritingServiceRouter.class);
        // owner.context is cast to Activity, so the owner must be built with an Activity context.
        Activity context = (Activity) this.owner.context;
        router.submitCorrectImage(this.shareType, context, file);
    }
}
