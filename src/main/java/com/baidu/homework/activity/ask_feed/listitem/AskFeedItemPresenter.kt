/*
 * Implements AskFeedItemContract by holding one feed state, one scroll observer and one lifecycle
 * dispatcher. Each is created with the presenter and returned as the same instance from its
 * getter, so every caller shares them. Construction gives the state's items and the dispatcher's
 * children copy-on-write lists. It also resets the stored homepage feed show-ids preference to an
 * empty string.
 */
package com.baidu.homework.activity.ask_feed.listitem

import androidx.recyclerview.widget.RecyclerView
import app.dialog2.DialogFactory
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceUtils2
import com.baidu.homework.feature.home.pages.feed.list.FeedPositionCallback
import java.util.concurrent.CopyOnWriteArrayList

class AskFeedItemPresenter(
    dialogFactory: DialogFactory,
    val recyclerView: RecyclerView
) :AskFeedItemContract{
    private val state = AskFeedItemContract.AskFeedState()
    @JvmField
    val scrollObserver = AskFeedScrollObserver()
    private val lifecycleDispatcher = AskFeedItemContract.LifecycleDispatcher()
    /**
     * Null until assigned from outside; getPositionCallback returns it unchanged, so callers must
     * handle null.
     */
    var feedList : FeedPositionCallback ? = null

    init {
        state.items = CopyOnWriteArrayList()
        lifecycleDispatcher.children = CopyOnWriteArrayList()
        val showlidsKey = CommonPreference.KEY_HOMEPAGE_FEED_SHOWIDS
        FeedListUploadBean(ArrayList(), ArrayList())
        PreferenceUtils2.getString(showlidsKey)
        PreferenceUtils2.setString(showlidsKey, "")


    }

    override fun getState(): AskFeedItemContract.AskFeedState {
        return state
    }

    override fun getScrollPresenter(): AskFeedItemContract.ListScrollPresenter {
        return scrollObserver
    }

    override fun getPositionCallback(): AskFeedItemContract.ResultCallback? {
        return feedList
    }

    override fun getLifecycleDispatcher(): AskFeedItemContract.LifecycleDispatcher {
        return lifecycleDispatcher
    }
}
