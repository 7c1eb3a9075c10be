/*
 * Shows a list through a Litho RecyclerCollectionComponent. It starts with an empty placeholder
 * section, then reconfigures the same builder from evaluated attributes: pull-to-refresh,
 * orientation and the item source. Children with a "payload" attribute become a header, a footer
 * or per-payload item templates, and these are handed with the items to a diffing section builder.
 * A state listener stores the section context, dispatches LOADING and fires "onPull". A data-pool
 * listener re-evaluates the source, dispatches SUCCEEDED and pushes the new items into section
 * state, reading the same shared section field.
 */
package com.syronix.bridano.core.litho

import com.facebook.litho.BaseSection
import com.facebook.litho.Component
import com.facebook.litho.LithoSectionLifeCycleListener
import com.facebook.litho.sections.LoadingEvent
import com.facebook.litho.sections.SectionContext
import com.facebook.litho.sections.SectionLifecycle
import com.facebook.litho.sections.common.SingleComponentSection
import com.facebook.litho.sections.widget.RecyclerCollectionComponent
import com.facebook.litho.sections.widget.ListRecyclerConfiguration
import com.facebook.litho.widget.EmptyComponent
import com.google.gson.JsonObject
import com.syronix.bridano.core.base.CallbackContainer
import com.syronix.bridano.core.base.ContainerComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKComponentNode
import com.syronix.bridano.core.base.HKLithoNode
import com.syronix.bridano.core.base.HiveNode
import com.syronix.bridano.core.base.NodeFactory
import com.syronix.bridano.core.base.ViewAttributes
import com.syronix.bridano.core.data.DataPool2
import com.syronix.bridano.core.expr.ExpressionUtils
import com.syronix.bridano.core.litho.components.DataDiffSection as HkListSection
import render.HkRenderable.NODE_TYPE as NodeType
import com.syronix.bridano.core.utils.SizeUtils
import com.syronix.bridano.core.utils.StringUtils
import java.util.LinkedHashMap

