/*
 * Gathers the route addresses of app pages as string constants and turns one into a navigable
 * address through `PageRouter`. Most use the zyb scheme with a host such as home, practice,
 * parent-expand, base-vue or learn-vue, followed by /page/ and a page name. A few carry query
 * parameters, and one is a plain https address. Callers pass a constant to `getRouterUrl`, which
 * resolves it with the shared `PageRouter` instance unless the `PatchProxy` dispatch supplies the
 * result.
 */
package com.dradenor.parent.utils.zyb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.router.PageRouter;

//规划zyb项目的规范路由地址
public class ZybUrlManager {
    /**
     * This is the redirect slot read by the `PatchProxy` call in `getRouterUrl`.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     *路由地址全常量常量
     */

    public  static final String ZYB_SEARCH_CHINESE = "zyb://home/page/searchChinese";

    /**
     * All three counting routes sit under the practice host and differ only in page name.
     */
    public static final String ZYB_COUNTING = "zyb://practice/page/counting";  //口算启蒙
    public static final String ZYB_COUNTING_KNOW = "zyb://practice/page/countingKnow";  //口算启蒙-认识加减法
    public static final String ZYB_COUNTING_RESULT = "zyb://practice/page/countingResult";  //口算启蒙-闯关结果

    /**
     * All four artificial routes use the home host. Only `ANSWER_DETAIL` and `GRADE` are told
     * apart by their comments; B and C carry the generic label.
     */
    public static final String ZYB_ARTIFICIAL_ANSWER_DETAIL = "zyb://home/page/humanAnalysis";//人工答疑页面(答疑详情)
    public static final String ZYB_ARTIFICIAL_B = "zyb://home/page/humanApprove";//人工答疑页面
    public static final String ZYB_ARTIFICIAL_C = "zyb://home/page/humanSubmitList";//人工答疑页面
    public static final String ZYB_ARTIFICIAL_GRADE = "zyb://home/page/humanGradeChoice";//人工答疑页面(年级选择)
    public static final String ZYB_HOME_PRACTICE_REPORT_LIST = "zyb://home/page/practiceReportList";//练习报告列表
    public static final String ZYB_HOME_PRACTICE_REPORT_DETAIL = "zyb://home/page/practiceReportDetail";//练习报告详情
    public static final String ZYB_HOME_SEARCH_POETRY = "zyb://home/page/searchPoetry";//诗词搜索
    /**
     * This page name is hyphenated, not camel case, so the constant must be used exactly as
     * written.
     */
    public static final String ZYB_HOME_ACCESS_LOGS = "zyb://home/page/access-logs";//访问记录
    public static final String ZYB_MESSAGE = "zyb://parent-expand/page/myMessage";//我的消息



    public static final String ZYB_PRACTICE_LEARNING_WEEKLY = "zyb://practice/page/learningWeeklyV2";//学情周报
    /**
     * The comments mark these four practice routes, unlike the weekly report above, as wrapped
     * pages.
     */
    public static final String ZYB_PRACTICE_INDEX = "zyb://practice/page/index";//(网课封装)自主练习首页
    public static final String ZYB_PRACTICE_ENGLISH = "zyb://practice/page/english";//(网课封装)学单词
    public static final String ZYB_PRACTICE_RESULT_ALL_RIGHT = "zyb://practice/page/practiceResultRankList";//(网课封装)满分结果页
    public static final String ZYB_PRACTICE_COMPOSITION = "zyb://practice/page/compositionHome";//(网课封装)作文

    /**
     * Every class-related route goes to the parent-expand host.
     */
    public static final String ZYB_CLASS_RECORD_HISTORY = "zyb://parent-expand/page/classRecordHistory";
    public static final String ZYB_CLASS_BROADCAST_DETAIL = "zyb://parent-expand/page/classBroadcastDetail";
    public static final String ZYB_CLASS_COMMENT = "zyb://parent-expand/page/classComment";
    public static final String ZYB_CLASS_STU_SELF_EDIT = "zyb://parent-expand/page/classStuSelfEdit";
    public static final String ZYB_CLASS_JOIN = "zyb://parent-expand/page/classJoin";
    public static final String ZYB_CLASS_STU_PAPER_DETAIL = "zyb://parent-expand/page/classStuPaperDetail";
    public static final String ZYB_CLASS_REPORT = "zyb://parent-expand/page/classReportV440";
    public static final String ZYB_CLASS_INTRO = "zyb://parent-expand/page/classIntro";
    public static final String ZYB_CLASS_ADD_CLASS = "zyb://parent-expand/page/classTAddClass"; //添加班级
    public static final String ZYB_CLASS_ADD_SELF_CLASS = "zyb://parent-expand/page/classTAddSelfClass"; //添加个人班课
    public static final String ZYB_CLASS_SELECT_CLASS = "zyb://parent-expand/page/classTSelectClass"; // 选择班级
    public static final String ZYB_CLASS_MY_CLASS = "zyb://parent-expand/page/classTMyClass"; // 我的班级

