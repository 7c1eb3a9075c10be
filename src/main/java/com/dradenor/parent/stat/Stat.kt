/*
 * Sends statistics events: a string id is the receiver of log, which first lets a loaded patch
 * take over through changeQuickRedirect, then rejects an odd count of extra strings, trims each
 * one and hands the id and its key-value pairs to StatisticsLogger. The top-level log(id, ...)
 * only reorders the call into id.log(...). Both functions compile to a static method taking a
 * String and a String array, so the JvmName is what keeps the two apart in the file class. The
 * Stat object holds the ids as constants that callers pass as the receiver, for example
 * Stat.PAY_BUTTON_CLICK.log("from", "home").
 */
package com.dradenor.parent.stat

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.stat2.StatisticsLogger

/**
 * A patch sets this field to redirect log, and the proxy call below reads it on every call.
 * Because the field is top-level, both log functions in this file share it.
 */
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
/**
 * args may be key-value pairs, or empty to log just the stat id
 */
fun String.log(vararg args: String) {
    // The receiver and the whole args array go in as two entries, matching the String and String
    // array types listed next. The null instance together with true describes a call with no
    // object, which fits a top-level function.
    val patch = PatchProxy.proxy(arrayOf<Any?>(this, args), null, changeQuickRedirect, true, 50739,
        arrayOf<Class<*>>(String::class.java, Array<String>::class.java), Void.TYPE)
    // When the patch handles the call, the body is skipped entirely, so neither the even-length
    // check nor the trimming applies.
    if (patch.isSupported) {
        return
    }

    // This check runs before anything is logged. For "a".log("k", "v", "x") the size is 3 and 3 %
    // 2 = 1, so a RuntimeException naming length 3 is thrown and nothing reaches StatisticsLogger.
    // Sizes 0, 2 and 4 pass.
    if (args.size % 2 > 0) throw RuntimeException("args len ${args.size} is not even number")
    // With no pairs, the id-only logEvent overload is called instead of spreading an empty array.
    if (args.size == 0) {
        StatisticsLogger.logEvent(this)
    } else {
        // Each string is trimmed into a new list, turned back into an array and spread, so keys
        // and values both lose outer whitespace. The receiver id itself is passed unchanged.
        StatisticsLogger.logEvent(this, *args.map {
            // Example: (" page ", "home\n") becomes ("page", "home"). Spaces inside a string are
            // kept.
            it.trim()
        }.toTypedArray())
    }
}

/**
 * The same stat call with the id as the first argument, as most callers write it.
 */
@JvmName("logById")
fun log(id: String, vararg args: String) = id.log(*args)

/**
 * 统计类
 *
 */
object Stat {
    //登录页面来源
    const val LOGIN_PAGE_SOURCE = "LOGIN_PAGE_SOURCE"
    // Each const val here is copied into its callers' code at compile time, and Java reads it as
    // the static field Stat.NAME. A changed value therefore only reaches callers that are compiled
    // again.
    const val USER_AIRCLASS_CLICK = "USER_AIRCLASS_CLICK"
    // An id is sent as the receiver of log, so LOGIN_OTHER_WAY_OPEN.log() records a bare event.
    // Any detail must go as a key plus a value, because a single extra string makes log throw.
    const val LOGIN_OTHER_WAY_OPEN = "LOGIN_OTHER_WAY_OPEN"//用于账号密码 手机号 短信验证码登录切换
    const val DICTATION_VOLUME_LOW_TOAST = "DICTATION_VOLUME_LOW_TOAST"//听写语音模式输入音量toast点击确定埋点
    const val DICTATION_AUDIO_PLAY = "DICTATION_AUDIO_PLAY"//听写播放音频埋点
    const val SINGLE_PHOTO_SEARCH = "SINGLE_PHOTO_SEARCH"//单次拍照搜题埋点
    // In this camera block, every value spells out its constant name exactly, so the text that
    // reaches StatisticsLogger is the name as written.
    const val CAMERA_MULTI_PHOTO_CHECK ="CAMERA_MULTI_PHOTO_CHECK"// 连续拍照勾按钮
    const val CAMERA_EXAMPLE_CLICK = "CAMERA_EXAMPLE_CLICK" //综合拍照点击案例按钮
    const val CAMERA_GALLERY_CLICK = "CAMERA_GALLERY_CLICK" //综合拍照点击相册按钮
    const val CAMERA_GALLERY_CORRECT_CLICK = "CAMERA_GALLERY_CORRECT_CLICK" //综合校对页面底部校正按钮
    const val CAMERA_GALLERY_CANCEL_CLICK = "CAMERA_GALLERY_CANCEL_CLICK" //综合相册选择页面底部取消按钮
    const val CAMERA_PHOTO_CLICK = "CAMERA_PHOTO_CLICK" //综合拍照点击拍照按钮
    const val CAMERA_FLASH_CLICK = "CAMERA_FLASH_CLICK" //综合拍照点击闪光灯按钮
    const val CAMERA_TOP_RECORD_CLICK = "CAMERA_TOP_RECORD_CLICK" //综合拍照点击顶部学习记录按钮
    const val CAMERA_CLOSE_CLICK = "CAMERA_CLOSE_CLICK" //综合拍照点击顶部关闭按钮
    const val CAMERA_CLOSE_CONFIRMATION_DIALOG = "CAMERA_CLOSE_CONFIRMATION_DIALOG" //综合拍照关闭时二次确认弹窗
    const val CAMERA_CLOSE_CONFIRMATION_DIALOG_OUT_CLICK = "CAMERA_CLOSE_CONFIRMATION_DIALOG_OUT_CLICK" //综合拍照关闭时二次确认退出按钮的点击
    const val CAMERA_CLOSE_CONFIRMATION_DIALOG_CONTINUE_CLICK = "CAMERA_CLOSE_CONFIRMATION_DIALOG_CONTINUE_CLICK" //综合拍照关闭时二次确认按钮的点击
    const val CAMERA_MODE_SELECT = "CAMERA_MODE_SELECT" //综合拍照底部模式按钮点击(至少点击一个tab就算上报)
    const val CAMERA_UPLOAD_PAGE_SHOW = "CAMERA_UPLOAD_PAGE_SHOW" //上传页面展示
    const val CAMERA_PAGE_SHOW = "CAMERA_PAGE_SHOW" //拍照页面展示
    const val CAMERA_UPLOAD_PAGE_BACK_CLICK = "CAMERA_UPLOAD_PAGE_BACK_CLICK" //上传页面关闭按钮点击
    const val CAMERA_UPLOAD_PAGE_BACK_DIALOG_SHOW = "CAMERA_UPLOAD_PAGE_BACK_DIALOG_SHOW" //关闭上传页面二次确认弹窗展示
    const val CAMERA_UPLOAD_BACK_DIALOG_CONFIRM = "CAMERA_UPLOAD_BACK_DIALOG_CONFIRM" //点击上传页面关闭时二次确认弹窗的"确认拍摄"按钮
    const val CAMERA_UPLOAD_BACK_DIALOG_CANCEL = "CAMERA_UPLOAD_BACK_DIALOG_CANCEL" //点击上传页面关闭时二次确认弹窗的"放弃解析"按钮

    // log sends each id on its own, and nothing here links this click to SEND_MAIL_BACK_BT_CLICK
    // on the next line.
    const val SEND_MAIL_BT_CLICK = "SEND_MAIL_BT_CLICK" //意见反馈发送按钮点击
    const val SEND_MAIL_BACK_BT_CLICK = "SEND_MAIL_BACK_BT_CLICK" //意见反馈返回按钮点击
    const val FUSE_RESPONSE_RESULT_SUCCESS = "FUSE_RESPONSE_RESULT_SUCCESS" //搜题成功埋点
    const val FUSE_PIC_SEARCH_REQUEST_MULTI = "FUSE_PIC_SEARCH_REQUEST_MULTI" //多图搜题次数打点
    const val FUSE_PIC_SEARCH_REQUEST_SINGLE = "FUSE_PIC_SEARCH_REQUEST_SINGLE" //单图搜题次数打点
    // log takes only strings, so any number sent with this id must first be turned into text by
    // the caller, e.g. log("cost", "350").
    const val FUSE_PIC_SEARCH_LOAD_TIME = "FUSE_PIC_SEARCH_LOAD_TIME"

    // A detail sent with VOICE_SDK_RETURN_ERROR on the next line must also come as a key plus a
    // value, since one lone extra string fails the even-length check.
    const val VOICE_SDK_START = "VOICE_SDK_START" //家长端语音sdk接口开始请求埋点(手写识别)
    const val VOICE_SDK_RETURN_ERROR = "VOICE_SDK_RETURN_ERROR" //语音sdk接口请求返回错误埋点(手写识别)
    const val DEMO_AUTO_SHOW = "DEMO_AUTO_SHOW" //是否自动轮播

