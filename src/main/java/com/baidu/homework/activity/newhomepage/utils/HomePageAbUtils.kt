/*
 * Turns the home-page experiment value from AppAbKeyManager.getHomePage() into feature switches
 * for the home feed. Each isNewFeeds* check compares that value against one constant below. The
 * isShow* checks OR together variants 1, 2 and 4, so variant 3 and the online value 0 enable none
 * of them. The value is read fresh on every call and is not cached here.
 */
package com.baidu.homework.activity.newhomepage.utils

import com.baidu.homework.common.utils.AppAbKeyManager
import kotlin.jvm.JvmStatic

object HomePageAbUtils {
    //信息流样式，新信息流有AB样式
    private var HOME_PAGE_ONLINE = 0
    //新信息流
    private const val HOME_PAGE_FEEDS_IMP = 1
    //不带引导关注新信息流
    private const val HOME_PAGE_FEEDS_WITHOUT_IMP = 2

    private const val HOME_PAGE_ARTICLE_FEEDS_IMP = 3

    private const val HOME_PAGE_FEEDS_JGW_FIRST_PAGE_TWO_LINE = 4

    @JvmStatic
    fun isNewFeedsPage(): Boolean {
        return AppAbKeyManager.getHomePage() != HOME_PAGE_ONLINE
    }

    @JvmStatic
    fun isNewFeedsArticle(): Boolean {
        return AppAbKeyManager.getHomePage() == HOME_PAGE_ARTICLE_FEEDS_IMP
    }

    @JvmStatic
    fun isNewFeedsPageWithImp(): Boolean {
        return AppAbKeyManager.getHomePage() == HOME_PAGE_FEEDS_IMP
    }

    @JvmStatic
    fun isNewFeedsPageWithoutImp(): Boolean {
        return AppAbKeyManager.getHomePage() == HOME_PAGE_FEEDS_WITHOUT_IMP
    }

    @JvmStatic
    fun isNewFeedsPageWithoutImpJGWTwoRows(): Boolean {
        return AppAbKeyManager.getHomePage() == HOME_PAGE_FEEDS_JGW_FIRST_PAGE_TWO_LINE
    }

    //首页底部发布弹出及悬浮图标onload

    @JvmStatic
    fun isShowHomePublishView(): Boolean {
        return isNewFeedsPageWithImp() || isNewFeedsPageWithoutImp() || isNewFeedsPageWithoutImpJGWTwoRows()
    }

    //首页顶部导航固定吸顶
    @JvmStatic
    fun isShowIndexStickView(): Boolean {
        return isNewFeedsPageWithImp() || isNewFeedsPageWithoutImp() || isNewFeedsPageWithoutImpJGWTwoRows()
    }

    //D端展示信息流卡片标签open
    @JvmStatic
    fun isShowFeedsTags(): Boolean {
        return isNewFeedsPageWithImp() || isNewFeedsPageWithoutImp() || isNewFeedsPageWithoutImpJGWTwoRows()
    }

    //D端展示拍搜推荐
    @JvmStatic
    fun isShowDHomeFenviVoTuiJian(): Boolean {
        // Needs the separate AppAbKeyManager switch as well as variant 1, 2 or 4. For example,
        // value 3 returns false whatever the switch says.
        return AppAbKeyManager.showDHomeFenviVoTuijian() && (isNewFeedsPageWithImp() || isNewFeedsPageWithoutImp() || isNewFeedsPageWithoutImpJGWTwoRows())
    }

    //D端命中ab，首页推荐添加热门topic
    @JvmStatic
    fun isShowDHomeHotTopic(): Boolean {
        return isNewFeedsPageWithImp() || isNewFeedsPageWithoutImp() || isNewFeedsPageWithoutImpJGWTwoRows()
    }
}
