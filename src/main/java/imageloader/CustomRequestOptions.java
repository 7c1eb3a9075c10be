/*
 * Narrows Glide's RequestOptions so that its chainable setters return CustomRequestOptions instead
 * of the base type, which lets callers keep chaining without casts. Each override first offers the
 * call to the static patch redirect and returns a patched result as soon as a check reports
 * isSupported. Otherwise it passes the same arguments to the superclass and casts the object that
 * comes back. Most overrides check twice, but transforms and apply check once. clone() ends in
 * cloneSelf and apply() ends in applyToSelf, so each of those pairs shares one fallback path. The
 * class adds no instance state, so every option value lives in the Glide superclass.
 */
package imageloader;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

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
 * Declared final, so no further subclass can widen these return types again. Setters of
 * RequestOptions that are not overridden here still return RequestOptions, so chaining through one
 * of them loses the narrowed type. Every override casts both patch results and superclass results
 * to this class. A patch must therefore return a CustomRequestOptions or null, or the cast throws
 * ClassCastException.
 */
public final class CustomRequestOptions extends RequestOptions {
    // Hot-patch redirect; each option first asks for a patch of its base-typed entry, then of its typed one.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a copy of these options typed as this class. clone() falls back here after its own
     * two checks, so a patch for this entry alone also changes what a plain clone() returns. The
     * superclass copy is made from this object, so its runtime class stays CustomRequestOptions
     * and the cast holds.
     */
    @CheckResult
    public final CustomRequestOptions cloneSelf() {
        // The empty argument array and the empty type array describe the no-argument signature.
        // Unlike the setters, this entry has only the single, typed check.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17448, new Class[0], CustomRequestOptions.class);
        // isSupported alone picks the branch. The result field is read only when it is true, and a
        // null result casts to null without error.
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        return (CustomRequestOptions) super.clone();
    }

    /**
     * Merges the options set on other into this object through the superclass apply and returns
     * the merged object as this class. apply() delegates here after its single base-typed check,
     * so this method's own check runs for both entry points.
     */
    @CheckResult @NonNull
    public final CustomRequestOptions applyToSelf(
            @NonNull BaseRequestOptions<?> other) {
        // The other options object goes to the redirect as the only element of the argument array,
        // with BaseRequestOptions as its declared type. Any BaseRequestOptions subclass therefore
        // matches this one entry.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 17473, new Class[]{BaseRequestOptions.class}, CustomRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        // Glide's apply returns the receiver or, when auto-cloning is on, a copy made through the
        // clone() override below. Either object is this final class, so the cast cannot fail on
        // the unpatched path.
        return (CustomRequestOptions) super.apply(other);
    }

