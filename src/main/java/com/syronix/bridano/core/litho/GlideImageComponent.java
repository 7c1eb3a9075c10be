/*
 * A Litho mount component that shows a Glide-loaded image in a pooled ImageView and sizes itself
 * from an aspect ratio. Litho calls onCreateMountContent for a new ImageView, onMeasure to pick
 * the size, onMount to start a Glide request built from the props, and onUnmount to clear that
 * request before the view is reused. isEquivalentProps lets Litho skip a remount when all props
 * match. Each step first asks the PatchProxy hook, so a patch on this class or on GlideImageSpec
 * can replace it.
 */
package com.syronix.bridano.core.litho;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.Size;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;

import com.facebook.litho.annotations.ResType;

public final class GlideImageComponent extends SpecGeneratedComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The image address handed to Glide; onMount throws if it is null, so every mounted instance
     * needs one.
     */
    @Prop(optional = true, resType = ResType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 13)
    public String imageUrl;
    /**
     * Shown by Glide while the load runs; when null, no placeholder is set.
     */
    @Prop(optional = true, resType = ResType.DRAWABLE)
    @com.facebook.litho.annotations.Comparable(type = 13)
    public Drawable placeholder;
    /**
     * Final and set to -1 in the constructor, so it never changes; it is still passed to the patch
     * hook and compared for equivalence.
     */
    @Prop(optional = true, resType = ResType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public final int resourceId;
    /**
     * Adds a CenterCrop transformation, which comes before any corner rounding.
     */
    @Prop(optional = true, resType = ResType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean centerCrop;
    @Prop(optional = true, resType = ResType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean fitCenter;
    /**
     * Corner radius in pixels for RoundedCorners; only values above 0 add rounding.
     */
    @Prop(optional = true, resType = ResType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int cornerRadius;
    /**
     * Width divided by height, used by onMeasure; it is final and set to 1.0 in the constructor,
     * so the measured box is square unless a bound clips it.
     */
    @Prop(optional = true, resType = ResType.FLOAT)
    @com.facebook.litho.annotations.Comparable(type = 0)
    public final float aspectRatio;

    /**
     * The builder holds the component instance it fills and hands that same instance back from
     * build.
     */
    public static final class GlideImageBuilder extends Component.Builder<GlideImageBuilder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GlideImageComponent component;

        public GlideImageBuilder(ComponentContext c, int defStyleAttr, int defStyleRes, GlideImageComponent component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        /**
         * Returns the held component itself, not a copy, unless a patch supplies one.
         */
        @Override
        public final Component build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36479, new Class[0], Component.class);
            return proxy.isSupported ? (Component) proxy.result : this.component;
        }

        /**
         * Returns this so that inherited setters chain with the builder's own type.
         */
        @Override
        public final GlideImageBuilder getThis() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36478, new Class[0], Component.Builder.class);
            return proxy.isSupported ? (GlideImageBuilder) proxy.result : this;
        }

        /**
         * The base builder calls this when it swaps the instance; the cast accepts only a
         * GlideImageComponent.
         */
        @Override
        protected final void setComponent(Component component) {
            this.component = (GlideImageComponent) component;
        }
    }

    /**
     * The base class receives "GlideImage" as the component name; resourceId and aspectRatio get
     * their only values here.
     */
    public GlideImageComponent() {
        super("GlideImage");
        this.resourceId = -1;
        this.aspectRatio = 1.0f;
    }

    /**
     * Two hooks are tried in turn, first this class's and then GlideImageSpec's; with neither
     * patched, a plain ImageView is made for the given context.
     */
    @Override
    protected final Object onCreateMountContent(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36459, new Class[]{Context.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        PatchProxyResult specProxy = PatchProxy.proxy(new Object[]{context}, null, GlideImageSpec.changeQuickRedirect, true, 36482, new Class[]{Context.class}, ImageView.class);
        if (specProxy.isSupported) {
            return (ImageView) specProxy.result;
        }
        return new ImageView(context);
    }

    /**
     * Returning true makes Litho call onMeasure below rather than leave the size to layout alone.
     */
    @Override
    protected final boolean canMeasure() {
        return true;
    }

    /**
     * Litho keeps up to 3 unmounted ImageViews of this component for reuse.
     */
    @Override
    protected final int poolSize() {
        return 3;
    }

    /**
     * Copies the props into locals, then builds one Glide request: it loads the URL, sets the
     * placeholder, applies the transformation chain and loads into the ImageView.
     */
    @Override
    protected final void onMount(ComponentContext componentContext, Object obj, InterStagePropsContainer interStagePropsContainer) {
        if (!PatchProxy.proxy(new Object[]{componentContext, obj}, this, changeQuickRedirect, false, 36460, new Class[]{ComponentContext.class, Object.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) obj;
            String imageUrl = this.imageUrl;
            Drawable placeholder = this.placeholder;
            boolean centerCrop = this.centerCrop;
            boolean fitCenter = this.fitCenter;
            int cornerRadius = this.cornerRadius;
            // Arguments for GlideImageSpec's patch hook. The props in use fill their slots; the
            // file, Uri, request manager, extra drawables, cache strategy, listener and target go
            // as null, and the remaining boolean slots go as false.
            Object[] specArgs = {componentContext, imageView, imageUrl, null, null, null, null, null, null, placeholder, null, null,
                    new Byte((byte) 0), new Byte((byte) 0), new Byte((byte) 0), new Integer(this.resourceId),
                    new Byte(centerCrop ? (byte) 1 : (byte) 0), new Byte(fitCenter ? (byte) 1 : (byte) 0), new Byte((byte) 0),
                    new Integer(cornerRadius), null};
            Class[] specTypes = {ComponentContext.class, ImageView.class, String.class, File.class, Uri.class, Integer.class,
                    RequestManager.class, Drawable.class, Drawable.class, Drawable.class, DiskCacheStrategy.class,
                    RequestListener.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE,
                    Boolean.TYPE, Integer.TYPE, Target.class};
            if (!PatchProxy.proxy(specArgs, null, GlideImageSpec.changeQuickRedirect, true, 36483, specTypes, Void.TYPE).isSupported) {
                // A null URL stops the mount with an IllegalArgumentException before any Glide
                // call.
                if (imageUrl == null) {
                    throw new IllegalArgumentException("You must provide at least one of String, File, Uri or ResourceId");
                }
                // The request manager is bound to the component context's Android context, so
                // Glide ties the load to that context's lifecycle.
                RequestManager requestManager = Glide.with(componentContext.getAndroidContext());
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                RequestBuilder<Drawable> builder = requestManager.asDrawable();
                builder.load(imageUrl);
                if (placeholder != null) {
                    builder.placeholder(placeholder);
                }
                // Glide applies a MultiTransformation in list order, so a crop happens before
                // rounding and fitCenter runs last. For example, centerCrop with cornerRadius 12
                // gives [CenterCrop, RoundedCorners(12)], while cornerRadius 12 alone gives only
                // [RoundedCorners(12)].
                ArrayList transformations = new ArrayList<>();
                if (centerCrop) {
                    transformations.add(new CenterCrop());
                }
                if (cornerRadius > 0) {
                    transformations.add(new RoundedCorners(cornerRadius));
                }
                if (fitCenter) {
                    transformations.add(new FitCenter());
                }
                // Fall back to center crop when no transformation was requested
                if (transformations.size() == 0) {
                    transformations.add(new CenterCrop());
                }
                // The list always has at least one entry by this point; it becomes one
                // transformation on fresh options, which are then applied to the builder.
                options.transform(new MultiTransformation(transformations));
                builder.apply(options);
                // Starts the load, and the result is drawn into the mounted ImageView.
                builder.into(imageView);
            }
        }
    }

    /**
     * Clears the view's Glide request, so a pooled ImageView does not keep the old image into its
     * next mount.
     */
    @Override
    protected final void onUnmount(ComponentContext componentContext, Object obj, InterStagePropsContainer interStagePropsContainer) {
        if (!PatchProxy.proxy(new Object[]{componentContext, obj}, this, changeQuickRedirect, false, 36461, new Class[]{ComponentContext.class, Object.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) obj;
            Glide.with(imageView.getContext().getApplicationContext()).clear(imageView);
        }
    }

    /**
     * True for the same object, or for another GlideImageComponent whose centerCrop, resourceId,
     * fitCenter, aspectRatio, imageUrl, placeholder and cornerRadius all match. A null URL or
     * placeholder matches only null, and shouldCompareCommonProps is not read.
     */
    @Override
    public final boolean isEquivalentProps(Component component, boolean shouldCompareCommonProps) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 36457, new Class[]{Component.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this == component || (component != null && GlideImageComponent.class == component.getClass() && this.centerCrop == ((GlideImageComponent) component).centerCrop && this.resourceId == ((GlideImageComponent) component).resourceId && this.fitCenter == ((GlideImageComponent) component).fitCenter && Float.compare(this.aspectRatio, ((GlideImageComponent) component).aspectRatio) == 0 && (this.imageUrl != null ? this.imageUrl.equals(((GlideImageComponent) component).imageUrl) : ((GlideImageComponent) component).imageUrl == null) && (this.placeholder != null ? this.placeholder.equals(((GlideImageComponent) component).placeholder) : ((GlideImageComponent) component).placeholder == null) && this.cornerRadius == ((GlideImageComponent) component).cornerRadius);
    }

    /**
     * Measures from the two MeasureSpecs and aspectRatio, after trying this class's hook and then
     * GlideImageSpec's.
     */
    @Override
    protected final void onMeasure(ComponentContext componentContext, ComponentLayout layout, int i, int i2, Size size, InterStagePropsContainer interStagePropsContainer) {
        Object[] objArr = {componentContext, layout, new Integer(i), new Integer(i2), size};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = ComponentContext.class;
        clsArr[1] = ComponentLayout.class;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Integer.TYPE;
        clsArr[4] = Size.class;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 36458, clsArr, Void.TYPE).isSupported) {
            float aspectRatio = this.aspectRatio;
            if (PatchProxy.proxy(new Object[]{componentContext, layout, new Integer(i), new Integer(i2), size, new Float(aspectRatio)}, null, GlideImageSpec.changeQuickRedirect, true, 36481, new Class[]{ComponentContext.class, ComponentLayout.class, Integer.TYPE, Integer.TYPE, Size.class, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int widthMode = View.MeasureSpec.getMode(i);
            int widthSize = View.MeasureSpec.getSize(i);
            int heightMode = View.MeasureSpec.getMode(i2);
            int heightSize = View.MeasureSpec.getSize(i2);
            // Both derived sides round up. For example, at a ratio of 1.0, a width of 300 gives
            // heightFromWidth 300, and a height of 200 gives widthFromHeight 200.
            int heightFromWidth = (int) Math.ceil(widthSize / aspectRatio);
            int widthFromHeight = (int) Math.ceil(heightSize * aspectRatio);
            // With no bound on either side, the size is 0 by 0.
            if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
                size.width = 0;
                size.height = 0;
                return;
            }
            // When both sides are bounded, the full width is kept unless its derived height passes
            // the height bound; in that case the full height and its derived width are used. For
            // example, AT_MOST 300 by AT_MOST 200 at ratio 1.0 gives 200 by 200.
            if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
                if (heightFromWidth > heightSize) {
                    size.width = widthFromHeight;
                    size.height = heightSize;
                    return;
                }
                size.width = widthSize;
                size.height = heightFromWidth;
                return;
            }
            // An exact width always wins. An exact height is kept, and the derived height is
            // clipped to a bounded height, so the ratio may not hold.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                size.width = widthSize;
                if (heightMode == View.MeasureSpec.EXACTLY || (heightMode != View.MeasureSpec.UNSPECIFIED && heightFromWidth > heightSize)) {
                    size.height = heightSize;
                    return;
                }
                size.height = heightFromWidth;
                return;
            }
            // The width is not exact here, so an exact height wins and its derived width is
            // clipped to a bounded width. For example, height EXACTLY 250 with width AT_MOST 200
            // gives 200 by 250.
            if (heightMode == View.MeasureSpec.EXACTLY) {
                size.height = heightSize;
                if (widthMode != View.MeasureSpec.UNSPECIFIED && widthFromHeight > widthSize) {
                    size.width = widthSize;
                    return;
                }
                size.width = widthFromHeight;
                return;
            }
            // Here one side is AT_MOST and the other is unspecified: the bounded side is used in
            // full, and the other is derived from it without clipping.
            if (widthMode == View.MeasureSpec.AT_MOST) {
                size.width = widthSize;
                size.height = heightFromWidth;
                return;
            }
            if (heightMode == View.MeasureSpec.AT_MOST) {
                size.width = widthFromHeight;
                size.height = heightSize;
            }
        }
    }

    /**
     * VIEW makes Litho mount a real ImageView, the one made in onCreateMountContent.
     */
    @Override
    public final Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }
}