    const val USER_FIRST_STARTAPP_IDFA = "USER_FIRST_STARTAPP_IDFA" //应用安装返回提示

    const val INIT_SPLASH_SHOW = "INIT_SPLASH_SHOW" //init闪屏中心View的展示
    const val PHOTO_SHARE_BACK_CLICK = "PHOTO_SHARE_BACK_CLICK" //点击拍题结果返回按钮
    const val LEARNING_CURRENCY_ENTRANCE_CLICK = "LEARNING_CURRENCY_ENTRANCE_CLICK" // 拍题答案页面，学习商城入口点击
    const val VIP_CENTER_ENTRANCE_CLICK = "VIP_CENTER_ENTRANCE_CLICK" // 我的页面点击VIP中心
    const val HOMEWORK_CORRECT_BUTTON_CLICK = "HOMEWORK_CORRECT_BUTTON_CLICK" // 作业纠错红笔点击
    const val HOMEWORK_CORRECT_ITEM_ADD = "HOMEWORK_CORRECT_ITEM_ADD" // 作业纠错批注添加
    const val HOMEWORK_CORRECT_ITEM_DELETE = "HOMEWORK_CORRECT_ITEM_DELETE" // 作业纠错批注删除
    const val HOMEWORK_CORRECT_ITEM_MOVE = "HOMEWORK_CORRECT_ITEM_MOVE" // 作业纠错批注移动
    const val HOMEWORK_CORRECT_ITEM_SCALE = "HOMEWORK_CORRECT_ITEM_SCALE" // 作业纠错批注缩放
    const val HOMEWORK_CORRECT_PAGE_CLEAR_CLICK = "HOMEWORK_CORRECT_PAGE_CLEAR_CLICK" // 作业纠错页面清除点击
    const val HOMEWORK_CORRECT_PAGE_CANCEL_CLICK = "HOMEWORK_CORRECT_PAGE_CANCEL_CLICK" // 作业纠错页面取消点击
    const val HOMEWORK_CORRECT_PAGE_SUBMIT_CLICK = "HOMEWORK_CORRECT_PAGE_SUBMIT_CLICK" // 作业纠错页面保存点击
    const val HOMEWORK_CORRECT_GUIDE_SHOW = "HOMEWORK_CORRECT_GUIDE_SHOW" // 老师作业结果页新手引导展示
    const val HOMEWORK_CORRECT_GUIDE_CLICK = "HOMEWORK_CORRECT_GUIDE_CLICK" // 老师作业结果页新手引导退出点击
    const val REPORT_BUTTON_CLICK = "REPORT_BUTTON_CLICK" // 举报按钮点击
    const val RECEIVE_BENEFITS_CLICK = "RECEIVE_BENEFITS_CLICK" //卡片点击，跳转到答案页
    const val RECEIVE_BENEFITS_SHOW = "RECEIVE_BENEFITS_SHOW" //卡片展示
    const val ALLRIGHT_DIALOG_SHOW = "ALLRIGHT_DIALOG_SHOW" //连对引导弹窗展示
    const val ALLRIGHT_DIALOG_CLOSE = "ALLRIGHT_DIALOG_CLOSE" //连对引导弹窗关闭
    const val ALLRIGHT_SHARE_CLICK = "ALLRIGHT_SHARE_CLICK" //连对分享点击
    const val LAUNCH_FIRST = "LAUNCH_FIRST" //app启动后第一次启动
    const val HOME_ANALYSIS_RECORD_SHOW = "HOME_ANALYSIS_RECORD_SHOW" // 服务浮层展示
    const val WHOLEPAGE_GUIDE_SHOW = "WHOLEPAG_GUIDE_SHOW" // 搜题wholepage新手引导展示
    const val WHOLEPAGE_GUIDE_CLICK = "WHOLEPAG_GUIDE_CLICK" // 搜题wholepage新手引导按钮点击
    const val HIVE_KIT_TIME_CANCEL = "HIVE_KIT_TIME_CANCEL" // 搜题时间池变量
    const val APPFEEDBACK_NOTMYQUESTION_GOUPLOAD = "APPFEEDBACK_NOTMYQUESTION_GOUPLOAD" // 分步图拍摄前下一步反馈提交及上传
    const val APPFEEDBACK_NOTMYQUESTION_NEXTTIME = "APPFEEDBACK_NOTMYQUESTION_NEXTTIME" // 分步图答案反馈取消及下次再说

    // Numbers in the DLF_ run skip values such as 003 to 006. log does not validate ids, so a
    // literal string passed in place of a missing constant still goes out unchecked.
    const val DLF_001 = "DLF_001" // 历史数据清理
    const val DLF_002 = "DLF_002" // 本地存储空间不足
    const val DLF_007 = "DLF_007"
    const val DLF_009 = "DLF_009"
    const val DLF_010 = "DLF_010"
    const val DLF_011 = "DLF_011"
    const val DLF_012 = "DLF_012"
    const val DLF_013 = "DLF_013"
    const val DLF_019 = "DLF_019"
    const val DLF_020 = "DLF_020"
    const val DLF_023 = "DLF_023"
    const val DLF_024 = "DLF_024"
    const val DLF_025 = "DLF_025"
    const val DLF_026 = "DLF_026"
    const val DLF_027 = "DLF_027"
    const val DLF_028 = "DLF_028"
    // HSL_002 sits here, while HSL_001 is declared further down among the checkout ids. They are
    // two separate constants with their own values.
    const val HSL_002 = "HSL_002"

    const val PAY_ACTIVITY_SHOW = "PAY_ACTIVITY_SHOW"
    const val USER_MESSAGE_CLICK = "USER_MESSAGE_CLICK" // 消息中心
    const val INDEX_MORE_EXERCISEBOOK_CLICK = "INDEX_MORE_EXERCISEBOOK_CLICK" // 更多
    const val DVC_023 = " DVC_023" // 搜题答案解析页面二维码按钮
    const val ADX_PHOTOGRAPH_BANNER_SHOW = "ADX_PHOTOGRAPH_BANNER_SHOW" // Banner展示
    const val ADX_PHOTOGRAPH_BANNER_LOAD = "ADX_PHOTOGRAPH_BANNER_LOAD" // Banner加载
    const val ADX_PHOTOGRAPH_BANNER_CLICK = "ADX_PHOTOGRAPH_BANNER_CLICK" // Banner点击
    const val ADX_PHOTOGRAPH_YK_CLICK = "ADX_PHOTOGRAPH_YK_CLICK" // Banner预览按钮点击

    const val GKP_021 = "GKP_021" // 口算历史纸打印 - 更多系列的刷新事件
    const val GKP_022 = "GKP_022" // 口算历史纸批改 - 更多系列的刷新事件
    const val GKP_025 = "GKP_025" // 口算历史纸批改按钮（里程碑/未检测到试卷）
    const val GKP_026 = "GKP_026" // 口算历史纸批改提醒（1）
    const val GKP_027 = "GKP_027" // 口算历史纸批改提醒（2）

    const val USER_SUPORT_OBJECT_CLICK = "USER_SUPORT_OBJECT_CLICK" // 辅导对象点击统计
    const val INDEX_PRACTICE_REPORT_GUIDE_CLICK = "INDEX_PRACTICE_REPORT_GUIDE_CLICK" // 新手引导
    const val INDEX_PRACTICE_REPORT_GUIDE_SHOW = "INDEX_PRACTICE_REPORT_GUIDE_SHOW" // 新手引导
    const val SEARCH_PRACTICE_REPORT_CLICK = "SEARCH_PRACTICE_REPORT_CLICK" // 搜题答案页引导点击
    const val SEARCH_PRACTICE_REPORT_SHOW = "SEARCH_PRACTICE_REPORT_SHOW" // 搜题答案页引导展示

    // These ids go through the same log function that a loaded patch can take over via
    // changeQuickRedirect. Once a patch replaces log, these events follow whatever path the patch
    // gives them.
    const val HOTFIX_FETCH = "HOTFIX_FETCH" // 热修复开始下载补丁
    const val HOTFIX_UPDATE = "HOTFIX_UPDATE" // 热修复下载补丁包成功
    const val HOTFIX_APPLY_ERROR = "HOTFIX_APPLY_ERROR" // 热修复打补丁失败
    const val HOTFIX_REQUEST_ERROR = "HOTFIX_REQUEST_ERROR" // 热修复请求发生错误


