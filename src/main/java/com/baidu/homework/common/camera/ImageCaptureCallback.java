/*
 * A Kotlin one-argument callback whose meaning depends on mode. Mode 0 takes a permission result
 * for SystemCameraActivity. If granted, it launches the system still-image capture intent, writing
 * to the photo file for the given PhotoId; if not, it finishes the activity. Any other mode takes
 * share parameters for a correction search page. It either calls shareCorrectResult or passes
 * those parameters to shareResult. Each branch first returns a Robust patch result if a patch is
 * registered, and casts activity and payload to the types its mode expects.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.correct.NewV2CorrectSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamBuiltShareStrategy;
import com.baidu.homework.common.photo.core.ImageProcessor;
import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import kotlin.Unit;
import app.share.FeShareParamsData;
import app.stat2.StatisticsLogger;
import kotlin.jvm.functions.Function1;

public final class ImageCaptureCallback implements Function1 {
    public final int mode;
    public final BaseActivity activity;
    public final Object payload;

    public ImageCaptureCallback(BaseActivity baseActivity, Object payload, int mode) {
        this.mode = mode;
        this.activity = baseActivity;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object value) {
        int mode = this.mode;
        Object payload = this.payload;
        BaseActivity baseActivity = this.activity;
        switch (mode) {
            case 0:
                // Mode 0 needs activity to be a SystemCameraActivity and payload a PhotoId. value
                // must be a non-null Boolean, or the unboxing below throws.
                SystemCameraActivity systemCameraActivity = (SystemCameraActivity) (Activity) baseActivity;
                PhotoId photoId = (PhotoId) payload;
                Boolean permitted = (Boolean) value;
                ChangeQuickRedirect changeQuickRedirect = SystemCameraActivity.changeQuickRedirect;
                // Calling getClass on the receiver makes a null activity throw here, before the
                // patch check.
                systemCameraActivity.getClass();
                PatchProxyResult photoProxy = PatchProxy.proxy(new Object[]{photoId, permitted}, systemCameraActivity, SystemCameraActivity.changeQuickRedirect, false, 16276, new Class[]{PhotoId.class, Boolean.class}, Unit.class);
                if (photoProxy.isSupported) {
                    return (Unit) photoProxy.result;
                }
                if (permitted.booleanValue()) {
                    try {
                        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                        // The output extra gets a URI from FileUriUtils, which also receives the
                        // intent, so the capture app writes the image into the photo file for
                        // photoId.
                        intent.putExtra("output", FileUriUtils.getFileUriWithGrant(systemCameraActivity, ImageProcessor.getPhotoFile(photoId), intent));
                        if (photoId == PhotoId.HEADER) {
                            // Only PhotoId.HEADER adds the facing extra, with the value 1.
                            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                        }
                        // Uses request code 100, distinct from the 102 that VideoCaptureCallback
                        // uses for video capture.
                        systemCameraActivity.startActivityForResult(intent, 100);
                    } catch (Exception e) {
                        // Any failure, such as no app handling the intent, is printed and logged
                        // as CAMERA_SYS_FAIL, and the activity stays open.
                        e.printStackTrace();
                        StatisticsLogger.logEvent("CAMERA_SYS_FAIL");
                    }
                } else {
                    // A denied permission closes the activity without launching any capture.
                    systemCameraActivity.finish();
                }
                // The unpatched path returns null, not Unit.INSTANCE, in both the granted and
                // denied cases.
                return null;
            default:
                AbstractSearchV2Activity abstractSearchV2Activity = (AbstractSearchV2Activity) baseActivity;
                String extraParam = (String) payload;
                FeShareParamsData feShareParamsData = (FeShareParamsData) value;
                // The literal (byte) 1 in the patch argument list lines up with the Boolean.TYPE
                // slot. The id 8222 differs from the 8221 in VideoCaptureCallback.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abstractSearchV2Activity, (byte) 1, extraParam, feShareParamsData}, null, SearchParamBuiltShareStrategy.changeQuickRedirect, true, 8222, new Class[]{Activity.class, Boolean.TYPE, String.class, FeShareParamsData.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // A null FeShareParamsData, or one without getSupportDyXhs, falls back to
                // shareCorrectResult. Both paths need activity to be a NewV2CorrectSearchActivity,
                // or the cast throws.
                if (feShareParamsData == null || !feShareParamsData.getSupportDyXhs()) {
                    ((NewV2CorrectSearchActivity) abstractSearchV2Activity).shareCorrectResult();
                } else {
                    NewV2CorrectSearchActivity newV2CorrectSearchActivity = (NewV2CorrectSearchActivity) abstractSearchV2Activity;
                    // shareResult takes the literal true in its second position and extraParam
                    // from payload. Every other argument comes from feShareParamsData.
                    newV2CorrectSearchActivity.shareResult(feShareParamsData.getFeCurIndex(), true, feShareParamsData.getHasAnalysis(), feShareParamsData.getScene(), feShareParamsData.getSceneTag(), feShareParamsData.getForbiddenReqMarket(), extraParam, feShareParamsData.isAiIcon());
                }
                return Unit.INSTANCE;
        }
    }
}
