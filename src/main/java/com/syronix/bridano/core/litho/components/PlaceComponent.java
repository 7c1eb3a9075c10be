package com.syronix.bridano.core.litho.components;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Size;

/**
 * Placeholder component with no props. Any two instances count as equivalent, and measure gives it
 * exactly the size its specs allow.
 */
public final class PlaceComponent extends Component {

    private PlaceComponent() {
        super("HKPlaceView");
    }

    @Override
    public boolean isEquivalentTo(Component other) {
        if (this == other) {
            return true;
        }
        // With no props to compare, a matching class alone is enough for two instances to be
        // equivalent.
        if (other != null && getClass() == other.getClass()) {
            PlaceComponent that = (PlaceComponent) other;
            return true;
        }
        return false;
    }

    @Override
    public void onMeasure(ComponentContext componentContext, ComponentLayout layout, int widthSpec, int heightSpec, Size size) {
        // Size comes entirely from the width and height specs; see PlaceSpec.measure.
        PlaceSpec.measure(componentContext, layout, widthSpec, heightSpec, size);
    }

    @Override
    public Object a(Context context) {
        return PlaceSpec.createRenderInfo(context);
    }

    @Override
    public Component.MountType z() {
        return Component.MountType.DRAWABLE;
    }

    @Override
    public boolean B() {
        return true;
    }

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public boolean J() {
        return true;
    }

    public static PlaceBuilder create(ComponentContext context) {
        // Same as createWithSize with 0 for both width and height.
        return createWithSize(context, 0, 0);
    }

    public static PlaceBuilder createWithSize(ComponentContext context,
                                              int widthPx, int heightPx) {
        final PlaceBuilder builder = new PlaceBuilder();
        builder.init(context, widthPx, heightPx, new PlaceComponent());
        return builder;
    }

    public static final class PlaceBuilder extends Component.Builder<PlaceBuilder> {
        PlaceComponent component;
        ComponentContext componentContext;

        @Override
        public void setComponent(Component component) {
            this.component = (PlaceComponent) component;
        }

        @Override
        public PlaceBuilder c() {
            return self();
        }

        public PlaceBuilder self() {
            return this;
        }

        @Override
        public Component d() {
            return getComponent();
        }

        public PlaceComponent getComponent() {
            return component;
        }

        /**
         * Keeps the instance on the builder as well, so getComponent returns the component passed
         * here.
         */
        private void init(ComponentContext context, int widthSpec, int heightSpec, PlaceComponent placeComponent) {
            super.init(context, widthSpec, heightSpec, placeComponent);
            component = placeComponent;
            componentContext = context;
        }
    }

    @Override
    public int L() {
        return 3;
    }
}