    // Every value in this block starts with PHOTOGRAPH_NEW_PAGE_ except the two
    // PHOTOGRAPH_SUNSHINE_GAME ids, so a prefix match on the logged ids covers this block without
    // those two.
    const val PHOTOGRAPH_NEW_PAGE_SHOW = "PHOTOGRAPH_NEW_PAGE_SHOW"//拍照识字页-新首页展示
    const val PHOTOGRAPH_NEW_PAGE_CAMERA_CLICK = "PHOTOGRAPH_NEW_PAGE_CAMERA_CLICK"//拍照识字页-新首页拍题识字
    const val PHOTOGRAPH_NEW_PAGE_WRONG_BOOK_CLICK = "PHOTOGRAPH_NEW_PAGE_WRONG_BOOK_CLICK"//拍照识字-电子错题册模块入口点击
    const val PHOTOGRAPH_NEW_PAGE_WORDS_CLICK = "PHOTOGRAPH_NEW_PAGE_WORDS_CLICK"//拍照识字页-我的生词本
    const val PHOTOGRAPH_NEW_PAGE_CORRECT_RECORD_CLICK = "PHOTOGRAPH_NEW_PAGE_CORRECT_RECORD_CLICK"//拍照识字页-批改记录
    const val PHOTOGRAPH_NEW_PAGE_COMPOSITION_CLICK = "PHOTOGRAPH_NEW_PAGE_COMPOSITION_CLICK"//拍照识字页-我的作文
    const val PHOTOGRAPH_NEW_PAGE_PHOTO_SEARCH_CLICK = "PHOTOGRAPH_NEW_PAGE_PHOTO_SEARCH_CLICK"//拍照识字页-拍题预览图
    const val PHOTOGRAPH_NEW_PAGE_QUALITY_CLASS_CLICK = "PHOTOGRAPH_NEW_PAGE_QUALITY_CLASS_CLICK"//拍照识字页-跟句练图标
    const val PHOTOGRAPH_NEW_PAGE_STUDY_TASK_CLICK = "PHOTOGRAPH_NEW_PAGE_STUDY_TASK_CLICK"//拍照识字页-学习任务横条banner
    const val PHOTOGRAPH_NEW_PAGE_STUDY_TASK_RECEIVE_REWARDS_CLICK = "PHOTOGRAPH_NEW_PAGE_STUDY_TASK_RECEIVE_REWARDS_CLICK"//拍照识字页-学习任务横条banner
    const val PHOTOGRAPH_NEW_PAGE_EXCHANGE_GIFT_CLICK = "PHOTOGRAPH_NEW_PAGE_EXCHANGE_GIFT_CLICK"//拍照识字-提分金币兑换
    const val PHOTOGRAPH_SUNSHINE_GAME_CLICK = "PHOTOGRAPH_SUNSHINE_GAME_CLICK"//拍照识字-阳光任务
    const val PHOTOGRAPH_SUNSHINE_GAME_TASK_CLICK = "PHOTOGRAPH_SUNSHINE_GAME_TASK_CLICK"//拍照识字-阳光任务
    const val PHOTOGRAPH_NEW_PAGE_BOTTOM_RECOMMEND_SHOW = "PHOTOGRAPH_NEW_PAGE_BOTTOM_RECOMMEND_SHOW"//推荐活动展示
    const val PHOTOGRAPH_NEW_PAGE_BOTTOM_RECOMMEND_CLICK = "PHOTOGRAPH_NEW_PAGE_BOTTOM_RECOMMEND_CLICK"//推荐活动点击



    /**
     * Gs3新需求
     */
    const val GS3_026 = "GS3_026"
    // Like the other numbered runs, the GS3 values repeat their names exactly, and their numbers
    // continue with gaps.
    const val GS3_136 = "GS3_136"
    const val GS3_137 = "GS3_137"
    const val GS3_141 = "GS3_141"
    const val GS3_142 = "GS3_142"
    const val GS3_144 = "GS3_144"
    const val GS3_145 = "GS3_145"
    const val GS3_190 = "GS3_190"
    const val GS3_200 = "GS3_200"
    const val GS3_201 = "GS3_201"
    const val GS3_202 = "GS3_202"
    const val GS3_220 = "GS3_220"
    const val GS3_226 = "GS3_226"
    const val GS3_227 = "GS3_227"
    const val GS3_248 = "GS3_248"
    const val GS3_257 = "GS3_257"
    const val GS3_258 = "GS3_258"
    const val GS3_267 = "GS3_267"
    const val GS3_268 = "GS3_268"
    const val GS3_272 = "GS3_272"

    //作业纠错
    const val HOMEWORK_PAPER_SUBMIT_CLICK = "HOMEWORK_PAPER_SUBMIT_CLICK"
    // The KS_N ids have the form group, number and a final digit. Ids that differ only in that
    // digit, such as KS_N3_12_1 and KS_N3_12_2 further down, are distinct strings and must not be
    // swapped.
    const val KS_N3_11_2 = "KS_N3_11_2"
    const val KS_N3_3_1 = "KS_N3_3_1"
    const val KS_N3_5_2 = "KS_N3_5_2"
    const val KS_N3_9_2 = "KS_N3_9_2"

    // 练习本
    const val BROWSE_EXERCISEBOOK_PROGRESS_CLICK = "BROWSE_EXERCISEBOOK_PROGRESS_CLICK" // 报告icon
    const val BROWSE_EXERCISEBOOK_QUESTION_CLICK = "BROWSE_EXERCISEBOOK_QUESTION_CLICK" // 试卷
    const val BROWSE_EXERCISEBOOK_ADDTOLIBRARY_CLICK = "BROWSE_EXERCISEBOOK_ADDTOLIBRARY_CLICK" // 加入试卷库
    const val EXERCISE_BOOK_TAKE_PHOTO_POP_CLICK = "EXERCISE_BOOK_TAKE_PHOTO_POP_CLICK" // 想做练习本答案弹窗点击
    const val EXERCISE_ADD_WRONG_BOOK_CLICK = "EXERCISE_ADD_WRONG_BOOK_CLICK" // 练习本加入错题本弹窗点击
    const val EXERCISE_SHARE_ANSWER_CANCEL = "EXERCISE_SHARE_ANSWER_CANCEL" // 加入错题本弹窗取消点击
    const val EXERCISE_BOOK_TO_SEARCH_POP_SHOW = "EXERCISE_BOOK_TO_SEARCH_POP_SHOW" // 搜题引导弹窗显示
    const val EXERCISE_BOOK_TO_SEARCH_POP_CLICK = "EXERCISE_BOOK_TO_SEARCH_POP_CLICK" // 搜题引导弹窗点击
    const val EXERCISE_BOOK_TO_SEARCH_CLICK = "EXERCISE_BOOK_TO_SEARCH_CLICK" // 搜题引导板块点击
    const val EXERCISE_BOOK_TO_SEARCH_SHOW = "EXERCISE_BOOK_TO_SEARCH_SHOW" // 搜题引导板块展示
    const val EXERCISE_BOOK_SHARE_ANSWER_CLICK = "EXERCISE_BOOK_SHARE_ANSWER_CLICK" // 练习本答案分享入口点击
    const val EXERCISE_BOOK_TAKE_ANOTHER_SHOT_CLICK = "EXERCISE_BOOK_TAKE_ANOTHER_SHOT_CLICK" // 错题本重拍&重做


    const val H2E_027 = "H2E_027" // 模考节 - 答案弹窗点击量
    const val H2E_028 = "H2E_028" // 模考节 - 错题本弹窗点击量
    const val H2E_029 = "H2E_029" // 模考节 - 答案返回按钮点击量
    const val H2E_069_2 = "H2E_069_2"

    // 批改模考节
    const val H2E_062_3_100 = "H2E_062_3_100"
    const val H2E_063_2 = "H2E_063_2"

