/*
 * Answers the blurred-image prompt on the crop screen. Both buttons log the same event with the
 * current grade and the button label, then put the blur flag, its inverse as the not-image flag
 * and the activity's blur value into a result Intent. The left button returns RESULT_OK with the
 * crop rectangle and then passes the photo file and image data to saveImage. The right button
 * returns RESULT_CANCELED with the original file path and finishes at once.
 */
package app.camera;

import android.content.Intent;

import com.baidu.homework.common.photo.PhotoCropActivity;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

import app.stat2.StatisticsLogger;

/**
 * Handles the blurred-image dialog of the crop screen: the left button continues the upload,
 * the right button retakes the photo.
 */
public final class CropDialogListener implements ui.ToastUtil.DialogButtonListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PhotoCropActivity cropActivity;
    public final boolean blurred;

    public CropDialogListener(PhotoCropActivity a, boolean b) {
        cropActivity = a;
        blurred = b;
    }

    @Override
    public final void OnLeftButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18892, new Class[0],
                void.class).isSupported) {
            return;
        }
        PhotoCropActivity a = cropActivity;
        boolean b = blurred;
        StatisticsLogger.logEvent("LX_N1_12_2",
                "gradeId", String.valueOf(com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade()),
                "alertLable", "继续上传");
        Intent data = new Intent();
        data.putExtra("RESULT_DATA_IMAGE_RECT", a.cropView.getCropRect());
        data.putExtra("RESULT_DATA_IMAGE_BLUR", b);
        // The not-image flag is the inverse of blurred: a blurred photo is sent with not-image
        // false, a sharp one with true.
        data.putExtra("RESULT_DATA_IMAGE_NOT_IMAGE", !b);
        data.putExtra("RESULT_DATA_BLUR_VALUE", a.blurValue);
        File file = ImageProcessor.getPhotoFile(a.photoId);
        // -1 is Activity.RESULT_OK; setting it before saveImage puts the result in place whenever
        // the activity later finishes.
        a.setResult(-1, data);
        PhotoCropActivity.saveImage(a, file, a.imageData);
    }

    @Override
    public final void OnRightButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18893, new Class[0],
                void.class).isSupported) {
            return;
        }
        PhotoCropActivity a = cropActivity;
        boolean b = blurred;
        StatisticsLogger.logEvent("LX_N1_12_2",
                "gradeId", String.valueOf(com.baidu.homework.activity.papers.paper_list.GradeHelper.getCurrentGrade()),
                "alertLable", "重新拍摄");
        Intent data = new Intent();
        data.putExtra("RESULT_DATA_FILE_PATH", a.filePath);
        data.putExtra("RESULT_DATA_IMAGE_BLUR", b);
        data.putExtra("RESULT_DATA_IMAGE_NOT_IMAGE", !b);
        data.putExtra("RESULT_DATA_BLUR_VALUE", a.blurValue);
        // 0 is Activity.RESULT_CANCELED; setResult must come before finish, or the caller would
        // not receive this Intent.
        a.setResult(0, data);
        a.finish();
    }
}