    /**
     * The FloatRange annotation marks 0 to 1 as the expected range for lint only. Nothing in this
     * method clamps or checks the value, so for example 1.5f reaches both checks and the
     * superclass as 1.5f.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions sizeMultiplier(
            @FloatRange(from = 0, to = 1) float value) {
        // The primitive float is boxed so it fits the Object array, while Float.TYPE records the
        // declared primitive parameter type. For sizeMultiplier(0.5f) the redirect receives a
        // Float holding 0.5.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 17521, new Class[]{Float.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        // This check is reached only when the base-typed check declines. It receives the same
        // boxed value, so a patch on either entry sees identical arguments.
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Float(value)}, this, changeQuickRedirect, false, 17431, new Class[]{Float.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // With no patch, the superclass stores the multiplier and returns the receiver. When
        // autoClone has been called, Glide first copies through the clone() override and then
        // calls this override on the copy. In that case both checks run a second time for the
        // copy.
        return (CustomRequestOptions) super.sizeMultiplier(value);
    }

    /**
     * Booleans reach the redirect as a Byte, 1 for true and 0 for false, even though the type
     * array lists Boolean.TYPE. A patch for this method must read that byte. For example,
     * useAnimationPool(false) hands Byte 0 to both checks before the superclass call.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions useAnimationPool(
            boolean value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17519, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Byte(value ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17433, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // The superclass receives the original boolean, not the byte built for the redirect.
        return (CustomRequestOptions) super.useAnimationPool(value);
    }

    /**
     * Encodes the flag as a byte in the same way as useAnimationPool. The flag reaches the
     * superclass unchanged only when neither check is supported.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions useUnlimitedSourceGeneratorsPool(
            boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17520, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17432, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * A patch that is supported at either check replaces the whole call. The cache-only flag is
     * then never stored by this method unless the patch stores it itself.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions onlyRetrieveFromCache(
            boolean flag) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17518, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Byte(flag ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17434, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // Reached only after both checks decline. The superclass records the flag and returns an
        // object that the cast narrows back to this class.
        return (CustomRequestOptions) super.onlyRetrieveFromCache(flag);
    }

    /**
     * The strategy object is passed by reference to both checks and to the superclass. The NonNull
     * annotation is a contract for callers and is not checked anywhere in this method.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 17517, new Class[]{DiskCacheStrategy.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{diskCacheStrategy}, this, changeQuickRedirect, false, 17435, new Class[]{DiskCacheStrategy.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Priority is an enum, so the redirect receives the constant itself, with Priority.class as
     * its declared type in both checks.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions priority(@NonNull Priority priority) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 17516, new Class[]{Priority.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{priority}, this, changeQuickRedirect, false, 17436, new Class[]{Priority.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.priority(priority);
    }

    /**
     * The Drawable and resource-id overloads of placeholder are separate patch entries, so
     * patching one leaves the other on the superclass path. A null drawable is allowed by the
     * annotation and is forwarded as a null element of the argument array.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions placeholder(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17515, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17437, new Class[]{Drawable.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.placeholder(drawable);
    }

    /**
     * The resource id is boxed as an Integer, with Integer.TYPE as its declared type. An id of 0
     * is forwarded like any other, because nothing here tests it.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions placeholder(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17514, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17438, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.placeholder(resourceId);
    }

    /**
     * Forwards a possibly null drawable through the same two-step check as the other drawable
     * setters. A call written as fallback(null) resolves to this overload, because null cannot
     * convert to int.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions fallback(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17513, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17439, new Class[]{Drawable.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.fallback(drawable);
    }

    /**
     * Integer overload of fallback, with its own pair of entries. Callers choose between this
     * overload and the Drawable overload only by argument type, so both need the same handling
     * when either is changed.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions fallback(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17512, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17440, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.fallback(resourceId);
    }

    /**
     * Error drawable setter. The drawable, or null, is the sole argument, and Drawable.class is
     * its declared type in both checks.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions error(@Nullable Drawable drawable) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17511, new Class[]{Drawable.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 17441, new Class[]{Drawable.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.error(drawable);
    }

    /**
     * Resource-id form of error, boxed as an Integer in the same way as the placeholder and
     * fallback id overloads. A patch here does not affect error(Drawable).
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions error(@DrawableRes int resourceId) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17510, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(resourceId)}, this, changeQuickRedirect, false, 17442, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.error(resourceId);
    }

    /**
     * A null theme is allowed and is passed through unchanged. The Theme object itself, not a
     * copy, is what both checks and the superclass receive.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions theme(@Nullable Resources.Theme theme) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 17509, new Class[]{Resources.Theme.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 17443, new Class[]{Resources.Theme.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.theme(theme);
    }

    /**
     * IntRange from 0 documents that negative timeouts are not expected. A negative value such as
     * -1 still reaches both checks and the superclass unchanged.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions timeout(@IntRange(from = 0) int timeout) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 17495, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(timeout)}, this, changeQuickRedirect, false, 17457, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.timeout(timeout);
    }

    /**
     * Quality is documented as 0 to 100. For example, 80 is boxed as Integer 80 and forwarded, and
     * no clamping happens here, so 150 would reach the superclass as 150.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions encodeQuality(
            @IntRange(from = 0, to = 100) int value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 17500, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(value)}, this, changeQuickRedirect, false, 17452, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.encodeQuality(value);
    }

    /**
     * The long is boxed as a Long with Long.TYPE, so all 64 bits are kept. A frame value above
     * Integer.MAX_VALUE is not truncated on its way to the redirect or to the superclass.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions frame(@IntRange(from = 0) long value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 17499, new Class[]{Long.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Long(value)}, this, changeQuickRedirect, false, 17453, new Class[]{Long.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.frame(value);
    }

    /**
     * The decode format constant is forwarded by reference. DecodeFormat.class in the type array
     * describes it for both checks.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions format(@NonNull DecodeFormat format) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 17498, new Class[]{DecodeFormat.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{format}, this, changeQuickRedirect, false, 17454, new Class[]{DecodeFormat.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.format(format);
    }

    /**
     * Takes no arguments, so both checks get empty arrays. The two checks differ only in the
     * declared return type.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions disallowHardwareConfig() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17497, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17455, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.disallowHardwareConfig();
    }

    /**
     * The downsample strategy travels as the only argument. The NonNull contract is left to
     * callers, because nothing here tests for null before the superclass call.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 17496, new Class[]{DownsampleStrategy.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{strategy}, this, changeQuickRedirect, false, 17456, new Class[]{DownsampleStrategy.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.downsample(strategy);
    }

    /**
     * The optional and required forms of each scaling transform are separate methods here. This
     * one has its own pair of checks, independent of centerCrop's.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions optionalCenterCrop() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17494, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17458, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalCenterCrop();
    }

    /**
     * Required center crop. Neither check depends on whether optionalCenterCrop was patched, so
     * each form must be patched on its own.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions centerCrop() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17493, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17459, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.centerCrop();
    }

    /**
     * Optional fit-center form. It follows the same no-argument pattern, with its own two entries.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions optionalFitCenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17492, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17460, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalFitCenter();
    }

    /**
     * Required fit-center form. If neither check is supported, the superclass result is returned
     * with only a cast.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions fitCenter() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17491, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17461, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.fitCenter();
    }

    /**
     * Optional center-inside form. Empty argument and type arrays are used in both checks.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions optionalCenterInside() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17490, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17462, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalCenterInside();
    }

    /**
     * Required center-inside form. A supported result from the first check means the typed entry
     * is never consulted.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions centerInside() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17489, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17463, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.centerInside();
    }

    /**
     * Optional circle crop, patched independently of circleCrop.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions optionalCircleCrop() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17488, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17464, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalCircleCrop();
    }

    /**
     * Required circle crop. Its fallback returns whatever object the superclass hands back,
     * narrowed by the cast.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions circleCrop() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17487, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17465, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.circleCrop();
    }

    /**
     * Generic option entry. The value's erased type is listed as Object.class, so one patch entry
     * covers every Option type, and T only ties the value to the option at compile time.
     */
    @CheckResult @NonNull
    @Override
    public final <T> CustomRequestOptions set(@NonNull Option<T> option, @NonNull T value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 17503, new Class[]{Option.class, Object.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{option, value}, this, changeQuickRedirect, false, 17449, new Class[]{Option.class, Object.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // Both the option key and its value go to the superclass in the same order in which the
        // redirect received them.
        return (CustomRequestOptions) super.set(option, value);
    }

    /**
     * The Class object itself is the argument, and Class.class is its declared type. For
     * decode(Bitmap.class), the redirect gets Bitmap.class as element 0.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions decode(
            @NonNull Class<?> clazz) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 17502, new Class[]{Class.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 17450, new Class[]{Class.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.decode(clazz);
    }

    /**
     * The compress format enum constant is forwarded as is to both checks and to the superclass.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions encodeFormat(
            @NonNull Bitmap.CompressFormat compressFormat) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{compressFormat}, this, changeQuickRedirect, false, 17501, new Class[]{Bitmap.CompressFormat.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{compressFormat}, this, changeQuickRedirect, false, 17451, new Class[]{Bitmap.CompressFormat.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.encodeFormat(compressFormat);
    }

    /**
     * A single-size override is a different entry from the two-size form. override(100) reaches
     * the redirect with one Integer, while override(100, 100) reaches it with two, so each form
     * needs its own patch.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions override(int width) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 17506, new Class[]{Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(width)}, this, changeQuickRedirect, false, 17446, new Class[]{Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.override(width);
    }

    /**
     * Arguments keep their order in both arrays, with index 0 as width and index 1 as height. For
     * override(200, 100), the redirect gets Integer 200 and then Integer 100.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions override(int width, int height) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17507, new Class[]{Integer.TYPE, Integer.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17445, new Class[]{Integer.TYPE, Integer.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.override(width, height);
    }

    /**
     * The signature key object is passed by reference, with Key.class as its declared type in both
     * checks.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions signature(@NonNull Key key) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17505, new Class[]{Key.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 17447, new Class[]{Key.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.signature(key);
    }

    /**
     * The skip flag is encoded as a byte in the same way as the other boolean setters. For
     * skipMemoryCache(true), both checks see Byte 1, and the superclass sees true.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions skipMemoryCache(boolean skip) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17508, new Class[]{Boolean.TYPE}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{new Byte(skip ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 17444, new Class[]{Boolean.TYPE}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.skipMemoryCache(skip);
    }

    /**
     * Unlike transform(Transformation...) below, this method makes only the base-typed check and
     * then goes straight to the superclass. The varargs array is wrapped as one element of the
     * argument array, with Transformation[].class as its type.
     */
    @SafeVarargs
    @CheckResult @NonNull
    @Override
    @Deprecated
    public final CustomRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 17484, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        return (CustomRequestOptions) super.transforms(transformations);
    }

    /**
     * Bitmap-only optional transformation. It is a separate entry from the Class-keyed overload
     * that follows.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions optionalTransform(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 17483, new Class[]{Transformation.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 17468, new Class[]{Transformation.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalTransform(transformation);
    }

    /**
     * clazz and transformation travel as two elements. Their erased Class and Transformation types
     * describe them, so one entry serves every T.
     */
    @CheckResult @NonNull
    @Override
    public final <T> CustomRequestOptions optionalTransform(
            @NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz, transformation}, this, changeQuickRedirect, false, 17482, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{clazz, transformation}, this, changeQuickRedirect, false, 17469, new Class[]{Class.class, Transformation.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.optionalTransform(clazz, transformation);
    }

    /**
     * Required single Bitmap transformation. Patching this entry does not change the varargs or
     * Class-keyed transform overloads.
     */
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 17486, new Class[]{Transformation.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{transformation}, this, changeQuickRedirect, false, 17466, new Class[]{Transformation.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.transform(transformation);
    }

    /**
     * Class-keyed required transformation. Element 0 is the resource class and element 1 is the
     * transformation, in both checks and in the superclass call.
     */
    @CheckResult @NonNull
    @Override
    public final <T> CustomRequestOptions transform(@NonNull Class<T> clazz, @NonNull Transformation<T> transformation) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{clazz, transformation}, this, changeQuickRedirect, false, 17481, new Class[]{Class.class, Transformation.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{clazz, transformation}, this, changeQuickRedirect, false, 17470, new Class[]{Class.class, Transformation.class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.transform(clazz, transformation);
    }

    /**
     * The whole array goes to the redirect as a single element. A call with three transformations
     * still produces a one-element argument array, and a call with none passes an empty array as
     * that element.
     */
    @SafeVarargs
    @CheckResult @NonNull
    @Override
    public final CustomRequestOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 17485, new Class[]{Transformation[].class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[]{transformations}, this, changeQuickRedirect, false, 17467, new Class[]{Transformation[].class}, CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // The caller's array is handed on directly. Nothing here copies it or checks its elements.
        return (CustomRequestOptions) super.transform(transformations);
    }

    /**
     * Clears transformations through the superclass unless a check supplies a result first.
     */
    @Override
    @CheckResult @NonNull
    public final CustomRequestOptions dontTransform() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17480, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17471, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.dontTransform();
    }

    /**
     * Turns off animation through the superclass unless either check is supported.
     */
    @Override
    @CheckResult @NonNull
    public final CustomRequestOptions dontAnimate() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17479, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17472, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.dontAnimate();
    }

    /**
     * Only the base-typed check happens here. The typed check and the superclass merge both happen
     * in applyToSelf, so a patch of applyToSelf also governs every apply call that reaches it.
     */
    @Override
    @CheckResult @NonNull
    public final CustomRequestOptions apply(@NonNull BaseRequestOptions<?> value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 17478, new Class[]{BaseRequestOptions.class}, BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        // Delegating instead of calling super.apply keeps one fallback path for both apply and
        // applyToSelf.
        return applyToSelf(value);
    }

    /**
     * Once locked, Glide rejects further changes to this object unless it is cloned first, so lock
     * belongs after the last setter in a chain. Locking is reached only when neither check is
     * supported.
     */
    @Override
    @NonNull
    public final CustomRequestOptions lock() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17477, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17474, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        return (CustomRequestOptions) super.lock();
    }

    /**
     * After this call, Glide's setters first copy the object through the clone() override and then
     * change the copy, leaving this instance as it was.
     */
    @Override
    @NonNull
    public final CustomRequestOptions autoClone() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17476, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17475, new Class[0], CustomRequestOptions.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // The superclass both locks the options and enables auto-cloning. The cast holds because
        // the receiver is returned.
        return (CustomRequestOptions) super.autoClone();
    }

    // Covers both the BaseRequestOptions and the Object clone entry points.
    @Override
    @CheckResult
    public final CustomRequestOptions clone() {
        // The base-typed clone entry is asked first. The second check names Object.class as the
        // return type, unlike the setters, whose second check names this class.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17504, new Class[0], BaseRequestOptions.class);
        if (patchProxyResult.isSupported) {
            return (CustomRequestOptions) patchProxyResult.result;
        }
        PatchProxyResult patchProxyResult2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17522, new Class[0], Object.class);
        if (patchProxyResult2.isSupported) {
            return (CustomRequestOptions) patchProxyResult2.result;
        }
        // Without a patch, the copy comes from cloneSelf, which makes one more check of its own. A
        // plain clone() can therefore consult up to three entries before copying.
        return cloneSelf();
    }
}
