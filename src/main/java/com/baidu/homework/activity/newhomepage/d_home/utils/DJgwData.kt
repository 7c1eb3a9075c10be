/*
 * Caches home icon-plan data in a process-wide singleton and builds fallback icon plans when none
 * is available. upload reads a saved Home_indexv3 from preferences through TaskExecutor and stores
 * the result in jgwList in post, so readers can still see null right after calling it. The default
 * methods take no input and build new objects on every call. The big plan holds three entries. The
 * small plan joins a first screen of five entries (posId 0 to 4) with a second screen of four
 * (posId 5 to 8). Each entry carries a name, a jump URL and a background resource or icon image,
 * depending on the plan.
 */
package com.baidu.homework.activity.newhomepage.d_home.utils

import com.baidu.homework.R
import com.baidu.homework.activity.homework.HomeworkPreference
import com.baidu.homework.common.net.model.v1.Home_indexv3
import com.baidu.homework.common.task.TaskExecutor
import com.baidu.homework.common.utils.PreferenceUtil

object DJgwData {
    /**
     * Stays null until post assigns it, and post can assign null again when nothing was saved. A
     * null value lets a later upload call try the load once more.
     */
    var jgwList: Home_indexv3? = null

    fun upload() {
        // Once any value is cached, no further preference read is started.
        if (jgwList != null) return

        TaskExecutor.execute(object : TaskExecutor.TaskCallback<Home_indexv3>() {
            override fun work(): Home_indexv3? {
                // Reads the object stored under KEY_JGW_DATA_DHOME and deserialises it as
                // Home_indexv3. A null result flows straight into post.
                return PreferenceUtil.getObject(
                    HomeworkPreference.KEY_JGW_DATA_DHOME,
                    Home_indexv3::class.java
                )
            }

            override fun post(data: Home_indexv3?) {
                // Stores whatever result arrives, including null, and replaces any earlier value.
                jgwList = data
            }
        })
    }

    /**
     * 本地大功位兜底配置数据
     */
    fun getDefaultBigJGWInfo(): Home_indexv3.BigIconPlan {
        // planId "0" marks this built-in plan. The icons use local drawables through localBgRes
        // instead of remote images.
        val planItem = Home_indexv3.BigIconPlan()
        planItem.planId = "0"
        planItem.iconList = arrayListOf()
        // List order is iconId 2, 1, 8, while posId runs 2, 1, 3. Any code that positions icons by
        // posId does not get the insertion order. iconId and posId are set independently.
        planItem.iconList.add(Home_indexv3.BigIconPlan.IconListItem().apply {
            iconId = 2L
            iconName = "作业批改"
            localBgRes = R.drawable.bg_home_new_jggw_zuoyepigai
            jumpUrl = "app://homework/cameraSearch/homeworkcheck"
            posId = 2L
        })

        planItem.iconList.add(Home_indexv3.BigIconPlan.IconListItem().apply {
            iconId = 1L
            iconName = "搜索答疑"
            localBgRes = R.drawable.bg_home_new_jggw_sousuodayi
            jumpUrl = "app://homework/cameraSearch/home"
            posId = 1L
        })


        // This is the third entry, posId 3, even though its iconId is 8.
        planItem.iconList.add(Home_indexv3.BigIconPlan.IconListItem().apply {
            iconId = 8L
            iconName = "拍照翻译"
            localBgRes = R.drawable.bg_home_new_jggw_paizhaofanyi
            jumpUrl = "app://homework/cameraSearch/englishtranslate?type=0&subtype=0"
            posId = 3L
        })

        return planItem
    }

    /**
     * 功位兜底配置数据
     */
    fun getDefaultSmallJGWInfo(): Home_indexv3.SmallIconPlan {
        // Both screens are built on each call, so callers can change the returned lists without
        // affecting later defaults.
        val planItem = Home_indexv3.SmallIconPlan()
        planItem.screen1 = getDefaultScreen1()
        planItem.screen2 = getDefaultScreen2()

        return planItem
    }

    fun getDefaultScreen1(): Home_indexv3.SmallIconPlan.Screen1 {
        val screen1 = Home_indexv3.SmallIconPlan.Screen1()
        // iconList must be assigned a fresh list before add is called on it.
        screen1.iconList = arrayListOf()
        screen1.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            // posId numbering starts at 0 here and continues from 5 in getDefaultScreen2, which
            // gives nine slots across the two screens.
            posId = 0
            iconName = "语文作文"
            iconImg =
                "https://static.example/icon/shouyev2/small_yuwenzuowen.png"
            jumpUrl =
                "zyb://homework-composition/page/chinese-home?ZybScreenFull=1&hideNativeTitleBar=1"
        })
        screen1.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 1
            iconName = "作文批改"
            iconImg =
                "https://static.example/icon/shouyev2/small_zuowenpigai.png"
            jumpUrl = "app://homework/cameraSearch/essayCorrect"
        })
        screen1.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 2
            iconName = "错题本"
            iconImg =
                "https://static.example/icon/shouyev2/small_cuotiben.png"
            jumpUrl =
                "zyb://learn-vue/page/wrong-question-book-index.html?hideNativeTitleBar=1&ZybScreenFull=1"
        })
        screen1.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 3
            iconName = "计算器"
            iconImg =
                "https://static.example/icon/shouyev2/small_jisuanqi.png"
            jumpUrl =
                "app://homework/calculator/home"
        })
        screen1.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 4
            iconName = "单词查询"
            iconImg =
                "https://static.example/icon/shouyev2/small_dancichaxun.png"
            jumpUrl =
                "zyb://xd-practice/page/word-search-home-v2?ZybHideTitle=1&ZybScreenFull=1&webviewFrameNotAdapterIphoneX=1&hideNativeTitleBar=1"
        })
        return screen1
    }

    fun getDefaultScreen2(): Home_indexv3.SmallIconPlan.Screen2 {
        val screen2 = Home_indexv3.SmallIconPlan.Screen2()
        screen2.iconList = arrayListOf()
        // Second-screen entries are created as Screen1.IconListItem, so both screens share one
        // item type.
        screen2.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            // Continues the numbering where getDefaultScreen1 stops at 4.
            posId = 5
            iconName = "拍试卷"
            iconImg =
                "https://static.example/icon/shouyev2/small_paishijuan.png"
            jumpUrl =
                "app://homework/cameraSearch/error?type=1"
        })
        screen2.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 6
            iconName = "成语PK"
            iconImg =
                "https://static.example/icon/shouyev2/small_chengyupk.png"
            jumpUrl =
                "zyb://tools-vue/page/idiom-home?hideNativeTitleBar=1&ZybScreenFull=1"
        })
        screen2.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            posId = 7
            iconName = "试卷资料"
            iconImg =
                "https://static.example/icon/shouyev2/small_shijuanziliao.png"
            jumpUrl =
                "zyb://learn-vue/page/exam-search.html?hideNativeTitleBar=1&searchType=viewAll&isNew=1&source_test=4"
        })
        screen2.iconList.add(Home_indexv3.SmallIconPlan.Screen1.IconListItem().apply {
            // posId 8 is the last slot, which closes the nine-entry sequence.
            posId = 8
            iconName = "全部"
            iconImg =
                "https://static.example/icon/shouyev2/small_quanbu.png"
            jumpUrl =
                "zyb://xd-practice/page/common-use-tools?isNewUseTools=1"
        })
        return screen2
    }
}