    /**
     * 播放埋点
     */
    const val VIDEO_PLAY_ERROR = "VIDEO_PLAY_ERROR" // 视频播放失败
    const val VIDEO_CONTROL_SPEED_BUTTON_CLICK = "VIDEO_CONTROL_SPEED_BUTTON_CLICK" // 播放控制点击倍速切换按钮
    const val VIDEO_FEEDBACK_BUTTON_CLICK = "VIDEO_FEEDBACK_BUTTON_CLICK" // 点击我要反馈按钮
    const val VIDEO_COURSE_DESCRIPTION_BUTTON_CLICK = "VIDEO_COURSE_DESCRIPTION_BUTTON_CLICK" // 点击课程内容按钮
    const val VIDEO_HISTORY_ITEM_CLICK = "VIDEO_HISTORY_ITEM_CLICK" // 点击历史播放记录内容
    const val VIDEO_PAY_VIPVIEW_SHOW = "VIDEO_PAY_VIPVIEW_SHOW" // VIP支付浮层展示
    const val VIDEO_PAY_VIPVIEW_BUTTON_CLICK = "VIDEO_PAY_VIPVIEW_BUTTON_CLICK" // 点击支付按钮
    const val VIDEO_PAY_VIP_SUCCESS = "VIDEO_PAY_VIP_SUCCESS" // 播放页支付成功
    const val VIDEO_PLAY_FREE_TIPS_SHOW = "VIDEO_PLAY_FREE_TIPS_SHOW" // 未登录/非vip用户点击视频展示该浮层
    const val VIDEO_PLAY_FREE_TIPS_LOGIN_CLICK = "VIDEO_PLAY_FREE_TIPS_LOGIN_CLICK" // 未登录/非vip进入播放页登录按钮点击数量
    const val VIDEO_PLAY_FREE_TIPS_OPEN_VIP_CLICK = "VIDEO_PLAY_FREE_TIPS_OPEN_VIP_CLICK" // 非vip开通vip按钮点击数量
    const val AGAINT_CONTINUE_FUSE_CLICK = "AGAINT_CONTINUE_FUSE_CLICK" // 免广告继续搜题按钮点击量
    const val AGAINT_RETURN_FUSE_CLICK = "AGAINT_RETURN_FUSE_CLICK" // 免广告返回搜题播放页按钮点击
    const val AGAINT_TO_FUSE_CLICK = "AGAINT_TO_FUSE_CLICK" // 去搜题按钮点击次数（非会员引导弹框）
    const val VIP_LOGO_DISPLAY = "VIP_LOGO_DISPLAY" // VIP 标记展示量（可加入页面标记）
    // This id has no note. Like every other id, it carries only the string pairs the caller passes
    // with it.
    const val VIDEO_PLAY_TIME = "VIDEO_PLAY_TIME"

    const val EUC_004 = "EUC_004" // 教师端-优学分作业精准讲解
    const val KS_N7_70_2 = "KS_N7_70_2"
    const val KS_N7_71_2 = "KS_N7_71_2"
    const val CLASS_ONLINE_TASK_TO_PRACTICE_CLICK = "CLASS_ONLINE_TASK_TO_PRACTICE_CLICK" // 优学分报告-快速练习板块的“去做题”点击量
    const val PRACTICE_DIALOG_GUIDE_CLICK = "PRACTICE_DIALOG_GUIDE_CLICK" // 家长端-优学分-报告页弹窗引导按钮点击数

    const val CLASS_FUNCTION_INTRODUCE_BANNER_SHOW = "CLASS_FUNCTION_INTRODUCE_BANNER_SHOW" // 班级-功能介绍banner展示量
    const val CLASS_FUNCTION_INTRODUCE_BANNER_CLICK = "CLASS_FUNCTION_INTRODUCE_BANNER_CLICK" // 班级-功能介绍banner点击量


    const val WHOLEPAGE_GUIDE_POP_SHOW = "WHOLEPAGE_GUIDE_POP_SHOW" // 展示量，wholepage拍照框新功能提示弹层
    const val WHOLEPAGE_GUIDE_POP_CLICK = "WHOLEPAGE_GUIDE_POP_CLICK" // 点击量，wholepage拍照框新功能提示弹层

    const val EUC_006 = "EUC_006"
    const val EUC_007 = "EUC_007"
    const val KS_N7_59_1 = "KS_N7_59_1"
    const val KS_N7_67_1 = "KS_N7_67_1"
    const val KS_N7_68_2 = "KS_N7_68_2"
    const val KS_N7_69_2 = "KS_N7_69_2"
    const val CLASS_HOME_SHOW = "CLASS_HOME_SHOW"  // 班级首页展示量
    const val CLASS_SHARE_TYPE_DETAIL = "CLASS_SHARE_TYPE_DETAIL"  // 新建形式分享入口点击量
    const val CLASS_SHARE_TYPE_DETAIL_CHANNEL_CICIK = "CLASS_SHARE_TYPE_DETAIL_CHANNEL_CICIK"  // 形式切换弹窗内渠道点击量
    const val CLASS_SHARE_TYPE_CHANNEL_CICIK = "CLASS_SHARE_TYPE_CHANNEL_CICIK"  // 新建形式分享弹窗渠道点击量
    const val CLASS_SHARE_TYPE_ALTER_SHOW = "CLASS_SHARE_TYPE_ALTER_SHOW"  // 形式切换弹窗展示量
    const val CLASS_PAPER_QUALITY_SUBMIT_TASK_CLICK = "CLASS_PAPER_QUALITY_SUBMIT_TASK_CLICK"  // 提交按钮点击量

    const val CLASS_HOME_ADD_STUDENT_BANNER_SHOW = "CLASS_HOME_ADD_STUDENT_BANNER_SHOW"  // 班级-添加学生banner展示量
    const val CLASS_HOME_ADD_STUDENT_BANNER_CLICK = "CLASS_HOME_ADD_STUDENT_BANNER_CLICK"  // 班级-添加学生banner点击量
    const val CLASS_COVER_PHOTO = "CLASS_COVER_PHOTO" //班级首页拍题识字框
    const val CLASS_COVER_RECORD = "CLASS_COVER_RECORD" //班级首页点击看学习记录
    const val CLASS_COVER_CLOSE = "CLASS_COVER_CLOSE" //班级首页点击关闭
    const val CLASS_RIGHT_PARENT_BUTTON_CLICK = "CLASS_RIGHT_PARENT_BUTTON_CLICK" //班级班权益内页点击家长端
    const val CLASS_RIGHT_PARENT_INTRODUCE_BUTTON_CLICK = "CLASS_RIGHT_PARENT_INTRODUCE_BUTTON_CLICK" //班级班权益内页点击家长端简介
    const val CLASS_RIGHT_TEACHER_BUTTON_CLICK = "CLASS_RIGHT_TEACHER_BUTTON_CLICK" //班级班权益内页点击教师端
    const val CLASS_RIGHT_TEACHER_INTRODUCE_BUTTON_CLICK = "CLASS_RIGHT_TEACHER_INTRODUCE_BUTTON_CLICK" //班级班权益内页点击教师端简介

    const val FREE_EXERCISE_BOOK_SHOW = "FREE_EXERCISE_BOOK_SHOW"  //首页练习本模块曝光
    const val FREE_EXERCISE_BOOK_CLICK = "FREE_EXERCISE_BOOK_CLICK" // 首页练习本模块点击量

    // These are declared in text order, not number order, so 10 and 11 come before 2. The order
    // has no effect, because each constant stands alone.
    const val KS_N11_10_2 = "KS_N11_10_2"
    const val KS_N11_11_1 = "KS_N11_11_1"
    const val KS_N11_2_1 = "KS_N11_2_1"
    const val KS_N11_3_2 = "KS_N11_3_2"
    const val KS_N11_4_2 = "KS_N11_4_2"
    const val KS_N11_5_1 = "KS_N11_5_1"
    const val KS_N11_6_2 = "KS_N11_6_2"
    const val KS_N11_7_2 = "KS_N11_7_2"
    const val KS_N11_8_1 = "KS_N11_8_1"
    const val KS_N11_9_2 = "KS_N11_9_2"


    const val PRACTICE_WRONG_LIST_ITEM_CLICK = "PRACTICE_WRONG_LIST_ITEM_CLICK" // 优学分错题本试题点击
    const val PRACTICE_WRONG_LIST_ONETOUCHEXERCISE = "PRACTICE_WRONG_LIST_ONETOUCHEXERCISE" // 优学分错题本一键回炉点击
    const val PRACTICE_WRONG_LIST_FILTER_CLICK = "PRACTICE_WRONG_LIST_FILTER_CLICK" // 优学分 错题本筛选
    const val PRACTICE_WRONG_LIST_FILTER_SELECT = "PRACTICE_WRONG_LIST_FILTER_SELECT" // 优学分 错题本筛选-菜单
    const val PRACTICE_WRONG_LIST_EMPTY_TO_PRACTICE = "PRACTICE_WRONG_LIST_EMPTY_TO_PRACTICE" // 优学分错题本-空状态-前往做题点击
    const val PRACTICE_MAIN_HAND_WRITE_RECOGNIZETION_TIME = "PRACTICE_MAIN_HAND_WRITE_RECOGNIZETION_TIME" //优学分主观题识别时间
    const val RECOMMEND_NEWUSER_ACTIVE_DIALOG_CLICK = "RECOMMEND_NEWUSER_ACTIVE_DIALOG_CLICK" //一天前的收广播用户返回广播通知活动 点击
    const val RECOMMEND_NEWUSER_ACTIVE_DIALOG_CLOSE = "RECOMMEND_NEWUSER_ACTIVE_DIALOG_CLOSE" //一天前的收广播用户返回广播通知活动 关闭
    const val RECOMMEND_NEWUSER_ACTIVE_DIALOG_DISPLAY = "RECOMMEND_NEWUSER_ACTIVE_DIALOG_DISPLAY" //一天前的收广播用户返回广播通知活动 曝光
    const val PRACTICE_RESULT_MYRANK_CLICK = "PRACTICE_RESULT_MYRANK_CLICK" //优学分-结果 我的排名
    const val PRACTICE_INDEX_RANK_CLICK = "PRACTICE_INDEX_RANK_CLICK" //优学分-首页 榜单
    const val PRACTICE_HOME_SWITCH_SUBJECT = "PRACTICE_HOME_SWITCH_SUBJECT" //切换科目

