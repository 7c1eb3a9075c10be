/*
 * A Litho component whose mounted view is an instance of whatever class className names, provided
 * that class has a constructor taking a Context. onCreateMountContent builds the view by
 * reflection, and onMount passes data to the view's public bindData(Object) method, also by
 * reflection. Both steps print and swallow exceptions. Equivalence depends only on data.
 */
package com.syronix.bridano.core.litho;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.BitSet;

/** 按类名反射创建原生界面，并通过 bindData 绑定数据 */
public final class HKBizView extends Component {
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    Object data;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    String className;

    private HKBizView() {
        super("HKBizView");
    }

    @Override
    public boolean isEquivalentTo(Component component) {
        if (this == component) {
            return true;
        }
        if (component == null || getClass() != component.getClass()) {
            return false;
        }

        HKBizView lithoView = (HKBizView) component;

        if (data != null ? !data.equals(lithoView.data) : lithoView.data != null) {
            return false;
        }

        return true;
    }

    @Override
    public void onBind(ComponentContext c, Object mountedContent) {

    }

    @Override
    public void onUnbind(ComponentContext c, Object mountedContent) {

    }

    @Override
    public Object onCreateMountContent(Context context) {
        Object bizView = null;
        try {
            Class<?> clazz = Class.forName(className);
            // getDeclaredConstructor finds a constructor of any visibility, but it throws
            // NoSuchMethodException rather than returning null when none exists. setAccessible
            // lets a private or package-private constructor be called.
            Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
            if (constructor != null) {
                constructor.setAccessible(true);
                bizView = constructor.newInstance(context);
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed. A missing class or constructor, or one that
            // throws, returns null. onMount binds the data.
            e.printStackTrace();
        }
        return bizView;
    }

    @Override
    public void onMount(ComponentContext c, Object object) {
        try {
            // getMethod finds only public methods, inherited ones included, whose single parameter
            // is declared exactly as Object. A bindData(String) would not match.
            Method method = object.getClass().getMethod("bindData", Object.class);
            method.invoke(object, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Component.MountType getMountType() {
        return Component.MountType.VIEW;
    }

    public static HKBizView.Builder create(ComponentContext c) {
        return create(c, 0, 0);
    }

    /**
     * The builder is set up by init rather than by a constructor, and each call makes a fresh
     * HKBizView.
     */
    public static HKBizView.Builder create(
            ComponentContext context, int widthSpec, int heightSpec) {
        final HKBizView.Builder builder = new HKBizView.Builder();
        builder.init(context, widthSpec, heightSpec, new HKBizView());
        return builder;
    }

    @Override
    public boolean C() {
        return false;
    }

    @Override
    public int L() {
        return 3;
    }

    public static final class Builder extends Component.Builder {

        /**
         * The BitSet and the empty name array are sized for zero required props, and build hands
         * them to checkArgs.
         */
        private final String[] emptyArray = new String[0];
        private final int count = 0;
        private final BitSet dirtyFlags = new BitSet(count);

        HKBizView component;
        ComponentContext context;

        private void init(
                ComponentContext context, int widthSpec, int heightSpec, HKBizView component) {
            super.init(context, widthSpec, heightSpec, component);
            this.component = component;
            this.context = context;
            dirtyFlags.clear();
        }

        @Override
        public HKBizView.Builder getThis() {
            return this;
        }

        @Override
        public void setComponent(Component component) {
            this.component = (HKBizView) component;
        }

        public HKBizView.Builder data(Object data) {
            this.component.data = data;
            return this;
        }

        public HKBizView.Builder className(String className) {
            this.component.className = className;
            return this;
        }

        @Override
        public HKBizView build() {
            checkArgs(0, dirtyFlags, emptyArray);
            return component;
        }
    }
}
