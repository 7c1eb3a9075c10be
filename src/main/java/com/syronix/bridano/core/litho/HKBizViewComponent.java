/*
 * Litho component that mounts a View whose class is named at run time: onCreateMountContent loads
 * className by reflection and calls its one-argument Context constructor, then onMount looks up a
 * public bindData(Object) on that view and passes the data prop to it. Props come in through the
 * Builder, which checks none of them. isEquivalentProps decides whether two instances have the
 * same props, and it looks at data alone.
 */
package com.syronix.bridano.core.litho;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.BitSet;

public final class HKBizViewComponent extends SpecGeneratedComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged to the mounted view's bindData; it is the only prop that isEquivalentProps
     * compares, using equals.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public Object data;

    /**
     * Fully qualified name of a View subclass with a (Context) constructor; read only when Litho
     * creates new mount content.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public String className;

    public HKBizViewComponent() {
        super("HKBizView");
    }

    @Override
    protected final void onUnmount(ComponentContext componentContext, Object content, InterStagePropsContainer interStagePropsContainer) {
    }

    @Override
    protected final int poolSize() {
        // Returning 0 keeps no pool of recycled mount content, so every mount builds a new view
        // through reflection.
        return 0;
    }

    @Override
    protected final void onBind(ComponentContext componentContext, Object content, InterStagePropsContainer interStagePropsContainer) {
    }

    //通过类名反射创建任意类型的view；onMount 调用其bindData方法绑定数据。
    @Override
    protected final Object onCreateMountContent(Context context) {
        Object view = null;
        try {
            Class<?> clazz = Class.forName(className);
            Constructor constructor = clazz.getDeclaredConstructor(new Class[]{Context.class});
            if (constructor != null) {
                // Allows a constructor that is not public to be called.
                constructor.setAccessible(true);
                view = constructor.newInstance(context);
                return view;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            // A failure before construction returns null.
            return view;
        }
    }

    //只比较待绑定的数据
    @Override
    public final boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        if (this == other) {
            return true;
        }
        // Exact class match, so no other component type ever counts as equivalent.
        if (other != null && HKBizViewComponent.class == other.getClass()) {
            HKBizViewComponent otherComponent = (HKBizViewComponent) other;
            // Null-safe equality: two null data values are equal, otherwise data.equals decides. A
            // change in className alone still returns true.
            if (data != null ? !data.equals(otherComponent.data) : otherComponent.data != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Component.MountType getMountType() {
        // VIEW tells Litho the mount content is a View, which holds as long as className names a
        // View subclass.
        return Component.MountType.VIEW;
    }

    @Override
    protected final void onMount(ComponentContext componentContext, Object content, InterStagePropsContainer interStagePropsContainer) {
        // Null content comes from a failed onCreateMountContent; mounting it binds nothing.
        if (content == null) {
            return;
        }
        // bindData(Object) must be public, since getMethod finds only public methods, inherited
        // ones included. A failure inside bindData leaves the view with no data bound.
        try {
            Method method = content.getClass().getMethod("bindData", Object.class);
            method.invoke(content, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final class Builder extends Component.Builder<Builder> {
        public HKBizViewComponent component;
        /**
         * Empty arrays: no prop is registered as required, so checkArgs has nothing to enforce.
         */
        public final String[] requiredPropsNames = new String[0];
        public final BitSet required = new BitSet(0);

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, HKBizViewComponent component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        @Override
        public final HKBizViewComponent build() {
            // No props are checked here, so data and className may still be null; a null className
            // makes onCreateMountContent return null.
            Component.Builder.checkArgs(0, required, requiredPropsNames);
            return component;
        }

        @Override
        public final Builder getThis() {
            return this;
        }

        @Override
        protected final void setComponent(Component component) {
            this.component = (HKBizViewComponent) component;
        }
    }

}
