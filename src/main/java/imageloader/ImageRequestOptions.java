/*
 * Collects settings for one image request in public fields, then turns them into a Glide request
 * for an ImageView. A caller creates an instance, sets the fields it needs and calls loadInto.
 * That method applies each field holding a non-default value to the request builder and starts the
 * load. A listener, when set, is wrapped together with this options object and the target view.
 */
package imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.KeyedBitmapTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImageRequestOptions {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean loading;
    public DrawableTransitionOptions transitionOptions;
    public String url;
    public int errorRes;
    public int placeholderRes;
    public KeyedBitmapTransformation transformation;
    /**
     * A value of -1 leaves the size alone; only a positive width and a positive height together
     * set an override.
     */
    public int overrideWidth = -1, overrideHeight = -1;
    /**
     * Defaults to RGB_565, and only ARGB_8888 changes the decode format. The field must not be
     * null, since loadInto switches on it.
     */
    public Bitmap.Config decodeConfig = Bitmap.Config.RGB_565;
    public ImageView.ScaleType fallbackScaleType;
    public ImageView.ScaleType placeholderScaleType;
    public ImageView.ScaleType scaleType;
    public ImageLoadListener listener;

    public static ImageRequestOptions create() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17702, new Class[0], ImageRequestOptions.class);
        if (result.isSupported) {
            return (ImageRequestOptions) result.result;
        }
        return new ImageRequestOptions();
    }

    public final void loadInto(ImageView imageView) {
        if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 17703, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Either patch check reporting the call as handled ends the load before any field is read.
        if (PatchProxy.proxy(new Object[]{imageView, null}, this, changeQuickRedirect, false, 17704, new Class[]{ImageView.class, Fragment.class}, RequestBuilder.class).isSupported) {
            return;
        }
        // The flag is cleared on every call, even when the context check below then skips the
        // load.
        this.loading = false;
        if (isValidContext(imageView.getContext())) {
            RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(imageView.getContext()).load(url);
            // A resource id of 0 means none, for both the error image and the placeholder image.
            if (this.errorRes != 0) {
                drawableRequestBuilder.error(this.errorRes);
            }
            if (this.placeholderRes != 0) {
                // The placeholder scale type is set on the view at once, before the load starts,
                // and only when a placeholder is used.
                if (this.placeholderScaleType != null) {
                    imageView.setScaleType(this.placeholderScaleType);
                }
                drawableRequestBuilder.placeholder(this.placeholderRes);
            }
            if (this.transformation != null) {
                drawableRequestBuilder.transform(this.transformation);
            }
            // For example a size of 200 by 0 is skipped, and Glide takes the size from the view.
            if (this.overrideWidth > 0 && this.overrideHeight > 0) {
                drawableRequestBuilder.override(this.overrideWidth, this.overrideHeight);
            }
            switch (this.decodeConfig) {
                case ARGB_8888:
                    drawableRequestBuilder.format(DecodeFormat.PREFER_ARGB_8888);
                    break;
                default:
                    drawableRequestBuilder.format(DecodeFormat.PREFER_RGB_565);
                    break;
            }
            // A null scaleType leaves Glide's own handling in place; any type other than
            // CENTER_CROP or CENTER_INSIDE, such as FIT_XY, maps to fitCenter.
            if (this.scaleType != null) {
                switch (this.scaleType) {
                    case CENTER_CROP:
                        drawableRequestBuilder.centerCrop();
                        break;
                    case CENTER_INSIDE:
                        drawableRequestBuilder.centerInside();
                        break;
                    default:
                        drawableRequestBuilder.fitCenter();
                        break;
                }
            }
            if (transitionOptions != null) {
                drawableRequestBuilder.transition(transitionOptions);
            }
            // Applied on every request, so each load uses the strategy returned by
            // getDownsampleStrategy.
            drawableRequestBuilder.downsample(getDownsampleStrategy());
            if (listener != null) {
                // The top-level ImageLoadListener class is built from this options object and the
                // view rather than from the listener field itself.
                drawableRequestBuilder.listener(new imageloader.ImageLoadListener(this, imageView));
            }
            drawableRequestBuilder.into(imageView);
        }
    }

    // A context is usable unless it is missing or belongs to a finishing or destroyed activity.
    private static boolean isValidContext(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17706, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private DownsampleStrategy getDownsampleStrategy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17705, new Class[0], DownsampleStrategy.class);
        if (result.isSupported) {
            return (DownsampleStrategy) result.result;
        }
        // NONE keeps the decoded image at its source size instead of scaling it down to the
        // target.
        return DownsampleStrategy.NONE;
    }

    /**
     * Callback shape for load start and for readiness, each given the target view.
     */
    public interface ImageLoadListener {
        void onResourceReady(Drawable drawable, ImageView imageView);
        void onLoadStart(ImageView imageView);
    }
}
