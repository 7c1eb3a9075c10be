/*
 * Litho mount component that shows a countdown in an HKCountdownView and gets its two required
 * string props through CountdownBuilder. The builder writes desc and finishTime straight into one
 * CountdownComponent, and build() checks that both were set before returning that same instance.
 * Litho then drives the view: onCreateMountContent makes it through CountdownSpec, onMount passes
 * the props to it, onBind starts counting and onUnbind stops it. Many methods begin with a
 * PatchProxy.proxy call, and when its result reports isSupported, that result is returned (or the
 * method just returns) and the body below is skipped.
 */
package com.syronix.bridano.core.litho.components;

import android.content.Context;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.InterStagePropsContainer;
import com.facebook.litho.SpecGeneratedComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.render.view.countdown.HKCountdownView;

import java.util.BitSet;

/**
 * 倒计时组件，挂载 HKCountdownView。
 */
public final class CountdownComponent extends SpecGeneratedComponent {

  /**
   * Shared by every instance and passed to each PatchProxy.proxy call in the outer class; the
   * builder keeps its own field of the same name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Required, but setDesc accepts null, and two null values count as equal in isEquivalentProps.
   */
  @Prop(optional = false, resType = com.facebook.litho.annotations.ResType.NONE) @com.facebook.litho.annotations.Comparable(type = 13) String desc;

  /**
   * Passed as is to HKCountdownView.bindData together with desc; this class never reads or parses
   * its format.
   */
  @Prop(optional = false, resType = com.facebook.litho.annotations.ResType.NONE) @com.facebook.litho.annotations.Comparable(type = 13) String finishTime;

  /**
   * Private, so instances come only from createBuilderWithSize; the string is the simple name
   * handed to the Litho superclass.
   */
  private CountdownComponent() {
    super("HKCountdown");
  }

