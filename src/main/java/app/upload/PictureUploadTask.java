/*
 * Task that compresses each picked image to a file, uploads it and reports each outcome to the
 * shared UploadSession. A failed save, a successful response and an upload error each call
 * notifyUploaded once, and the session counts these calls down from pendingCount, which this task
 * never sets. A response that arrives while the session's activity is finishing sets pendingCount
 * to -1 instead. Uploads are started one after another in the loop, without waiting for earlier
 * ones.
 */
package app.upload;

import android.app.Activity;
import android.net.Uri;

import app.article.BitmapUtils2;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.Picture;
import com.baidu.homework.common.utils.DebugLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.spin.LoadingSpinView;
import com.baidu.homework.common.task.Task;
import ui.ToastUtil;

import java.io.File;
import java.util.List;

public final class PictureUploadTask extends Task {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Activity activity;
    public final UploadSession session;
    public final LoadingSpinView spinner;
    /**
     * Every item is cast to Uri in work(), so any other element type throws ClassCastException.
     */
    public final List pictures;

    public PictureUploadTask(UploadSession session, List pictures, Activity activity, LoadingSpinView spinner) {
        this.session = session;
        this.pictures = pictures;
        this.activity = activity;
        this.spinner = spinner;
    }

    @Override
    public final void work() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12759, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < pictures.size(); i++) {
            Uri uri = (Uri) pictures.get(i);
            File saveImage = null;
            try {
                // The size arguments are twice the screen size, so a 1080 by 1920 screen gives
                // 2160 by 3840.
                saveImage = BitmapUtils2.saveCompressedImage(activity, uri, session.screenWidth * 2, session.screenHeight * 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A failed save is caught; this picture is counted as done and the pictures after it
            // are still sent.
            if (saveImage == null) {
                // View.post queues the countdown on the spinner's UI thread, so notifyUploaded and
                // dismissLoading run there rather than on the thread running work().
                spinner.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        UploadSession.notifyUploaded(session, spinner, pictures);
                    }
                });
                continue;
            }
            DebugLogger.log("FilePickerHelper", "file.length():" + saveImage.length());
            // the message counts pictures from one
            final int pictureNumber = i + 1;
            NetRequest.ResponseListener listener = new NetRequest.ResponseListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResponse(Object obj) {
                    if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12761, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // This bridges the untyped callback: the object is cast to Picture, so another
                    // type throws ClassCastException, and the overload below does the work.
                    onResponse((Picture) obj);
                }

                public void onResponse(Picture response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12760, new Class[]{Picture.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Here pendingCount becomes -1 and this response is not counted. Any later
                    // notifyUploaded calls from the batch then take it to -2, -3 and so on,
                    // instead of to 0.
                    if (session.activity.isFinishing()) {
                        session.pendingCount = -1;
                        return;
                    }
                    // A null response still counts as finished but adds no URL, so the URL count
                    // falls short of the picture count.
                    if (response != null) {
                        session.urls.add(response.url);
                    }
                    UploadSession.notifyUploaded(session, spinner, pictures);
                }
            };
            NetRequest.ErrorListener errorListener = new NetRequest.ErrorListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onErrorResponse(NetException volleyError) {
                    if (PatchProxy.proxy(new Object[]{volleyError}, this, changeQuickRedirect, false, 12762, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The user is told which picture failed. The countdown still runs, so the
                    // batch can reach zero.
                    ToastUtil.showToast("第" + pictureNumber + "张图片上传失败,请重新选择图片");
                    spinner.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override // java.lang.Runnable
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12763, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            UploadSession.notifyUploaded(session, spinner, pictures);
                        }
                    });
                }
            };
            NetRequest.upload(activity, Picture.Input.buildInput(), "image", saveImage, listener, errorListener);
        }
    }
}
