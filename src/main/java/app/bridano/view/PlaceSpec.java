/*
 * Litho drawable component with no props. It sizes itself like an empty Android View and mounts a
 * color drawable created with color value 0. create builds a fresh PlaceSpec wrapped in its
 * Builder. Litho then calls onMeasure, which measures a throwaway View under the given specs and
 * copies the result into Size, and onCreateMountContent supplies the drawable. With no props, any
 * two instances are equivalent and the component is pure render. Each method first offers the call
 * to a redirect hook on this class or on its Builder, and some then to one on PlaceMount, before
 * running its own body.
 */
package app.bridano.view;

import android.content.Context;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.Size;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.drawable.ComparableColorDrawable;
import com.facebook.litho.utils.MeasureUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PlaceSpec extends SpecGeneratedComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaceSpec() {
        super("HKPlaceView");
    }

    /**
     * Tries three entry points in turn: a static hook taking only the context, then one that also
     * takes a default style attribute and resource of 0, and finally direct construction.
     */
    public static Builder create(ComponentContext context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, PlaceSpec.changeQuickRedirect, true,
                36629, new Class[]{ComponentContext.class}, Builder.class);
        if (result.isSupported) {
            return (Builder) result.result;
        }
        Class<Integer> intType = int.class;
        // The two Integer(0) arguments match the defStyleAttr and defStyleRes passed to the
        // Builder below.
        PatchProxyResult styledResult = PatchProxy.proxy(new Object[]{context, new Integer(0), new Integer(0)}, null,
                PlaceSpec.changeQuickRedirect, true, 36630,
                new Class[]{ComponentContext.class, intType, intType}, Builder.class);
        if (styledResult.isSupported) {
            return (Builder) styledResult.result;
        }
        PlaceSpec place = new PlaceSpec();
        Builder builder = new Builder(context, 0, 0, place);
        Class<Void> voidType = void.class;
        // Two more hooks may take over Builder initialisation, first a static one and then one
        // bound to the builder; either way the same builder is returned.
        if (PatchProxy.proxy(new Object[]{builder, context, new Integer(0), new Integer(0), place}, null,
                Builder.changeQuickRedirect, true, 36635,
                new Class[]{Builder.class, ComponentContext.class, intType, intType, PlaceSpec.class},
                voidType).isSupported
                || PatchProxy.proxy(new Object[]{context, new Integer(0), new Integer(0), place}, builder,
                Builder.changeQuickRedirect, false, 36632,
                new Class[]{ComponentContext.class, intType, intType, PlaceSpec.class}, voidType).isSupported) {
            return builder;
        }
        return builder;
    }

    @Override
    protected final int poolSize() {
        // At most three drawables are kept in Litho's recycling pool for this type.
        return 3;
    }

    @Override
    protected final Object onCreateMountContent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36628,
                new Class[]{Context.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        PatchProxyResult mountResult = PatchProxy.proxy(new Object[]{context}, null, PlaceMount.changeQuickRedirect,
                true, 36637, new Class[]{Context.class}, ComparableColorDrawable.class);
        if (mountResult.isSupported) {
            return (ComparableColorDrawable) mountResult.result;
        }
        // Color 0 is fully transparent in Android's ARGB ints.
        return ComparableColorDrawable.create(0);
    }

    @Override
    public final boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 36626,
                new Class[]{Component.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (this == other) {
            return true;
        }
        // With no props to compare, any two PlaceSpec instances count as equivalent.
        if (other != null && PlaceSpec.class == other.getClass()) {
            PlaceSpec place = (PlaceSpec) other;
            return true;
        }
        return false;
    }

    @Override
    protected final boolean canMeasure() {
        // Tells Litho to call onMeasure instead of sizing the node from layout alone.
        return true;
    }

    @Override
    protected final void onMeasure(ComponentContext context, ComponentLayout layout, int widthSpec, int heightSpec, Size size, InterStagePropsContainer interStagePropsContainer) {
        Class<Integer> intType = int.class;
        Class<Void> voidType = void.class;
        // If either hook handles measuring, size is left as the hook set it and the default
        // measurement below is skipped.
        if (PatchProxy.proxy(new Object[]{context, layout, new Integer(widthSpec), new Integer(heightSpec), size},
                this, PlaceSpec.changeQuickRedirect, false, 36627,
                new Class[]{ComponentContext.class, ComponentLayout.class, intType, intType, Size.class}, voidType).isSupported
                || PatchProxy.proxy(new Object[]{context, layout, new Integer(widthSpec), new Integer(heightSpec), size},
                null, PlaceMount.changeQuickRedirect, true, 36636,
                new Class[]{ComponentContext.class, ComponentLayout.class, intType, intType, Size.class}, voidType).isSupported) {
            return;
        }
        // A new plain View has no content, so its measured size comes only from the specs.
        View view = new View(context.getAndroidContext());
        // getViewMeasureSpec converts each Litho spec into an Android View spec. A plain View
        // takes the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED: for example, width
        // exactly 120 and height unspecified give 120 by 0.
        view.measure(MeasureUtils.getViewMeasureSpec(widthSpec), MeasureUtils.getViewMeasureSpec(heightSpec));
        // Size is an out parameter; Litho reads both fields after this method returns.
        size.width = view.getMeasuredWidth();
        size.height = view.getMeasuredHeight();
    }

    @Override
    public final Component.MountType getMountType() {
        // DRAWABLE content is drawn by the host view instead of being added as a child view, which
        // matches the drawable returned by onCreateMountContent.
        return Component.MountType.DRAWABLE;
    }

    @Override
    protected final boolean isPureRender() {
        // Pure render lets Litho skip remounting when isEquivalentProps reports no change.
        return true;
    }

    /**
     * Builder with no props to set; build returns the instance made in create without any
     * required-prop check.
     */
    public static final class Builder extends Component.Builder<Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public PlaceSpec component;

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, PlaceSpec component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        @Override
        public final Component build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36634,
                    new Class[0], Component.class);
            if (result.isSupported) {
                return (Component) result.result;
            }
            return component;
        }

        @Override
        public final Builder getThis() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36633,
                    new Class[0], Component.Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            return this;
        }

        @Override
        protected final void setComponent(Component component) {
            // Keeps the field in step when Litho replaces the component being built.
            this.component = (PlaceSpec) component;
        }
    }
}
