/*
 * Turns a "list" markup node into a Litho RecyclerCollectionComponent whose rows come from an
 * HKDataDiffSection. onCreateComponent sets a placeholder section. onAttributesBind reads the
 * pull-refresh flag, orientation, the src data and sizes. onChildrenBind wraps each child
 * container that has a payload in a FlexBox and passes the header, footer, keyed row templates and
 * src to the section. onCallbackBind makes refresh fire "onPull", and onDataChanged re-reads src
 * and pushes it through sectionContext, which the lifecycle listener or a refresh stores.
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
import com.syronix.bridano.core.base.HKAbsComponent
import com.syronix.bridano.core.base.HKBaseComponent
import com.syronix.bridano.core.base.HKCallback
import com.syronix.bridano.core.base.HKContainerComponent
import com.syronix.bridano.core.base.HKContext
import com.syronix.bridano.core.base.HKModel
import com.syronix.bridano.core.base.IHKNodeCreator
import com.syronix.bridano.core.data.DataPool2
import com.syronix.bridano.core.el.ELUtils
import com.syronix.bridano.core.litho.widget.HKDataDiffSection
import com.syronix.bridano.core.render.IHKComponentRender
import com.syronix.bridano.core.utils.SizeUtils
import com.syronix.bridano.core.utils.StringUtils

class HKListComponent(hkContext: HKContext) : HKBaseComponent<RecyclerCollectionComponent.Builder>(hkContext) {

    companion object {
        const val nodeTag = "list"
    }

    /**
     * True only when the evaluated attribute is exactly "true"; it drives disablePTR below.
     */
    private var pullRefresh = false
    private var loadMore = false
    /**
     * Becomes "vertical" when the attribute is missing or evaluates empty; any other value lays
     * the list out horizontally.
     */
    private var orientation: String? = null
    /**
     * Null when EL evaluation returns null; elements that are not JsonObject are dropped.
     */
    private var src: List<JsonObject>? = null
    private var hSpace = 0
    private var vSpace = 0
    private var edgeStart = 0
    private var edgeEnd = 0

    //用于刷新
    private var sectionContext: SectionContext? = null

    /**
     * Captures the SectionContext when the section creates its children, so later loading events
     * and data updates have a context to target.
     */
    private val sectionCycleListener: LithoSectionLifeCycleListener by lazy {
        object : LithoSectionLifeCycleListener() {
            override fun onCreateChildren(c: SectionContext) {
                sectionContext = c
            }
        }
    }

    /**
     * One lazily created builder is shared, so the refresh listener set in onCallbackBind and the
     * data set in onChildrenBind land on the same builder; first access needs c.
     */
    private val dataDiffSectionBuilder: HKDataDiffSection.Builder<JsonObject> by lazy {
        HKDataDiffSection.create(SectionContext(c))
    }

    /**
     * 将子容器包裹在 FlexBox 中
     */
    private fun packComponent(childContainer: HKContainerComponent<*, *>): HKFlexBoxComponent {
        val hkFlexBoxComponent = HKFlexBoxComponent(hkContext)
        // Throws if the component context is not yet set.
        hkFlexBoxComponent.onContainerBuilder(c!!)?.child(childContainer.builder)
        // Copies the child's attributes onto the wrapper so they also apply at the wrapper level.
        childContainer.attrs.forEach { (key, value) ->
            hkFlexBoxComponent.putAttr(key, value)
        }
        hkFlexBoxComponent.addChild(childContainer)
        return hkFlexBoxComponent
    }

    override fun onCreateComponent(model: HKModel): Component? {
        // Installs a section holding only an EmptyComponent, so the recycler has content before
        // the children are bound; onChildrenBind replaces it.
        builder = RecyclerCollectionComponent.create(c).apply {
            val recyclerBinder = SingleComponentSection.create(SectionContext(c)).apply {
                component(EmptyComponent.create(c))
            }
            section(recyclerBinder)
        }
        component = builder?.build()
        return component
    }

    override fun onAttributesBind(attrs: Map<String, String>, model: HKModel?) {
        super.onAttributesBind(attrs, model)
        // Falls back to false when the attribute is missing or evaluates to null; "True" also
        // gives false because the comparison is case-sensitive.
        pullRefresh = ELUtils.getStringValueFromEL(attrs["pullRefresh"], hkContext, model)?.let { prStr ->
            "true" == prStr
        } ?: false

        loadMore = ELUtils.getStringValueFromEL(attrs["loadMore"], hkContext, model)?.let { lmStr ->
            "true" == lmStr
        } ?: false

        orientation = ELUtils.getStringValueFromEL(attrs["orientation"], hkContext, model).let {
            if (StringUtils.isEmpty(it)) "vertical" else it
        }

        // A src that is not an EL expression yields an empty list rather than being parsed.
        src = if (ELUtils.isEL(attrs["src"])) {
            ELUtils.getJsonElementListFromEL(attrs["src"], hkContext, model)?.filterIsInstance(
                JsonObject::class.java
            )
        } else {
            emptyList()
        }

        // Each size defaults to 0 when its attribute is absent.
        hSpace = SizeUtils.getSize(hkContext, attrs["hSpace"], 0)
        vSpace = SizeUtils.getSize(hkContext, attrs["vSpace"], 0)
        edgeStart = SizeUtils.getSize(hkContext, attrs["edgeStart"], 0)
        edgeEnd = SizeUtils.getSize(hkContext, attrs["edgeEnd"], 0)

        builder.let { builder ->
            val recyclerCollectionComponentBuilder = builder as RecyclerCollectionComponent.Builder
            //是否禁止开启拉刷新
            recyclerCollectionComponentBuilder.disablePTR(!pullRefresh)
            // For example, "horizontal" or any unknown value maps to 0, and only "vertical" maps
            // to 1.
            recyclerCollectionComponentBuilder.recyclerConfiguration(ListRecyclerConfiguration.create().apply {
                // 1 为纵向，0 为横向
                val orientationValue = if (orientation == "vertical") {
                    1
                } else {
                    0
                }
                orientation(orientationValue)
            }.build())
        }
    }

    override fun onChildrenBind(attrs: Map<String, String>, childContainers: List<HKContainerComponent<*, *>>) {
        super.onChildrenBind(attrs, childContainers)
        val childrenMap = LinkedHashMap<String, HKAbsComponent>()
        var headerComponent: HKFlexBoxComponent? = null
        var footerComponent: HKFlexBoxComponent? = null
        for (childContainer in childContainers) {
            // Children with no payload, or an empty one, are skipped entirely.
            val payload = childContainer.attrs["payload"] ?: continue
            if (payload == "") continue

            // Header and footer are fully bound here because the section receives them as finished
            // components. Other payloads are stored unbound under their key, so a later child with
            // the same payload replaces an earlier one, and the same holds for a repeated header
            // or footer.
            when (payload) {
                "header" -> {
                    headerComponent = packComponent(childContainer)
                    headerComponent.setParentAttrs(attrs)
                    headerComponent.parserAttribute()
                    headerComponent.bindView(c!!, null, IHKComponentRender.NodeType.NODE_TYPE_NORMAL)
                    headerComponent.bindAttributesInLitho(headerComponent.builder!!)
                }

                "footer" -> {
                    footerComponent = packComponent(childContainer)
                    footerComponent.setParentAttrs(attrs)
                    footerComponent.parserAttribute()
                    footerComponent.bindView(c!!, null, IHKComponentRender.NodeType.NODE_TYPE_NORMAL)
                    footerComponent.bindAttributesInLitho(footerComponent.builder!!)
                }

                else -> {
                    val childComponent = packComponent(childContainer)
                    childComponent.setParentAttrs(attrs)
                    childrenMap[payload] = childComponent
                }
            }
        }

        // Throws when there is no row template, even if a header or footer exists.
        if (childrenMap.isEmpty()) {
            throw java.lang.IllegalArgumentException("list vh node cannot be empty")
        }

        builder.let {
            val recyclerCollectionComponentBuilder = it as RecyclerCollectionComponent.Builder
            // A null src becomes an empty list; the header and footer may be null when absent.
            val section = dataDiffSectionBuilder.data(src.orEmpty()).header(headerComponent).children(childrenMap).footer(footerComponent).build()
            recyclerCollectionComponentBuilder.section(section)
            recyclerCollectionComponentBuilder.canMeasureRecycler(true)
        }

        (dataDiffSectionBuilder.build() as BaseSection).mCycleListener = sectionCycleListener
    }

    override fun onCallbackBind(callbacks: List<HKCallback>, hkModel: HKModel) {
        super.onCallbackBind(callbacks, hkModel)
        // Stores the refresh context, dispatches LOADING so the pull indicator shows at once, then
        // runs the "onPull" callbacks.
        dataDiffSectionBuilder.refreshListener(object : HKDataDiffSection.HKDataDiffRefreshListener {
            override fun onRefresh(c: SectionContext) {
                sectionContext = c
                //同步展示下拉刷新
                if (sectionContext != null) {
                    SectionLifecycle.dispatchLoadingEvent(sectionContext, true, LoadingEvent.LoadingState.LOADING, null)
                }
                doCallback("onPull", callbacks)
            }
        })
    }

    override fun onDataChanged(key: String?, attrs: Map<String, String>, model: HKModel?) {
        super.onDataChanged(key, attrs, model)
        // Each call registers a new listener; getKey throws if key was null.
        hkContext.addListener(object : DataPool2.DataChangeListener {
            override fun getKey(): String {
                return key!!
            }

            override fun onDataChanged(key: String?) {
                //数据更新
                src = if (ELUtils.isEL(attrs["src"])) {
                    ELUtils.getJsonElementListFromEL(attrs["src"], hkContext, model)?.filterIsInstance(JsonObject::class.java)
                } else {
                    emptyList()
                }
                // The empty flag is true when src is null or empty; SUCCEEDED ends the loading
                // state started by a refresh.
                if (sectionContext != null) {
                    SectionLifecycle.dispatchLoadingEvent(
                        sectionContext,
                        src.isNullOrEmpty(),
                        LoadingEvent.LoadingState.SUCCEEDED,
                        null
                    )
                }
                // Runs even when sectionContext is still null.
                HKDataDiffSection.updateData(sectionContext, src)
            }
        })
    }

    /**
     * Factory that the node system uses to create this component for a given HKContext.
     */
    class NodeCreator : IHKNodeCreator {
        override fun createNode(hkContext: HKContext): HKListComponent {
            return HKListComponent(hkContext)
        }
    }


}
