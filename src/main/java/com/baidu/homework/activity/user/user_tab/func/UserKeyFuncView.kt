/*
 * Shows a horizontal row of key function entries and routes taps on them to other screens.
 * onCreate must run first: it stores the activity, finds the child views, attaches the adapter and
 * a scroll listener, then shows three local default entries. work later replaces those with server
 * items, or hides the whole view when it gets fewer than three. Default entries check login before
 * opening a web page or the notebook screen. Server entries pick a mini program, scheme or web
 * jump by jumptype, and both kinds log a click event.
 */
package com.baidu.homework.activity.user.user_tab.func

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.function.list.UserKeyFuncItem

import com.baidu.homework.R
import com.baidu.homework.activity.base.BaseActivity
import com.baidu.homework.activity.notebook.NoteBookCollectActivity
import com.baidu.homework.activity.papers.paper_list.GradeHelper
import com.baidu.homework.activity.web.ZybWebActivity
import com.baidu.homework.base.AppEnvironment
import com.baidu.homework.base.LoginCallback
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.baidu.homework.common.utils.WxMiniProgramHelper
import com.baidu.homework.widget.SecureLinearLayoutManager
import com.dradenor.parent.stat.log
import com.dradenor.parent.utils.SafeScreenUtil

import stats.LoginManager

/**
 * Function: 用户界面功能高亮区
 */
class UserKeyFuncView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {
    /**
     * Needed to start screens and login; every click path does nothing while it is null.
     */
    private var mActivity: Activity? = null

    private var mRecyclerView: UFKeyFunctionsRecyclerView? = null
    private var mAdapter: UserKeyFuncRecyclerAdapter? = null

    private var mSlipContainer: View? = null //滑动容器（滑动或动态数据时展示）
    /**
     * Indicator moved by the scroll listener through translationX.
     */
    private var slipFront: View? = null
    private var slipFrontBg: View? = null

    /**
     * Last list handed to refresh; only written there.
     */
    private var mData: List<UserKeyFuncItem> = mutableListOf()

    /**
     * Element 0 is the running sum of every horizontal dx reported since the listener was added.
     */
    var endX = intArrayOf(0)
    /**
     * Screen width in pixels, re-read on each scroll event.
     */
    var densityEndX = 0f
    /**
     * Scroll progress, endX[0] / (scroll range - screen width), clamped to at least 0.
     */
    var proportion = 0f

    init {
        // Inflated in init so that initView can find the child views inside this frame.
        LayoutInflater.from(context).inflate(2131494423, this, true)
    }

    companion object {
        const val ITEM_COUNT = 4
        const val PRACTICE_RECORD = 1L //练习记录
        const val WRONG_BOOK = 2L //错题本
        const val MY_COLLECTION = 3L //收藏
        val MARGIN = SafeScreenUtil.dp2px(16f).toFloat()//横向边距
        /**
         * Largest indicator shift: at proportion 1 the indicator moves this many pixels.
         */
        val TRANS_MAX_RANGE = SafeScreenUtil.dp2px(6f).toFloat()//移动上限

        /**
         * Casts the activity to BaseActivity, so another Activity type throws here. The log runs
         * at once with an empty id, whatever the login outcome, and the callback re-reads
         * mActivity before launching.
         */
        private fun practiceRecordClick(view: UserKeyFuncView, title: String, v: View) {
            view.mActivity?.let {
                (it as BaseActivity).checkLogin(LoginCallback {
                    view.mActivity?.let { act ->
                        act.startActivity(ZybWebActivity.createIntent(act, ""))
                    }
                })
                view.handleClickNlog("", title)
            }
        }

        /**
         * Same login-then-launch pattern, opening the notebook collect screen.
         */
        private fun wrongBookClick(view: UserKeyFuncView, title: String, v: View) {
            view.mActivity?.let {
                (it as BaseActivity).checkLogin(LoginCallback {
                    view.mActivity?.let { act ->
                        act.startActivity(NoteBookCollectActivity.createIntent(act))
                    }
                })
                view.handleClickNlog("", title)
            }
        }

        private fun collectionClick(view: UserKeyFuncView, title: String, v: View) {
            view.mActivity?.let {
                (it as BaseActivity).checkLogin(LoginCallback {

                    // Turns the relative page path, which asks for the native title bar to be
                    // hidden, into a full H5 URL.
                    val url = AppEnvironment.toH5Url("/static/hy/tools-vue/favorities.html?hideNativeTitleBar=1")
                    view.mActivity?.let { act ->
                        act.startActivity(ZybWebActivity.createIntent(act,url))
                    }
                })
                view.handleClickNlog("", title)
            }

        }

        /**
         * Lets listeners built in work reach the instance method handleClick.
         */
        private fun handleWorkItemClick(view: UserKeyFuncView, item: KsnapiKnowledgeUcenter.HeadRegionItem, v: View) {
            view.handleClick(item)
        }


    }