    const val KS_N23_1_2 = "KS_N23_1_2"
    const val PRACTICE_SHUSHI_CLEAR_DRAFT_CLICK = "PRACTICE_SHUSHI_CLEAR_DRAFT_CLICK" //清除草稿
    const val PRACTICE_NEW_USER_RESULT_BOTTOM_BUTTON_CLICK = "PRACTICE_NEW_USER_RESULT_BOTTOM_BUTTON_CLICK" //提分任务点击次数
    const val PRACTICE_DRAFT_PAPER_CLEAR_DRAFT_CLICK = "PRACTICE_DRAFT_PAPER_CLEAR_DRAFT_CLICK" //清空按钮点击次数
    const val PRACTICE_DRAFT_PAPER_CLOSE_CLICK = "PRACTICE_DRAFT_PAPER_CLOSE_CLICK" //托管弹层-手动关闭点击次数
    const val PRACTICE_DRAFT_PAPER_SHOW = "PRACTICE_DRAFT_PAPER_SHOW" //托管弹层-被唤醒展示次数

    // Two ids that differ only in their last digits, such as KS_N21_0_1 and KS_N21_1_2, are
    // separate events, and log treats them as unrelated strings.
    const val KS_N21_0_1 = "KS_N21_0_1" //练习结果，学员端提交数据+1
    const val KS_N21_1_2 = "KS_N21_1_2" //练习结果，老师端提交数据+1
    const val KS_N23_0_1 = "KS_N23_0_1" //优学分历史纸页面浏览+1
    const val PRACTICE_MATH_PAGE_SHOW = "PRACTICE_MATH_PAGE_SHOW" //数学专项首页展示次数
    const val PRACTICE_MATH_CHAPTER_CARD_CLICK = "PRACTICE_MATH_CHAPTER_CARD_CLICK" //章节卡片点击次数
    const val PRACTICE_MATH_CHAPTER_CARD_START_PRACTICE_CLICK = "PRACTICE_MATH_CHAPTER_CARD_START_PRACTICE_CLICK" //章节卡片开始做题点击次数（包含继续做）
    const val PRACTICE_MATH_CHAPTER_CARD_PRINT_CLICK = "PRACTICE_MATH_CHAPTER_CARD_PRINT_CLICK" //章节卡片打印按钮点击次数
    const val PRACTICE_MATH_CHAPTER_CARD_QUESTION_COUNT_CLICK = "PRACTICE_MATH_CHAPTER_CARD_QUESTION_COUNT_CLICK" //章节卡片题目数量点击次数（所有的）
    const val PRACTICE_MATH_MODULE_TAB_CLICK = "PRACTICE_MATH_MODULE_TAB_CLICK" //顶部模块tab点击次数



    const val FUSE_SEARCH_DETAIL_ERROR_REPORT = "FUSE_SEARCH_DETAIL_ERROR_REPORT" // 搜题详情页错题反馈点击量
    const val FUSE_WRONG_ENTER_CLICK = "FUSE_WRONG_ENTER_CLICK"// 错题本入口
    const val FUSE_WRONG_PRINT_CLICK = "FUSE_WRONG_PRINT_CLICK" //  错题本打印
    const val FUSE_WRONG_PRINT_LOGIN = "FUSE_WRONG_PRINT_LOGIN" //  错题本点击加入错题进入登录页
    const val FUSE_WRONG_SUBJECT_CLICK = "FUSE_WRONG_SUBJECT_CLICK" //  错题本科目选择
    const val FUSE_WRONG_FILTER_TIME_CLICK = "FUSE_WRONG_FILTER_TIME_CLICK" // 时间筛选切换点击次数

    const val ORAL_WRONG_ADD_SUCCESS_CHECK_CLICK = "ORAL_WRONG_ADD_SUCCESS_CHECK_CLICK" // 加入错题本成功查看错题本点击量
    const val ORAL_WRONG_PRINT_STATE_CLICK = "ORAL_WRONG_PRINT_STATE_CLICK" // 打印中按钮点击量
    const val ORAL_WRONG_PRINT_SELECTION_CLICK = "ORAL_WRONG_PRINT_SELECTION_CLICK" // 全选/取消全选点击量
    const val ORAL_WRONG_MODIFY_TIME_CLICK = "ORAL_WRONG_MODIFY_TIME_CLICK" // "修改时间点击量"
    const val ORAL_WRONG_CLEAN_TIME_CLICK = "ORAL_WRONG_CLEAN_TIME_CLICK" // 全不限点击量
    const val ORAL_WRONG_ARRANGE_CLICK = "ORAL_WRONG_ARRANGE_CLICK" // 错题本整理点击量
    const val ORAL_RECORD_DETAIL_ADD_WRONG_CLICK = "ORAL_RECORD_DETAIL_ADD_WRONG_CLICK" // 加入错题本点击量

    const val KS_N5_10_2 = "KS_N5_10_2" // 首页练习本模块曝光量
    // KS_N8_11_2 here and KS_N8_11_1 further down share everything but the final digit. They are
    // distinct ids and are logged separately.
    const val KS_N8_11_2 = "KS_N8_11_2" //   播放页前原音量
    const val KS_N8_9_2 = "KS_N8_9_2" // 播放页暂停量
    const val KS_N8_8_2 = "KS_N8_8_2" // 搜题错题本订阅暂停
    const val KS_N8_4_2 = "KS_N8_4_2" //   订阅音量
    const val KS_N8_1_1 = "KS_N8_1_1" // 我的页面订阅管理板块点击
    const val KS_N8_2_2 = "KS_N8_2_2" // 我的错题本订阅暂停
    const val KS_N8_10_2 = "KS_N8_10_2" // 购买订阅页播放
    const val KS_N8_5_2 = "KS_N8_5_2" // 订阅播放页关闭按钮点击
    const val KS_N8_6_1 = "KS_N8_6_1" // 购买订阅课程按钮点击
    const val KS_N8_3_2 = "KS_N8_3_2" // 我的订阅内容查看
    const val KS_N8_7_2 = "KS_N8_7_2" // 我的错题本订阅播放
    const val KS_N8_11_1 = "KS_N8_11_1" // 调整订阅音量
    const val KS_N5_8_2 = "KS_N5_8_2" // 首页播放
    const val KS_N5_9_2 = "KS_N5_9_2" // 搜题订阅播放
    const val PRACTICE_LOCATION_ALERT_SHOW = "PRACTICE_LOCATION_ALERT_SHOW" // 优学分 位置弹窗展示
    const val PRACTICE_LOCATION_ALERT_OK_CLICK = "PRACTICE_LOCATION_ALERT_OK_CLICK" // 优学分 位置弹窗允许确认点击
    const val PRACTICE_LOCATION_ALERT_CANCEL_CLICK = "PRACTICE_LOCATION_ALERT_CANCEL_CLICK" // 优学分 位置弹窗拒绝点击


