/*
 * Litho component that mounts an HKProgressView and draws a progress bar either from color strings
 * or from two images loaded by URL. Props are plain fields with defaults, which ProgressBuilder's
 * setters overwrite on the instance before d returns it; isEquivalentTo compares all seven of
 * them. When c sets up the content, the mode is chosen by whether both URLs are empty, and the
 * view is configured for that mode. bindView then sets the progress and posts the work that
 * applies backgrounds: either a rounded color shape, or Glide-loaded drawables for the view and
 * its foreground view.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.syronix.bridano.core.render.view.progress.HKProgressView;
import com.syronix.bridano.core.tracking.TextUtils2;

public final class ProgressComponent extends SpecGeneratedComponent {

    /**
     * Both URLs empty selects color mode in c and in bindView; any non-empty URL selects image
     * mode.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.STRING, optional = true)
    String backgroundUrl = "";

    /**
     * Color strings must pass TextUtils2.isValidColor before use; backgroundColor is applied only
     * in applyRoundedBackground, and progressColor only through initColorTypeProgress.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.STRING, optional = true)
    String backgroundColor = "#eeeeee";

    @Comparable(type = 13)
    @Prop(resType = ResType.STRING, optional = true)
    String foregroundUrl = "";

    @Comparable(type = 13)
    @Prop(resType = ResType.STRING, optional = true)
    String progressColor = "#123456";

    /**
     * Passed unchanged to initImageTypeProgress and unused in color mode.
     */
    @Comparable(type = 13)
    @Prop(resType = ResType.STRING, optional = true)
    String imageScaleType = "stretch";

    /**
     * Used both for the view setup and for each of the four corners of the color-mode background.
     */
    @Comparable(type = 3)
    @Prop(resType = ResType.INT, optional = true)
    int cornerRadius = 0;

    @Comparable(type = 3)
    @Prop(resType = ResType.INT, optional = true)
    int progress = 50;

    private ProgressComponent() {
        super("HKProgress");
    }

    @Override
    public boolean isEquivalentTo(Component other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }

        ProgressComponent that = (ProgressComponent) other;
        // Strings compare null-safely: two nulls match, while null and an empty string differ. For
        // example, two builds that differ only in progress, 50 and 60, pass every string check and
        // fail at the last line.
        if (backgroundUrl != null ? !backgroundUrl.equals(that.backgroundUrl) : that.backgroundUrl != null) {
            return false;
        }if (backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null) {
            return false;
        }if (foregroundUrl != null ? !foregroundUrl.equals(that.foregroundUrl) : that.foregroundUrl != null) {
            return false;
        }if (progressColor != null ? !progressColor.equals(that.progressColor) : that.progressColor != null) {
            return false;
        }if (imageScaleType != null ? !imageScaleType.equals(that.imageScaleType) : that.imageScaleType != null) {
            return false;
        }

        if (cornerRadius != that.cornerRadius) {
            return false;
        }
        return progress == that.progress;
    }

    @Override
    public Component a(ComponentContext componentContext) {
        return super.a(componentContext);
    }

    @Override
    public void d(ComponentContext c, Object content) {
    }

    @Override
    public Object a(Context c) {
        // Returns a new HKProgressView on each call; the component keeps no reference to it, so
        // all setup reaches the view through c.
        return new HKProgressView(c);
    }

    private void bindView(HKProgressView view) {
        // Progress is set right away, while the backgrounds are applied in a Runnable posted to
        // the view's message queue, so they are applied later, after c has returned.
        view.setProgress(progress);
        view.post(new Runnable() {
            @Override
            public void run() {
                // Repeats the test from c so the background matches the mode the view was set up
                // for; the fields are read when the Runnable runs, not when it is posted.
                if (TextUtils2.isEmpty(backgroundUrl) && TextUtils2.isEmpty(foregroundUrl)) {
                    applyRoundedBackground(view);
                } else {
                    // Each URL is loaded on its own; if only one is set, only that layer gets an
                    // image and the other keeps whatever background it already had.
                    if (!TextUtils2.isEmpty(backgroundUrl)) {
                        Glide.with(view.getContext())
                                .asDrawable()
                                .load(backgroundUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        // Glide calls onResourceReady asynchronously once the
                                        // image is ready; the transition argument is ignored and
                                        // the drawable replaces the view's background.
                                        setBackgroundDrawable(resource, transition);
                                    }

                                    public void setBackgroundDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                        view.setBackground(resource);
                                    }
                                });
                    }
                    if (!TextUtils2.isEmpty(foregroundUrl)) {
                        Glide.with(view.getContext())
                                .asDrawable()
                                .load(foregroundUrl)
                                .into(new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        setForegroundDrawable(resource, transition);
                                    }

                                    public void setForegroundDrawable(Drawable resource, Transition<? super Drawable> transition) {
                                        // The foreground image goes on the background of the view
                                        // returned by getForegroundView, not on the progress view
                                        // itself.
                                        view.getForegroundView().setBackground(resource);
                                    }
                                });
                    }
                }
            }
        });
    }

    @Override
    public void c(ComponentContext c, Object content) {
        // content is expected to be the HKProgressView created by a(Context); any other type
        // throws ClassCastException here.
        HKProgressView view = (HKProgressView) content;
        // Without image URLs the progress is drawn from colors.
        if (TextUtils2.isEmpty(backgroundUrl) && TextUtils2.isEmpty(foregroundUrl)) {
            // Both colors must be valid even though only progressColor is passed here; if either
            // fails, initColorTypeProgress is skipped but bindView still runs.
            if(TextUtils2.isValidColor(backgroundColor)&&TextUtils2.isValidColor(progressColor)){
                view.initColorTypeProgress(cornerRadius, TextUtils2.parseColor(this, progressColor));
            }
        } else {
            view.initImageTypeProgress(imageScaleType, cornerRadius);
        }
        bindView(view);
    }

    private void applyRoundedBackground(HKProgressView view) {
        // RoundRectShape takes eight values, an x and a y radius for each corner starting at
        // top-left; with cornerRadius 12, each corner is a 12 by 12 arc. The null inset arguments
        // make it a solid shape.
        float[] radius = {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
        RoundRectShape roundRectShape = new RoundRectShape(radius, null, null);
        ShapeDrawable bgShapeDrawable = new ShapeDrawable(roundRectShape);
        // An invalid backgroundColor leaves the paint at its default color; the background is
        // still set rather than skipped.
        if (TextUtils2.isValidColor(backgroundColor)) {
            bgShapeDrawable.getPaint().setColor(TextUtils2.parseColor(this, backgroundColor));
        }
        bgShapeDrawable.getPaint().setAntiAlias(true);
        bgShapeDrawable.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        view.setBackground(bgShapeDrawable);
    }


    @Override
    public Component.MountType z() {
        // z returns VIEW, matching the HKProgressView that a(Context) creates.
        return Component.MountType.VIEW;
    }

    public static ProgressBuilder create(ComponentContext context) {
        return createWithSize(context, 0, 0);
    }

    public static ProgressBuilder createWithSize(ComponentContext context,
                                                 int widthPx, int heightPx) {
        final ProgressBuilder builder = new ProgressBuilder();
        // init is private to the nested builder but reachable from here; it has to run before any
        // setter, because the setters write to the component it stores.
        builder.init(context, widthPx, heightPx, new ProgressComponent());
        return builder;
    }

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public boolean J() {
        return true;
    }

    public static final class ProgressBuilder extends Component.Builder<ProgressBuilder> {
        ProgressComponent component;
        ComponentContext componentContext;

        @Override
        public void setComponent(Component component) {
            this.component = (ProgressComponent) component;
        }

        @Override
        public ProgressBuilder c() {
            return self();
        }

        public ProgressBuilder self() {
            return this;
        }

        @Override
        public Component d() {
            return getComponent();
        }

        public ProgressComponent getComponent() {
            return component;
        }

        private void init(ComponentContext context, int widthSpec, int heightSpec, ProgressComponent progressComponent) {
            super.init(context, widthSpec, heightSpec, progressComponent);
            component = progressComponent;
            componentContext = context;
        }


        public ProgressBuilder setBackgroundUrl(String backgroundUrl) {
            // Setters write straight into the component instance that d later returns, so a setter
            // called after d changes that already-built component.
            component.backgroundUrl = backgroundUrl;
            return this;
        }

        public ProgressBuilder setBackgroundColor(String backgroundColor) {
            component.backgroundColor = backgroundColor;
            return this;
        }

        public ProgressBuilder setForegroundUrl(String foregroundUrl) {
            component.foregroundUrl = foregroundUrl;
            return this;
        }

        public ProgressBuilder setProgressColor(String progressColor) {
            component.progressColor = progressColor;
            return this;
        }

        public ProgressBuilder setImageScaleType(String imageScaleType) {
            component.imageScaleType = imageScaleType;
            return this;
        }

        public ProgressBuilder setCornerRadius(int cornerRadius) {
            component.cornerRadius = cornerRadius;
            return this;
        }

        public ProgressBuilder setProgress(int progress) {
            component.progress = progress;
            return this;
        }
    }

    @Override
    public int L() {
        return 3;
    }
}
