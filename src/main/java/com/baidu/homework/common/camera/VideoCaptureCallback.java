/*
 * A Kotlin one-argument callback whose meaning depends on mode. Mode 0 takes a permission result
 * for SystemCameraActivity. If granted, it launches the system video capture intent, writing to
 * the activity's video file for the given PhotoId; if not, it finishes the activity. Any other
 * mode takes share parameters for a multi-question correction page. It either calls
 * showCorrectionDialog or passes those parameters to shareResult. Each branch first returns a
 * Robust patch result if one is registered.
 */
package com.baidu.homework.common.camera;

import android.app.Activity;
import android.content.Intent;

import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.search.newsearchv3.core.AbstractSearchV2Activity;
import com.baidu.homework.activity.search.newsearchv3.multi_correct.NewV2CorrectMultiSearchActivity;
import com.baidu.homework.activity.search.newsearchv3.share.SearchParamBuiltShareStrategy;
import com.baidu.homework.common.utils.FileUriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.entity.PhotoId;

import kotlin.Unit;
import app.share.FeShareParamsData;
import kotlin.jvm.functions.Function1;

public final class VideoCaptureCallback implements Function1 {
    public final int mode;
    public final BaseActivity activity;
    public final Object payload;

    public VideoCaptureCallback(BaseActivity baseActivity, Object payload, int mode) {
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
                PatchProxyResult videoProxy = PatchProxy.proxy(new Object[]{photoId, permitted}, systemCameraActivity, SystemCameraActivity.changeQuickRedirect, false, 16277, new Class[]{PhotoId.class, Boolean.class}, Unit.class);
                if (videoProxy.isSupported) {
                    return (Unit) videoProxy.result;
                }
                if (permitted.booleanValue()) {
                    try {
                        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
                        // The target file comes from the activity's getVideoFile rather than
                        // ImageProcessor. Unlike image capture, no facing extra is added for any
                        // PhotoId.
                        intent.putExtra("output", FileUriUtils.getFileUriWithGrant(systemCameraActivity, systemCameraActivity.getVideoFile(photoId), intent));
                        // Uses request code 102, distinct from the 100 used for still-image
                        // capture.
                        systemCameraActivity.startActivityForResult(intent, 102);
                    } catch (Exception e) {
                        // A failure, such as no app handling the intent, is only printed: no
                        // statistics event is logged and the activity stays open.
                        e.printStackTrace();
                    }
                } else {
                    // A denied permission closes the activity without launching any capture.
                    systemCameraActivity.finish();
                }
                // The unpatched path returns null, not Unit.INSTANCE.
                return null;
            default:
                AbstractSearchV2Activity abstractSearchV2Activity = (AbstractSearchV2Activity) baseActivity;
                String extraParam = (String) payload;
                FeShareParamsData feShareParamsData = (FeShareParamsData) value;
                // Patch id 8221 here, against 8222 in ImageCaptureCallback's share branch. The
                // (byte) 1 fills the Boolean.TYPE slot.
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{abstractSearchV2Activity, (byte) 1, extraParam, feShareParamsData}, null, SearchParamBuiltShareStrategy.changeQuickRedirect, true, 8221, new Class[]{Activity.class, Boolean.TYPE, String.class, FeShareParamsData.class}, Unit.class);
                if (proxy.isSupported) {
                    return (Unit) proxy.result;
                }
                // A null FeShareParamsData, or one without getSupportDyXhs, falls back to
                // showCorrectionDialog. Both paths need activity to be a
                // NewV2CorrectMultiSearchActivity, or the cast throws.
                if (feShareParamsData == null || !feShareParamsData.getSupportDyXhs()) {
                    ((NewV2CorrectMultiSearchActivity) abstractSearchV2Activity).showCorrectionDialog();
                } else {
                    NewV2CorrectMultiSearchActivity newV2CorrectMultiSearchActivity = (NewV2CorrectMultiSearchActivity) abstractSearchV2Activity;
                    // shareResult takes the literal true in its second position and extraParam
                    // from payload. The rest comes from feShareParamsData.
                    newV2CorrectMultiSearchActivity.shareResult(feShareParamsData.getFeCurIndex(), true, feShareParamsData.getHasAnalysis(), feShareParamsData.getScene(), feShareParamsData.getSceneTag(), feShareParamsData.getForbiddenReqMarket(), extraParam, feShareParamsData.isAiIcon());
                }
                return Unit.INSTANCE;
        }
    }
}
