/*
 * Holds seven optional props for an HKProgressView and turns them into calls on the view. The two
 * image URLs decide the mode. When both are empty, color mode is set up, but only if
 * backgroundColor and progressColor both pass isHexColor. Otherwise, image mode is set up with
 * imageScaleType and cornerRadius. setProgress and the posted background task follow in either
 * case. isEquivalentProps compares all seven props so that pure render can skip an unchanged
 * component, and create wraps a new instance whose defaults come from the field initialisers and
 * the constructor.
 */
package app.bridano.view;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.render.view.progress.HKProgressView;

import org.jetbrains.annotations.NotNull;

import app.util5.ColorUtils2;

/**
 * Litho view component for HKProgressView. Setup happens in two stages: onMount picks color or image
 * mode and sets the progress, then a posted ProgressBackgroundTask applies the background.
 */
public final class ProgressSpec extends com.facebook.litho.BaseComponent {
    /**
     * Static redirect hook consulted first by most methods here; ProgressBackgroundTask also uses
     * it for its color branch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Loaded into the progress view's own background by ProgressBackgroundTask; a non-empty value
     * selects image mode.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    public String imageUrl = "";
    /**
     * Used only in color mode: it gates initColorTypeProgress in onMount and sets the
     * ShapeDrawable color in ProgressBackgroundTask.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    public String backgroundColor = "#eeeeee";
    /**
     * Loaded into the background of the view's foreground child; like imageUrl, a non-empty value
     * selects image mode.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    public String foregroundImageUrl = "";
    /**
     * Parsed in color mode for initColorTypeProgress and ignored in image mode.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    public String progressColor;
    /**
     * Passed only to initImageTypeProgress.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = true, resType = ResType.STRING)
    public String imageScaleType;
    /**
     * Used in both modes: in the view's init call and for the corners of the ShapeDrawable.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    public int cornerRadius;
    /**
     * Forwarded to setProgress on every mount.
     */
    @com.facebook.litho.annotations.Comparable(type = 3)
    @Prop(optional = true, resType = ResType.INT)
    public int progress;

    /**
     * The constructor sets four defaults and the field initialisers supply the other three, so a
     * prop left unset in the builder keeps these values.
     */
    public ProgressSpec() {
        super("HKProgress");
        progressColor = "#123456";
        imageScaleType = "stretch";
        cornerRadius = 0;
        progress = 50;
    }

    @Override
    public final void onUnmount(ComponentContext context, Object content, InterStagePropsContainer interStagePropsContainer) {}

    @Override
    protected final int poolSize() {
        // Views are reused across mounts, so several background tasks can target the same view
        // over time; the token in ProgressBackgroundTask keeps only the latest.
        return 3;
    }

    @Override
    @NotNull
    public final Component onCreateLayout(@NotNull ComponentContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36639,
                new Class[]{ComponentContext.class}, Component.class);
        if (result.isSupported) {
            return (Component) result.result;
        }
        // With no hook, the layout comes from the base class.
        return super.onCreateLayout(context);
    }

    @Override
    public final Object onCreateMountContent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36640,
                new Class[]{Context.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Default content: a new view that onMount configures entirely.
        return new HKProgressView(context);
    }

    @Override
    public final boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 36638,
                new Class[]{Component.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == other) {
            return true;
        }
        // Exact class match; any other component type is never equivalent.
        if (other != null && ProgressSpec.class == other.getClass()) {
            ProgressSpec progressSpec = (ProgressSpec) other;
            // Each string prop is compared null-safely: two nulls match, but a null and a value do
            // not.
            if (imageUrl != null ? !imageUrl.equals(progressSpec.imageUrl) : progressSpec.imageUrl != null) {
                return false;
            }
            if (backgroundColor != null ? !backgroundColor.equals(progressSpec.backgroundColor)
                    : progressSpec.backgroundColor != null) {
                return false;
            }
            if (foregroundImageUrl != null ? !foregroundImageUrl.equals(progressSpec.foregroundImageUrl)
                    : progressSpec.foregroundImageUrl != null) {
                return false;
            }
            if (progressColor != null ? !progressColor.equals(progressSpec.progressColor)
                    : progressSpec.progressColor != null) {
                return false;
            }
            if (imageScaleType != null ? !imageScaleType.equals(progressSpec.imageScaleType)
                    : progressSpec.imageScaleType != null) {
                return false;
            }
            // Integers compare by value. Example: two specs equal except for progress 50 and 60
            // reach the final return and give false.
            if (cornerRadius != progressSpec.cornerRadius) {
                return false;
            }
            return progress == progressSpec.progress;
        }
        return false;
    }

    @Override
    public final Component.MountType getMountType() {
        // VIEW content is a real child view, which is what lets onMount post a Runnable to it.
        return Component.MountType.VIEW;
    }

    @Override
    public final void onMount(ComponentContext context, Object content, InterStagePropsContainer interStagePropsContainer) {
        Class<Void> voidType = void.class;
        if (!PatchProxy.proxy(new Object[]{context, content}, this, ProgressSpec.changeQuickRedirect, false, 36641,
                new Class[]{ComponentContext.class, Object.class}, voidType).isSupported) {
            HKProgressView view = (HKProgressView) content;
            // Picks the mode; the matching test in ProgressBackgroundTask picks the background the
            // same way.
            if (ColorUtils2.isEmpty(imageUrl) && ColorUtils2.isEmpty(foregroundImageUrl)) {
                // In color mode both color strings must pass isHexColor, or neither init method
                // runs, though progress is still set below.
                if (ColorUtils2.isHexColor(backgroundColor)) {
                    String color = progressColor;
                    if (ColorUtils2.isHexColor(color)) {
                        view.initColorTypeProgress(cornerRadius, ColorUtils2.parseColor(this, color));
                    }
                }
            } else {
                // Any non-empty URL selects image mode, whatever the color props hold.
                view.initImageTypeProgress(imageScaleType, cornerRadius);
            }
            // A second instance hook can take over just the progress and background step, after
            // mode setup has already run.
            if (!PatchProxy.proxy(new Object[]{view}, this, ProgressSpec.changeQuickRedirect, false, 36642,
                    new Class[]{HKProgressView.class}, voidType).isSupported) {
                // Runs on every mount, so a recycled view shows this component's value and not the
                // previous one.
                view.setProgress(progress);
                // Backgrounds are applied once the view has been laid out.
                view.post(new ProgressBackgroundTask(this, view));
            }
        }
    }

    @Override
    protected final boolean isPureRender() {
        // Because isEquivalentProps compares all seven props, Litho can skip remounting when none
        // of them changed.
        return true;
    }

    /**
     * Unlike PlaceSpec.create, no hook is consulted here; the new instance carries the constructor
     * defaults.
     */
    public static Builder create(ComponentContext context) {
        return new Builder(context, 0, 0, new ProgressSpec());
    }

    /**
     * Builder that wraps the instance made in create; build returns it as is, with no
     * required-prop check because every prop is optional.
     */
    public static final class Builder extends Component.Builder<Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public ProgressSpec component;

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, ProgressSpec component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        @Override
        public final Component build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36681,
                    new Class[0], Component.class);
            if (result.isSupported) {
                return (Component) result.result;
            }
            return component;
        }

        @Override
        public final Builder getThis() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36680,
                    new Class[0], Component.Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            return this;
        }

        @Override
        protected final void setComponent(Component component) {
            // Keeps the field in step when Litho swaps the component being built.
            this.component = (ProgressSpec) component;
        }
    }
}
