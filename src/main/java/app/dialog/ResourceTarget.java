/*
 * Base Glide target for loading a resource of type T. Subclasses supply onResourceReady, and
 * clearing the load does nothing.
 */
package app.dialog;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class ResourceTarget<T> extends CustomTarget<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Final and empty, so subclasses cannot react when the request is cleared.
     */
    @Override
    public final void onLoadCleared(@Nullable Drawable drawable) {
    }
}
