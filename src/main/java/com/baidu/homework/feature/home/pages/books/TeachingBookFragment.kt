/*
 * Shows teaching books in a RecyclerView and keeps each book's collected flag in step with what is
 * on screen. onViewCreated builds the list, wires the adapter's click and view-model hooks back to
 * this fragment, and starts the first load. loadBooks sends a request whose success and error
 * callbacks both go to a TeachingBookResultHandler. The items list is handed to the adapter and is
 * then changed in place by the collect and uncollect callbacks and by onActivityResult. Each of
 * those changes notifies the adapter one position past the list index.
 */
package com.baidu.homework.feature.home.pages.books

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.homework.R
import com.meituan.robust.ChangeQuickRedirect
import com.baidu.homework.activity.midario.utils.BookCollectionUtil
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.net.model.v1.Recommendv2
import com.baidu.homework.feature.home.components.feed.DHPBaseFragment
import com.baidu.homework.feature.home.components.feed.FeedItemAdapter
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.HomeStateMapper
import com.baidu.homework.feature.home.pages.knowledge.viewmodel.KnowledgeAdOrBookLambda
import home.books.HomeBooksController
import home.books.HomeBooksErrorCallback
import home.books.HomeBooksSuccessCallback
import home.teaching.BookTypeToggle
import home.teaching.OpenTeachingBookPage
import home.teaching.TeachingBookItem
import home.teaching.TeachingBookResultHandler
import stats.LoginManager

open class TeachingBookFragment : DHPBaseFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    /**
     * Set in onViewCreated; it stays null until then, so the safe calls on it do nothing before
     * the view exists.
     */
    var recyclerView: RecyclerView? = null
    var adapter: TeachingBookAdapter? = null
    /**
     * Created in onViewCreated, and lazily in loadBooks if it is still null when a load starts.
     */
    var recommendLoader: HomeBooksController? = null
    var feedCallback: FeedItemAdapter? = null

    /**
     * Sent as the tab argument of every request built in loadBooks.
     */
    @JvmField
    var tabId = "7"


    /**
     * Given to TeachingBookAdapter in onViewCreated; entries are replaced rather than mutated,
     * using TeachingBookItem.withCollected.
     */
    val items = ArrayList<TeachingBookItem>()
    @JvmField
    var tabItems: List<Recommendv2.TabItem> = emptyList()


    override fun getListState(): FeedItemAdapter? {
        return feedCallback
    }

    override fun setListState(state: FeedItemAdapter?) {
        this.feedCallback = state
    }

    /**
     * Ignores the flag: a call with either value triggers a new load.
     */
    override fun setRefreshEnabled(enabled: Boolean) {
        loadBooks()
    }

    /**
     * Holds the list index fixed when it is built, so that index must still be in range of items
     * when the result arrives.
     */
    class CollectCallback(
        private val fragment: TeachingBookFragment,
        private val index: Int,
    ) : BookCollectionUtil.ResultCallback {

        override fun onResult(result: Boolean) {
            // A false result leaves the item and the row untouched; for example, a true result for
            // index 2 marks items[2] collected and refreshes adapter position 3.
            if (result) {
                fragment.items[index] = TeachingBookItem.withCollected(fragment.items[index], true)
                fragment.adapter?.notifyItemChanged(index + 1)
            }
        }
    }

    class UncollectCallback(
        private val fragment: TeachingBookFragment,
        private val index: Int,
    ) : BookCollectionUtil.ResultCallback {

        /**
         * Mirrors CollectCallback but clears the flag; a false result changes nothing.
         */
        override fun onResult(result: Boolean) {
            if (result) {
                fragment.items[index] = TeachingBookItem.withCollected(fragment.items[index], false)
                fragment.adapter?.notifyItemChanged(index + 1)
            }
        }
    }


    fun loadBooks() {
        // Returns without loading when the fragment has no context, for example when it is
        // detached.
        val context = context ?: return
        // Reuses the loader made in onViewCreated, and creates and stores one only if none exists
        // yet.
        val loader = recommendLoader ?: HomeBooksController(context).also { recommendLoader = it }
        val resultHandler = TeachingBookResultHandler(this, context)
        val input = Recommendv2.Input.buildInput(
            "",
            LoginManager.getInstance().getUserId().toString(),
            "",
            "-1",
            tabId,
            "home_books"
        )
        // Success and error are both routed to the same result handler, which was built for this
        // fragment.
        NetRequest.request(loader.context, input, HomeBooksSuccessCallback(resultHandler), HomeBooksErrorCallback(resultHandler))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results with any other request code, or any result that is not OK, are ignored.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            // A result without a book id stops here, so the collected extra is only read when an
            // id is present.
            val resultBookId = data?.getStringExtra("extra_book_id") ?: return
            val isCollected = data.getBooleanExtra("extra_is_collected", false)
            // Only the first book with a matching id is updated. If no book matches, indexOfFirst
            // gives -1 and nothing changes.
            val index = items.indexOfFirst { it.bookId == resultBookId }
            if (index >= 0) {
                items[index] = TeachingBookItem.withCollected(items[index], isCollected)
                adapter?.notifyItemChanged(index + 1)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_teaching_book_list, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Every resume returns the list to its top.
        recyclerView?.scrollToPosition(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.rv_home_content)
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // Turns off the RecyclerView's own saved state, so its scroll position is not restored
        // from a saved instance.
        recyclerView?.isSaveEnabled = false
        recommendLoader = context?.let { HomeBooksController(it) }

        adapter = TeachingBookAdapter(items).also { teachingAdapter ->
            teachingAdapter.bookClickListener = BookTypeToggle(this, teachingAdapter)
            teachingAdapter.filterViewModel = HomeStateMapper(this, 3)
            teachingAdapter.collectClickListener = OpenTeachingBookPage(this, teachingAdapter)
            teachingAdapter.viewModel = KnowledgeAdOrBookLambda(this, 1)
        }
        recyclerView?.adapter = adapter

        // The first load runs once the adapter is attached, so the handler's results have a list
        // to fill.
        loadBooks()
    }

}
