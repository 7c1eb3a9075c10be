/*
 * Litho view component that shows an HKCountdownView driven by two required string props, desc and
 * finishTime. Litho creates the view and keeps up to three in a pool. onMount hands both props to
 * bindData, onBind starts the countdown and onUnmount stops it, so a view runs only between bind
 * and unmount. Each lifecycle method first offers the call to a redirect hook on this class and
 * then to one on CountdownMount; the real body runs only when neither reports isSupported.
 * isEquivalentProps compares both props, so an unchanged pair can be treated as the same
 * component.
 */
package app.bridano.view;

import android.content.Context;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.ResType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.render.view.countdown.HKCountdownView;

import java.util.BitSet;

public final class CountdownSpec extends SpecGeneratedComponent {
    /**
     * Static redirect hook; when a proxy call here reports isSupported, the handler's work
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Compared with null-safe equals in isEquivalentProps; required, so build fails while its bit
     * in requiredProps is unset.
     */
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public String desc;
    @com.facebook.litho.annotations.Comparable(type = 13)
    @Prop(optional = false, resType = ResType.NONE)
    public String finishTime;

    public CountdownSpec() {
        super("HKCountdown");
    }

    @Override
    protected final void onUnmount(ComponentContext context, Object content, InterStagePropsContainer interStagePropsContainer) {
        Class<Void> voidType = void.class;
        // Two-level dispatch: the instance hook on CountdownSpec is asked first, then the static
        // hook on CountdownMount with the view already cast; stop runs only if both decline.
        if (!PatchProxy.proxy(new Object[]{context, content}, this, CountdownSpec.changeQuickRedirect, false, 36579,
                new Class[]{ComponentContext.class, Object.class}, voidType).isSupported) {
            // The cast assumes the content came from onCreateMountContent; an object of another
            // type returned there by a hook would fail here with ClassCastException.
            HKCountdownView view = (HKCountdownView) content;
            if (!PatchProxy.proxy(new Object[]{context, view}, null, CountdownMount.changeQuickRedirect, true, 36593,
                    new Class[]{ComponentContext.class, HKCountdownView.class}, voidType).isSupported) {
                // Pairs with start in onBind, so a view handed back to the pool is stopped before
                // it is reused.
                view.stop();
            }
        }
    }

    @Override
    protected final int poolSize() {
        // Litho keeps at most three recycled HKCountdownView instances for this component type.
        return 3;
    }

    @Override
    protected final void onBind(ComponentContext context, Object content, InterStagePropsContainer interStagePropsContainer) {
        Class<Void> voidType = void.class;
        if (!PatchProxy.proxy(new Object[]{context, content}, this, CountdownSpec.changeQuickRedirect, false, 36578,
                new Class[]{ComponentContext.class, Object.class}, voidType).isSupported) {
            HKCountdownView view = (HKCountdownView) content;
            // Same two-hook order as onUnmount, with the cast view passed to the static hook.
            if (!PatchProxy.proxy(new Object[]{context, view}, null, CountdownMount.changeQuickRedirect, true, 36592,
                    new Class[]{ComponentContext.class, HKCountdownView.class}, voidType).isSupported) {
                // onMount has already pushed desc and finishTime by this point, so the countdown
                // starts with the current props.
                view.start();
            }
        }
    }

    @Override
    protected final Object onCreateMountContent(Context context) {
        // The first hook receives the Context and may return any object as the content.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36576,
                new Class[]{Context.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // The second hook must produce an HKCountdownView, because its result is cast to that
        // type.
        PatchProxyResult mountResult = PatchProxy.proxy(new Object[]{context}, null, CountdownMount.changeQuickRedirect,
                true, 36590, new Class[]{Context.class}, HKCountdownView.class);
        if (mountResult.isSupported) {
            return (HKCountdownView) mountResult.result;
        }
        // Default path: a fresh view. Litho reuses it from the pool across mounts, so onMount has
        // to rebind the data every time.
        return new HKCountdownView(context);
    }

    @Override
    public final boolean isEquivalentProps(Component other, boolean shouldCompareCommonProps) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 36575,
                new Class[]{Component.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same instance short-circuits before any field comparison.
        if (this == other) {
            return true;
        }
        // Exact class match; a component of any other type is never equivalent.
        if (other != null && CountdownSpec.class == other.getClass()) {
            CountdownSpec countdown = (CountdownSpec) other;
            // Null-safe equality: two nulls match, one null does not. Example: desc "Sale" against
            // "Sale" with finishTime null against null gives true, but finishTime null against
            // "10" gives false.
            if (desc != null ? !desc.equals(countdown.desc) : countdown.desc != null) {
                return false;
            }
            if (finishTime != null ? !finishTime.equals(countdown.finishTime) : countdown.finishTime != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final Component.MountType getMountType() {
        // VIEW means the mount content is an Android View that Litho attaches to the hierarchy,
        // not a drawable.
        return Component.MountType.VIEW;
    }

    @Override
    protected final void onMount(ComponentContext context, Object content, InterStagePropsContainer interStagePropsContainer) {
        Class<Void> voidType = void.class;
        if (!PatchProxy.proxy(new Object[]{context, content}, this, CountdownSpec.changeQuickRedirect, false, 36577,
                new Class[]{ComponentContext.class, Object.class}, voidType).isSupported) {
            HKCountdownView view = (HKCountdownView) content;
            // Props are copied into locals so the hook and bindData receive the same two values.
            String desc = this.desc;
            String finishTime = this.finishTime;
            if (!PatchProxy.proxy(new Object[]{context, view, desc, finishTime}, null,
                    CountdownMount.changeQuickRedirect, true, 36591,
                    new Class[]{ComponentContext.class, HKCountdownView.class, String.class, String.class},
                    voidType).isSupported) {
                view.bindData(desc, finishTime);
            }
        }
    }

    /**
     * Builder that holds the component instance it fills; build returns that same instance rather
     * than a copy.
     */
    public static final class Builder extends Component.Builder<Builder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public CountdownSpec component;
        /**
         * Index order matches the bits in requiredProps: bit 0 stands for desc and bit 1 for
         * finishTime.
         */
        public final String[] requiredPropNames = {"desc", "finishTime"};
        public final BitSet requiredProps = new BitSet(2);

        public Builder(ComponentContext c, int defStyleAttr, int defStyleRes, CountdownSpec component) {
            super(c, defStyleAttr, defStyleRes, component);
            this.component = component;
        }

        @Override
        public final CountdownSpec build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36586,
                    new Class[0], CountdownSpec.class);
            if (result.isSupported) {
                return (CountdownSpec) result.result;
            }
            // Fails when fewer than two required bits are set, and names each missing prop.
            Component.Builder.checkArgs(2, requiredProps, requiredPropNames);
            return component;
        }

        @Override
        public final Builder getThis() {
            // getThis lets the generic Component.Builder setters return this concrete Builder type
            // for chaining.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36587,
                    new Class[0], Component.Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            return this;
        }

        @Override
        protected final void setComponent(Component component) {
            // Litho may swap the component being built, so this field follows it; build returns
            // whatever is set here.
            this.component = (CountdownSpec) component;
        }
    }
}
