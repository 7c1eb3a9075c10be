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
import com.facebook.litho.q3_2;
import com.facebook.litho.s_2;
import com.facebook.litho.t_2;
import com.facebook.litho.w1_2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.util.ArrayList;

import prop.ResourceType;

/**
 * Litho view component that loads imageUrl through Glide and sizes itself from aspectRatio. Every
 * prop below takes part in isEquivalentTo.
 */
public final class GlideImageComponent extends Component {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Prop(optional = true, resType = ResourceType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 13)
    public String imageUrl;
    @Prop(optional = true, resType = ResourceType.DRAWABLE)
    @com.facebook.litho.annotations.Comparable(type = 13)
    public Drawable placeholder;
    @Prop(optional = true, resType = ResourceType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public final int resourceId;
    @Prop(optional = true, resType = ResourceType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean centerCrop;
    @Prop(optional = true, resType = ResourceType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public boolean fitCenter;
    @Prop(optional = true, resType = ResourceType.NONE)
    @com.facebook.litho.annotations.Comparable(type = 3)
    public int cornerRadius;
    @Prop(optional = true, resType = ResourceType.FLOAT)
    @com.facebook.litho.annotations.Comparable(type = 0)
    public final float aspectRatio;

    /**
     * Holds the component being built. i casts its argument, so passing another Component type
     * throws ClassCastException.
     */
    public static final class GlideImageBuilder extends Component.a_2 {
        public static ChangeQuickRedirect changeQuickRedirect;
        public GlideImageComponent component;

        @Override
        public final Component b() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36479, new Class[0], Component.class);
            return proxy.isSupported ? (Component) proxy.result : this.component;
        }

        @Override
        public final Component.a_2 e() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36478, new Class[0], Component.a_2.class);
            return proxy.isSupported ? (Component.a_2) proxy.result : this;
        }