    const val NOTIFY_OPEN_DIALOG_SHOW = "NOTIFY_OPEN_DIALOG_SHOW" // 推送引导弹窗展示
    const val NOTIFY_OPEN_DIALOG_AGREE = "NOTIFY_OPEN_DIALOG_AGREE" // 推送引导弹窗同意
    const val NOTIFY_OPEN_DIALOG_CLOSE = "NOTIFY_OPEN_DIALOG_CLOSE" // 推送引导弹窗关闭
    const val LOCAL_AWAKEN_MEET = "LOCAL_AWAKEN_MEET" // 本地唤醒点击量
    const val LOCAL_AWAKEN_RECEIVE = "LOCAL_AWAKEN_RECEIVE" // 本地唤醒接收量
    const val LOCAL_AWAKEN_CLICK = "LOCAL_AWAKEN_CLICK" // 本地唤醒弹窗后点击量
    const val LOCAL_AWAKEN_DIALOG_SHOW = "LOCAL_AWAKEN_DIALOG_SHOW" // 本地唤醒弹窗展现量
    const val LOCAL_AWAKEN_DIALOG_CLICK = "LOCAL_AWAKEN_DIALOG_CLICK" // 本地唤醒弹窗点击量
    const val LOCAL_AWAKEN_DIALOG_CLOSE = "LOCAL_AWAKEN_DIALOG_CLOSE" // 本地唤醒弹窗关闭量
    const val FLOWER_CLICK = "FLOWER_CLICK" //答案页小花右上角点击，正确后点击弹窗
    const val SPEECH_RECOGNITION = "SPEECH_RECOGNITION" //语音评测时间统计
    const val KS_N3_17_2 = "KS_N3_17_2" // 暂停点击量
    const val KS_N3_18_2 = "KS_N3_18_2" // 继续点击量
    const val KS_N3_16_2 = "KS_N3_16_2" // 重听点击
    const val KS_N3_15_2 = "KS_N3_15_2" // 重做点击
    const val KS_N3_8_2 = "KS_N3_8_2" // 听写任务页面曝光量
    const val KS_N3_14_1 = "KS_N3_14_1" // 查看错题
    const val KS_N3_13_2 = "KS_N3_13_2" // 再写一次
    const val KS_N3_12_2 = "KS_N3_12_2" // 完成曝光率
    // KS_N3_12_1 and KS_N3_12_2 on the line above differ by one character. Choosing the wrong one
    // sends a valid id that counts as the other event.
    const val KS_N3_12_1 = "KS_N3_12_1" // 完成点击率
    const val KS_N3_10_1 = "KS_N3_10_1" // 获取点击
    const val KS_N3_9_1 = "KS_N3_9_1" // 听写任务cell点击量
    const val KS_N3_7_2 = "KS_N3_7_2" // 听写课程播放
    const val KS_N3_6_2 = "KS_N3_6_2" // 订阅页面继续学习 科目点击率
    const val KS_N3_4_2 = "KS_N3_4_2" // 订阅页面科目点击率
    const val KS_N3_2_2 = "KS_N3_2_2" // 再拍一次
    const val KS_N3_1_1 = "KS_N3_1_1"

    const val KS_N4_13_2 = "KS_N4_13_2" // 调用订阅任务面板x 关闭
    const val KS_N4_14_2 = "KS_N4_14_2" // 取消或无法继续关闭
    const val KS_N4_7_1 = "KS_N4_7_1" // 非vip弹窗有网
    const val KS_N4_8_2 = "KS_N4_8_2" // 结果页订阅复习
    const val KS_N4_2_2 = "KS_N4_2_2" // 稍后取消
    const val KS_N4_9_2 = "KS_N4_9_2" // 无权限订阅任务面板
    const val KS_N4_3_2 = "KS_N4_3_2" // 立即提分权限面板取消
    const val KS_N4_1_1 = "KS_N4_1_1" // 调用订阅面板
    const val KS_N4_11_2 = "KS_N4_11_2" // 立即开通vip

    const val KS_N5_6_2 = "KS_N5_6_2" // 提分许愿墙x关闭音频
    const val KS_N5_4_1 = "KS_N5_4_1" // 提分许愿墙被调用
    const val KS_N5_5_2 = "KS_N5_5_2" // 射击游戏拍题订阅
    const val KS_N6_1_1 = "KS_N6_1_1"
    const val KS_N6_2_2 = "KS_N6_2_2"
    const val KS_N6_3_2 = "KS_N6_3_2"

    const val HOME_EXCELLENT_CLASS_SHOW = "HOME_EXCELLENT_CLASS_SHOW"   //首页精品课展示量
    const val HOME_B_ACTIVITY_ITEM_CLICK = "HOME_B_ACTIVITY_ITEM_CLICK" //首页B活动模块点击事件
    const val HOME_B_ACTIVITY_SHOW = "HOME_B_ACTIVITY_SHOW"             //首页B活动模块展现事件

    const val DEMO_DETAIL_BOTTOM_SHOW = "DEMO_DETAIL_BOTTOM_SHOW"          //点赞按钮展示量
    const val DEMO_DETAIL_PAGE_SLIDE = "DEMO_DETAIL_PAGE_SLIDE"            //详情页滑动

    /**
     * 拍搜结果页打点
     */
    const val FUSE_SEARCH_RESULT_FRAME_CLICK = "FUSE_SEARCH_RESULT_FRAME_CLICK"   //相框点击量
    const val FUSE_SEARCH_RESULT_NPS_SHOW = "FUSE_SEARCH_RESULT_NPS_SHOW"         //搜题NPS点击展示
    const val FUSE_SEARCH_RESULT_NPS_CLICK = "FUSE_SEARCH_RESULT_NPS_CLICK"       //搜题NPS点击量
    const val FUSE_SEARCH_RESULT_NPS_CLOSE = "FUSE_SEARCH_RESULT_NPS_CLOSE"       //NPS关闭
    const val FUSE_SEARCH_RESULT_DISPLAY = "FUSE_SEARCH_RESULT_DISPLAY"           //搜题结果页曝光量
    /**
     * 搜题结果新增nps量
     */
    const val NPS_PP_score_Click_01 = "NPS_PP_score_Click_01"  //PP-问题页面点击分数
    // The NPS and FK values keep mixed case exactly as their names show. log passes the id through
    // untrimmed and unchanged, so the logged id keeps that casing.
    const val NPS_option_submit_01 = "NPS_option_submit_01"    //OPTION-选项提交次数
    const val NPS_option_click_01 = "NPS_option_click_01"      //OPTION-选项点击次数
    const val NPS_cotent_write_01 = "NPS_cotent_write_01"      //建议内容输入情况
    const val NPS_cotent_click_01 = "NPS_cotent_click_01"      //建议内容点击
    const val NPS_PP_Show_01 = "NPS_PP_Show_01"                //PV-问题页面曝光
    const val NPS_Entr_Show_01 = "NPS_Entr_Show_01"            //NPS-入口曝光
    const val NPS_Entr_Click_01 = "NPS_Entr_Click_01"          //NPS-入口点击
    const val FK_PP_Show_01 = "FK_PP_Show_01"                  // 问题曝光
    const val FK_option_click_01 = "FK_option_click_01"        // 选项点击次数
    const val FK_cotent_write_01 = "FK_cotent_write_01"        // 建议内容输入情况
    const val FK_cotent_click_01 = "FK_cotent_click_01"        // 建议内容点击
    const val FK_submit_01 = "FK_submit_01"                    // 建议提交

    const val G11_016 = "G11_016"                              // 提分鼓励金入口
    const val G11_014 = "G11_014"                              // 提分鼓励金兑换入口
    const val G11_015 = "G11_015"                              // 补溢价兑换
    const val G11_017 = "G11_017"                              // 刮刮卡刮G币

    const val INDEX_ENTRY = "INDEX_ENTRY"  //进入首页
    const val ARTIFICIAL_ENTRANCE_CLICK = "ARTIFICIAL_ENTRANCE_CLICK"  //家长端/添加人工服务声音点击量
    const val INDEX_EXERCISEBOOK_ITEM_CLICK = "INDEX_EXERCISEBOOK_ITEM_CLICK"// 首页练习本cell点击量

    // The three splash ids share the same note but are three different events, told apart only by
    // their SHOW, CLICK and LOAD endings.
    const val SPLASH_ADX_SHOW = "SPLASH_ADX_SHOW"              // 闪屏
    const val SPLASH_ADX_CLICK = "SPLASH_ADX_CLICK"            // 闪屏
    const val SPLASH_ADX_LOAD = "SPLASH_ADX_LOAD"              // 闪屏

    const val WEB_INPUT_SHARE_CLICK = "WEB_INPUT_SHARE_CLICK" //客户端统计：h5入口统计
    const val WEB_RIGHT_TOP_SHARE_CLICK = "WEB_RIGHT_TOP_SHARE_CLICK" // h5分享
    const val FUSE_RESULT_OPERATION_ANALYSE = "FUSE_RESULT_OPERATION_ANALYSE" //搜题答案页点击微信公众号二维码
    const val FUSE_RESULT_DIALOG_SCROLL_PAGE = "FUSE_RESULT_DIALOG_SCROLL_PAGE" //upack结果页左右滑动插图
    const val FUSE_RESULT_DIALOG_DETAIL_CHECK = "FUSE_RESULT_DIALOG_DETAIL_CHECK" // upack结果页查看活动详情
    const val FUSE_RESULT_OPERATE_PICTURE = "FUSE_RESULT_OPERATE_PICTURE" // upack结果页插图点击
    const val FUSE_RESULT_UGC_SWITCH = "FUSE_RESULT_UGC_SWITCH" //upack答案上下切换
    const val FUSE_RESULT_UGC_FEED_BACK = "FUSE_RESULT_UGC_FEED_BACK" // ugc解析点击错误反馈c

