/*
 * Handles a finished file download by cutting a rectangle out of the downloaded image and saving
 * it. onResponse decodes the file, turns cropRect into four integer corner points and starts a
 * SaveBitmapTask. FavoriteUploadCallback then reads this listener's activity, support and paper
 * fields to upload the saved image. Errors and cancellation only go to the base listener, and the
 * error is printed.
 */
package app.belnoto;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.RectF;

import com.android.volley.RequestError;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import app.paper.ui.ImageFileUtils;
import app.paper.ui.SaveBitmapTask;
import com.baidu.homework.common.task.TaskExecutor;

import java.io.File;
import java.util.ArrayList;

public final class CropFileListener extends com.android.volley.FileDownloadRequest.Listener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * activity, paperId, gradeId, cardType and support are not used in this class;
     * FavoriteUploadCallback reads them through its outer reference.
     */
    public final Activity activity;
    public final String cardType;
    public final RectF cropRect;
    public final String gradeId;
    public final String paperId;
    public final UploadSupport support;

    public CropFileListener(UploadSupport uploadSupport, RectF rectF, Activity activity, String paperId, String gradeId, String cardType) {
        this.support = uploadSupport;
        this.cropRect = rectF;
        this.activity = activity;
        this.paperId = paperId;
        this.gradeId = gradeId;
        this.cardType = cardType;
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public void onCancel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32062, new Class[0], Void.TYPE).isSupported) {
            super.onCancel();
        }
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public void onError(RequestError error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 32061, new Class[]{RequestError.class}, Void.TYPE).isSupported) {
            super.onError(error);
            // No other callback is told of the failure, so the save and the favorite upload never
            // start.
            error.printStackTrace();
        }
    }

    @Override // com.android.volley.FileDownloadRequest.Listener
    public void onResponse(final File file) {
        if (!PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 32060, new Class[]{File.class}, Void.TYPE).isSupported) {
            super.onResponse(file);
            // A null file ends here, with nothing saved or uploaded.
            if (file != null) {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                // corner points of the crop rectangle, clockwise from top-left
                ArrayList arrayList = new ArrayList();
                // The int cast truncates the float edges; for example, a left of 12.8 and a top of
                // 40.3 give the corner (12, 40).
                arrayList.add(new Point((int) this.cropRect.left, (int) this.cropRect.top));
                arrayList.add(new Point((int) this.cropRect.right, (int) this.cropRect.top));
                arrayList.add(new Point((int) this.cropRect.right, (int) this.cropRect.bottom));
                arrayList.add(new Point((int) this.cropRect.left, (int) this.cropRect.bottom));
                FavoriteUploadCallback savedCallback = new FavoriteUploadCallback(this);
                // The guard consults ImageFileUtils's redirect, so a patch registered for that
                // save helper replaces the task launch. Otherwise SaveBitmapTask is executed with
                // the bitmap, the corners and savedCallback.
                if (!PatchProxy.proxy(new Object[]{bitmap, arrayList, savedCallback}, null, ImageFileUtils.changeQuickRedirect, true, 31954, new Class[]{Bitmap.class, ArrayList.class, ImageFileUtils.SavedPathCallback.class}, Void.TYPE).isSupported) {
                    TaskExecutor.execute(new SaveBitmapTask(bitmap, arrayList, savedCallback));
                }
            }
        }
    }
}
