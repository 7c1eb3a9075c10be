/*
 * Glide request listener that reports the first outcome of a load for one ImageView to the
 * callback held by an ImageRequestOptions holder. Failure and success share the holder's loading
 * flag. The first callback to find the flag clear sets it and notifies, and later callbacks see it
 * set and stay silent. Both return false, so Glide still applies its own default handling to the
 * target.
 */
package imageloader;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ImageLoadListener implements RequestListener {

    public final ImageView imageView;

    public final ImageRequestOptions holder;

    public ImageLoadListener(ImageRequestOptions holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;
    }


    /**
     * Static and shared by all instances; when PatchProxy reports support through it, each
     * callback returns the dispatched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        if (PatchProxy.isSupport(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17707, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{e, model, target, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17707, new Class[]{GlideException.class, Object.class, Target.class, Boolean.TYPE}, Boolean.TYPE);
        } else {
            // On failure the holder's callback receives onLoadStart, not a failure event; a null
            // fallbackScaleType leaves the view's scale type as it was.
            if (!holder.loading) {
                holder.loading = true;
                ImageRequestOptions.ImageLoadListener listener = holder.listener;
                ImageView view = this.imageView;
                listener.onLoadStart(view);
                ImageView.ScaleType type = holder.fallbackScaleType;
                if (type != null) {
                    view.setScaleType(type);
                }
            }
            // False leaves the failure unconsumed, so Glide still shows its error drawable on the
            // target.
            return false;
        }
    }


    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (PatchProxy.isSupport(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17708, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{resource, model, target, dataSource, new Byte(isFirstResource ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17708, new Class[]{Object.class, Object.class, Target.class, DataSource.class, Boolean.TYPE}, Boolean.TYPE);
        } else {
            // A non-Drawable resource, such as a Bitmap, neither notifies nor sets the flag, so a
            // later callback can still report.
            if (!holder.loading && resource instanceof Drawable) {
                holder.loading = true;
                holder.listener.onResourceReady((Drawable) resource, this.imageView);
            }
            return false;
        }
    }
}