    //收银台
    const val PAY_MODE_SWITCH = "PAY_MODE_SWITCH"
    const val PAY_MODE_SHOW = "PAY_MODE_SHOW"
    const val PAY_VIP_SUCCESS = "PAY_VIP_SUCCESS"
    const val PAY_USER_AGREEMENT_CLICK = "PAY_USER_AGREEMENT_CLICK"
    const val PAY_BUTTON_CLICK = "PAY_BUTTON_CLICK"

    const val PAY_NOT_YET_OBTAIN_PAYMENT_INFORMATION_DIALOG_SHOW = "PAY_NOT_YET_OBTAIN_PAYMENT_INFORMATION_DIALOG_SHOW"
    const val PAY_NOT_YET_OBTAIN_PAYMENT_INFORMATION_DIALOG_CANCEL_CLICK = "PAY_NOT_YET_OBTAIN_PAYMENT_INFORMATION_DIALOG_CANCEL_CLICK"
    const val PAY_DETAINMENT_DIALOG_SHOW= "PAY_DETAINMENT_DIALOG_SHOW"
    const val PAY_DETAINMENT_DIALOG_CANCEL_BUTTON_CLICK = "PAY_DETAINMENT_DIALOG_CANCEL_BUTTON_CLICK"
    const val PAY_DETAINMENT_DIALOG_CONFIRM_BUTTON_CLICK = "PAY_DETAINMENT_DIALOG_CONFIRM_BUTTON_CLICK"
    // This is the counterpart of HSL_002, declared earlier. Both values equal their names.
    const val HSL_001 = "HSL_001"

    const val INSPIRE_ANIMATION_SHOW = "INSPIRE_ANIMATION_SHOW"
    const val NEWER_TASK_ACTIVITY_SHARE = "NEWER_TASK_ACTIVITY_SHARE"

    const val H2E_068_3_100 = "H2E_068_3_100"

    //用户端
    const val USER_FUNCTION_ITEM_CLICK = "USER_FUNCTION_ITEM_CLICK"
    const val USER_FUNCTION_ITEM_SHOW = "USER_FUNCTION_ITEM_SHOW"
    const val USER_ITEM_RECOMMEND_CLICK = "USER_ITEM_RECOMMEND_CLICK"
    const val USER_ITEM_PRACTICE_REPORT_CLICK = "USER_ITEM_PRACTICE_REPORT_CLICK"
    const val USER_INFO_CLICK = "USER_INFO_CLICK"
    const val USER_GRADE_SET_SHOW = "USER_GRADE_SET_SHOW"          //年级设置弹窗曝光量
    const val USER_GRADE_SET_GO_CLICK = "USER_GRADE_SET_GO_CLICK"          //去完善按钮点击量
    const val USER_FUSE_RECORD_CLICK = "USER_FUSE_RECORD_CLICK"
    const val USER_LOGIN_CLICK = "USER_LOGIN_CLICK"
    const val USER_SETUP_CLICK = "USER_SETUP_CLICK"
    const val USER_TAB_MALL_CLICK = "USER_TAB_MALL_CLICK"
    const val MENU_UNREG_ACCOUNT_CLICK = "MENU_UNREG_ACCOUNT_CLICK"

    const val WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT = "WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT"                  // 201.搜电子错题本试题点击量（后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT_CANCEL = "WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT_CANCEL"     // 202.搜电子错题本取消框选（后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT_FINISH = "WRONG_BOOK_FUSE_RESULT_MANUAL_SELECT_FINISH"     // 203.搜电子错题本完成框选 (后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_ADD_TO_PREVIEW = "WRONG_BOOK_FUSE_RESULT_ADD_TO_PREVIEW"                 // 204.搜电子错题本完成加入错题预览（后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_BACK_DIALOG_BACK = "WRONG_BOOK_FUSE_RESULT_BACK_DIALOG_BACK"             // 205.搜电子错题本点击返回判断弹窗点击确认并返回（后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_BACK_DIALOG_NOT_BACK = "WRONG_BOOK_FUSE_RESULT_BACK_DIALOG_NOT_BACK"     // 206.搜电子错题本点击返回判断弹窗点击不返回（后台功能预览）
    const val WRONG_BOOK_PREVIEW_ADD_CONFIRM = "WRONG_BOOK_PREVIEW_ADD_CONFIRM"                               // 207.搜电子错题本预览版点击加入错题(后台功能预览）
    const val WRONG_BOOK_FUSE_RESULT_BACK = "WRONG_BOOK_FUSE_RESULT_BACK"
    const val TYPED_PIC_SEARCH_SINGLE_BACK = "TYPED_PIC_SEARCH_SINGLE_BACK"   // 单题搜题页点击返回按钮量
    const val TYPED_PIC_SEARCH_WRONG_BOOK_SHOW = "TYPED_PIC_SEARCH_WRONG_BOOK_SHOW"

    const val PHOTOGRAPH_MALL = "PHOTOGRAPH_MALL"
    const val PHOTOGRAPH_MALL_CLICK = "PHOTOGRAPH_MALL_CLICK"
    const val DVC_024 = "DVC_024"
    const val DVC_025 = "DVC_025"
    const val DVC_026 = "DVC_026" // 搜题答案二维码展现量
    const val DVC_027 = "DVC_027" // 搜题答案二维码按钮
    const val EVM_014 = "EVM_014"
    const val EVM_015 = "EVM_015"

    // 应用前后台切换
    const val APPLICATION_BACKGROUND = "APPLICATION_BACKGROUND"
    // Background and foreground are two separate ids. log keeps no state between calls, so nothing
    // here matches one with the other.
    const val APPLICATION_FOREGROUND = "APPLICATION_FOREGROUND"

    // 人工服务
    const val ARTIFICIAL_ENTER_CLICK = "ARTIFICIAL_ENTER_CLICK"
    const val ARTIFICIAL_ENTER_SHOW = "ARTIFICIAL_ENTER_SHOW"
    const val ARTIFICIAL_RESULT_BOTTOM_SHEET_SHOW = "ARTIFICIAL_RESULT_BOTTOM_SHEET_SHOW"
    const val ARTIFICIAL_RESULT_CHECK_ANALYSE_COUNTS = "ARTIFICIAL_RESULT_CHECK_ANALYSE_COUNTS"
    const val ARTIFICIAL_RESULT_CHECK_ANALYSE_DURATION = "ARTIFICIAL_RESULT_CHECK_ANALYSE_DURATION"
    const val ARTIFICIAL_RESULT_PAGE_ANALYSE_CLICK = "ARTIFICIAL_RESULT_PAGE_ANALYSE_CLICK"
    const val ARTIFICIAL_RESULT_PAGE_ANALYSE_COUNTS = "ARTIFICIAL_RESULT_PAGE_ANALYSE_COUNTS"
    const val ARTIFICIAL_RESULT_PAGE_SHOW = "ARTIFICIAL_RESULT_PAGE_SHOW"

    const val COMMENT_BOX_ADD_PICTURES_CLICK = "COMMENT_BOX_ADD_PICTURES_CLICK"
    const val COUPON_ENTRANCE_CLICK = "COUPON_ENTRANCE_CLICK"

    // 用户信息完善
    const val CUID_USERINFO_DIALOG_CLOSE = "CUID_USERINFO_DIALOG_CLOSE"
    const val CUID_USERINFO_DIALOG_DETERMINE = "CUID_USERINFO_DIALOG_DETERMINE"
    const val CUID_USERINFO_DIALOG_SHOW = "CUID_USERINFO_DIALOG_SHOW"
    const val CUID_USERINFO_PAGE_CLOSE = "CUID_USERINFO_PAGE_CLOSE"
    const val CUID_USERINFO_PAGE_DETERMINE = "CUID_USERINFO_PAGE_DETERMINE"
    const val CUID_USERINFO_PAGE_SHOW = "CUID_USERINFO_PAGE_SHOW"

    // 退出应用提示登录弹窗
    const val EXIT_APP_PROMPT_LOGIN_DIALOG_CLOSE_CLICK = "EXIT_APP_PROMPT_LOGIN_DIALOG_CLOSE_CLICK"
    const val EXIT_APP_PROMPT_LOGIN_DIALOG_LEAVE_CLICK = "EXIT_APP_PROMPT_LOGIN_DIALOG_LEAVE_CLICK"
    const val EXIT_APP_PROMPT_LOGIN_DIALOG_LOGIN_CLICK = "EXIT_APP_PROMPT_LOGIN_DIALOG_LOGIN_CLICK"
    const val EXIT_APP_PROMPT_LOGIN_DIALOG_SHOW = "EXIT_APP_PROMPT_LOGIN_DIALOG_SHOW"

