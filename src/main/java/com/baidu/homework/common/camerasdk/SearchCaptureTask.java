/*
 * Turns a captured image file into compressed bytes and opens the composition search screen with
 * them. work decodes and compresses the file and returns null on failure. post receives that
 * result and starts the search activity only when both the bytes and the activity are present.
 */
package com.baidu.homework.common.camerasdk;

import android.app.Activity;
import android.graphics.Bitmap;

import com.baidu.homework.common.utils.BitmapUtils2;
import com.homework.composition.CompositionSearchActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.util.SearchMemoryController;

import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;

public final class SearchCaptureTask extends TaskExecutor.TaskCallback<byte[]> {
    /**
     * Shared by every PatchProxy check in this class, letting a patch replace work or post.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final File file;
    public final Activity activity;
    public final String sourceTag;
    public final String sourceId;

    public SearchCaptureTask(Activity activity, File file, String sourceTag, String sourceId) {
        this.file = file;
        this.activity = activity;
        this.sourceTag = sourceTag;
        this.sourceId = sourceId;
    }

    @Override
    public final byte[] work() {
        // Two proxy checks come before the real body, each with a different return type; if either
        // is supported, its result is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16552, new Class[0], Object.class);
        if (proxy.isSupported) {
            return (byte[]) proxy.result;
        }
        PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16550, new Class[0], byte[].class);
        if (proxy2.isSupported) {
            return (byte[]) proxy2.result;
        }
        try {
            // Returns null when the file cannot be decoded; that null flows on to post, which then
            // launches nothing.
            Bitmap bitmap = SearchMemoryController.decodePathName(this.file.getAbsolutePath());
            if (bitmap != null) {
                // 100 is passed as the compression quality.
                return BitmapUtils2.compressToBytes(bitmap, 100);
            }
            return null;
        } catch (OutOfMemoryError ignored) {
            // Decoding failed for lack of memory; no image data is delivered.
            return null;
        }
    }

    @Override
    public final void post(byte[] obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16553, new Class[]{Object.class}, Void.TYPE).isSupported) {
            byte[] bytes = (byte[]) obj;
            // A null result, either from a failed decode or from running out of memory, or a
            // missing activity means no screen is opened.
            if (!PatchProxy.proxy(new Object[]{bytes}, this, changeQuickRedirect, false, 16551, new Class[]{byte[].class}, Void.TYPE).isSupported && bytes != null && this.activity != null) {
                this.activity.startActivity(CompositionSearchActivity.Launcher.createIntent(this.activity, bytes, this.sourceTag, this.sourceId));
            }
        }
    }
}
