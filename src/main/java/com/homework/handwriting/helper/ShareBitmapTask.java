/*
 * Snapshots the owner's shareView into a bitmap and hands it to a ShareFileTask on TaskExecutor
 * for saving and sharing. If no bitmap can be made it shows a "share failed, please try again"
 * toast and stops.
 */
package com.homework.handwriting.helper;

import android.graphics.Bitmap;

import com.homework.handwriting.utils.BitmapUtil;

import com.meituan.robust.PatchProxy;

import com.baidu.homework.common.task.TaskExecutor;

import ui.ToastUtil;

public final class ShareBitmapTask implements Runnable {
    public final HandwritingHelper owner;
    public final int shareType;

    public ShareBitmapTask(HandwritingHelper owner, int shareType) {
        this.owner = owner;
        this.shareType = shareType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int shareType = this.shareType;
        HandwritingHelper owner = this.owner;
        if (PatchProxy.proxy(new Object[]{owner, new Integer(shareType)}, null, HandwritingHelper.changeQuickRedirect, true, 31017, new Class[]{HandwritingHelper.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bitmap = BitmapUtil.INSTANCE.createBitmapFromView(owner.shareView);
        // A second PatchProxy check, this time on the owner, can take over the bitmap handling
        // after the snapshot is made.
        if (PatchProxy.proxy(new Object[]{bitmap, new Integer(shareType)}, owner, HandwritingHelper.changeQuickRedirect, false, 31006, new Class[]{Bitmap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bitmap == null) {
            ToastUtil.showToast("分享失败，请重试");
            return;
        }
        TaskExecutor.execute(new ShareFileTask(bitmap, owner, shareType));
    }
}
