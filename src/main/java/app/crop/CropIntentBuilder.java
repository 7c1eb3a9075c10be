/*
 * Wraps crop.CropIntentBuilder in chainable setters. Most setters forward to the wrapped builder,
 * while crop type, compress, source and from are put straight on the intent as extras. Both kinds
 * of setter write to one Intent, and the caller reads it after build().
 */
package app.crop;

import android.content.Context;
import android.content.Intent;

/**
 * The crop page's intent builder in the form the multi-question correct page calls it; the extras
 * are those of crop.CropIntentBuilder. build() hands back the builder, whose intent is read.
 */
public class CropIntentBuilder {
    private final crop.CropIntentBuilder builder;
    public final Intent intent;

    public CropIntentBuilder(Context context) {
        builder = new crop.CropIntentBuilder(context);
        // This is the wrapped builder's own Intent object, so extras put here and values the
        // wrapped setters write end up in the same intent.
        intent = builder.intent;
    }

    public CropIntentBuilder setImagePath(String path) {
        builder.setImagePath(path);
        return this;
    }

    public CropIntentBuilder setBlur(int blur) {
        builder.setBlurValue(blur);
        return this;
    }

    public CropIntentBuilder setWidth(int width) {
        builder.setPhotoWidth(width);
        return this;
    }

    /**
     * Puts the value on the intent directly rather than through the wrapped builder; calling it
     * again overwrites the earlier value under the same key.
     */
    public CropIntentBuilder setCropType(int cropType) {
        intent.putExtra("INPUT_CROP_TYPE", cropType);
        return this;
    }

    public CropIntentBuilder enableCrop() {
        builder.enableCrop();
        return this;
    }

    public CropIntentBuilder setRotatable(boolean rotatable) {
        builder.setShowRotate(rotatable);
        return this;
    }

    public CropIntentBuilder setQuality(int quality) {
        builder.setPhotoQuality(quality);
        return this;
    }

    public CropIntentBuilder setCompress(boolean compress) {
        intent.putExtra("INPUT_COMPRESS", compress);
        return this;
    }

    public CropIntentBuilder setSource(String source) {
        intent.putExtra("INPUT_SOURCE", source);
        return this;
    }

    public CropIntentBuilder setFrom(int from) {
        intent.putExtra("INPUT_FROM", from);
        return this;
    }

    /**
     * Builds nothing and returns this; the intent already holds every value set so far.
     */
    public CropIntentBuilder build() {
        return this;
    }
}
