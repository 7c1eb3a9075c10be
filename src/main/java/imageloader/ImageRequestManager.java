/*
 * Glide RequestManager whose request builders all come from the overridden as(), which creates
 * TypedRequestBuilder instances. Because the base class builds asBitmap, asDrawable, asGif,
 * asFile, downloadOnly and every load on top of as(), their results can be cast to that type. Each
 * standard load overload forwards to a typed loadX method, which calls the base load and casts.
 * Options installed through setRequestOptions are held as CustomRequestOptions. Every method first
 * asks PatchProxy whether changeQuickRedirect supplies a replacement and, if so, returns the
 * dispatched result without reaching Glide.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.net.URL;

public final class ImageRequestManager extends RequestManager {

    /**
     * Static, so one redirect object governs every instance of the manager.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Glide's constructor installs the global default options through setRequestOptions, which
     * this class overrides, so those defaults are wrapped too. The override reads only static
     * state, so it works before this constructor returns.
     */
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Keeps Glide's return type for callers typed against RequestManager while returning the same
     * TypedRequestBuilder that asTypedBitmap builds.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<Bitmap> asBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17689, new Class[0], RequestBuilder.class);
        } else {
            return asTypedBitmap();
        }
    }


    /**
     * The base asBitmap creates its builder through the overridden as(), which is why this cast
     * cannot fail.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Bitmap> asTypedBitmap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17659, new Class[0], TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17659, new Class[0], TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Bitmap>) super.asBitmap();
        }
    }


    /**
     * Typed form of load(Drawable). The base load builds on asDrawable, which dispatches to the
     * override below, so that method's redirect checks also run on this path. A null drawable is
     * handed to Glide unchanged.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadDrawable(@Nullable Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17663, new Class[]{Drawable.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17663, new Class[]{Drawable.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(drawable);
        }
    }


    /**
     * Same path as loadDrawable; the request still produces a Drawable, not a Bitmap.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadBitmap(@Nullable Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 17662, new Class[]{Bitmap.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 17662, new Class[]{Bitmap.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(bitmap);
        }
    }

    /**
     * Only types the builder; how the string is resolved into data is left to Glide's registered
     * model loaders.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadString(@Nullable String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, 17664, new Class[]{String.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, 17664, new Class[]{String.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(string);
        }
    }


    /**
     * Uri model, taking the same asDrawable path as the other typed loads.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadUri(@Nullable Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 17665, new Class[]{Uri.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 17665, new Class[]{Uri.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(uri);
        }
    }

    /**
     * File model; the builder still produces a Drawable, unlike asFile, which produces the File
     * itself.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadFile(@Nullable File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 17666, new Class[]{File.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 17666, new Class[]{File.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(file);
        }
    }

    /**
     * Takes an Integer, as Glide does, so a null id is passed through rather than failing on
     * unboxing here.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadResourceId(@Nullable @DrawableRes @RawRes Integer resourceId) {
        if (PatchProxy.isSupport(new Object[]{resourceId}, this, changeQuickRedirect, false, 17667, new Class[]{Integer.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{resourceId}, this, changeQuickRedirect, false, 17667, new Class[]{Integer.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(resourceId);
        }
    }

    /**
     * Byte-array model; the array is handed to Glide as given.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadBytes(@Nullable byte[] model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17668, new Class[]{byte[].class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17668, new Class[]{byte[].class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(model);
        }
    }


    /**
     * Generic entry point; Glide chooses a loader by the model's runtime class, so the models of
     * the specific overloads are accepted here as well.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<Drawable> loadObject(@Nullable Object model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17669, new Class[]{Object.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17669, new Class[]{Object.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(model);
        }
    }

    /**
     * Two redirects are checked in turn, first one declared with a RequestBuilder result, then one
     * with a TypedRequestBuilder result; the base method runs only when neither applies. Glide
     * implements download as downloadOnly().load(model), which dispatches to the override below,
     * so its redirect checks run too.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<File> download(@Nullable Object model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17676, new Class[]{Object.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17676, new Class[]{Object.class}, RequestBuilder.class);
        } else if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17671, new Class[]{Object.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17671, new Class[]{Object.class}, TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<File>) super.download(model);
        }
    }

    /**
     * Built by the base class on as(File.class), hence the typed cast; uses the same two-step
     * redirect check as download.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<File> downloadOnly() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17677, new Class[0], RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17677, new Class[0], RequestBuilder.class);
        } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<File>) super.downloadOnly();
        }
    }

    /**
     * Also built on as(File.class), so the result is a TypedRequestBuilder even though the
     * signature only promises RequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder<File> asFile() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17675, new Class[0], RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17675, new Class[0], RequestBuilder.class);
        } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<File>) super.asFile();
        }
    }


    /**
     * Unlike the other load overloads this one has no typed loadX counterpart, so it casts the
     * base result directly and returns it under the plain RequestBuilder type.
     */
    @Override
    @Deprecated
    @CheckResult
    public final RequestBuilder<Drawable> load(@Nullable URL url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 17680, new Class[]{URL.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 17680, new Class[]{URL.class}, RequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.load(url);
        }
    }


    /**
     * Glide builds every Drawable load on this method, so a redirect installed here also changes
     * what loadString, loadFile and the other typed loads receive.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder asDrawable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17687, new Class[0], RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17687, new Class[0], RequestBuilder.class);
        } else if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17661, new Class[0], TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17661, new Class[0], TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<Drawable>) super.asDrawable();
        }
    }

    /**
     * Returns the builder from asTypedGif under Glide's declared signature.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder asGif() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17688, new Class[0], RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17688, new Class[0], RequestBuilder.class);
        } else {
            return asTypedGif();
        }
    }

    /**
     * The base asGif is built on as(GifDrawable.class), so the builder is already a
     * TypedRequestBuilder.
     */
    @CheckResult
    @NonNull
    public final TypedRequestBuilder<GifDrawable> asTypedGif() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17660, new Class[0], TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17660, new Class[0], TypedRequestBuilder.class);
        } else {
            return (TypedRequestBuilder<GifDrawable>) super.asGif();
        }
    }


    /**
     * Forwards to loadDrawable so the Drawable model has a single implementation; the raw return
     * type matches the overridden signature.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeQuickRedirect, false, 17685, new Class[]{Drawable.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{drawable}, this, changeQuickRedirect, false, 17685, new Class[]{Drawable.class}, RequestBuilder.class);
        } else {
            return loadDrawable(drawable);
        }
    }


    /**
     * Forwards to loadBitmap; a redirect on loadBitmap therefore also applies to callers of this
     * overload.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Bitmap bitmap) {
        if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, 17686, new Class[]{Bitmap.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, 17686, new Class[]{Bitmap.class}, RequestBuilder.class);
        } else {
            return loadBitmap(bitmap);
        }
    }


    /**
     * Forwards to loadString, keeping the String path in one place.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable String string) {
        if (PatchProxy.isSupport(new Object[]{string}, this, changeQuickRedirect, false, 17684, new Class[]{String.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{string}, this, changeQuickRedirect, false, 17684, new Class[]{String.class}, RequestBuilder.class);
        } else {
            return loadString(string);
        }
    }

    /**
     * Forwards to loadUri after this overload's own redirect check.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 17683, new Class[]{Uri.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 17683, new Class[]{Uri.class}, RequestBuilder.class);
        } else {
            return loadUri(uri);
        }
    }

    /**
     * Forwards to loadFile after this overload's own redirect check.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable File file) {
        if (PatchProxy.isSupport(new Object[]{file}, this, changeQuickRedirect, false, 17682, new Class[]{File.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{file}, this, changeQuickRedirect, false, 17682, new Class[]{File.class}, RequestBuilder.class);
        } else {
            return loadFile(file);
        }
    }

    /**
     * Forwards to loadResourceId; the id is handed on still boxed.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        if (PatchProxy.isSupport(new Object[]{resourceId}, this, changeQuickRedirect, false, 17681, new Class[]{Integer.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{resourceId}, this, changeQuickRedirect, false, 17681, new Class[]{Integer.class}, RequestBuilder.class);
        } else {
            return loadResourceId(resourceId);
        }
    }


    /**
     * Forwards to loadObject; Java picks this overload only when the argument's static type
     * matches none of the more specific ones.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable Object model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17678, new Class[]{Object.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17678, new Class[]{Object.class}, RequestBuilder.class);
        } else {
            return loadObject(model);
        }
    }


    /**
     * Forwards to loadBytes after this overload's own redirect check.
     */
    @CheckResult
    @NonNull
    @Override
    public final RequestBuilder load(@Nullable byte[] model) {
        if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, false, 17679, new Class[]{byte[].class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, false, 17679, new Class[]{byte[].class}, RequestBuilder.class);
        } else {
            return loadBytes(model);
        }
    }


    /**
     * Two redirect checks precede the base call. The cast back to ImageRequestManager holds
     * because Glide's method returns the manager itself.
     */
    @NonNull
    @Override
    public final RequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17690, new Class[]{RequestListener.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17690, new Class[]{RequestListener.class}, RequestManager.class);
        } else {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 17658, new Class[]{RequestListener.class}, ImageRequestManager.class)) {
                return (ImageRequestManager) PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 17658, new Class[]{RequestListener.class}, ImageRequestManager.class);
            } else {
                return (ImageRequestManager) super.addDefaultRequestListener(listener);
            }
        }
    }


    /**
     * Replaces the stored defaults. The base implementation stores them through the overridden
     * setRequestOptions, so they are wrapped as CustomRequestOptions.
     */
    @NonNull
    @Override
    public final RequestManager setDefaultRequestOptions(@NonNull RequestOptions def) {
        if (PatchProxy.isSupport(new Object[]{def}, this, changeQuickRedirect, false, 17691, new Class[]{RequestOptions.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{def}, this, changeQuickRedirect, false, 17691, new Class[]{RequestOptions.class}, RequestManager.class);
        } else {
            // Locks the manager, the same monitor Glide's synchronized option methods use, so the
            // second redirect check and the base call run as one step.
            synchronized (this) {
                if (PatchProxy.isSupport(new Object[]{def}, this, changeQuickRedirect, false, 17657, new Class[]{RequestOptions.class}, ImageRequestManager.class)) {
                    return (ImageRequestManager) PatchProxy.accessDispatch(new Object[]{def}, this, changeQuickRedirect, false, 17657, new Class[]{RequestOptions.class}, ImageRequestManager.class);
                } else {
                    return (ImageRequestManager) super.setDefaultRequestOptions(def);
                }
            }
        }
    }


    /**
     * Merges requestOptions into the stored defaults instead of replacing them; the manager itself
     * is returned and cast back.
     */
    @NonNull
    @Override
    public final RequestManager applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        if (PatchProxy.isSupport(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17692, new Class[]{RequestOptions.class}, RequestManager.class)) {
            return (RequestManager) PatchProxy.accessDispatch(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17692, new Class[]{RequestOptions.class}, RequestManager.class);
        } else {
            // Same lock as in setDefaultRequestOptions, taken for the same reason.
            synchronized (this) {
                if (PatchProxy.isSupport(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17656, new Class[]{RequestOptions.class}, ImageRequestManager.class)) {
                    return (ImageRequestManager) PatchProxy.accessDispatch(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17656, new Class[]{RequestOptions.class}, ImageRequestManager.class);
                } else {
                    return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
                }
            }
        }
    }

    /**
     * Options that are not already CustomRequestOptions are wrapped in one before being stored.
     */
    @Override
    public final void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (PatchProxy.isSupport(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17673, new Class[]{RequestOptions.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestOptions}, this, changeQuickRedirect, false, 17673, new Class[]{RequestOptions.class}, Void.TYPE);
        } else if (requestOptions instanceof CustomRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new CustomRequestOptions().applyToSelf(requestOptions));
        }
    }


    /**
     * Single factory for every builder this manager returns, including those the base class
     * creates internally. Changing the type created here breaks every TypedRequestBuilder cast
     * above.
     */
    @NonNull
    @CheckResult
    @Override
    public final RequestBuilder as(@NonNull Class resourceClass) {
        if (PatchProxy.isSupport(new Object[]{resourceClass}, this, changeQuickRedirect, false, 17674, new Class[]{Class.class}, RequestBuilder.class)) {
            return (RequestBuilder) PatchProxy.accessDispatch(new Object[]{resourceClass}, this, changeQuickRedirect, false, 17674, new Class[]{Class.class}, RequestBuilder.class);
        } else if (PatchProxy.isSupport(new Object[]{resourceClass}, this, changeQuickRedirect, false, 17655, new Class[]{Class.class}, TypedRequestBuilder.class)) {
            return (TypedRequestBuilder) PatchProxy.accessDispatch(new Object[]{resourceClass}, this, changeQuickRedirect, false, 17655, new Class[]{Class.class}, TypedRequestBuilder.class);
        } else {
            // glide and context are the base class's fields, so each builder is bound to this
            // manager and its Glide instance.
            return new TypedRequestBuilder(glide, this, resourceClass, context);
        }
    }
}