    // 搜题
    const val FUSE_CAMEAR_NO_ANSWER_DIALOG_SHOW = "FUSE_CAMEAR_NO_ANSWER_DIALOG_SHOW"
    const val FUSE_CAMEAR_NO_ANSWER_DIALOG_TAKE_PHOTO_CLICK = "FUSE_CAMEAR_NO_ANSWER_DIALOG_TAKE_PHOTO_CLICK"
    const val FUSE_DETAIL_NO_RESULT = "FUSE_DETAIL_NO_RESULT"
    const val FUSE_DETAIL_NO_RESULT_RELOAD = "FUSE_DETAIL_NO_RESULT_RELOAD"
    const val FUSE_MULTI_PIC_SELECT_CLICK = "FUSE_MULTI_PIC_SELECT_CLICK"
    const val FUSE_MULTI_PIC_SELECT_CLOSE = "FUSE_MULTI_PIC_SELECT_CLOSE"
    const val FUSE_MULTI_SEARCH_RESULT_SLIDE = "FUSE_MULTI_SEARCH_RESULT_SLIDE"
    const val FUSE_NEW_HANDLE_NO_RESULT = "FUSE_NEW_HANDLE_NO_RESULT"
    const val FUSE_NEW_RESULT_ANSWER_SELECT = "FUSE_NEW_RESULT_ANSWER_SELECT"
    const val FUSE_NEW_RESULT_CLOSE = "FUSE_NEW_RESULT_CLOSE"
    const val FUSE_NEW_RESULT_DIALOG_ADD_WRONG_CLICK = "FUSE_NEW_RESULT_DIALOG_ADD_WRONG_CLICK"
    const val FUSE_NEW_RESULT_DIALOG_EXPLAIN_QUERY = "FUSE_NEW_RESULT_DIALOG_EXPLAIN_QUERY"
    const val FUSE_NEW_RESULT_DIALOG_FE_EXPLAIN_CLICK = "FUSE_NEW_RESULT_DIALOG_FE_EXPLAIN_CLICK"
    const val FUSE_NEW_RESULT_DIALOG_FE_EXPLAIN_SHOW = "FUSE_NEW_RESULT_DIALOG_FE_EXPLAIN_SHOW"
    const val FUSE_NEW_RESULT_DIALOG_SHARE_CLICK = "FUSE_NEW_RESULT_DIALOG_SHARE_CLICK"
    const val FUSE_NEW_RESULT_OPERATE_PICTURE = "FUSE_NEW_RESULT_OPERATE_PICTURE"
    const val FUSE_NEW_RESULT_PAGE_SELECT = "FUSE_NEW_RESULT_PAGE_SELECT"
    const val FUSE_NEW_RESULT_SHOW = "FUSE_NEW_RESULT_SHOW"
    const val FUSE_SEARCH_QUESTION_TYPE_CLICK = "FUSE_SEARCH_QUESTION_TYPE_CLICK"
    const val FUSE_SEARCH_QUESTION_TYPE_SHOW = "FUSE_SEARCH_QUESTION_TYPE_SHOW"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_CLICK = "FUSE_SEARCH_RESULT_DEMO_LOGIN_CLICK"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_SHOW = "FUSE_SEARCH_RESULT_DEMO_LOGIN_SHOW"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_CLICK = "FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_CLICK"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_CLOSE = "FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_CLOSE"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_SHOW = "FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_SHOW"
    const val FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_SUCCESS = "FUSE_SEARCH_RESULT_DEMO_LOGIN_TIP_SUCCESS"
    const val FUSE_SEARCH_RESULT_LOGIN_CLICK = "FUSE_SEARCH_RESULT_LOGIN_CLICK"
    const val FUSE_SEARCH_RESULT_LOGIN_SHOW = "FUSE_SEARCH_RESULT_LOGIN_SHOW"
    const val FUSE_SEARCH_RESULT_RETURN = "FUSE_SEARCH_RESULT_RETURN"
    const val FUSE_SEARCH_RESULT_SHARE_CLICK = "FUSE_SEARCH_RESULT_SHARE_CLICK"
    const val FUSE_SINGLE_PIC_REQUEST = "FUSE_SINGLE_PIC_REQUEST"

    const val HOMEWORK_TEACHER_RESULT_SHARE_TO_MINIPROGRAM = "HOMEWORK_TEACHER_RESULT_SHARE_TO_MINIPROGRAM"
    const val HOME_CAMERA_POP_DISAPPEAR = "HOME_CAMERA_POP_DISAPPEAR"

    // 首页评分弹窗
    const val INDEX_STAR_DIALOG_CANCEL = "INDEX_STAR_DIALOG_CANCEL"
    const val INDEX_STAR_DIALOG_CLOSE = "INDEX_STAR_DIALOG_CLOSE"
    const val INDEX_STAR_DIALOG_FEEDBACK = "INDEX_STAR_DIALOG_FEEDBACK"
    const val INDEX_STAR_DIALOG_STAR = "INDEX_STAR_DIALOG_STAR"

    // 首页底部tab
    const val INDEX_TAB_CLASS_CLICK = "INDEX_TAB_CLASS_CLICK"
    const val INDEX_TAB_PHOTOGRAPH_CLICK = "INDEX_TAB_PHOTOGRAPH_CLICK"
    const val INDEX_TAB_PRACTICE_CLICK = "INDEX_TAB_PRACTICE_CLICK"
    const val INDEX_TAB_USER_CLICK = "INDEX_TAB_USER_CLICK"
    const val INDEX_TAB_USER_ENTER = "INDEX_TAB_USER_ENTER"

    const val INVITATION_CODE_CLICK = "INVITATION_CODE_CLICK"
    const val LEARNINGWEEKLY_ENTRANCE_CLICK = "LEARNINGWEEKLY_ENTRANCE_CLICK"

    // 拍照页banner与弹窗
    const val PHOTOGRAPH_BANNER_CLICK = "PHOTOGRAPH_BANNER_CLICK"
    const val PHOTOGRAPH_BANNER_LOAD = "PHOTOGRAPH_BANNER_LOAD"
    const val PHOTOGRAPH_BANNER_SHOW = "PHOTOGRAPH_BANNER_SHOW"
    const val PHOTOGRAPH_POPUP_CLICK = "PHOTOGRAPH_POPUP_CLICK"
    const val PHOTOGRAPH_POPUP_LOAD = "PHOTOGRAPH_POPUP_LOAD"
    const val PHOTOGRAPH_POPUP_SHOW = "PHOTOGRAPH_POPUP_SHOW"
    const val PHOTOGRAPH_YK_CLICK = "PHOTOGRAPH_YK_CLICK"
    const val PHOTO_SEARCH_DETAILS_PAGE_ADD_WRONG_BOOK = "PHOTO_SEARCH_DETAILS_PAGE_ADD_WRONG_BOOK"

    // 结果页
    const val RESULT_NEW_PARAM = "AIrefactoring"
    const val RESULT_PAGE_ERROR = "RESULT_PAGE_ERROR"
    const val RESULT_SUBMIT_BOOK_GUIDE_CLICK = "RESULT_SUBMIT_BOOK_GUIDE_CLICK"
    const val RESULT_SUBMIT_BOOK_GUIDE_SHOW = "RESULT_SUBMIT_BOOK_GUIDE_SHOW"
    const val SEARCH_MODE_ERR = "SEARCH_MODE_ERR"

    // 海报分享
    const val SHARE_BUILD_POSTER_CLICK = "SHARE_BUILD_POSTER_CLICK"
    const val SHARE_SAVE_POSTER_LOCAL_CLICK = "SHARE_SAVE_POSTER_LOCAL_CLICK"

    // 学习周报推送引导弹窗
    const val STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_AGREE = "STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_AGREE"
    const val STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_CLOSE = "STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_CLOSE"
    const val STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_SHOW = "STUDY_WEEKLY_NOTIFY_OPEN_DIALOG_SHOW"

    // 整页答案
    const val WHOLEPAGEANSWER_CORRELATION_ANALYSIS_SHOW = "WHOLEPAGEANSWER_CORRELATION_ANALYSIS_SHOW"
    const val WHOLEPAGEANSWER_ITEM_CLICK = "WHOLEPAGEANSWER_ITEM_CLICK"
    // The WHOLEPAGEANSWER values have no underscore inside WHOLEPAGEANSWER, unlike the WHOLEPAGE_
    // ids above, so a search for one spelling misses the other.
    const val WHOLEPAGEANSWER_SHOW = "WHOLEPAGEANSWER_SHOW"
}
