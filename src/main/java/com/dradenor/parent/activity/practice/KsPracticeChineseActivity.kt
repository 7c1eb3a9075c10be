/*
 * Hosts a Chinese practice screen, either pinyin or character learning depending on the module
 * type, with a web chapter fragment below a header that shows the selected textbook. onCreate
 * reads the module type, sets the title, wires the header and book dialog, then requests the book
 * list. A successful response picks a book, shows its name and adds the fragment, whose URL is
 * built from the module type and selectedBookId. Picking another book in the dialog updates
 * selectedBookId and either tells the existing fragment to switch or installs a new one. The
 * header can slide up and back by animating its top margin.
 */
package com.dradenor.parent.activity.practice

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.display2.DisplayUtils
import app.display2.ListStateView
import com.baidu.homework.activity.base.CompatTitleActivity
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.ui.list.core.ListStateSwitcher
import com.dradenor.parent.R
import com.dradenor.parent.activity.practice.dialog.PracticeDataUtils
import com.dradenor.parent.activity.practice.dialog.PracticeDialogHelper
import com.dradenor.parent.activity.practice.dialog.SelectData
import com.dradenor.parent.common.net.model.v1.KspracticePracticeBookPanel
import com.dradenor.parent.stat.log
import kotlin.math.abs

class KsPracticeChineseActivity : CompatTitleActivity() {

    /**
     * Read from the intent. 1 selects the pinyin title and URL, 2 puts selectedBookId into the
     * URL, and any other value, including the default 0, uses the character URL with an empty
     * bookId.
     */
    private var mModuleType = 0

    /**
     * Switches among the loading, empty (used for errors) and main views.
     */
    private var switchViewUtil: ListStateView? = null

    /**
     * The last fragment built by createFragment. refreshBooKSelected checks it to choose between
     * an in-place book change and a replacement.
     */
    private var currentFragment:Fragment? = null

    private var bookView:View? = null

    private var bookArrow:ImageView? = null

    private var bookNameView:TextView? = null

    private var mPracticeDialogHelper: PracticeDialogHelper? = null

    /**
     * The book currently chosen. It stays null until a response arrives, and header clicks open no
     * dialog while it is null.
     */
    private var mSelectData: SelectData? = null

    /**
     * Slide duration in milliseconds.
     */
    private val TIME = 150

    /**
     * Pixels of same-direction scrolling that must add up before the header hides or shows.
     */
    private val DY = 50

    var valueAnimator: ValueAnimator? = null

    /**
     * The header state being moved toward. It is set when an animation starts, unlike
     * isShown(view), which reads the actual margin.
     */
    private var isShown = true

