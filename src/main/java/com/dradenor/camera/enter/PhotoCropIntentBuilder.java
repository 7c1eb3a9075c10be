/*
 * Collects the crop page's extras onto one Intent that is chosen at construction: either the AI
 * crop intent from CameraAICropHelper or an explicit intent for PhotoCropSDKActivity. Each setter
 * writes one extra and returns this, so calls chain, and calling the same setter again overwrites
 * the earlier value. build() returns that same Intent instance, so setters called after build
 * still change it.
 */
package com.dradenor.camera.enter;

import android.content.Context;
import android.content.Intent;

import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.dradenor.camera.entity.cropconfig.BaseCropConfig;
import com.dradenor.camera.util.CameraAICropHelper;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the intent of the crop page that follows a taken picture: the AI crop page when
 * useAICrop is set (CameraAICropHelper), else PhotoCropSDKActivity.
 */
public class PhotoCropIntentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Intent intent;

    /**
     * The target is fixed here, and later extras go to whichever intent was chosen.
     * PhotoCropSDKActivity reads the path, width, quality, degree, tip, no-crop, is-camera and
     * orientation extras, but not the ratio, crop config, search type, photo id or JSON extras.
     */
    public PhotoCropIntentBuilder(Context context, boolean useAICrop) {
        this.intent = useAICrop ? CameraAICropHelper.createAICropIntent(context)
                : new Intent(context, PhotoCropSDKActivity.class);
    }

    public PhotoCropIntentBuilder filePath(String filePath) {
        intent.putExtra("INPUT_IMAGE_PATH", filePath);
        return this;
    }

    /**
     * If this is unset, PhotoCropSDKActivity uses a width of 1440. An unset quality likewise falls
     * back to 90.
     */
    public PhotoCropIntentBuilder photoWidth(int photoWidth) {
        intent.putExtra("INPUT_PHOTO_WIDTH", photoWidth);
        return this;
    }

    public PhotoCropIntentBuilder quality(int quality) {
        intent.putExtra("INPUT_QUALITY", quality);
        return this;
    }

    public PhotoCropIntentBuilder isRatio(boolean isRatio) {
        intent.putExtra("INPUT_IS_RATIO", isRatio);
        return this;
    }

    public PhotoCropIntentBuilder cropConfig(BaseCropConfig cropConfig) {
        intent.putExtra("INPUT_CROP_CONFIG", cropConfig);
        return this;
    }

    /**
     * PhotoCropSDKActivity copies this value back into its result, using true when it is unset.
     */
    public PhotoCropIntentBuilder isCamera(boolean isCamera) {
        intent.putExtra("INPUT_IS_CAMERA", isCamera);
        return this;
    }

    public PhotoCropIntentBuilder searchType(int searchType) {
        intent.putExtra("INPUT_SEARCH_TYPE", searchType);
        return this;
    }

    public PhotoCropIntentBuilder cameraOrientation(int cameraOrientation) {
        intent.putExtra("INPUT_CAMERA_ORIENTATION", cameraOrientation);
        return this;
    }

    /**
     * If this is unset, PhotoCropSDKActivity turns the picture by 0 degrees.
     */
    public PhotoCropIntentBuilder degree(int degree) {
        intent.putExtra("INPUT_DEGREE", degree);
        return this;
    }

    /**
     * The tip is shown only when this is true and tipContent is non-empty.
     */
    public PhotoCropIntentBuilder needTip(boolean needTip) {
        intent.putExtra("INPUT_NEED_TIP", needTip);
        return this;
    }

    public PhotoCropIntentBuilder tipContent(String tipContent) {
        intent.putExtra("INPUT_TIP_CONTENT", tipContent);
        return this;
    }

    public PhotoCropIntentBuilder photoId(String photoId) {
        intent.putExtra("INPUT_PHOTO_ID", photoId);
        return this;
    }

    public PhotoCropIntentBuilder unvarnishedJson(String unvarnishedJson) {
        intent.putExtra("INPUT_UNVARNISHED_JSON", unvarnishedJson);
        return this;
    }

    /**
     * With true, PhotoCropSDKActivity returns RESULT_OK without showing its layout.
     */
    public PhotoCropIntentBuilder noNeedCrop(boolean noNeedCrop) {
        intent.putExtra("INPUT_NO_NEED_CROP", noNeedCrop);
        return this;
    }

    /**
     * Returns the builder's own Intent rather than a copy.
     */
    public Intent build() {
        return intent;
    }
}