        @Override
        public final void i(Component component) {
            this.component = (GlideImageComponent) component;
        }
    }

    /**
     * resourceId and aspectRatio are final and set only here, so every instance keeps -1 and 1.0.
     */
    public GlideImageComponent() {
        super("GlideImage");
        this.resourceId = -1;
        this.aspectRatio = 1.0f;
    }

    @Override
    public final Object e0(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36459, new Class[]{Context.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A patch on GlideImageSpec may supply the view. Otherwise each call creates a fresh
        // ImageView.
        PatchProxyResult specProxy = PatchProxy.proxy(new Object[]{context}, null, GlideImageSpec.changeQuickRedirect, true, 36482, new Class[]{Context.class}, ImageView.class);
        if (specProxy.isSupported) {
            return (ImageView) specProxy.result;
        }
        return new ImageView(context);
    }

    @Override
    public final boolean j() {
        return true;
    }

    @Override
    public final int D0() {
        return 3;
    }

    @Override
    public final void w0(ComponentContext componentContext, Object obj) {
        if (!PatchProxy.proxy(new Object[]{componentContext, obj}, this, changeQuickRedirect, false, 36460, new Class[]{ComponentContext.class, Object.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) obj;
            String imageUrl = this.imageUrl;
            Drawable placeholder = this.placeholder;
            boolean centerCrop = this.centerCrop;
            boolean fitCenter = this.fitCenter;
            int cornerRadius = this.cornerRadius;
            // Positions must match specTypes one to one, 21 entries each. Booleans travel as Byte
            // 1 or 0, and ints as Integer.
            Object[] specArgs = {componentContext, imageView, imageUrl, null, null, null, null, null, null, placeholder, null, null,
                    new Byte((byte) 0), new Byte((byte) 0), new Byte((byte) 0), new Integer(this.resourceId),
                    new Byte(centerCrop ? (byte) 1 : (byte) 0), new Byte(fitCenter ? (byte) 1 : (byte) 0), new Byte((byte) 0),
                    new Integer(cornerRadius), null};
            Class[] specTypes = {ComponentContext.class, ImageView.class, String.class, File.class, Uri.class, Integer.class,
                    RequestManager.class, Drawable.class, Drawable.class, Drawable.class, DiskCacheStrategy.class,
                    RequestListener.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE,
                    Boolean.TYPE, Integer.TYPE, Target.class};
            if (!PatchProxy.proxy(specArgs, null, GlideImageSpec.changeQuickRedirect, true, 36483, specTypes, Void.TYPE).isSupported) {
                // imageUrl is the only source Glide loads here, so a null URL throws before any
                // request starts.
                if (imageUrl == null) {
                    throw new IllegalArgumentException("You must provide at least one of String, File, Uri or ResourceId");
                }
                RequestManager requestManager = Glide.with(componentContext.a);
                BaseRequestOptions<RequestOptions> options = new RequestOptions();
                RequestBuilder<Drawable> builder = requestManager.asDrawable();
                builder.load(imageUrl);
                if (placeholder != null) {
                    builder.placeholder(placeholder);
                }
                // Order matters: crop first, then round the cropped bitmap, then fit. A
                // cornerRadius of 0 or less adds no rounding.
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
                // The chosen steps run in list order as one combined transformation.
                options.transform(new MultiTransformation(transformations));
                builder.apply(options);
                builder.into(imageView);
            }
        }
    }

    @Override
    public final void B0(ComponentContext componentContext, Object obj) {
        if (!PatchProxy.proxy(new Object[]{componentContext, obj}, this, changeQuickRedirect, false, 36461, new Class[]{ComponentContext.class, Object.class}, Void.TYPE).isSupported) {
            ImageView imageView = (ImageView) obj;
        }
    }

    @Override
    public final boolean isEquivalentTo(Component component) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{component}, this, changeQuickRedirect, false, 36457, new Class[]{Component.class}, Boolean.TYPE);
        // Every prop must match. Null props equal only null, and Float.compare treats NaN as equal
        // to NaN.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : this == component || (component != null && GlideImageComponent.class == component.getClass() && this.centerCrop == ((GlideImageComponent) component).centerCrop && this.resourceId == ((GlideImageComponent) component).resourceId && this.fitCenter == ((GlideImageComponent) component).fitCenter && Float.compare(this.aspectRatio, ((GlideImageComponent) component).aspectRatio) == 0 && (this.imageUrl != null ? this.imageUrl.equals(((GlideImageComponent) component).imageUrl) : ((GlideImageComponent) component).imageUrl == null) && (this.placeholder != null ? this.placeholder.equals(((GlideImageComponent) component).placeholder) : ((GlideImageComponent) component).placeholder == null) && this.cornerRadius == ((GlideImageComponent) component).cornerRadius);
    }

    @Override
    public final boolean isEquivalentTo(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36464, new Class[]{Object.class}, Boolean.TYPE);
        // A non-Component argument throws ClassCastException. A null argument reaches the null
        // check and yields false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : isEquivalentTo((Component) obj);
    }

    @Override
    public final void t0(ComponentContext componentContext, w1_2 layout, int i, int i2, q3_2 size) {
        Object[] objArr = {componentContext, layout, new Integer(i), new Integer(i2), size};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[5];
        clsArr[0] = ComponentContext.class;
        clsArr[1] = s_2.class;
        clsArr[2] = Integer.TYPE;
        clsArr[3] = Integer.TYPE;
        clsArr[4] = q3_2.class;
        // This type list must mirror objArr position by position.
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 36458, clsArr, Void.TYPE).isSupported) {
            float aspectRatio = this.aspectRatio;
            // A patch on GlideImageSpec may take over measurement entirely and leave size
            // untouched here.
            if (PatchProxy.proxy(new Object[]{componentContext, layout, new Integer(i), new Integer(i2), size, new Float(aspectRatio)}, null, GlideImageSpec.changeQuickRedirect, true, 36481, new Class[]{ComponentContext.class, s_2.class, Integer.TYPE, Integer.TYPE, q3_2.class, Float.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            int widthMode = View.MeasureSpec.getMode(i);
            int widthSize = View.MeasureSpec.getSize(i);
            int heightMode = View.MeasureSpec.getMode(i2);
            int heightSize = View.MeasureSpec.getSize(i2);
            // Both candidates round up. With a ratio of 1.5, a width of 301 gives a height of
            // ceil(200.67) = 201, and a height of 100 gives a width of 150.
            int heightFromWidth = (int) Math.ceil(widthSize / aspectRatio);
            int widthFromHeight = (int) Math.ceil(heightSize * aspectRatio);
            // Each mode pair reaches exactly one branch, so size is always set. Both unspecified
            // yields 0 by 0.
            if (widthMode == View.MeasureSpec.UNSPECIFIED && heightMode == View.MeasureSpec.UNSPECIFIED) {
                size.a = 0;
                size.b = 0;
                return;
            }
            // When both sides are bounded, fill the width unless the derived height overflows,
            // then fill the height instead. Width 400, height 300 and ratio 1 give 300 by 300.
            if (widthMode == View.MeasureSpec.AT_MOST && heightMode == View.MeasureSpec.AT_MOST) {
                if (heightFromWidth > heightSize) {
                    size.a = widthFromHeight;
                    size.b = heightSize;
                    return;
                }
                size.a = widthSize;
                size.b = heightFromWidth;
                return;
            }
            // An exact width always wins. The derived height is clipped to a bounded height, so
            // the ratio may not hold.
            if (widthMode == View.MeasureSpec.EXACTLY) {
                size.a = widthSize;
                if (heightMode != View.MeasureSpec.UNSPECIFIED && heightFromWidth > heightSize) {
                    size.b = heightSize;
                    return;
                }
                size.b = heightFromWidth;
                return;
            }
            // Width is AT_MOST or UNSPECIFIED here, and only a bound clips the derived width.
            if (heightMode == View.MeasureSpec.EXACTLY) {
                size.b = heightSize;
                if (widthMode != View.MeasureSpec.UNSPECIFIED && widthFromHeight > widthSize) {
                    size.a = widthSize;
                    return;
                }
                size.a = widthFromHeight;
                return;
            }
            // Height is unspecified here, so heightSize is ignored.
            if (widthMode == View.MeasureSpec.AT_MOST) {
                size.a = widthSize;
                size.b = heightFromWidth;
                return;
            }
            // Width is unspecified and height is bounded, so the width follows the ratio with no
            // limit.
            if (heightMode == View.MeasureSpec.AT_MOST) {
                size.a = widthFromHeight;
                size.b = heightSize;
            }
        }
    }

    @Override
    public final t_2.a_2 v() {
        return t_2.a_2.VIEW;
    }
}
