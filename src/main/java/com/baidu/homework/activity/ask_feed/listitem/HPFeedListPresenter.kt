/*
 * Collects the ids of feed items shown on screen in two lists, video and customize, and turns them
 * into one serialized string for reporting. On construction it reads the string saved by an
 * earlier instance from preferences and blanks the stored value, so a saved set is read only once.
 * getShowIds returns freshly serialized ids when either list has entries, and otherwise the
 * carried-over string. onDestroySaveIds writes the current lists back to preferences for the next
 * instance.
 */
package com.baidu.homework.activity.ask_feed.listitem

import android.text.TextUtils
import com.baidu.homework.common.CommonPreference
import com.baidu.homework.common.utils.PreferenceUtil
import util.data.ext.serialize
import java.util.ArrayList

class HPFeedListPresenter {
    private var mFeedBean: FeedListUploadBean = FeedListUploadBean(ArrayList(), ArrayList())
    /**
     * The flag is only stored and returned here; this class never sets it on its own.
     */
    private var isType11Exposed = false
    private var mShowIds: String = ""

    init {
        mShowIds = PreferenceUtil.getString(CommonPreference.KEY_HOMEPAGE_FEED_SHOWIDS)

        //用完后清空
        PreferenceUtil.setString(CommonPreference.KEY_HOMEPAGE_FEED_SHOWIDS, "")
    }

    //添加正常和视频feed类型的id
    fun addShowVideoIds(str: String) {
        if (!TextUtils.isEmpty(str)) {
            mFeedBean?.videoObj?.add(str)
        }
    }

    fun addShowCustomizeIds(str: String) {
        if (!TextUtils.isEmpty(str)) {
            mFeedBean?.customizeObj?.add(str)
        }
    }

    fun getShowIds(): String {
        //有上报的ids就更新，没有就用缓存
        if ((mFeedBean?.videoObj?.size ?: 0) > 0 || (mFeedBean?.customizeObj?.size ?: 0) > 0) {
            mShowIds = mFeedBean?.serialize()?.toString() ?: ""
        }
        return mShowIds
    }

    fun clearShowIds(){
        mFeedBean?.videoObj?.clear()
        mFeedBean?.customizeObj?.clear()
    }
    fun isFeedTypeExposed() = isType11Exposed

    fun setFeedTypeExposed(exposed: Boolean) {
        isType11Exposed = exposed
    }

    fun onDestroySaveIds() {
        //有上报的ids就保存
        if ((mFeedBean?.videoObj?.size ?: 0) > 0 || (mFeedBean?.customizeObj?.size ?: 0) > 0) {
            try {
                PreferenceUtil.setString(CommonPreference.KEY_HOMEPAGE_FEED_SHOWIDS, mFeedBean?.serialize()?.toString())
            } catch (e: Exception) {
            }
        }
    }
}
