/*
 * Litho section that renders a list of JSON items, with an optional single-component header before
 * it and footer after it. createInitialState copies the data prop into the items state,
 * transferState carries items across rebuilds, and updateState queues a type-0 update that
 * DataDiffState.applyStateUpdate applies. createChildren feeds items to Litho's common
 * DataDiffSection, whose render and same-item events return through dispatchOnEventImpl to
 * createComponent and areItemsEqual. For each row, createComponent picks a shared HKComponentNode
 * from the adapters map, resets and re-renders it, and wraps its component in a
 * ComponentRenderInfo. DataDiffBuilder fills the props, and its build() requires data and
 * adapters.
 */
package com.syronix.bridano.core.litho.components;

import com.facebook.litho.annotations.State;
import com.facebook.litho.EventHandler;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.StateContainer;
import com.facebook.litho.StateValue;
import com.facebook.litho.BaseSection;
import com.facebook.litho.Component;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.widget.RenderInfo;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.bridano.core.base.HKComponentNode;
import com.syronix.bridano.core.base.HKLithoNode;
import render.HkRenderable;

import java.util.BitSet;
import java.util.List;
import java.util.Map;

/**
 * 数据diff列表Section：按条目的"type"字段选取适配节点渲染条目，可附加头部与尾部组件。
 */
public class DataDiffSection<T, N extends Component.ContainerBuilder<N>> extends BaseSection {

  /**
   * Used by the proxy checks in the outer class; DataDiffState and DataDiffBuilder each keep their
   * own field of this name.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * When non-null, its component becomes a SingleComponentSection placed before the list rows.
   */
  private HKLithoNode<N, Component> header;
  /**
   * When non-null, its component becomes a SingleComponentSection placed after the list rows.
   */
  private HKLithoNode<N, Component> footer;

  /**
   * Seeds the state only: createInitialState copies it into items, and from then on rows come from
   * items, so updateState leaves this field untouched.
   */
  List<T> data;
  /**
   * Keyed by an item's "type" value; one node per key is reused for every row of that type.
   */
  Map<String, HKComponentNode> adapters;

  /**
   * Optional. When set, it is called after each refresh() pass.
   */
  private StateUpdateListener stateListener;

  /**
   * Contract for setStateListener; onUpdate receives the same context that refresh was given.
   */
  public interface StateUpdateListener {
    void onUpdate(SectionContext c);
  }

  private DataDiffSection() {
    // The same name is passed to newEventHandler by both handler factories.
    super("HKDataDiffSection");
  }

