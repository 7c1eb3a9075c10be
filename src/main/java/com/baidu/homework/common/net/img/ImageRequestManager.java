/*
 * Extends Glide's RequestManager so that the builders it hands out are ImageRequestBuilder
 * instances and the options it stores through setRequestOptions are GlideRequestOptions. Most
 * superclass entry points (as, asBitmap, asGif, asDrawable, asFile, the load overloads, download,
 * downloadOnly, and the default-option and listener methods) are overridden to forward to a
 * same-purpose public method. That method calls the superclass version and casts its result. The
 * casts rely on the superclass building its builders through as(Class), which here returns
 * asTyped(). The forwarding methods call super rather than this, so no call loops back into an
 * override. Most methods first offer the call to PatchProxy and return its result when marked
 * supported.
 */
package com.baidu.homework.common.net.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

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
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {
    /**
     * Static patch hook shared by every instance and checked at the top of each proxied method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Hands all dependencies unchanged to RequestManager, whose glide and context fields asTyped()
     * later reads.
     */
    public ImageRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    /**
     * Creates the builder directly rather than through super.as(), so every typed request starts
     * as an ImageRequestBuilder bound to this manager, its Glide instance and its context. For
     * example, asTyped(Bitmap.class) yields an ImageRequestBuilder<Bitmap> that decodes to Bitmap.
     */
    public <ResourceType> ImageRequestBuilder<ResourceType> asTyped(Class<ResourceType> cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 14996, new Class[]{Class.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return new ImageRequestBuilder<>(this.glide, this, cls, this.context);
    }

    /**
     * Merges the given options into the current defaults via the superclass. It is synchronized on
     * this manager, like setOptions(), so the two never interleave.
     */
    public synchronized ImageRequestManager applyOptions(RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14997, new Class[]{RequestOptions.class}, ImageRequestManager.class);
        if (result.isSupported) {
            return (ImageRequestManager) result.result;
        }
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    /**
     * Replaces the current defaults instead of merging; the options end up stored through the
     * overridden setRequestOptions(), which wraps them as GlideRequestOptions.
     */
    public synchronized ImageRequestManager setOptions(RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 14998, new Class[]{RequestOptions.class}, ImageRequestManager.class);
        if (result.isSupported) {
            return (ImageRequestManager) result.result;
        }
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    /**
     * The listener applies to each request later started from this manager. The superclass returns
     * the manager itself, which is why the cast back to ImageRequestManager holds.
     */
    public ImageRequestManager addListener(RequestListener<Object> requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 14999, new Class[]{RequestListener.class}, ImageRequestManager.class);
        if (result.isSupported) {
            return (ImageRequestManager) result.result;
        }
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }

    /**
     * super.asBitmap() obtains its builder through the overridden as(Bitmap.class), so the result
     * is already an ImageRequestBuilder and the cast succeeds.
     */
    public ImageRequestBuilder<Bitmap> asBitmapRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15000, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.asBitmap();
    }

    /**
     * Same pattern as asBitmapRequest(): the superclass builds through as(GifDrawable.class),
     * which returns an ImageRequestBuilder.
     */
    public ImageRequestBuilder<GifDrawable> asGifRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15001, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.asGif();
    }

    /**
     * The Drawable builder is the starting point for the superclass load overloads, so each load
     * method below yields an ImageRequestBuilder<Drawable>.
     */
    public ImageRequestBuilder<Drawable> asDrawableRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15002, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.asDrawable();
    }

    /**
     * Calls super.load rather than this.load; going through the override would come straight back
     * here.
     */
    public ImageRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 15003, new Class[]{Bitmap.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(bitmap);
    }

    public ImageRequestBuilder<Drawable> loadDrawable(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 15004, new Class[]{Drawable.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(drawable);
    }

    /**
     * Strings are the common model for URLs and paths; like every load method here, the result
     * decodes to a Drawable.
     */
    public ImageRequestBuilder<Drawable> loadString(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15005, new Class[]{String.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(str);
    }

    public ImageRequestBuilder<Drawable> loadUri(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 15006, new Class[]{Uri.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(uri);
    }

    public ImageRequestBuilder<Drawable> loadFile(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 15007, new Class[]{File.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(file);
    }

    /**
     * The Integer model is passed through unchanged to the superclass.
     */
    public ImageRequestBuilder<Drawable> loadInteger(Integer num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 15008, new Class[]{Integer.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(num);
    }

    /**
     * Deprecated in step with the superclass load(URL) overload it wraps.
     */
    @Deprecated
    public ImageRequestBuilder<Drawable> loadUrl(URL url) {
        return (ImageRequestBuilder) super.load(url);
    }

    public ImageRequestBuilder<Drawable> loadBytes(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, this, changeQuickRedirect, false, 15009, new Class[]{byte[].class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(bArr);
    }

    /**
     * Catch-all model type. Typed callers reach the more specific loaders above instead, because
     * Java picks overloads by static type at compile time.
     */
    public ImageRequestBuilder<Drawable> loadObject(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15010, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.load(obj);
    }

    /**
     * The result type is File, so callers receive where the data was stored rather than a decoded
     * image.
     */
    public ImageRequestBuilder<File> asDownloadOnlyRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15011, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.downloadOnly();
    }

    /**
     * Starts from the superclass download builder and loads the given model into it, giving a
     * File-typed request.
     */
    public ImageRequestBuilder<File> downloadRequest(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15012, new Class[]{Object.class}, ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.download(obj);
    }

    /**
     * A File-typed builder from the superclass, reached through the overridden as(File.class), so
     * the cast holds.
     */
    public ImageRequestBuilder<File> asFileRequest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15013, new Class[0], ImageRequestBuilder.class);
        if (result.isSupported) {
            return (ImageRequestBuilder) result.result;
        }
        return (ImageRequestBuilder) super.asFile();
    }

    /**
     * Ensures stored options are always GlideRequestOptions. An existing GlideRequestOptions is
     * stored as is; any other RequestOptions, for example one setting centerCrop, is passed to
     * withOptions() on a fresh GlideRequestOptions, and that result is stored instead.
     */
    @Override
    public void setRequestOptions(RequestOptions requestOptions) {
        if (PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 15014, new Class[]{RequestOptions.class}, void.class).isSupported) {
            return;
        }
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions(new GlideRequestOptions().withOptions(requestOptions));
        }
    }

    /**
     * The hinge of the class: every superclass path that builds a typed request lands here and
     * gets an ImageRequestBuilder from asTyped().
     */
    @Override
    public RequestBuilder as(Class cls) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{cls}, this, changeQuickRedirect, false, 15015, new Class[]{Class.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asTyped(cls);
    }

    /**
     * Forwards to asFileRequest(), which calls super.asFile(), so the chain ends in the superclass
     * instead of returning to this override.
     */
    @Override
    public RequestBuilder asFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15016, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asFileRequest();
    }

    /**
     * Forwards to downloadRequest(); the object may be any model the superclass accepts.
     */
    @Override
    public RequestBuilder download(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15017, new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return downloadRequest(obj);
    }

    /**
     * Forwards to asDownloadOnlyRequest(), which calls the superclass version directly.
     */
    @Override
    public RequestBuilder downloadOnly() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15018, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asDownloadOnlyRequest();
    }

    /**
     * Only arguments whose static type matches none of the more specific overloads below reach
     * this override.
     */
    @Override
    public RequestBuilder load(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15019, new Class[]{Object.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadObject(obj);
    }

    /**
     * Byte-array models go through loadBytes() to the superclass.
     */
    @Override
    public RequestBuilder load(byte[] bArr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bArr}, this, changeQuickRedirect, false, 15020, new Class[]{byte[].class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadBytes(bArr);
    }

    /**
     * Integer models go through loadInteger() to the superclass.
     */
    @Override
    public RequestBuilder load(Integer num) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 15022, new Class[]{Integer.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadInteger(num);
    }

    /**
     * Marked deprecated to match the superclass method it overrides.
     */
    @Override
    @Deprecated
    public RequestBuilder load(URL url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 15021, new Class[]{URL.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadUrl(url);
    }

    /**
     * File models go through loadFile() to the superclass.
     */
    @Override
    public RequestBuilder load(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, this, changeQuickRedirect, false, 15023, new Class[]{File.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadFile(file);
    }

    /**
     * Uri models go through loadUri() to the superclass.
     */
    @Override
    public RequestBuilder load(Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, this, changeQuickRedirect, false, 15024, new Class[]{Uri.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadUri(uri);
    }

    /**
     * Forwards to loadString(), which calls super.load(String) and casts the builder.
     */
    @Override
    public RequestBuilder load(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, this, changeQuickRedirect, false, 15025, new Class[]{String.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadString(str);
    }

    /**
     * Drawable models go through loadDrawable() to the superclass.
     */
    @Override
    public RequestBuilder load(Drawable drawable) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 15026, new Class[]{Drawable.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadDrawable(drawable);
    }

    /**
     * Bitmap models go through loadBitmap() to the superclass.
     */
    @Override
    public RequestBuilder load(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 15027, new Class[]{Bitmap.class}, RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return loadBitmap(bitmap);
    }

    /**
     * Forwards to asDrawableRequest(), which calls super.asDrawable(), so no loop is formed.
     */
    @Override
    public RequestBuilder asDrawable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15028, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asDrawableRequest();
    }

    /**
     * Forwards to asGifRequest(), which calls super.asGif().
     */
    @Override
    public RequestBuilder asGif() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15029, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asGifRequest();
    }

    /**
     * Forwards to asBitmapRequest(), which calls super.asBitmap().
     */
    @Override
    public RequestBuilder asBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15030, new Class[0], RequestBuilder.class);
        if (result.isSupported) {
            return (RequestBuilder) result.result;
        }
        return asBitmapRequest();
    }

    /**
     * The declared return type stays RequestManager to match the superclass signature; the
     * returned object is this manager.
     */
    @Override
    public RequestManager addDefaultRequestListener(RequestListener requestListener) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestListener}, this, changeQuickRedirect, false, 15031, new Class[]{RequestListener.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        return addListener(requestListener);
    }

    /**
     * Routes through setOptions() so the replacement happens under that method's synchronization.
     */
    @Override
    public RequestManager setDefaultRequestOptions(RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 15032, new Class[]{RequestOptions.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        return setOptions(requestOptions);
    }

    /**
     * Routes through applyOptions() so the merge happens under that method's synchronization.
     */
    @Override
    public RequestManager applyDefaultRequestOptions(RequestOptions requestOptions) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{requestOptions}, this, changeQuickRedirect, false, 15033, new Class[]{RequestOptions.class}, RequestManager.class);
        if (result.isSupported) {
            return (RequestManager) result.result;
        }
        return applyOptions(requestOptions);
    }
}
