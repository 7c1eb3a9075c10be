package com.baidu.homework.common.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.baidu.homework.common.net.img.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * An ImageView that shows an image from a URL: bind() loads it, with a placeholder while it loads,
 * an error image when it fails, an optional transformation (for example a circle or rounded
 * corners) and an optional listener that hears whether it loaded.
 */
public class RecyclingImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView.ScaleType placeholderScaleType;
    private ImageView.ScaleType errorScaleType;
    private ImageView.ScaleType loadedScaleType;
    private Bitmap.Config decodeConfig = Bitmap.Config.RGB_565;

    /** Hears how a bind() ended. */
    public interface ImageLoadListener {
        void onLoadSuccess(Drawable drawable, RecyclingImageView imageView);

        void onLoadFailed(RecyclingImageView imageView);
    }

    public interface BitmapLoadListener extends ImageLoadListener {
    }

    public interface BindCallback extends ImageLoadListener {
    }

    public RecyclingImageView(Context context) {
        super(context);
    }

    public RecyclingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclingImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The scale types used while the placeholder shows, after a failure, and once the image has
     * loaded; null leaves the view's own.
     */
    public void setScaleTypes(ImageView.ScaleType placeholder, ImageView.ScaleType error, ImageView.ScaleType loaded) {
        this.placeholderScaleType = placeholder;
        this.errorScaleType = error;
        this.loadedScaleType = loaded;
    }

    /** The bitmap format to decode into; RGB_565 unless ARGB_8888 is asked for. */
    public RecyclingImageView decodeConfig(Bitmap.Config config) {
        this.decodeConfig = config == null ? Bitmap.Config.RGB_565 : config;
        return this;
    }

    public void bind(String url) {
        bind(url, 0, 0);
    }

    public void bind(String url, int defaultImageId, int errorImageId) {
        bind(url, defaultImageId, errorImageId, null, null);
    }

    public void bind(String url, int defaultImageId, int errorImageId, KeyedBitmapTransformation transformation) {
        bind(url, defaultImageId, errorImageId, transformation, null);
    }

    /**
     * Loads url into this view. An id of 0 (or less) means no placeholder or error image.
     */
    public void bind(String url, int defaultImageId, int errorImageId, KeyedBitmapTransformation transformation, final ImageLoadListener listener) {
        ImageLoader loader = ImageLoader.create()
                .setUrl(url)
                .setPlaceholder(Math.max(defaultImageId, 0))
                .setError(Math.max(errorImageId, 0))
                .setDisplayOptions(transformation)
                .setBitmapConfig(decodeConfig)
                .setScaleTypes(placeholderScaleType, errorScaleType, null);
        loader.setCallback(new ImageLoader.LoadCallback() {
            @Override
            public void onResourceReady2(Drawable resource, ImageView into) {
                if (loadedScaleType != null) {
                    setScaleType(loadedScaleType);
                }
                if (listener != null) {
                    listener.onLoadSuccess(resource, RecyclingImageView.this);
                }
            }

            @Override
            public void onLoadFailed2(ImageView into) {
                if (listener != null) {
                    listener.onLoadFailed(RecyclingImageView.this);
                }
            }
        });
        loader.load(this);
    }
}