    /**
     * Book id as a string, used only by the module type 2 URL. It is empty until a book is known.
     */
    private var selectedBookId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.parent_ui_ks_practice_chinese)
        mModuleType = intent.getIntExtra(INPUT_PARAM_MODULE_TYPE, 0)
        initTitleText()

        initCurrentView()

        initNetData()
    }

    private fun addMathFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // This replaces any fragment already in the container, such as one restored with the
        // activity. It runs once per successful initNetData response, and a retry only reaches it
        // after a failed response, which added nothing.
        transaction.replace(R.id.fl_math_module, fragment, "module")
        // commitAllowingStateLoss keeps a response that arrives after the state is saved from
        // throwing, but that commit may then be lost.
        transaction.commitAllowingStateLoss()
    }

    private fun anim(view: View,s:Int,e:Int){
        // A new request is dropped while a slide runs. handleTopView cancels the animator itself
        // when it must force the header back.
        if (valueAnimator != null && valueAnimator!!.isRunning){
            return
        }
        valueAnimator = ValueAnimator.ofInt(s, e)
        // Each frame writes the animated value into the top margin. The view's params must be
        // FrameLayout.LayoutParams, or the cast throws.
        valueAnimator!!.addUpdateListener { valueAnimator ->
            val currentY = valueAnimator.animatedValue as Int
            val layoutParams =
                view.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = currentY
            view.layoutParams = layoutParams
        }
        valueAnimator!!.duration = TIME.toLong()
        valueAnimator!!.interpolator = AccelerateDecelerateInterpolator()
        valueAnimator!!.start()
    }

    private fun animaDismiss(view:View){
        isShown = false
        // 80 - 124 is -44, so the header moves from margin 0 up to -44dp, partly off screen.
        anim(view, 0, DisplayUtils.dpToPx(80 - 124f))
    }

    private fun animateShow(view: View){
        isShown = true
        anim(view, DisplayUtils.dpToPx(80 - 124f), 0)
    }

    private fun createFragment(url:String?): Fragment {
        val fragment =
            PracticeChineseChapterFragment.newInstance(url ?: "", 982)
        currentFragment = fragment
        return fragment
    }

    private fun getUrl(): String {
        // For example, type 2 with selectedBookId "7" gives
        // "...chinese-learn-char?second=1&bookId=7".
        return when(mModuleType){
            1 -> {
                "zyb://practice/page/learnPinYinList?source=1"
            }
            2 -> "zyb://practice/page/chinese-learn-char?second=1&bookId=$selectedBookId"
            else -> "zyb://practice/page/chinese-learn-char?second=1&bookId="
        }
    }

    private fun handleTopView(fragment:Fragment){
        (fragment as PracticeChineseChapterFragment).setOnWebViewScrollListener(object : PracticeChineseChapterFragment.OnWebViewScrollListener{
            var lastDy = 0
            var totalOffset = 0
            override fun onScrolled(recyclerView: View, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false at the very top of the content. There a hidden
                // or half-moved header is always forced back, cancelling any slide in progress.
                if (!recyclerView.canScrollVertically(-1) && !isShown(bookView!!)){
                    if (valueAnimator != null){
                        valueAnimator?.cancel()
                    }
                    animateShow(bookView!!)
                }else{
                    // A change in direction (product of dy values below zero) clears the total, so
                    // only consecutive scrolls in one direction count. lastDy is updated only
                    // while under the threshold.
                    if (dy * lastDy < 0){
                        totalOffset = 0
                    }
                    if (dy > 0){
                        if (!isShown){
                            totalOffset = 0
                            return
                        }
                        // For example, dy values of 20, 20 and 15 sum to 55, which reaches DY
                        // (50), so the header slides away. The next downward scroll sees isShown
                        // false and clears the total.
                        totalOffset += dy
                        if (abs(totalOffset) >= DY ){
                            bookView?.let { animaDismiss(it) }
                        }else{
                            lastDy = dy
                        }
                    }else{
                        // Scrolling up while the header is already shown has nothing to reveal, so
                        // the total is cleared.
                        if (isShown){
                            totalOffset = 0
                            return
                        }
                        totalOffset += dy
                        if (abs(totalOffset) >= DY ){
                            bookView?.let { animateShow(it) }
                        }else{
                            lastDy = dy
                        }
                    }
                }
            }

        })
    }

    private fun initCurrentView() {
        this.bookView = findViewById(R.id.book_view)
        // Unlike bookView, these two are looked up under mRootView.
        bookNameView = this.mRootView.findViewById(R.id.tv_book_name)
        bookArrow = this.mRootView.findViewById(R.id.iv_book_arrow)
        mPracticeDialogHelper = PracticeDialogHelper(this, 1, this.mModuleType)
        mPracticeDialogHelper?.mOnDialogChangeListener = object : PracticeDialogHelper.OnDialogChangeListener {
            override fun onBookSelect(selectData: SelectData) {
                mSelectData = selectData
                // The label joins grade and semester directly, then adds a space and the book
                // name.
                resetBookName("${selectData.gradeName}${selectData.semesterName} ${selectData.bookName}")
                val gradeId = selectData.gradeId.toString()
                val semesterId = selectData.semesterId.toString()
                val bookId = selectData.bookId.toString()
                // Of these arguments, loadData uses only bookId.
                loadData(gradeId, semesterId, bookId, selectData.bookName)
            }

            override fun onDialogDismiss() {
                bookArrow?.setImageResource(R.drawable.icon_book_arrow)
            }

            override fun onDialogShow() {
                bookArrow?.setImageResource(R.drawable.icon_book_arrow_up)
            }

        }

        this.bookView?.setOnClickListener {
            // The dialog needs the current selection, so a click before the first successful load
            // only logs.
            mSelectData?.let {
                mPracticeDialogHelper?.showDialog(it)
            }
            log("G11_014", "subjectId", "1", "moduleType", mModuleType.toString())
        }

        // Retry loads the book data again
        this.switchViewUtil = ListStateView(this, mRootView) { initNetData() }

    }

    private fun initNetData(){
        // Also shown again on each retry from the state view.
        this.showLoadingView()
        PracticeNetHelper.requestNewBooks(
            this,
            1,
            PracticeDataUtils.getSelectBookId(1),
            object :  NetRequest.ResponseListener<KspracticePracticeBookPanel>(){
                override fun onResponse(response: KspracticePracticeBookPanel?) {
                    // A null body is treated like a network error, showing the empty view from
                    // which a retry can start.
                    if (response == null){
                        showErrorView()
                        return
                    }
                    showMainView()
                    this@KsPracticeChineseActivity.mPracticeDialogHelper?.setResData(response.bookList)

                    // The server's default book is used only when its name is non-empty. Otherwise
                    // the helper picks one from bookList using the local grade, which may give
                    // null.
                    val selectData = if (!response.defaultBook?.bookName.isNullOrEmpty()){
                        response.defaultBook?.let {
                            SelectData(it.gradeId, it.gradeName, it.semesterId, it.semesterName, it.bookId, it.bookName)
                        }
                    }else{
                        PracticeDataUtils.getSelectDataWithLocalGrade(response.bookList)
                    }
                    mSelectData = selectData
                    // If no book could be chosen, the id stays empty and the URL ends with
                    // "bookId=".
                    selectedBookId = mSelectData?.bookId?.toString() ?: ""
                    resetBookName(mSelectData?.let { "${it.gradeName}${it.semesterName} ${it.bookName}" })
                    // The fragment is created only after the book id is set, because getUrl reads
                    // it.
                    addMathFragment(createFragment(getUrl()))
                }
            },
            object : NetRequest.ErrorListener(){
                override fun onErrorResponse(e: NetException?) {
                    showErrorView()
                }
            }
        )
    }

    private fun initTitleText(){
        this.setTitleText(
            when(mModuleType){
                1 -> "学拼音"
                else -> "字词学习"
            }
        )
    }

    /**
     * Only a margin of exactly 0 counts as shown, so a header in mid-slide reads as hidden.
     */
    private fun isShown(view: View): Boolean {
        val layoutParams = view.layoutParams as FrameLayout.LayoutParams
        return layoutParams.topMargin == 0
    }

    private fun loadData(gradeId: String, semesterId: String, bookId: String, bookName: String){
        this.selectedBookId = bookId
        refreshBooKSelected()
    }

    private fun refreshBooKSelected(){
        // An existing chapter fragment is told the new URL and id in place instead of being
        // rebuilt.
        if (this.currentFragment is PracticeChineseChapterFragment){
            (this.currentFragment as PracticeChineseChapterFragment).onBookChange(getUrl(), selectedBookId)
        }else{
            replaceMathFragment(createFragment(getUrl()))
        }
    }

    /**
     * 替换数学模块fragment
     */
    private fun replaceMathFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fl_math_module, fragment, "module")
        // Plain commit throws IllegalStateException if it runs after the activity state is saved.
        transaction.commit()
    }

    private fun resetBookName(name:String?){
        // An empty or null name hides the label but leaves the arrow's visibility as it was.
        if (name == null || name.isEmpty()){
            bookNameView?.visibility = View.GONE
        }else{
            bookNameView?.visibility = View.VISIBLE
            bookArrow?.visibility = View.VISIBLE
            bookNameView?.text = "当前版本：$name"
        }
    }

    private fun showErrorView(){
        this.switchViewUtil?.showView(ListStateSwitcher.StateViewType.EMPTY_VIEW)
    }

    private fun showLoadingView(){
        this.switchViewUtil?.showView(ListStateSwitcher.StateViewType.LOADING_VIEW)
    }

    private fun showMainView(){
        this.switchViewUtil?.showMainView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        private const val INPUT_PARAM_MODULE_TYPE = "moduleType"
        @JvmStatic
        fun createIntent(context: Context?, moduleType: Int): Intent {
            return Intent(context, KsPracticeChineseActivity::class.java)
                .putExtra(INPUT_PARAM_MODULE_TYPE, moduleType)
        }

    }
}