    public static final String ZYB_SETUP = "zyb://parent-expand/page/setup";//设置
    public static final String ZYB_SEARCH_FEEDBACK = "zyb://parent-expand/page/searchFeedback";//搜题反馈
    /**
     * Unlike the settings and feedback routes beside it, this page sits under the base-vue host.
     */
    public static final String ZYB_PARENT_ABOUT = "zyb://base-vue/page/about-simple";//关于

    public static final String ZYB_SEARCH_CALCULATE = "zyb://parent-expand/page/searchCalculate";//（计算）
    public static final String ZYB_SEARCH_ERROR_CALCULATE = "zyb://parent-expand/page/errorCaculate";//（纠错-计算）
    public static final String ZYB_SEARCH_APPLICATION = "zyb://parent-expand/page/searchApplication";//（应用）
    public static final String ZYB_SEARCH_ERROR_APPLICATION = "zyb://parent-expand/page/errorApplication"; //（纠错-应用）
    public static final String ZYB_SEARCH_ERROR_APPLICATION_USER = "zyb://parent-expand/page/errorApplicationUser";//（纠错-应用)(带用户浏览的参数)
    public static final String ZYB_SEARCH_SINGLE = "zyb://parent-expand/page/searchSingle";//（机刷机选）
    public static final String ZYB_VIP_CENTER = "zyb://parent-expand/page/vipCenter";//会员中心
    public static final String ZYB_VIP_COIN = "zyb://parent-expand/page/vipCoin";//积分商城
    public static final String ZYB_VIP_COUPON = "zyb://parent-expand/page/vipCoupon";//兑换优惠券
    public static final String ZYB_VIDEO_FEEDBACK = "zyb://parent-expand/page/videoFeedback";//视频反馈
    public static final String ZYB_NPS_FEEDBACK = "zyb://parent-expand/page/npsFeedback";//调研反馈
    /**
     * This constant has the same label as `ZYB_NPS_FEEDBACK` but points at a different host and
     * page (home `userFeedback` versus parent-expand `npsFeedback`), so the two are not
     * interchangeable.
     */
    public static final String ZYB_NPS_USERFEEDBACK = "zyb://home/page/userFeedback";//调研反馈

    public static final String ZYB_FLOWER = "zyb://parent-expand/page/flower";//我要送花
    public static final String ZYB_PROFILE = "zyb://parent-expand/page/profile";//个人信息

    public static final String ZYB_KS_AGREEMENT = "zyb://parent-expand/page/ksAgreement";//正式版用户协议
    public static final String ZYB_KS_EXERCISE_BOOK_QUESTION_DETAIL = "zyb://home/page/workbookDetail";//题目详情

    public static final String ZYB_KS_HOME_EXERCISE_BOOK_MORE = "zyb://home/page/parseHistory";//解析历史
    public static final String ZYB_KS_PRIVACY = "zyb://parent-expand/page/ksPrivacy";//正式版用户协议隐私政策
    public static final String ZYB_KS_CHILD_PRIVACY = "zyb://parent-expand/page/ksChildPrivacy";//正式版儿童个人信息政策

    /**
     * This is the only constant that is an https address instead of a zyb route. If it is passed
     * to `getRouterUrl`, it still goes through the same `resolveUrl` call.
     */
    public static final String ZYB_KS_MALL = "https://www.shop.example/mall/webapp/home";//口算商城

    public static final String ZYB_QUESTION_TYPE = "zyb://home/page/identifiableQuestions";//可识别题型

    /**
     * The address already carries `source=1`, so any extra parameter must be joined with an
     * ampersand, not a question mark.
     */
    public static final String KOUSUAN_LEARN_PINYIN = "zyb://practice/page/learnPinYinList?source=1";//学拼音

    /**
     * The address ends with `bookId=`, so callers append the id directly; for book 12 that gives
     * `...&bookId=12`.
     */
    public static final String KOUSUAN_CHINESE_LEARN_CHAR = "zyb://practice/page/chinese-learn-char?second=1&bookId=";//学汉字

    /**
     * This is the only learn-vue route, and it carries `hideNativeTitleBar=1` inside the address
     * itself.
     */
    public static final String KOUSUAN_RECORD = "zyb://learn-vue/page/kousuan-record?hideNativeTitleBar=1";

    /**
     * The address selects the archive tab through its tab query parameter.
     */
    public static final String ZYB_WRONG_BOOK = "zyb://home/page/wrong-archive?tab=archive";//错题本


    //获取路由跳转地址
    public static String getRouterUrl(String router) {
        // Because the method is static, null is passed as the target. The argument and class
        // arrays describe its single `String` parameter and `String` return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{router}, null, changeQuickRedirect, true, 51008, new Class[]{String.class}, String.class);
        // When the dispatch reports support, its result is cast and returned, and `PageRouter` is
        // never consulted.
        if (result.isSupported) {
            return (String) result.result;
        }
        // Resolution is delegated entirely to the `PageRouter` singleton. The input is not checked
        // for null or for being one of the constants above.
        return PageRouter.getInstance().resolveUrl(router);
    }
}
