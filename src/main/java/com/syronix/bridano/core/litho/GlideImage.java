/*
 * A Litho component that shows an image loaded through Glide into a pooled ImageView. Props set
 * through Builder are stored as fields on the component instance. onMeasure sizes it from
 * aspectRatio, and onCreateMountContent builds the view. onMount hands the remaining props to
 * GlideImageSpec.loadImage, and onUnmount clears the view through GlideImageSpec.clearImage.
 * isEquivalentProps compares all twenty props, so two instances with the same values count as the
 * same content.
 */
package com.syronix.bridano.core.litho;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.Size;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.io.File;

public final class GlideImage extends SpecGeneratedComponent {

    @com.facebook.litho.annotations.Comparable(type = 0)
    @Prop(optional = true, resType = ResType.FLOAT)
    float aspectRatio = 1f;

    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean asBitmap;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean asGif;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean centerCrop;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean fitCenter;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    DiskCacheStrategy diskCacheStrategy;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.DRAWABLE)
    Drawable errorDrawable;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.DRAWABLE)
    Drawable fallbackDrawable;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    File file;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    RequestManager requestManager;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    RequestListener listener;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    String url;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.DRAWABLE)
    Drawable placeholderDrawable;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Uri uri;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Integer resId;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean crossFade;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int overrideSize = -1;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    int roundedRadius;
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.NONE)
    boolean noDiskCache;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.NONE)
    Target target;

    /**
     * Private, so instances come only from create, which pairs each new component with its
     * Builder. The string is the component name handed to Litho.
     */
    private GlideImage() {
        super("GlideImage");
    }

    @Override
    public boolean isEquivalentProps(Component component, boolean shouldCompareCommonProps) {
        if (this == component) {
          return true;
        }
        if (component == null || getClass() != component.getClass()) {
          return false;
        }

        GlideImage glideImage = (GlideImage) component;

        if (asBitmap != glideImage.asBitmap) {
            return false;
        }

        if (asGif != glideImage.asGif) {
            return false;
        }

        if (centerCrop != glideImage.centerCrop) {
            return false;
        }

        if (crossFade != glideImage.crossFade) {
            return false;
        }

        if (overrideSize != glideImage.overrideSize) {
            return false;
        }
        // This is the same null-safe pattern used for every object prop below. If this side is
        // null, the other must be null too; otherwise equals decides.
        if (diskCacheStrategy != null
                ? !diskCacheStrategy.equals(glideImage.diskCacheStrategy)
                : glideImage.diskCacheStrategy != null) {
            return false;
        }
        if (errorDrawable != null
                ? !errorDrawable.equals(glideImage.errorDrawable)
                : glideImage.errorDrawable != null) {
            return false;
        }
        if (fallbackDrawable != null
                ? !fallbackDrawable.equals(glideImage.fallbackDrawable)
                : glideImage.fallbackDrawable != null) {
            return false;
        }
        if (file != null ? !file.equals(glideImage.file) : glideImage.file != null) {
            return false;
        }

        if (fitCenter != glideImage.fitCenter) {
            return false;
        }
        if (requestManager != null
                ? !requestManager.equals(glideImage.requestManager)
                : glideImage.requestManager != null) {
            return false;
        }
        // Float.compare is used rather than != so that two NaN ratios count as equal and 0.0
        // differs from -0.0. For example, 1.5 against 1.5 gives 0 and passes.
        if (Float.compare(aspectRatio, glideImage.aspectRatio) != 0) {
            return false;
        }
        if (url != null ? !url.equals(glideImage.url) : glideImage.url != null) {
            return false;
        }
        if (placeholderDrawable != null
                ? !placeholderDrawable.equals(glideImage.placeholderDrawable)
                : glideImage.placeholderDrawable != null) {
            return false;
        }
        if (roundedRadius != glideImage.roundedRadius) {
            return false;
        }
        if (listener != null ? !listener.equals(glideImage.listener) : glideImage.listener != null) {
            return false;
        }
        if (resId != null ? !resId.equals(glideImage.resId) : glideImage.resId != null) {
            return false;
        }
        if (noDiskCache != glideImage.noDiskCache) {
            return false;
        }
        if (target != null ? !target.equals(glideImage.target) : glideImage.target != null) {
            return false;
        }
        if (uri != null ? !uri.equals(glideImage.uri) : glideImage.uri != null) {
            return false;
        }
        return true;
    }

    @Override
    protected void onMeasure(
            ComponentContext c,
            ComponentLayout layout,
            int widthSpec,
            int heightSpec,
            Size size,
            InterStagePropsContainer interStagePropsContainer) {
        // GlideImageSpec writes the result into size from the incoming specs and aspectRatio. This
        // runs because canMeasure returns true.
        GlideImageSpec.measureAspectRatio(c, layout, widthSpec, heightSpec, size, this.aspectRatio);
    }

    @Override
    public Object onCreateMountContent(Context c) {
        // onMount and onUnmount later cast the returned object to ImageView, so it must be an
        // ImageView for those casts to hold.
        return GlideImageSpec.createImageView(c);
    }

    @Override
    protected void onMount(ComponentContext c, Object object, InterStagePropsContainer interStagePropsContainer) {
        // Arguments are positional, and several share a type: six booleans, three Drawables and
        // two ints. Their order must match the parameters of loadImage exactly, because a swap
        // still compiles but silently sets the wrong option.
        GlideImageSpec.loadImage(
                c,
                (ImageView) object,
                url,
                file,
                uri,
                resId,
                requestManager,
                errorDrawable,
                fallbackDrawable,
                placeholderDrawable,
                diskCacheStrategy,
                listener,
                asBitmap,
                asGif,
                crossFade,
                overrideSize,
                centerCrop,
                fitCenter,
                noDiskCache,
                roundedRadius,
                target);
    }

    @Override
    protected void onUnmount(ComponentContext c, Object object, InterStagePropsContainer interStagePropsContainer) {
        // Clears whatever loadImage started on this view before the view can be handed to another
        // component from the pool.
        GlideImageSpec.clearImage(c, (ImageView) object);
    }

    @Override
    public Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }

    public static Builder create(ComponentContext c) {
        // Zero width and height specs are passed as the defaults.
        return create(c, 0, 0);
    }

    public static Builder create(ComponentContext context, int widthSpec, int heightSpec) {

        return new Builder(context, widthSpec, heightSpec, new GlideImage());
    }

    @Override
    protected boolean canMeasure() {
        return true;
    }

    @Override
    protected boolean canPreallocate() {
        // No ImageView is created ahead of mounting. With poolSize 3 below, at most three are kept
        // for reuse.
        return false;
    }

    @Override
    protected int poolSize() {
        return 3;
    }

    /**
     * Each setter writes straight into the component instance, and build returns that same
     * instance, so setters called after build still change the built component. Only five props
     * have setters here; the rest keep their field defaults.
     */
    public static final class Builder extends Component.Builder<Builder> {

        GlideImage image;
        ComponentContext context;

        Builder(ComponentContext context, int widthSpec, int heightSpec, GlideImage image) {
            super(context, widthSpec, heightSpec, image);
            this.image = image;
            this.context = context;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        public void setComponent(Component component) {
            // Swaps the instance that later setters write to. The cast throws ClassCastException
            // for any other component type.
            image = (GlideImage) component;
        }

        public Builder centerCrop(boolean centerCrop) {
            this.image.centerCrop = centerCrop;
            return this;
        }

        public Builder fitCenter(boolean fitCenter) {
            this.image.fitCenter = fitCenter;
            return this;
        }

        public Builder url(String url) {
            this.image.url = url;
            return this;
        }

        public Builder placeholderRes(int placeholderRes) {
            // Converts the resource id to a Drawable at once through the inherited resolver, so
            // the placeholderDrawable prop holds the Drawable rather than the id.
            this.image.placeholderDrawable = mResourceResolver.resolveDrawableRes(placeholderRes);
            return this;
        }

        public Builder roundedRadius(int roundedRadius) {
            this.image.roundedRadius = roundedRadius;
            return this;
        }

        @Override
        public GlideImage build() {
            return image;
        }
    }
}
