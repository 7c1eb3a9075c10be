/*
 * Placeholder Litho component with no props: it measures like an empty Android View under the
 * parent's width and height specs and mounts a transparent color drawable, so it takes up space
 * without drawing anything visible. Callers get a PlaceBuilder from create or createWithSize,
 * which wraps a new instance, and build returns that same instance. During layout, onMeasure hands
 * off to PlaceSpec.measure, and onCreateMountContent asks PlaceSpec for the drawable.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.Size;

public final class PlaceComponent extends SpecGeneratedComponent {

    private PlaceComponent() {
        super("HKPlaceView");
    }

    @Override
    public boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        // With no prop fields, any two PlaceComponent instances are equivalent once their classes
        // match; shouldCompareCommonProps is not consulted.
        if (other != null && getClass() == other.getClass()) {
            PlaceComponent that = (PlaceComponent) other;
            return true;
        }
        return false;
    }

    @Override
    protected void onMeasure(ComponentContext componentContext, ComponentLayout layout, int widthSpec, int heightSpec, Size size, InterStagePropsContainer interStagePropsContainer) {
        PlaceSpec.measure(componentContext, layout, widthSpec, heightSpec, size);
    }

    @Override
    protected Object onCreateMountContent(Context context) {
        return PlaceSpec.createRenderInfo(context);
    }

    @Override
    public Component.MountType getMountType() {
        // DRAWABLE matches onCreateMountContent, which returns a drawable rather than a View.
        return Component.MountType.DRAWABLE;
    }

    @Override
    protected boolean canMeasure() {
        return true;
    }

    @Override
    protected boolean canPreallocate() {
        return false;
    }

    @Override
    protected boolean isPureRender() {
        return true;
    }

    public static PlaceBuilder create(ComponentContext context) {
        // create passes 0 for both sizes, so create(c) is the same as createWithSize(c, 0, 0).
        return createWithSize(context, 0, 0);
    }

    public static PlaceBuilder createWithSize(ComponentContext context,
                                              int widthPx, int heightPx) {
        return new PlaceBuilder(context, widthPx, heightPx, new PlaceComponent());
    }

    public static final class PlaceBuilder extends Component.Builder<PlaceBuilder> {
        PlaceComponent component;
        ComponentContext componentContext;

        @Override
        public void setComponent(Component component) {
            this.component = (PlaceComponent) component;
        }

        @Override
        public PlaceBuilder getThis() {
            return self();
        }

        public PlaceBuilder self() {
            return this;
        }

        @Override
        public Component build() {
            return getComponent();
        }

        public PlaceComponent getComponent() {
            return component;
        }

        /**
         * The constructor stores in component the same instance that super receives, so
         * getComponent and build return what the builder was created with unless setComponent
         * later swaps it.
         */
        PlaceBuilder(ComponentContext context, int widthSpec, int heightSpec, PlaceComponent placeComponent) {
            super(context, widthSpec, heightSpec, placeComponent);
            component = placeComponent;
            componentContext = context;
        }
    }

    @Override
    protected int poolSize() {
        return 3;
    }
}
