/*
 * Wraps Glide's RequestOptions in a final subclass whose builder calls return GlideRequestOptions,
 * so chained calls keep this type without casts at the call site. It works in two layers. Public
 * overrides of the usual RequestOptions names (centerCrop, placeholder, override and so on)
 * forward to a matching with… or as… method, and that method calls the superclass implementation
 * and casts the result back. Every method except withTransforms first asks PatchProxy.proxy,
 * through the shared static changeQuickRedirect, whether to return a supplied result; only when it
 * declines does the normal path run. No instance fields are added, so all request state lives in
 * the superclass.
 */
package com.baidu.homework.common.net.img;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Being final, an instance's runtime class is exactly GlideRequestOptions. The casts on superclass
 * results rely on this whenever those calls return this object or a clone of it. Cloneable lets
 * super.clone() in cloneOptions copy it, since Object.clone throws CloneNotSupportedException for
 * classes without it.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    /**
     * One static hook shared by all instances, handed as the redirect argument to every
     * PatchProxy.proxy call below. It is public and not final, so it can be reassigned from
     * outside at any time, and each later call on any instance sees the new value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copies the options set on the argument onto this object. It goes through withOptions and
     * then super.apply, and returns a typed object for chaining.
     */
    public GlideRequestOptions apply(BaseRequestOptions baseRequestOptions) {
        // Read into a local once, so the value handed to PatchProxy is a single snapshot even if
        // the static field changes during the call.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The arguments are boxed into an Object array, with a parallel Class array naming the
        // parameter types and a trailing class for the return. Every hooked method below repeats
        // this call shape; outer methods pass BaseRequestOptions.class and inner ones
        // GlideRequestOptions.class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{baseRequestOptions}, this, redirect, false, 14819, new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        // When the proxy reports isSupported, its result replaces the normal path and is cast to
        // this class, so it must be a GlideRequestOptions or the cast throws ClassCastException.
        // Otherwise control falls through to withOptions.
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOptions(baseRequestOptions);
    }

    /**
     * Turns on auto-cloning through asAutoClone and super.autoClone. In Glide this makes later
     * changes to a locked instance apply to a copy instead of failing.
     */
    public GlideRequestOptions autoClone() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14817, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asAutoClone();
    }

    /**
     * Overrides the superclass centerCrop and routes through asCenterCrop, so a call on this type
     * returns this type. The patch hook is consulted twice, once here and once in asCenterCrop,
     * and either one can short-circuit the call.
     */
    public GlideRequestOptions centerCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14834, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asCenterCrop();
    }

    /**
     * Scales so the whole image fits inside the target without upscaling. It goes through
     * asCenterInside to the superclass centerInside.
     */
    public GlideRequestOptions centerInside() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14830, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asCenterInside();
    }

    /**
     * Requests a circular crop through asCircleCrop and the superclass circleCrop.
     */
    public GlideRequestOptions circleCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14828, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asCircleCrop();
    }

    /**
     * Returns a copy through cloneOptions, the same path clone uses. Only the return class given
     * to the hook differs: BaseRequestOptions here.
     */
    public GlideRequestOptions cloneAsBaseOptions() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14845, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : cloneOptions();
    }

    /**
     * Covariant override of clone that reaches super.clone through cloneOptions. Its hook is
     * handed Object.class as the return class, unlike the other outer methods.
     */
    public GlideRequestOptions clone() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14863, new Class[0], Object.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : cloneOptions();
    }

    /**
     * Records the resource class to decode into. The raw Class parameter is passed to
     * withDecodeType, which takes Class<?>, and then to super.decode.
     */
    public GlideRequestOptions decode(Class cls) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, redirect, false, 14843, new Class[]{Class.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withDecodeType(cls);
    }

    /**
     * Forbids hardware bitmap configs for this request. The inner method withoutHardwareConfig
     * calls the same-named superclass method.
     */
    public GlideRequestOptions disallowHardwareConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14838, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withoutHardwareConfig();
    }

    /**
     * Sets which data Glide writes to and reads from its disk cache, through
     * withDiskCacheStrategy.
     */
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, redirect, false, 14858, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withDiskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Turns off animated transitions and GIF animation in the result, through withoutAnimation and
     * super.dontAnimate.
     */
    public GlideRequestOptions dontAnimate() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14820, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withoutAnimation();
    }

    /**
     * Drops the transformations set so far on this options object, through withoutTransform and
     * super.dontTransform.
     */
    public GlideRequestOptions dontTransform() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14821, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withoutTransform();
    }

    /**
     * Chooses how the source is downsampled when decoded, through withDownsample and
     * super.downsample.
     */
    public GlideRequestOptions downsample(DownsampleStrategy downsampleStrategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, redirect, false, 14837, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withDownsample(downsampleStrategy);
    }

    /**
     * Sets the Bitmap.CompressFormat used when transformed bitmaps are encoded to the disk cache.
     */
    public GlideRequestOptions encodeFormat(Bitmap.CompressFormat compressFormat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, redirect, false, 14842, new Class[]{Bitmap.CompressFormat.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withEncodeFormat(compressFormat);
    }

    /**
     * The int is boxed with Integer.valueOf for the hook and passed unchanged to
     * withEncodeQuality. It is a compression quality in the 0 to 100 range that Bitmap.compress
     * uses, for example 90 for light compression.
     */
    public GlideRequestOptions encodeQuality(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14841, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withEncodeQuality(i);
    }

    /**
     * Error drawable given as an Android resource id. It is boxed for the hook, then set through
     * withError(int) and super.error.
     */
    public GlideRequestOptions error(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14851, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withError(i);
    }

    /**
     * Error drawable given as an object rather than a resource id. In Glide, setting one form
     * clears the other.
     */
    public GlideRequestOptions error(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14852, new Class[]{Drawable.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withError(drawable);
    }

    /**
     * Fallback drawable by resource id. Glide shows it when the model being loaded is null, rather
     * than the error drawable.
     */
    public GlideRequestOptions fallback(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14853, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withFallback(i);
    }

    /**
     * Fallback given as a Drawable object, set through withFallback(Drawable) and super.fallback.
     */
    public GlideRequestOptions fallback(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14854, new Class[]{Drawable.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withFallback(drawable);
    }

    /**
     * Scales the image to fit the target while keeping its aspect ratio, through asFitCenter and
     * super.fitCenter.
     */
    public GlideRequestOptions fitCenter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14832, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asFitCenter();
    }

    /**
     * Sets the preferred DecodeFormat for bitmap decoding, through withDecodeFormat and
     * super.format.
     */
    public GlideRequestOptions format(DecodeFormat decodeFormat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, redirect, false, 14839, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withDecodeFormat(decodeFormat);
    }

    /**
     * Video frame position, which Glide takes in microseconds, so 2 seconds is 2000000. The long
     * is boxed with new Long for the hook.
     */
    public GlideRequestOptions frame(long j) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, redirect, false, 14840, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withFrame(j);
    }

    /**
     * Locks this instance through locked and super.lock. In Glide, later changes to a locked
     * instance throw unless auto-clone is on.
     */
    public GlideRequestOptions lock() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14818, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : locked();
    }

    /**
     * The boolean reaches the hook boxed as a Byte of 1 or 0, while its Class array names boolean.
     * The real value goes to withRetrieveOnlyFromCache. When true, the load fails instead of
     * fetching if nothing is cached.
     */
    public GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14859, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withRetrieveOnlyFromCache(flag);
    }

    /**
     * Optional variant of centerCrop. In Glide, resource types with no registered transformation
     * are left untouched instead of making the load fail.
     */
    public GlideRequestOptions optionalCenterCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14835, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asOptionalCenterCrop();
    }

    /**
     * Optional centerInside, routed through asOptionalCenterInside and super.optionalCenterInside.
     */
    public GlideRequestOptions optionalCenterInside() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14831, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asOptionalCenterInside();
    }

    /**
     * Optional circleCrop, routed through asOptionalCircleCrop and super.optionalCircleCrop.
     */
    public GlideRequestOptions optionalCircleCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14829, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asOptionalCircleCrop();
    }

    /**
     * Optional fitCenter, routed through asOptionalFitCenter and super.optionalFitCenter.
     */
    public GlideRequestOptions optionalFitCenter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14833, new Class[0], BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : asOptionalFitCenter();
    }

    /**
     * Takes a raw Transformation and hands it to withOptionalTransformation, whose parameter is
     * Transformation<Bitmap>. The element type is unchecked at this boundary.
     */
    public GlideRequestOptions optionalTransform(Transformation transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, redirect, false, 14824, new Class[]{Transformation.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOptionalTransformation(transformation);
    }

    /**
     * Two-argument optional form. The raw Class and Transformation go to the generic
     * withOptionalTransformation, which binds both to one type Y.
     */
    public GlideRequestOptions optionalTransform(Class cls, Transformation transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, redirect, false, 14823, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOptionalTransformation(cls, transformation);
    }

    /**
     * Single size for both dimensions: override(200) asks Glide for a 200 by 200 result regardless
     * of the target view's measured size.
     */
    public GlideRequestOptions override(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14847, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOverride(i);
    }

    /**
     * Width and height are boxed separately for the hook, in that order, then passed to
     * withOverride. For example, override(300, 150) requests 300 wide by 150 high.
     */
    public GlideRequestOptions override(int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, redirect, false, 14848, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOverride(width, height);
    }

    /**
     * Placeholder given as a resource id, shown while the load is in progress. It is set through
     * withPlaceholder(int).
     */
    public GlideRequestOptions placeholder(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14855, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withPlaceholder(i);
    }

    /**
     * Placeholder given as a Drawable object, set through withPlaceholder(Drawable) and
     * super.placeholder.
     */
    public GlideRequestOptions placeholder(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14856, new Class[]{Drawable.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withPlaceholder(drawable);
    }

    /**
     * Sets the load Priority, which Glide uses to order pending requests, through withPriority.
     */
    public GlideRequestOptions priority(Priority priority) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, redirect, false, 14857, new Class[]{Priority.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withPriority(priority);
    }

    /**
     * Raw Option and Object are passed to the generic withOption. The key and value types are
     * therefore not matched at compile time on this path.
     */
    public GlideRequestOptions set(Option option, Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, obj}, this, redirect, false, 14844, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withOption(option, obj);
    }

    /**
     * Sets a Key that Glide mixes into the cache keys. Changing the signature makes an unchanged
     * URL load fresh instead of hitting a stale cache entry.
     */
    public GlideRequestOptions signature(Key key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, redirect, false, 14846, new Class[]{Key.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withSignature(key);
    }

    /**
     * The float is boxed with new Float for the hook. Glide expects 0 to 1 and rejects values
     * outside it. For example, 0.5 with a 400 by 300 target loads 200 by 150.
     */
    public GlideRequestOptions sizeMultiplier(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, redirect, false, 14862, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withSizeMultiplier(f);
    }

    /**
     * The flag is boxed as a Byte of 1 or 0 for the hook. When true, Glide neither reads nor
     * writes its memory cache for this load.
     */
    public GlideRequestOptions skipMemoryCache(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14849, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withSkipMemoryCache(flag);
    }

    /**
     * Theme used when resolving placeholder, error and fallback resource ids into drawables.
     */
    public GlideRequestOptions theme(Resources.Theme theme) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, redirect, false, 14850, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTheme(theme);
    }

    /**
     * Timeout in milliseconds that Glide applies to its built-in network fetches. It is boxed for
     * the hook and passed to withTimeout.
     */
    public GlideRequestOptions timeout(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14836, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTimeout(i);
    }

    /**
     * Raw Transformation handed to withTransformation, which is typed for Bitmap. The
     * transformation replaces the ones previously set for the resource types it covers.
     */
    public GlideRequestOptions transform(Transformation transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, redirect, false, 14827, new Class[]{Transformation.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTransformation(transformation);
    }

    /**
     * Class-scoped transform. The raw pair goes to the generic withTransformation(Class,
     * Transformation) and then to super.transform.
     */
    public GlideRequestOptions transform(Class cls, Transformation transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, redirect, false, 14822, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTransformation(cls, transformation);
    }

    /**
     * The array is passed as the varargs array of withTransformations. In Glide, several entries
     * are combined into one transformation applied in array order, and a single entry is used as
     * is.
     */
    public GlideRequestOptions transform(Transformation[] transformations) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformations}, this, redirect, false, 14826, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTransformations(transformations);
    }

    /**
     * Deprecated form that forwards to withTransforms. Because withTransforms has no hook of its
     * own, this path consults PatchProxy only once.
     */
    @Deprecated
    public GlideRequestOptions transforms(Transformation[] transformations) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformations}, this, redirect, false, 14825, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withTransforms(transformations);
    }

    /**
     * Boxed as a Byte of 1 or 0 for the hook. When true, Glide runs animated resource loads on its
     * separate animation executor.
     */
    public GlideRequestOptions useAnimationPool(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14860, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withAnimationPool(flag);
    }

    /**
     * Boxed as a Byte of 1 or 0 for the hook. When true, Glide uses an unbounded executor for
     * source fetches.
     */
    public GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14861, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : withUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * Inner half of useAnimationPool. Each method from here on calls the superclass and casts its
     * result back to this type.
     */
    public GlideRequestOptions withAnimationPool(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14774, new Class[]{Boolean.TYPE}, GlideRequestOptions.class);
        // The super prefix is required. A plain useAnimationPool call would dispatch to this
        // class's override, which calls back here and recurses until the stack overflows. The same
        // holds for every super call below.
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.useAnimationPool(flag);
    }

    /**
     * Inner half of onlyRetrieveFromCache. It applies the flag through the superclass with a boxed
     * hook check first.
     */
    public GlideRequestOptions withRetrieveOnlyFromCache(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14775, new Class[]{Boolean.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * Applies the DiskCacheStrategy through the superclass and casts, relying on it returning this
     * object or a copy.
     */
    public GlideRequestOptions withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, redirect, false, 14776, new Class[]{DiskCacheStrategy.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Inner half of priority. The superclass stores the Priority and returns this instance or its
     * clone.
     */
    public GlideRequestOptions withPriority(Priority priority) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{priority}, this, redirect, false, 14777, new Class[]{Priority.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.priority(priority);
    }

    /**
     * Inner Drawable placeholder setter. The cast is sound only while the superclass returns an
     * object of this runtime class.
     */
    public GlideRequestOptions withPlaceholder(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14778, new Class[]{Drawable.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.placeholder(drawable);
    }

    /**
     * Inner resource-id placeholder setter, calling super.placeholder(int).
     */
    public GlideRequestOptions withPlaceholder(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14779, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.placeholder(i);
    }

    /**
     * Inner Drawable fallback setter, calling super.fallback(Drawable).
     */
    public GlideRequestOptions withFallback(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14780, new Class[]{Drawable.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.fallback(drawable);
    }

    /**
     * Inner resource-id fallback setter, calling super.fallback(int).
     */
    public GlideRequestOptions withFallback(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14781, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.fallback(i);
    }

    /**
     * Inner Drawable error setter, calling super.error(Drawable).
     */
    public GlideRequestOptions withError(Drawable drawable) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, this, redirect, false, 14782, new Class[]{Drawable.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.error(drawable);
    }

    /**
     * Inner resource-id error setter, calling super.error(int).
     */
    public GlideRequestOptions withError(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14783, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.error(i);
    }

    /**
     * Inner half of theme, passing the Resources.Theme through unchanged.
     */
    public GlideRequestOptions withTheme(Resources.Theme theme) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{theme}, this, redirect, false, 14784, new Class[]{Resources.Theme.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.theme(theme);
    }

    /**
     * Inner half of skipMemoryCache. The hook sees the flag boxed as a Byte, and the superclass
     * receives the original boolean.
     */
    public GlideRequestOptions withSkipMemoryCache(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14785, new Class[]{Boolean.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.skipMemoryCache(flag);
    }

    /**
     * Inner two-dimension override. Width comes first and height second in both the boxed array
     * and the super call.
     */
    public GlideRequestOptions withOverride(int width, int height) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(width), Integer.valueOf(height)}, this, redirect, false, 14786, new Class[]{Integer.TYPE, Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.override(width, height);
    }

    /**
     * Inner single-size override, calling super.override(int).
     */
    public GlideRequestOptions withOverride(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14787, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.override(i);
    }

    /**
     * Inner half of signature, passing the Key to super.signature.
     */
    public GlideRequestOptions withSignature(Key key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, redirect, false, 14788, new Class[]{Key.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.signature(key);
    }

    /**
     * Shared by clone and cloneAsBaseOptions. If the superclass clone chain reaches Object.clone,
     * the copy keeps this object's runtime class, which is what lets the cast succeed.
     */
    public GlideRequestOptions cloneOptions() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14789, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.clone();
    }

    /**
     * Generic form in which Y ties the value type to the Option's type. The outer raw set method
     * bypasses that tie.
     */
    public <Y> GlideRequestOptions withOption(Option<Y> option, Y y) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{option, y}, this, redirect, false, 14790, new Class[]{Option.class, Object.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.set(option, y);
    }

    /**
     * Inner half of decode, passing the class through to super.decode.
     */
    public GlideRequestOptions withDecodeType(Class<?> cls) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls}, this, redirect, false, 14791, new Class[]{Class.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.decode(cls);
    }

    /**
     * Inner half of encodeFormat, passing the CompressFormat through to super.encodeFormat.
     */
    public GlideRequestOptions withEncodeFormat(Bitmap.CompressFormat compressFormat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{compressFormat}, this, redirect, false, 14792, new Class[]{Bitmap.CompressFormat.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.encodeFormat(compressFormat);
    }

    /**
     * Inner half of encodeQuality. The int goes unchanged to super.encodeQuality.
     */
    public GlideRequestOptions withEncodeQuality(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14793, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.encodeQuality(i);
    }

    /**
     * Inner half of frame. The microsecond position goes unchanged to super.frame.
     */
    public GlideRequestOptions withFrame(long j) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(j)}, this, redirect, false, 14794, new Class[]{Long.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.frame(j);
    }

    /**
     * Inner half of format, reaching super.format with the DecodeFormat.
     */
    public GlideRequestOptions withDecodeFormat(DecodeFormat decodeFormat) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{decodeFormat}, this, redirect, false, 14795, new Class[]{DecodeFormat.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.format(decodeFormat);
    }

    /**
     * Inner half of disallowHardwareConfig, calling the superclass method of that name.
     */
    public GlideRequestOptions withoutHardwareConfig() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14796, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * Inner half of downsample, passing the strategy to super.downsample.
     */
    public GlideRequestOptions withDownsample(DownsampleStrategy downsampleStrategy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{downsampleStrategy}, this, redirect, false, 14797, new Class[]{DownsampleStrategy.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.downsample(downsampleStrategy);
    }

    /**
     * Inner half of timeout. The milliseconds go unchanged to super.timeout.
     */
    public GlideRequestOptions withTimeout(int i) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, redirect, false, 14798, new Class[]{Integer.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.timeout(i);
    }

    /**
     * Inner half of optionalCenterCrop, calling super.optionalCenterCrop.
     */
    public GlideRequestOptions asOptionalCenterCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14799, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Inner half of centerCrop. A missing transformation for the resource type fails the load
     * here, unlike the optional form.
     */
    public GlideRequestOptions asCenterCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14800, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.centerCrop();
    }

    /**
     * Inner half of optionalFitCenter, calling super.optionalFitCenter.
     */
    public GlideRequestOptions asOptionalFitCenter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14801, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalFitCenter();
    }

    /**
     * Inner half of fitCenter, calling super.fitCenter.
     */
    public GlideRequestOptions asFitCenter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14802, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.fitCenter();
    }

    /**
     * Inner half of optionalCenterInside, calling super.optionalCenterInside.
     */
    public GlideRequestOptions asOptionalCenterInside() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14803, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalCenterInside();
    }

    /**
     * Inner half of centerInside, calling super.centerInside.
     */
    public GlideRequestOptions asCenterInside() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14804, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.centerInside();
    }

    /**
     * Inner half of optionalCircleCrop, calling super.optionalCircleCrop.
     */
    public GlideRequestOptions asOptionalCircleCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14805, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalCircleCrop();
    }

    /**
     * Inner half of circleCrop, calling super.circleCrop.
     */
    public GlideRequestOptions asCircleCrop() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14806, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.circleCrop();
    }

    /**
     * Bitmap transformation passed to the single-argument super.transform, which binds it to the
     * class-scoped form for bitmaps.
     */
    public GlideRequestOptions withTransformation(Transformation<Bitmap> transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, redirect, false, 14807, new Class[]{Transformation.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    public final GlideRequestOptions withTransformations(Transformation<Bitmap>... transformationArr) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformationArr}, this, redirect, false, 14808, new Class[]{Transformation[].class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.transform(transformationArr);
    }

    @Deprecated
    @SafeVarargs
    public final GlideRequestOptions withTransforms(Transformation<Bitmap>... transformationArr) {
        // Calls super.transforms with no PatchProxy check. This is the only method here that
        // changeQuickRedirect cannot answer, so outer transforms is its sole hook.
        return (GlideRequestOptions) super.transforms(transformationArr);
    }

    /**
     * Inner half of single-argument optionalTransform, calling super.optionalTransform with the
     * Bitmap transformation.
     */
    public GlideRequestOptions withOptionalTransformation(Transformation<Bitmap> transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{transformation}, this, redirect, false, 14809, new Class[]{Transformation.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * Class-scoped optional transform. Y ties the resource class to the transformation's type
     * before the super call.
     */
    public <Y> GlideRequestOptions withOptionalTransformation(Class<Y> cls, Transformation<Y> transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, redirect, false, 14810, new Class[]{Class.class, Transformation.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.optionalTransform(cls, transformation);
    }

    /**
     * Class-scoped transform with the same Y tie as the optional form, calling
     * super.transform(Class, Transformation).
     */
    public <Y> GlideRequestOptions withTransformation(Class<Y> cls, Transformation<Y> transformation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, transformation}, this, redirect, false, 14811, new Class[]{Class.class, Transformation.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.transform(cls, transformation);
    }

    /**
     * Inner half of dontTransform, calling super.dontTransform.
     */
    public GlideRequestOptions withoutTransform() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14812, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.dontTransform();
    }

    /**
     * Inner half of dontAnimate, calling super.dontAnimate.
     */
    public GlideRequestOptions withoutAnimation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14813, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.dontAnimate();
    }

    /**
     * Inner half of apply. The wildcard lets options of any RequestOptions subtype be merged in.
     */
    public GlideRequestOptions withOptions(BaseRequestOptions<?> requestOptions) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{requestOptions}, this, redirect, false, 14814, new Class[]{BaseRequestOptions.class}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.apply(requestOptions);
    }

    /**
     * Inner half of lock, calling super.lock and casting the result back.
     */
    public GlideRequestOptions locked() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14815, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.lock();
    }

    /**
     * Inner half of autoClone, calling super.autoClone.
     */
    public GlideRequestOptions asAutoClone() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, redirect, false, 14816, new Class[0], GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.autoClone();
    }

    /**
     * Inner half of sizeMultiplier. The float goes unchanged to super.sizeMultiplier, which checks
     * its range.
     */
    public GlideRequestOptions withSizeMultiplier(float f) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(f)}, this, redirect, false, 14772, new Class[]{Float.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.sizeMultiplier(f);
    }

    /**
     * Inner half of useUnlimitedSourceGeneratorsPool. The hook sees a Byte, and the superclass
     * receives the original boolean.
     */
    public GlideRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : (byte) 0)}, this, redirect, false, 14773, new Class[]{Boolean.TYPE}, GlideRequestOptions.class);
        return proxy.isSupported ? (GlideRequestOptions) proxy.result : (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
