package com.syronix.bridano.core.litho;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.BitSet;

/**
 * Litho component that mounts a view built by reflection from className and bound with data.
 */
public final class HKBizViewComponent extends Component {

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public Object data;

    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public String className;

    public HKBizViewComponent() {
        super("HKBizView");
    }

    @Override
    public final void A0(ComponentContext componentContext, Object content) {
    }

    @Override
    public final int D0() {
        return 3;
    }

    @Override
    public final void S(ComponentContext componentContext, Object content) {
    }

    //通过类名反射创建任意类型的view，并调用其bindData方法绑定数据。
    @Override
    public final Object e0(Context context) {
        Object view = null;
        try {
            Class<?> clazz = Class.forName(className);
            // The class must declare a constructor taking only a Context; a non-public one also
            // works because access is forced.
            Constructor constructor = clazz.getDeclaredConstructor(new Class[]{Context.class});
            if (constructor != null) {
                constructor.setAccessible(true);
                view = constructor.newInstance(context);
                // bindData(Object) must be public, since getMethod finds only public methods,
                // inherited ones included.
                Method method = clazz.getMethod("bindData", Object.class);
                method.invoke(view, data);
                return view;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure before construction returns null; a failure inside bindData returns the
            // constructed view with no data bound.
            return view;
        }
    }

    //只比较待绑定的数据
    @Override
    public final boolean isEquivalentTo(Component other) {
        if (this == other) {
            return true;
        }
        if (other != null && HKBizViewComponent.class == other.getClass()) {
            HKBizViewComponent otherComponent = (HKBizViewComponent) other;
            // Two null data values count as equal.
            if (data != null ? !data.equals(otherComponent.data) : otherComponent.data != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Component.MountType v() {
        return Component.MountType.VIEW;
    }

    @Override
    public final void w0(ComponentContext componentContext, Object content) {
    }

    public static final class Builder extends Component.Builder {
        public HKBizViewComponent component;
        public final String[] requiredPropsNames = new String[0];
        public final BitSet required = new BitSet(0);

        @Override
        public final HKBizViewComponent b() {
            // No props are checked here, so data and className may still be null; a null className
            // makes e0 return null.
            Component.Builder.checkArgs(0, required, requiredPropsNames);
            return component;
        }

        @Override
        public final Component.Builder e() {
            return this;
        }

        @Override
        public final void i(Component component) {
            this.component = (HKBizViewComponent) component;
        }
    }

}