    /**
     * 默认数据
     */
    private fun getDefaultList(): MutableList<UserKeyFuncItem> {
        // Rebuilds the item map on each lookup and keeps a fixed order: practice record, wrong
        // book, collection.
        val list = mutableListOf<UserKeyFuncItem>()
        getKeyItems()[PRACTICE_RECORD]?.let { list.add(it) }
        getKeyItems()[WRONG_BOOK]?.let { list.add(it) }
        getKeyItems()[MY_COLLECTION]?.let { list.add(it) }
        return list
    }

    /** 本地静态资源，点击事件等 */
    private fun getKeyItems(): MutableMap<Long, UserKeyFuncItem> {
        // Icons are drawable resource ids, and each listener captures this view, so it uses the
        // current mActivity when tapped.
        return mutableMapOf<Long, UserKeyFuncItem>().apply {
            this[PRACTICE_RECORD] = UserKeyFuncItem(
                    PRACTICE_RECORD,
                    "练习记录",
                    2131234313,
                    onClickListener = View.OnClickListener { v ->
                        practiceRecordClick(this@UserKeyFuncView, "练习记录", v)
                    }
            )
            this[WRONG_BOOK] = UserKeyFuncItem(
                    WRONG_BOOK,
                    "错题本",
                    2131234315,
                    onClickListener = View.OnClickListener { v ->
                        wrongBookClick(this@UserKeyFuncView, "错题本", v)
                    }
            )
            this[MY_COLLECTION] = UserKeyFuncItem(
                    MY_COLLECTION,
                    "我的收藏",
                    2131234314,
                    onClickListener = View.OnClickListener { v ->
                        collectionClick(this@UserKeyFuncView, "我的收藏", v)
                    }
            )
        }
    }

    private fun handleClick(keyItem: KsnapiKnowledgeUcenter.HeadRegionItem) {
        mActivity?.let {
            // isNeedLogin is compared as text with "1". When login is needed and the user is
            // logged out, only the login screen opens, with no jump.
            if ("1" == keyItem.isNeedLogin.toString() && !LoginManager.getInstance().isLoggedIn) {
                LoginManager.getInstance().launchLogin(mActivity)
            } else {
                val jumptype = keyItem.jumptype
                // Jumptype 2 opens a mini program, but only if wxaJumpParams is not null. Jumptype
                // 8 parses a scheme, and any other value, 0 included, opens a web page.
                if (jumptype == 2L) {
                    //  jump to miniprogram;
                    keyItem.wxaJumpParams?.let {
                        val program = it.oriId.toString()
                        val path = keyItem.wxaJumpParams.path
                        WxMiniProgramHelper.launchMiniProgram(
                                context,
                                "YOUR_WECHAT_APP_ID",
                                program,
                                path,
                                0,
                                1,
                                ""
                        )
                    }

                } else if (jumptype == 8L) {
                    handleInnerJump(keyItem)
                } else {
                    handleWebJump(keyItem)
                }
            }
            // Runs after every branch, the login redirect included, so each tap is logged once.
            val id = keyItem.id.toString()
            val title = keyItem.title
            handleClickNlog(id, title)
        }

    }

    private fun handleClickNlog(itemId: String, itemTitle: String) {
        // Adds the current grade from GradeHelper to each click record.
        log("USER_FUNCTION_ITEM_CLICK", "item_id", itemId, "title", itemTitle, "grade_id", GradeHelper.getCurrentGrade().toString())
    }

