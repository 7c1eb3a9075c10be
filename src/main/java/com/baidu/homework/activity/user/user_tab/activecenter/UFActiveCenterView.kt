/*
 * Shows an activity-center card with an image and two titles, and opens the card's link as a
 * scheme intent when tapped. The host calls onCreate with its Activity to store it and install the
 * click handler, then calls work with each data update. work hides the whole view unless both
 * titles are present, and it saves the link that the click handler reads later.
 */
package com.baidu.homework.activity.user.user_tab.activecenter

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.homework.R
import com.baidu.homework.common.net.RecyclingImageView
import com.baidu.homework.common.net.model.v1.KsnapiKnowledgeUcenter
import com.baidu.homework.common.utils.SchemeIntentUtils
import com.dradenor.parent.ext.cropCorner
import com.dradenor.parent.ext.id
import app.stat2.StatisticsLogger

class UFActiveCenterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is inflated into this FrameLayout above the view properties, so the child views
     * exist before those declarations run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.uf_active_center_view, this, true)
    }

    private val mUfActiveCenterDelegate = id<ConstraintLayout>(R.id.mUfActiveCenter)
    private val mActiveCenterPicDelegate = id<RecyclingImageView>(R.id.mActiveCenterPic)
    private val mActiveCenterATitleDelegate = id<TextView>(R.id.mActiveCenterATitle)
    private val mActiveCenterBTitleDelegate = id<TextView>(R.id.mActiveCenterBTitle)

    /**
     * This is set only by onCreate and is null until then, so a click before onCreate starts
     * nothing.
     */
    private var mActivity: Activity? = null

    private val mUfActiveCenter: ConstraintLayout by mUfActiveCenterDelegate
    private val mActiveCenterPic: RecyclingImageView by mActiveCenterPicDelegate
    private val mActiveCenterATitle: TextView by mActiveCenterATitleDelegate
    private val mActiveCenterBTitle: TextView by mActiveCenterBTitleDelegate


    /**
     * This is replaced on each work call that passes the title check, and it keeps its old value
     * when work hides the view.
     */
    private var mLink: String? = null

    private fun initView() {
        mActiveCenterPic.cropCorner(8)
        // Opens the activity center link, if one was delivered
        mUfActiveCenter.setOnClickListener {
            if (!mLink.isNullOrEmpty()) {
                StatisticsLogger.logEvent("HT8_001")
                mActivity?.let { activity ->
                    activity.startActivity(SchemeIntentUtils.parseSchemeIntent(activity, mLink))
                }
            }
        }
    }

    fun onCreate(activity: Activity) {
        mActivity = activity
        initView()
    }

    fun work(activeCenterData: KsnapiKnowledgeUcenter.ActivityCenter?) {
        // Null data also hides the view, because a null receiver makes both checks true; a present
        // mainTitle with a null subTitle hides it too.
        if (activeCenterData?.mainTitle.isNullOrEmpty() || activeCenterData?.subTitle.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        mActiveCenterPic.bind(activeCenterData?.pic)
        mActiveCenterATitle.text = activeCenterData?.mainTitle
        mActiveCenterBTitle.text = activeCenterData?.subTitle
        mLink = activeCenterData?.link
    }


}