  /**
   * 比较两个组件的属性是否相同。
   */
  @Override
  public boolean isEquivalentProps(Component component, boolean shouldCompareCommonProps) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {component},
            this,
            changeQuickRedirect,
            false,
            26298,
            new Class[] {Component.class},
            boolean.class);
    // When the proxy handles the call, its boxed Boolean result is unboxed and returned as the
    // answer.
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    }
    // The same instance is always equivalent; null or another runtime class never is, which
    // guarantees the cast below succeeds.
    if (this == component) return true;
    if (component == null || getClass() != component.getClass()) return false;

    CountdownComponent countdownComponent = (CountdownComponent) component;

    // Null-safe comparison: two null descs match, and null against non-null does not; e.g. "Sale"
    // against "Sale" passes on, while "Sale" against null returns false.
    if (desc != null ? !desc.equals(countdownComponent.desc) : countdownComponent.desc != null) {
      return false;
    }

    if (finishTime != null
        ? !finishTime.equals(countdownComponent.finishTime)
        : countdownComponent.finishTime != null) {
      return false;
    }

    // Reached only when desc and finishTime both match, so true tells Litho the two components
    // carry the same props.
    return true;
  }

  @Override
  protected Object onCreateMountContent(Context context) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {context},
            this,
            changeQuickRedirect,
            false,
            26299,
            new Class[] {Context.class},
            Object.class);
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result;
    }
    // The view is created without props; desc and finishTime reach it later, in onMount.
    return CountdownSpec.createView(context);
  }

  @Override
  protected void onMount(ComponentContext c, Object object, InterStagePropsContainer interStagePropsContainer) {
    if (PatchProxy.proxy(
            new Object[] {c, object},
            this,
            changeQuickRedirect,
            false,
            26300,
            new Class[] {ComponentContext.class, Object.class},
            Void.TYPE)
        .isSupported) {
      return;
    }
    // The cast relies on the mount content being the HKCountdownView made by onCreateMountContent.
    CountdownSpec.bindData(c, ((HKCountdownView) object), desc, finishTime);
  }

  @Override
  protected void onBind(ComponentContext c, Object object, InterStagePropsContainer interStagePropsContainer) {
    if (PatchProxy.proxy(
        new Object[] {c, object},
        this,
        changeQuickRedirect,
        false,
        26301,
        new Class[] {ComponentContext.class, Object.class},
        Void.TYPE)
        .isSupported) {
      return;
    }
    // Litho runs onMount before onBind, so the view already holds desc and finishTime when
    // counting starts.
    CountdownSpec.startCountdown(c, ((HKCountdownView) object));
  }

  @Override
  protected void onUnbind(ComponentContext c, Object object, InterStagePropsContainer interStagePropsContainer) {
    if (PatchProxy.proxy(
        new Object[] {c, object},
        this,
        changeQuickRedirect,
        false,
        26302,
        new Class[] {ComponentContext.class, Object.class},
        Void.TYPE)
        .isSupported) {
      return;
    }
    // Pairs with onBind, so the view stops counting when Litho unbinds it, before it can be reused
    // from the pool.
    CountdownSpec.stopCountdown(c, ((HKCountdownView) object));
  }

  @Override
  public Component.MountType getMountType() {
    // VIEW matches onCreateMountContent returning an Android view rather than a drawable.
    return Component.MountType.VIEW;
  }

  public static CountdownBuilder createBuilder(ComponentContext componentContext) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {componentContext},
            null,
            changeQuickRedirect,
            true,
            26303,
            new Class[] {ComponentContext.class},
            CountdownBuilder.class);
    if (patchProxyResult.isSupported) {
      return (CountdownBuilder) patchProxyResult.result;
    }
    // Delegates with 0 for both width and height, which go unchanged to the Component.Builder
    // constructor.
    return createBuilderWithSize(componentContext, 0, 0);
  }

  public static CountdownBuilder createBuilderWithSize(ComponentContext componentContext, int width, int height) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {componentContext, width, height},
            null,
            changeQuickRedirect,
            true,
            26304,
            new Class[]{ComponentContext.class, int.class, int.class},
            CountdownBuilder.class);
    if (patchProxyResult.isSupported) {
      return (CountdownBuilder) patchProxyResult.result;
    }
    // Each call makes a fresh CountdownComponent, so two builders never write into the same props.
    return new CountdownBuilder(componentContext, width, height, new CountdownComponent());
  }

  @Override
  protected boolean canPreallocate() {
    // False keeps Litho from creating HKCountdownView instances ahead of mounting; views are made
    // on demand.
    return false;
  }

  @Override
  protected int poolSize() {
    // Litho keeps at most three unmounted countdown views for reuse.
    return 3;
  }

  /**
   * Fluent builder that writes props directly into the component it was given. build() returns
   * that same object rather than a copy, so a setter called after build() changes the built
   * component.
   */
  public static final class CountdownBuilder extends Component.Builder<CountdownBuilder> {

    public static ChangeQuickRedirect changeQuickRedirect;

    ComponentContext componentContext;
    CountdownComponent component;

    /**
     * Names are indexed by the bit each setter sets (0 for desc, 1 for finishTime); checkArgs uses
     * them to name a missing prop.
     */
    private final String[] propNames = {"desc", "finishTime"};
    private final int propCount = 2;
    private final BitSet propsSet = new BitSet(propCount);

    CountdownBuilder(ComponentContext context, int width, int height, CountdownComponent countdownComponent) {
      super(context, width, height, countdownComponent);
      // initialize has to run before any setter, because the setters write into the component
      // field it assigns.
      initialize(context, width, height, countdownComponent);
    }

    /**
     * Returns this builder typed as the base Component.Builder.
     */
    public Component.Builder c() {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{},
              this,
              changeQuickRedirect,
              false,
              26310,
              new Class[]{},
              Component.Builder.class);
      if (patchProxyResult.isSupported) {
        return (Component.Builder) patchProxyResult.result;
      }
      return getThis();
    }

    /**
     * Gives the same result as build(), typed as Component.
     */
    public Component d() {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{},
              this,
              changeQuickRedirect,
              false,
              26311,
              new Class[]{},
              Component.class);
      if (patchProxyResult.isSupported) {
        return (Component) patchProxyResult.result;
      }
      return build();
    }

    @Override
    protected void setComponent(Component component1) {
      // Redirects later setters to the given component, which must be a CountdownComponent or the
      // cast throws ClassCastException.
      component = ((CountdownComponent) component1);
    }

    private void initialize(ComponentContext context, int width, int height, CountdownComponent countdownComponent) {
      if (PatchProxy.proxy(
          new Object[] {context, width, height, countdownComponent},
          this,
          changeQuickRedirect,
          false,
          26306,
          new Class[] {ComponentContext.class, int.class, int.class, CountdownComponent.class},
          Void.TYPE)
          .isSupported) {
        return;
      }
      component = countdownComponent;
      componentContext = context;
      // With every bit cleared, both props have to be set again before build() passes its check.
      propsSet.clear();
    }

    public CountdownBuilder setDesc(String desc) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{desc},
              this,
              changeQuickRedirect,
              false,
              26307,
              new Class[]{String.class},
              CountdownBuilder.class);
      if (patchProxyResult.isSupported) {
        return (CountdownBuilder) patchProxyResult.result;
      }
      component.desc = desc;
      // Bit 0 marks desc as supplied, even when the value is null.
      propsSet.set(0);
      return this;
    }

    public CountdownBuilder setFinishTime(String finishTime) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{finishTime},
              this,
              changeQuickRedirect,
              false,
              26308,
              new Class[]{String.class},
              CountdownBuilder.class);
      if (patchProxyResult.isSupported) {
        return (CountdownBuilder) patchProxyResult.result;
      }
      component.finishTime = finishTime;
      // Bit 1 marks finishTime as supplied, even when the value is null.
      propsSet.set(1);
      return this;
    }

    public CountdownBuilder getThis() {
      return this;
    }

    public CountdownComponent build() {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{},
              this,
              changeQuickRedirect,
              false,
              26309,
              new Class[]{},
              CountdownComponent.class);
      if (patchProxyResult.isSupported) {
        return (CountdownComponent) patchProxyResult.result;
      }
      // Throws unless both bits are set; e.g. calling only setDesc leaves bit 1 clear, and build()
      // fails naming finishTime.
      checkArgs(propCount, propsSet, propNames);

      CountdownComponent countdownComponent = component;

      return countdownComponent;
    }
  }
}