    private fun handleInnerJump(item: KsnapiKnowledgeUcenter.HeadRegionItem) {
        // Builds the target intent from jumpUrl as an app scheme.
        val intent = SchemeIntentUtils.parseSchemeIntent(mActivity, item.jumpUrl)
        mActivity?.startActivity(intent)
    }

    private fun handleWebJump(item: KsnapiKnowledgeUcenter.HeadRegionItem) {
        // A null jumpUrl opens nothing; otherwise the path becomes a full H5 URL opened without a
        // title bar.
        item.jumpUrl?.let {
            val intent = ZybWebActivity.createNoTitleBarIntent(mActivity, AppEnvironment.toH5Url(it))
            mActivity?.startActivity(intent)
        }
    }

    private fun initView() {
        // These ids must exist in the layout inflated in init.
        mRecyclerView = findViewById(R.id.rv_simple_function)
        mSlipContainer = findViewById(R.id.slip_container)
        slipFront = findViewById(R.id.function_front)
        slipFrontBg = findViewById(R.id.function_front_bg)
        // If constructing SecureLinearLayoutManager throws, a plain horizontal LinearLayoutManager
        // is used instead.
        val manager =
                try {
                    SecureLinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                } catch (e: Throwable) {
                    LinearLayoutManager(this.context, RecyclerView.HORIZONTAL, false)
                }
        mRecyclerView?.layoutManager = manager
        mAdapter = UserKeyFuncRecyclerAdapter(this.context)
        mRecyclerView?.adapter = mAdapter
        // Keeps the horizontal list out of nested scrolling with its parent.
        mRecyclerView?.isNestedScrollingEnabled = false

        mRecyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                densityEndX = context.resources.displayMetrics.widthPixels.toFloat()
                // Example: a scroll range of 1500 and a width of 1080 give 420; after dx totals
                // 210, proportion is 0.5 and the shift is half of TRANS_MAX_RANGE.
                val distance = recyclerView.computeHorizontalScrollRange() - densityEndX
                endX[0] = endX[0] + dx
                proportion = endX[0] / distance

                // Stops the indicator from moving left of its start when the summed dx goes
                // negative.
                if (proportion < 0) proportion = 0F

                slipFront?.translationX = proportion * TRANS_MAX_RANGE
            }
        })

        // Starts the list and the indicator at the left edge.
        mRecyclerView?.scrollToPosition(0)
        slipFront?.translationX = 0f
    }

    private fun refresh(list: MutableList<UserKeyFuncItem>) {
        // The indicator container shows only with more than four items, for example five; four or
        // fewer hide it.
        if (list.size <= 4) {
            mSlipContainer?.visibility = View.GONE
        } else {
            mSlipContainer?.visibility = View.VISIBLE
        }
        mData = list
        mAdapter?.setData(list)
    }
    /**
     * initView must run before refresh, since refresh hands data to mAdapter, which is null until
     * initView creates it.
     */
    fun onCreate(activity: Activity) {
        setActivity(activity)
        initView()
        refresh(getDefaultList())
    }
    fun setActivity(activity: Activity) {
        mActivity = activity
    }

    /**
     * A null or empty list hides the whole view and leaves the current data in place.
     */
    fun work(keyList: List<KsnapiKnowledgeUcenter.HeadRegionItem>?) {
        if (keyList == null || keyList.isEmpty()) {
            visibility = View.GONE
            return
        }
        // Server items use icon resource 0 and load their picture from pic instead. The iconInfo
        // fields are read directly, and isShow is carried as text in desc.
        val list = keyList.mapIndexed { index, item ->
            UserKeyFuncItem(
                item.id,
                item.title,
                0,
                imgUrl = item.pic,
                jiaobiaotext = item.iconInfo.iconText,
                badgeText = item.iconInfo.badgeKey,
                desc = item.iconInfo.isShow.toString(),
                onClickListener = View.OnClickListener { v ->
                    handleWorkItemClick(this, item, v)
                }
            )
        }.toMutableList()
        // One or two items hide the view; three or more show it and replace the default entries.
        if (list.size < 3) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        refresh(list)
    }


}