class HkRecyclerComponent(hkContext: HKContext) :
  ContainerComponent<RecyclerCollectionComponent.Builder>(hkContext) {

  /**
   * Objects taken from the evaluated "src" list. It is null when evaluation yields null and is
   * replaced on every data change.
   */
  private var items: List<JsonObject>? = null
  private var orientation: String? = null
  private var hSpace = 0
  private var vSpace = 0
  private var edgeStart = 0
  private var edgeEnd = 0
  private var pullRefresh = false
  private var loadMore = false
  /**
   * Latest section context, stored by the state listener or PullListener. It stays null until one
   * of them runs, and each event dispatch checks it first.
   */
  private var section: SectionContext? = null

  private val pullListenerLazy = lazy { PullListener() }
  /**
   * Lazy, so onCallbacks (which sets the listener) and onChildContainers (which sets data and
   * templates) configure the same builder instance.
   */
  private val sectionBuilderLazy = lazy {
    HkListSection.newBuilder<JsonObject>(
      SectionContext(componentContext())
    )
  }

  /**
   * The placeholder section gives the recycler a section before children are known. The builder is
   * kept in mBinding so later steps reconfigure it.
   */
  override fun createComponent(model: ViewAttributes): Component {
    mBinding = RecyclerCollectionComponent.create(componentContext())
      .section(
        SingleComponentSection.create(SectionContext(componentContext()))
          .component(EmptyComponent.create(componentContext()))
      )

    setComponent(mBinding?.build())
    return build()
  }

  override fun applyChangeOn(attrs: Map<String, String>, m1: ViewAttributes?) {
    super.applyChangeOn(attrs, m1)
    val sPullRefresh: String? =
      ExpressionUtils.evalString(attrs["pullRefresh"], hkContext, m1)
    // Only the exact string "true" enables this. An empty value, "false" or "TRUE" all give false.
    this.pullRefresh =
      if (StringUtils.isEmpty(sPullRefresh)) false else "true" == sPullRefresh
    val sLoadMore: String? =
      ExpressionUtils.evalString(attrs["loadMore"], hkContext, m1)
    this.loadMore = if (StringUtils.isEmpty(sLoadMore)) false else "true" == sLoadMore
    this.orientation =
      ExpressionUtils.evalString(attrs["orientation"], hkContext, m1)
    if (StringUtils.isEmpty(orientation)) {
      this.orientation = "vertical"
    }
    val src = attrs["src"]
    // A non-expression src yields an empty list. filterIsInstance drops non-object elements, so a
    // list holding one object and the number 3 gives one item.
    this.items = if (ExpressionUtils.isExpression(src)) {
      ExpressionUtils.evalJsonList(src,
        hkContext, m1)?.filterIsInstance<JsonObject>()
    } else {
      emptyList()
    }
    hSpace = SizeUtils.parseSize(hkContext, attrs["hSpace"], 0)
    vSpace = SizeUtils.parseSize(hkContext, attrs["vSpace"], 0)
    edgeStart = SizeUtils.parseSize(hkContext, attrs["edgeStart"], 0)
    edgeEnd = SizeUtils.parseSize(hkContext, attrs["edgeEnd"], 0)

    // createComponent must run first, since a null mBinding fails this cast.
    val bindingNode = mBinding as RecyclerCollectionComponent.Builder
    // Any orientation other than exactly "vertical" maps to 0, so "Vertical" gives a horizontal
    // list.
    bindingNode.disablePTR(!pullRefresh)
      .recyclerConfiguration(
        ListRecyclerConfiguration.create().orientation(if (orientation == "vertical") 1 else 0).build()
      )
  }

  override fun onCallbacks(callbacks: MutableList<CallbackContainer>, hkModel: ViewAttributes) {
    super.onCallbacks(callbacks, hkModel)
    // On each state update the listener stores the context, dispatches LOADING flagged as empty,
    // then notifies the "onPull" callbacks.
    sectionBuilder.setStateListener(object : HkListSection.StateUpdateListener {
      override fun onUpdate(c: SectionContext?) {
        section = c
        if (section != null) {
          SectionLifecycle.dispatchLoadingEvent(section, true, LoadingEvent.LoadingState.LOADING, null)
        }
        notifyCallbacks("onPull", callbacks)
      }
    })
  }

  override fun onChildContainers(
    attrs: Map<String, String>,
    childContainers: MutableList<HKLithoNode<*, *>>
  ) {
    super.onChildContainers(attrs, childContainers)

    var header: HKLithoNode<*, *>? = null
    var footer: HKLithoNode<*, *>? = null
    // Header and footer are rendered right away; every other payload becomes a view holder keyed by it.
    val vhNodes: MutableMap<String, ColumnLayoutComponent> = LinkedHashMap<String, ColumnLayoutComponent>()
    for (child in childContainers) {
      // Children without a payload are skipped, and an empty payload is ignored.
      val payload = child.attributes["payload"] ?: continue
      when (payload) {
        "" -> {}
        "header" -> {
          // The header is rendered as a root right away so that its builder exists. The builder!!
          // assumes rendering produced one.
          val node = createNode(child)
          node.setParentAttrs(attrs)
          node.prepare()
          node.render(componentContext()!!, null, NodeType.NODE_TYPE_ROOT)
          val a = node.builder!!
          node.applyBuilder(a, null)
          header = node
        }
        "footer" -> {
          val node = createNode(child)
          node.setParentAttrs(attrs)
          node.prepare()
          node.render(componentContext()!!, null, NodeType.NODE_TYPE_ROOT)
          val b = node.builder!!
          node.applyBuilder(b, null)
          footer = node
        }
        else -> {
          val node = createNode(child)
          node.setParentAttrs(attrs)
          // With duplicate payloads the later child replaces the earlier one. LinkedHashMap keeps
          // the first insertion position.
          vhNodes[payload] = node
        }
      }
    }
    // At least one item template is required, otherwise this throws IllegalArgumentException.
    require(vhNodes.isNotEmpty()) { "list vh node cannot be empty" }
    val bindingBuilder = mBinding as RecyclerCollectionComponent.Builder

    // Null items are passed as an empty list.
    val sections = sectionBuilder.setData(items ?: emptyList())
      .setHeader(header)
      .setAdapters(vhNodes as Map<String, HKComponentNode>)
      .setFooter(footer)
      .build()
    bindingBuilder.section(sections)
      .canMeasureRecycler(true)

    (sectionBuilder.build() as BaseSection).a(pullListener)
  }

  /**
   * Wraps the child's builder in a column, copies every attribute (both key and value asserted
   * non-null) and binds the column to the child.
   */
  private fun createNode(child: HKLithoNode<*, *>): ColumnLayoutComponent {
    val node = ColumnLayoutComponent(hkContext)
    val binding = node.columnBuilder(componentContext()!!)
    binding?.child(child.builder)
    for (entry in child.attributes.entries) {
      node.setAttr(entry.key!!, entry.value!!)
    }
    node.bindNode(child)
    return node
  }

  override fun onChangeOn(
    d: String?,
    attrs: Map<String, String>,
    c: ViewAttributes?
  ) {
    super.onChangeOn(d, attrs, c)

    // A new listener is registered on each call, keyed by d, which must be non-null when getKey
    // runs.
    hkContext.addListener(object : DataPool2.DataChangeListener {
      override fun getKey(): String {
        return d!!
      }

      override fun onDataChanged(key: String) {
        val src = attrs["src"]
        items = if (ExpressionUtils.isExpression(src)) {
          ExpressionUtils.evalJsonList(
            src,
            hkContext, c
          )?.filterIsInstance<JsonObject>()
        } else {
          emptyList()
        }
        if (section != null) {
          // The empty flag is true when the re-evaluated items are null or empty, e.g. a source
          // that now yields no objects.
          SectionLifecycle.dispatchLoadingEvent(section, items.isNullOrEmpty(), LoadingEvent.LoadingState.SUCCEEDED, null)
        }
        // The state update is sent even while section is still null.
        HkListSection.updateState(section, items)
      }
    })
  }

  private val pullListener: PullListener get() = pullListenerLazy.value

  private val sectionBuilder: HkListSection.DataDiffBuilder<JsonObject>
    get() = sectionBuilderLazy.value

  /** Builds the node for the core's registry (create) and for the provider registry (createNode). */
  class Factory : NodeFactory {
    override fun create(hkContext: HKContext): HkRecyclerComponent {
      return HkRecyclerComponent(hkContext)
    }

    override fun createNode(hkContext: HKContext): HiveNode = create(hkContext)
  }

  companion object

  /**
   * Stores the context when the section creates its children, so data changes arriving before any
   * pull can still dispatch events.
   */
  private inner class PullListener : LithoSectionLifeCycleListener() {
    override fun onCreateChildren(c: SectionContext) {
      section = c
    }
  }
}