  @Override
  protected com.facebook.litho.sections.Children createChildren(SectionContext c) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c},
            this,
            changeQuickRedirect,
            false,
            26317,
            new Class[] {SectionContext.class},
            com.facebook.litho.sections.Children.class);
    if (patchProxyResult.isSupported) {
      return (com.facebook.litho.sections.Children) patchProxyResult.result;
    }
    super.createChildren(c);

    com.facebook.litho.sections.Children.Builder section =
        com.facebook.litho.sections.Children.create();

    // The order of the child() calls sets the row order: header, then the list rows, then footer.
    if (header != null) {
      section.child(com.facebook.litho.sections.common.SingleComponentSection.create(c).component(header.getComponent()).build());
    }

    // Rows come from the items state, not the data prop, so updateState changes what is shown.
    // Both handlers are bound to c, so their events return to this section's dispatchOnEventImpl.
    section.child(com.facebook.litho.sections.common.DataDiffSection.<T>create(c)
        .data(getState(c).items)
        .renderEventHandler((EventHandler) renderEventHandler(c))
        .onCheckIsSameItemEventHandler((EventHandler) sameItemEventHandler(c)));

    if (footer != null) {
      section.child(com.facebook.litho.sections.common.SingleComponentSection.create(c).component(footer.getComponent()).build());
    }

    return section.build();
  }

  @Override
  public Section makeShallowCopy(boolean shallow) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {new Byte(shallow ? (byte) 1 : (byte) 0)},
            this,
            changeQuickRedirect,
            false,
            26318,
            new Class[] {boolean.class},
            Section.class);
    if (patchProxyResult.isSupported) {
      return (Section) patchProxyResult.result;
    }
    // The superclass makes the copy; for a non-shallow copy, a fresh DataDiffState with items
    // unset replaces whatever container the copy carried.
    DataDiffSection sc = (DataDiffSection) super.makeShallowCopy(shallow);

    if (!shallow) {
      sc.setStateContainer(new DataDiffState());
    }

    return sc;
  }

  @Override
  protected void createInitialState(SectionContext sectionContext) {
    if (PatchProxy.proxy(
            new Object[] {sectionContext},
            this,
            changeQuickRedirect,
            false,
            26319,
            new Class[] {SectionContext.class},
            void.class)
            .isSupported) {
      return;
    }
    super.createInitialState(sectionContext);

    // 将属性data复制到状态变量items中
    StateValue items = new StateValue();
    items.set(data);
    // items now refers to the very list passed to setData, not a copy; a null data leaves items
    // null, and the list child then gets null data.
    getState(sectionContext).items = (List) items.get();
  }

  @Override
  protected void transferState(StateContainer previousState, StateContainer nextState) {
    // Moves the items list from the old container to the new one, so a list set by updateState
    // survives a rebuild; both casts assume DataDiffState containers.
    DataDiffState thisState = (DataDiffState) previousState;
    DataDiffState tmpState = (DataDiffState) nextState;
    tmpState.items = thisState.items;
  }

  /**
   * Fresh state whose items stay unset until createInitialState() fills them.
   */
  @Override
  protected StateContainer createStateContainer() {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {},
            this,
            changeQuickRedirect,
            false,
            26320,
            new Class[] {},
            StateContainer.class);
    if (patchProxyResult.isSupported) {
      return (StateContainer) patchProxyResult.result;
    }
    return new DataDiffState<T>();
  }

  private DataDiffState<T> getState(ComponentContext c) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c},
            this,
            changeQuickRedirect,
            false,
            26321,
            new Class[] {ComponentContext.class},
            DataDiffState.class);
    if (patchProxyResult.isSupported) {
      return (DataDiffState) patchProxyResult.result;
    }
    // Looks the container up through the context on every call instead of caching it.
    return (DataDiffState) Section.getStateContainer(c, this);
  }

  /**
   * 通过状态更新替换列表数据。
   */
  public static <T> void updateState(SectionContext context, List<T> items) {
    if (PatchProxy.proxy(
            new Object[] {context, items},
            null,
            changeQuickRedirect,
            true,
            26322,
            new Class[] {SectionContext.class, List.class},
            void.class)
            .isSupported) {
      return;
    }
    // Returns without queueing an update when context.getSectionScope() is null.
    if (context.getSectionScope() == null) {
      return;
    }

    // Type 0 and the single argument must match case 0 in DataDiffState.applyStateUpdate, which
    // reads params[0]; the update runs asynchronously, and the string only labels it.
    context.updateStateAsync(
            new StateContainer.StateUpdate(0, items), "updateState:HKDataDiffSection.onUpdateState");
  }

  /** Creates a new DataDiffBuilder. */
  public static <T> DataDiffBuilder<T> newBuilder(SectionContext sectionContext) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {sectionContext},
            null,
            changeQuickRedirect,
            true,
            26325,
            new Class[] {SectionContext.class},
            DataDiffBuilder.class);
    if (patchProxyResult.isSupported) {
      return (DataDiffBuilder) patchProxyResult.result;
    }
    // The builder constructor does not call initialize, so it is called here; without it, section
    // stays null and every setter would throw NullPointerException.
    DataDiffSection section = new DataDiffSection();
    DataDiffBuilder builder = new DataDiffBuilder(sectionContext, section);
    builder.initialize(sectionContext, section);
    return builder;
  }

  /**
   * Builds one row. An item with a "type" uses the adapter under that key, and an item without one
   * uses "vh". If no adapter is found, an empty render info is returned instead of throwing. A null adapters map
   * throws NullPointerException.
   */
  private RenderInfo createComponent(
      ComponentContext c, SectionContext sectionContext, int index, T data) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c, sectionContext, index, data},
            this,
            changeQuickRedirect,
            false,
            26326,
            new Class[] {ComponentContext.class, SectionContext.class, int.class, Object.class},
            RenderInfo.class);
    if (patchProxyResult.isSupported) {
      return (RenderInfo) patchProxyResult.result;
    }

    // Every item must be a Gson JsonObject, or this cast throws ClassCastException; T itself is
    // never checked.
    JsonObject jsonObj = (JsonObject) data;
    JsonPrimitive jsonType = jsonObj.getAsJsonPrimitive("type");
    if (jsonType != null) {
      String type = jsonType.getAsString();
      HKComponentNode componentNode = adapters.get(type);
      if (componentNode != null) {
        // The node is shared by all rows of its type, so it is reset before rendering this row's
        // JSON at index; e.g. two "banner" rows render the same node one after the other.
        componentNode.reset();
        componentNode.onRender(sectionContext, null, HkRenderable.NODE_TYPE.NODE_TYPE_ADAPTER, false, jsonObj, index);
        componentNode.setComponent(componentNode.getComponent());
        // The component is taken right after rendering, because the next row of the same type
        // resets this node.
        return com.facebook.litho.widget.ComponentRenderInfo.create().component(componentNode.getComponent()).build();
      } else {
        return com.facebook.litho.widget.ComponentRenderInfo.createEmpty();
      }
    } else {
      HKComponentNode componentNode = adapters.get("vh");
      if (componentNode != null) {
        componentNode.reset();
        componentNode.onRender(sectionContext, null, HkRenderable.NODE_TYPE.NODE_TYPE_ADAPTER, false, jsonObj, index);
        componentNode.setComponent(componentNode.getComponent());
        return com.facebook.litho.widget.ComponentRenderInfo.create().component(componentNode.getComponent()).build();
      } else {
        return com.facebook.litho.widget.ComponentRenderInfo.createEmpty();
      }
    }
  }

  private boolean areItemsEqual(
      ComponentContext c, SectionContext sectionContext, T previous, T next) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c, sectionContext, previous, next},
            this,
            changeQuickRedirect,
            false,
            26327,
            new Class[] {ComponentContext.class, SectionContext.class, Object.class, Object.class},
          boolean.class);
    if (patchProxyResult.isSupported) {
      return (Boolean) patchProxyResult.result;
    }
    // The diff treats two items as the same when equals holds, which for JsonObject compares their
    // members; a null previous throws NullPointerException.
    return previous.equals(next);
  }

  public static EventHandler<com.facebook.litho.sections.common.RenderEvent> renderEventHandler(SectionContext c) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c},
            null,
            changeQuickRedirect,
            true,
            26328,
            new Class[] {SectionContext.class},
            EventHandler.class);
    if (patchProxyResult.isSupported) {
      return (EventHandler) patchProxyResult.result;
    }
    // This id must equal the first case in dispatchOnEventImpl, and the {c} array is read back there as
    // params[0].
    return newEventHandler(
            DataDiffSection.class, "HKDataDiffSection", c, -934592106, new Object[] {c});
  }

  public static EventHandler<com.facebook.litho.sections.common.OnCheckIsSameItemEvent> sameItemEventHandler(SectionContext c) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {c},
            null,
            changeQuickRedirect,
            true,
            26329,
            new Class[] {SectionContext.class},
            EventHandler.class);
    if (patchProxyResult.isSupported) {
      return (EventHandler) patchProxyResult.result;
    }
    // This id must equal the second case in dispatchOnEventImpl.
    return newEventHandler(DataDiffSection.class, "HKDataDiffSection", c, 1171108835,
            new Object[] {c});
  }

  @Override
  protected Object dispatchOnEventImpl(EventHandler eventHandler, Object eventState) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {eventHandler, eventState},
            this,
            changeQuickRedirect,
            false,
            26330,
            new Class[] {EventHandler.class, Object.class},
            Object.class);
    if (patchProxyResult.isSupported) {
      return patchProxyResult.result;
    }
    // Routes by the ids fixed in the two handler factories; the SectionContext stored as params[0]
    // serves as both context arguments, and models are cast to T unchecked.
    switch (eventHandler.id) {
      case -934592106:
        {
          com.facebook.litho.sections.common.RenderEvent event = (com.facebook.litho.sections.common.RenderEvent) eventState;
          return createComponent(
              (SectionContext) eventHandler.params[0],
              (SectionContext) eventHandler.params[0],
              event.index,
              (T) event.model);
        }
      // The boolean from areItemsEqual is returned boxed as the Object result.
      case 1171108835:
        {
          com.facebook.litho.sections.common.OnCheckIsSameItemEvent event = (com.facebook.litho.sections.common.OnCheckIsSameItemEvent) eventState;
          return areItemsEqual(
              (SectionContext) eventHandler.params[0],
              (SectionContext) eventHandler.params[0],
              (T) event.previousItem,
              (T) event.nextItem);
        }
    }
    // Any other handler id yields null.
    return null;
  }

  @Override
  protected void refresh(SectionContext sectionContext) {
    if (PatchProxy.proxy(
            new Object[] {sectionContext},
            this,
            changeQuickRedirect,
            false,
            26331,
            new Class[] {SectionContext.class},
            void.class)
            .isSupported) {
      return;
    }
    super.refresh(sectionContext);
    // Runs after super.refresh with the same section context.
    if (stateListener != null) {
      stateListener.onUpdate(sectionContext);
    }
  }

  @Override
  public boolean isEquivalentTo(Section thatObj) {
    PatchProxyResult patchProxyResult =
        PatchProxy.proxy(
            new Object[] {thatObj},
            this,
            changeQuickRedirect,
            false,
            26332,
            new Class[] {Section.class},
            boolean.class);
    if (patchProxyResult.isSupported) {
      return ((Boolean) patchProxyResult.result).booleanValue();
    }
    // The same instance is always equal; null or another runtime class never is, which guarantees
    // the cast below succeeds.
    if (this == thatObj) return true;
    if (thatObj == null || getClass() != thatObj.getClass()) return false;

    DataDiffSection dataDiffSection = (DataDiffSection) thatObj;

    // data, header, footer and adapters decide equality. stateListener is not compared, so
    // changing only it leaves two sections equal.
    if (data != null ? !data.equals(dataDiffSection.data) : dataDiffSection.data != null) {
      return false;
    }
    if (header != null ? !header.equals(dataDiffSection.header) : dataDiffSection.header != null) {
      return false;
    }
    if (footer != null ? !footer.equals(dataDiffSection.footer) : dataDiffSection.footer != null) {
      return false;
    }
    // Map.equals compares entries, so separate map objects with equal keys and equal nodes still
    // count as equal.
    if (adapters != null ? !adapters.equals(dataDiffSection.adapters) : dataDiffSection.adapters != null) {
      return false;
    }

    return true;
  }

  /**
   * Holds the rendered list for one section; items is only ever replaced as a whole, never edited
   * in place.
   */
  public static class DataDiffState<T> extends StateContainer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read by createChildren as the list child's data, and written only by createInitialState,
     * transferState and applyStateUpdate.
     */
    @State @com.facebook.litho.annotations.Comparable(type = 13) List<T> items;

    @Override
    public void applyStateUpdate(StateContainer.StateUpdate action) {
      if (PatchProxy.proxy(
              new Object[] {action},
              this,
              changeQuickRedirect,
              false,
              26348,
              new Class[] {StateContainer.StateUpdate.class},
              void.class)
              .isSupported) {
        return;
      }
      Object[] updateArgs = action.params;
      // Only type 0 is handled; any other type leaves items as it was.
      switch (action.type) {
        case 0:
          // A list from updateState goes through the same StateValue step as the data prop in createInitialState().
          StateValue items = new StateValue();
          items.set((List) updateArgs[0]);
          this.items = (List) items.get();
          break;
      }
    }
  }

  /**
   * Writes props straight into the section it was created with; build() hands back that same
   * section, so setters called after build() change it.
   */
  public static final class DataDiffBuilder<T> extends Section.Builder<DataDiffBuilder<T>> {

    public static ChangeQuickRedirect changeQuickRedirect;

    SectionContext componentContext;
    DataDiffSection section;

    /**
     * Bit 0 is set by setData and bit 1 by setAdapters, so if adapters were never given, checkArgs
     * reports the second name.
     */
    private final String[] propNames = {"data", "containerComponents"};
    private final int propCount = 2;
    private final BitSet propsSet = new BitSet(propCount);

    private DataDiffBuilder(SectionContext context, DataDiffSection dataDiffSection) {
      super(context, dataDiffSection);
    }

    @Override
    public DataDiffBuilder<T> getThis() {
      return this;
    }

    private void initialize(SectionContext context, DataDiffSection dataDiffSection) {
      if (PatchProxy.proxy(
          new Object[] {context, dataDiffSection},
          this,
          changeQuickRedirect,
          false,
          26334,
          new Class[] {SectionContext.class, DataDiffSection.class},
          Void.TYPE)
          .isSupported) {
        return;
      }

      section = dataDiffSection;
      componentContext = context;
      // With no bits set, both required props must be supplied after initialize.
      propsSet.clear();
    }

    public DataDiffBuilder setData(List<T> data) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{data},
              this,
              changeQuickRedirect,
              false,
              26335,
              new Class[]{List.class},
              DataDiffBuilder.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffBuilder) patchProxyResult.result;
      }
      section.data = data;
      // Marks data as supplied even when the list is null.
      propsSet.set(0);
      return this;
    }

    public DataDiffBuilder setHeader(HKLithoNode header) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{header},
              this,
              changeQuickRedirect,
              false,
              26336,
              new Class[]{HKLithoNode.class},
              DataDiffBuilder.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffBuilder) patchProxyResult.result;
      }
      // header, footer and stateListener set no bit, so build() accepts a section without them.
      section.header = header;
      return this;
    }

    public DataDiffBuilder setFooter(HKLithoNode footer) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{footer},
              this,
              changeQuickRedirect,
              false,
              26337,
              new Class[]{HKLithoNode.class},
              DataDiffBuilder.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffBuilder) patchProxyResult.result;
      }
      section.footer = footer;
      return this;
    }

    public DataDiffBuilder setAdapters(Map<String, HKComponentNode> adapters) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{adapters},
              this,
              changeQuickRedirect,
              false,
              26338,
              new Class[]{Map.class},
              DataDiffBuilder.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffBuilder) patchProxyResult.result;
      }
      section.adapters = adapters;
      // Bit 1 marks the adapters map as supplied, even when it is null.
      propsSet.set(1);
      return this;
    }

    public DataDiffBuilder setStateListener(StateUpdateListener stateListener) {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{stateListener},
              this,
              changeQuickRedirect,
              false,
              26339,
              new Class[]{StateUpdateListener.class},
              DataDiffBuilder.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffBuilder) patchProxyResult.result;
      }
      section.stateListener = stateListener;
      return this;
    }

    public DataDiffSection build() {
      PatchProxyResult patchProxyResult =
          PatchProxy.proxy(
              new Object[]{},
              this,
              changeQuickRedirect,
              false,
              26342,
              new Class[]{},
              DataDiffSection.class);
      if (patchProxyResult.isSupported) {
        return (DataDiffSection) patchProxyResult.result;
      }
      // Throws when setData or setAdapters was not called; e.g. a builder given only data and a
      // header fails because bit 1 is clear.
      checkArgs(propCount, propsSet, propNames);

      DataDiffSection result = section;
      return result;
    }
  }
}
