/*
 * Holds one knowledge-list row that shows a RecommendToolsView. The view is looked up in the
 * inflated layout at construction and is handed the holder's activity once in init. From then on,
 * each bind of a RecommendToolsData row passes that row's tools to it.
 */
package com.baidu.homework.activity.newhomepage.knowledge.holder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.baidu.homework.R
import com.baidu.homework.activity.newhomepage.knowledge.data.KnListData
import com.baidu.homework.activity.newhomepage.knowledge.view.recommend.RecommendToolsView

class KnRecommendToolsViewHolder(context: Activity, parent: ViewGroup) : KnBaseViewHolder(
    context, parent, R.layout.a_homepage_knowledge_list_recommed_tools) {

    @JvmField
    var viewCache: MutableMap<Int, View> = LinkedHashMap()

    private val recommendToolsView : RecommendToolsView =
        containerView!!.findViewById(R.id.homepage_recommend_tools)

    init {
        recommendToolsView.onCreate(activity)
    }

    override fun bindData(position: Int, listData: KnListData) {
        // Any other KnListData type leaves the view unchanged, still showing its previous tools.
        if(listData is KnListData.RecommendToolsData){
            recommendToolsView.work(listData.tools)
        }
    }

    // Looks views up in the container view once and caches them by id
    override fun findCachedViewById(id: Int): View? {
        val cache = viewCache
        var view = cache[id]
        if (view == null) {
            view = containerView?.findViewById<View>(id)
            // Only found views are stored; a missing id is looked up again each time.
            if (view != null) {
                cache[id] = view
            }
        }
        return view
    }
}
