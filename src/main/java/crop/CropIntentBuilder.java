/*
 * Each setter puts one extra under a fixed INPUT_ key into the single Intent made in the
 * constructor and returns this, so calls chain; setting a key twice keeps the last value. build()
 * hands back that same Intent, so setters called after it still change what it holds.
 */
package crop;

import android.content.Context;
import android.content.Intent;

import com.baidu.homework.common.photo.core.CropConfig;
import com.dradenor.camera.activity.PhotoCropSDKActivity;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Builds the intent of the crop page (PhotoCropSDKActivity) for a picture already on disk; the
 * result comes back to the caller's onActivityResult.
 */
public class CropIntentBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public, so extras can also be put on it directly; build() returns this very object.
     */
    public final Intent intent;

    public CropIntentBuilder(Context context) {
        this.intent = new Intent(context, PhotoCropSDKActivity.class);
    }

    public CropIntentBuilder setImagePath(String path) {
        intent.putExtra("INPUT_IMAGE_PATH", path);
        return this;
    }

    public CropIntentBuilder setBlurValue(int blur) {
        intent.putExtra("INPUT_BLUR_VALUE", blur);
        return this;
    }

    public CropIntentBuilder setPhotoWidth(int width) {
        intent.putExtra("INPUT_PHOTO_WIDTH", width);
        return this;
    }

    public CropIntentBuilder setPhotoQuality(int quality) {
        intent.putExtra("INPUT_QUALITY", quality);
        return this;
    }

    public CropIntentBuilder setConfig(CropConfig config) {
        // The page receives the enum constant's name as a String, not the enum itself, so renaming
        // a CropConfig constant changes what it gets.
        intent.putExtra("INPUT_CROP_CONFIG", config.name());
        return this;
    }

    public CropIntentBuilder setShowGallery(boolean showGallery) {
        intent.putExtra("INPUT_SHOW_GALLERY", showGallery);
        return this;
    }

    public CropIntentBuilder setAutoCrop(boolean autoCrop) {
        intent.putExtra("INPUT_AUTO_CROP", autoCrop);
        return this;
    }

    public CropIntentBuilder setShowRotate(boolean showRotate) {
        intent.putExtra("INPUT_SHOW_ROTATE", showRotate);
        return this;
    }

    public CropIntentBuilder setPhotoId(String photoId) {
        intent.putExtra("INPUT_PHOTO_ID", photoId);
        return this;
    }

    public CropIntentBuilder setSearchType(int searchType) {
        intent.putExtra("INPUT_SEARCH_TYPE", searchType);
        return this;
    }

    public CropIntentBuilder setFromResult(boolean fromResult) {
        intent.putExtra("INPUT_FROM_RESULT", fromResult);
        return this;
    }

    /**
     * Can only set INPUT_BELNOTO to true; left uncalled, the intent has no such extra.
     */
    public CropIntentBuilder setBelnoTo() {
        intent.putExtra("INPUT_BELNOTO", true);
        return this;
    }

    /**
     * Writes the same key as setNoNeedCrop: this equals setNoNeedCrop(false), and whichever of the
     * two runs last decides the value.
     */
    public CropIntentBuilder enableCrop() {
        intent.putExtra("INPUT_NO_NEED_CROP", false);
        return this;
    }

    public CropIntentBuilder setNoNeedCrop(boolean noNeedCrop) {
        intent.putExtra("INPUT_NO_NEED_CROP", noNeedCrop);
        return this;
    }

    public CropIntentBuilder setFromCamera(boolean fromCamera) {
        intent.putExtra("INPUT_IS_CAMERA", fromCamera);
        return this;
    }

    public CropIntentBuilder setRotateAngle(int angle) {
        intent.putExtra("INPUT_DEGREE", angle);
        return this;
    }

    public CropIntentBuilder setNeedTip(boolean needTip) {
        intent.putExtra("INPUT_NEED_TIP", needTip);
        return this;
    }

    /**
     * Calling build() twice returns the same object, not two intents.
     */
    public Intent build() {
        return intent;
    }
}
