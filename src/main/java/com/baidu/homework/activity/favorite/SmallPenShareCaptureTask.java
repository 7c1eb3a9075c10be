/*
 * Background task that captures the SmallPenShareActivity's share picture into a temporary JPEG
 * and hands that file to the share facade. doInBackground asks the activity to compose the bitmap,
 * compresses it at quality 100 and writes it under the TMP directory. onPostExecute, back on the
 * main thread, closes the waiting dialog and then either shows a failure toast or builds a
 * ShareData and shares the file. A null result carries every failure from the background step
 * through to that toast.
 */
package com.baidu.homework.activity.favorite;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.baidu.homework.common.utils.DirectoryManager;
import com.baidu.homework.common.utils.ShareUtilsFacade;
import com.baidu.homework.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;
import ui.patch.RedirectHolder;
import ui.ToastUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class SmallPenShareCaptureTask extends AsyncTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SmallPenShareActivity activity;

    public SmallPenShareCaptureTask(SmallPenShareActivity smallPenShareActivity) {
        this.activity = smallPenShareActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Two patch checks run, one under the Object[] signature and one under the typed
        // Void[]/File signature; either can supply the result and skip the capture.
        PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 2945, new Class[]{Object[].class}, Object.class);
        if (patchProxyResultProxy.isSupported) {
            return patchProxyResultProxy.result;
        }
        PatchProxyResult patchProxyResultProxy2 = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 2942, new Class[]{Void[].class}, File.class);
        if (patchProxyResultProxy2.isSupported) {
            return (File) patchProxyResultProxy2.result;
        }
        SmallPenShareActivity smallPenShareActivity = this.activity;
        // Both size arguments are 37 dp converted to pixels for the current screen density.
        Bitmap bitmapComposeShareBitmap = smallPenShareActivity.composeShareBitmap(DisplayUtils.dpToPx(37.0f), DisplayUtils.dpToPx(37.0f));
        smallPenShareActivity.loadingHelper.dismissWaitingDialog();
        File file = null;
        // With no composed bitmap there is nothing to save, and the null result leads to the
        // failure toast.
        if (bitmapComposeShareBitmap == null) {
            return null;
        }
        // This check uses the static redirect held by RedirectHolder, not this task's own.
        PatchProxyResult patchProxyResultProxy3 = PatchProxy.proxy(new Object[]{bitmapComposeShareBitmap}, null, RedirectHolder.changeQuickRedirect, true, 16805, new Class[]{Bitmap.class}, File.class);
        if (patchProxyResultProxy3.isSupported) {
            return (File) patchProxyResultProxy3.result;
        }
        // Compress the captured bitmap and write it to a temporary JPEG file
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            bitmapComposeShareBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // An empty stream means compress wrote nothing or threw, so no file is created and null is
        // returned.
        if (byteArrayOutputStream.size() != 0) {
            // The name comes from TimestampFileName.b with this prefix and the .jpg suffix;
            // try-with-resources closes the stream even when the write fails.
            file = new File(DirectoryManager.getDirectory(DirectoryManager.DirType.TMP),
                    androidx.collection.TimestampFileName.b(".jpg", new StringBuilder("temp_stuc_share_capture_photo_name_")));
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                fileOutputStream.write(byteArrayOutputStream.toByteArray());
                fileOutputStream.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partly written file is not returned; null makes onPostExecute show the failure
                // toast.
                file = null;
            }
        }
        return file;
    }

    @Override
    public final void onPostExecute(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 2944, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        File file = (File) obj;
        if (PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 2943, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPostExecute(file);
        SmallPenShareActivity smallPenShareActivity = this.activity;
        smallPenShareActivity.loadingHelper.dismissWaitingDialog();
        // Covers both a null result and a file that exists with zero bytes; the toast says "Share
        // failed, please try again".
        if (file == null || file.length() <= 0) {
            ToastUtil.showToast("分享失败，请重试");
            return;
        }
        // Checked against the activity's own redirect; if a patch handles this share step, nothing
        // more runs here.
        if (PatchProxy.proxy(new Object[]{file}, smallPenShareActivity, SmallPenShareActivity.changeQuickRedirect, false, 2936, new Class[]{File.class}, Void.TYPE).isSupported) {
            return;
        }
        ShareUtils.ShareData shareData = new ShareUtils.ShareData();
        shareData.activity = smallPenShareActivity;
        shareData.file = file;
        // Only activity, file, type 2 and SHARE_URL2IMG mode are set before the data is passed to
        // ShareUtilsFacade.
        shareData.type = 2;
        shareData.mode = ShareUtils.ShareMode.SHARE_URL2IMG;
        ShareUtilsFacade.share(shareData);
    }
}
