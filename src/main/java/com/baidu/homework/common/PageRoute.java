package com.baidu.homework.common;

import com.meituan.robust.ChangeQuickRedirect;

public enum PageRoute {

    /**
     * Each constant's first argument is the hybrid route and the second the online address,
     * matching the constructor's parameter order.
     */
    ZYB_BASE_CONSULT_FEEDBACK("zyb://base-vue/page/consult-feedback", "/plat/app-vue/consultFeedback.html"),
    //消息页
    ZYB_BASE_NOTIFY_HOME("zyb://base-vue/page/notify-home", "/plat/app-vue/notifyHome.html"),
    //设置页
    ZYB_BASE_SETTING("zyb://base/page/setting?ZybHideTitle=1&ZybScreenFull=1&hideNativeTitleBar=1", "/base/setting.html"),
    //退出登录页
    ZYB_BASE_LOGOUT("zyb://base/page/logout?ZybHideTitle=1&ZybStatusBarStyle=light&hideNativeTitleBar=1&ZybScreenFull=1", "/base/logout.html"),
    //冻结页面
    ZYB_BASE_FROZEN("zyb://base-vue/page/frozen", "/plat/app-vue/frozen.html"),
    //注销账号
    ZYB_BASE_CANCELLATION("zyb://base-vue/page/cancellation", "/plat/app-vue/cancellation.html"),
    //课程咨询页
    ZYB_BASE_COURSE_CONSULTATION("zyb://base-vue/page/course-consultation", "/plat/app-vue/courseConsultation.html"),

    //签到页
    ZYB_USER_NEW_HOME_SIGN("zyb://user-vue/page/new-home-sign", "/plat/app-vue/newHomeSign.html"),
    //福利首页
    ZYB_USER_WELFARE_INDEX("zyb://user-vue/page/welfare-index", "/plat/app-vue/welfareIndex.html"),
    //用户中心首页
    ZYB_USER_PERSONAL("zyb://user-vue/page/personal", "/plat/app-vue/personal.html"),
    //个人资料编辑页
    ZYB_USER_PERSONAL_EDIT("zyb://user-vue/page/personal-edit", "/plat/app-vue/personal-edit.html"),
    //支付宝小宝注册页
    ZYB_USER_XIAOBAO_REGISTER("zyb://user-vue/page/alipay-xiaobao-register", "/plat/app-vue/alipayXiaobaoRegister.html"),
    //金币页
    ZYB_USER_COIN("zyb://user-vue/page/coin", "/plat/shop-vue/index.html"),

    //回答社区中心
    ZYB_SEARCH_ANSWER_COMMUNITY_CENTER("zyb://search-vue/page/answer-community-center", "/plat/app-vue/answerCommunityCenter.html"),
    //回答社区首页
    ZYB_SEARCH_ANSWER_COMMUNITY_INDEX("zyb://search-vue/page/answer-community-index", "/plat/app-vue/answerCommunityIndex.html"),
    //回答邀请页
    ZYB_SEARCH_ANSWER_COMMUNITY_INVITE("zyb://search-vue/page/answer-community-invite", "/plat/app-vue/answerCommunityInvite.html"),
    //回答达人榜
    ZYB_SEARCH_ANSWER_COMMUNITY_SCHOLAR("zyb://search-vue/page/answer-community-scholar", "/plat/app-vue/answerCommunityScholar.html"),
    //来源反馈页
    ZYB_SEARCH_FEEDBACK_SOURCE("zyb://search-vue/page/feedback-source", "/plat/app-vue/feedbackSource.html"),
    //提问页
    ZYB_SEARCH_HOMEWORK_QUIZ_ASK("zyb://search-vue/page/homework-quiz-ask", "/plat/app-vue/homeworkQuizAsk.html"),
    //问题详情页
    ZYB_SEARCH_HOMEWORK_QUIZ_DETAIL("zyb://search-vue/page/homework-quiz-detail", "/plat/app-vue/homeworkQuizDetail.html"),
    //回答问题页
    ZYB_SEARCH_HOMEWORK_QUIZ_QUESTION("zyb://search-vue/page/homework-quiz-question", "/plat/app-vue/homeworkQuizQuestion.html"),
    //问题推荐页
    ZYB_SEARCH_HOMEWORK_QUIZ_RECOMMEND("zyb://search-vue/page/homework-quiz-recommend", "/plat/app-vue/homeworkQuizRecommend.html"),
    //我的问题
    ZYB_SEARCH_HOMEWORK_MY_QUESTION("https://wenda.app.example/static/hy/fe_answer/personal-faq.html?hideNativeTitleBar=1&source=1&originFrom=myCenter", ""),

    //会员支付页
    ZYB_VIP_PAY("zyb://vip-vue/page/pay", "/plat/app-vue/pay.html"),

    //学习搜索页
    ZYB_COMMUNITY_LEARN_SEARCH("zyb://community-vue/page/learn-search", "/plat/app-vue/learnSearch.html"),
    //UGC举报页
    ZYB_COMMUNITY_UGC_REPORT("zyb://community-vue/page/ugc-report", "/plat/app-vue/ugcReport.html"),
    ZYB_COMMUNITY_ZHI_FOU("zyb://community-vue/page/zhifou", "/plat/zhifou/#/"),

    //专属客服页
    ZYB_SPARROW_PAGE_INDEX("zyb://sparrow/page/index", "https://www.app.example/pigeon/qiyu/index"),

    //选择学校页
    ZYB_USER_SCHOOL_SELECT("zyb://user-vue/page/my-school?ZybHideTitle=1&hideNativeTitleBar=1&hideNav=1", ""),

    //语文搜索页
    ZYB_TOOLS_CHINESE_SEARCH("zyb://tools-vue/page/chinese-search?keyboardDisplayRequiresUserAction=0&hideNativeTitleBar=1&source=search", ""),
    //语文主页
    ZYB_TOOLS_CHINESE_HOME("zyb://tools-vue/page/chinese-home?ZybScreenFull=1&hideNativeTitleBar=1", "/tools-vue/chinese-home.html"),
    //英语作文首页
    ZYB_TOOLS_ENGLISH_HOME("zyb://tools-vue/page/yyzw-home?hideNativeTitleBar=1", "/tools-vue/yyzw-home.html"),

    //文字搜题
    ZYB_TEXT_SEARCH("zyb://search-vue/page/text-search?hideNativeTitleBar=1&ZybScreenFull=1", ""),

    //趣吐槽
    ZYB_FEEDBACK("zyb://base-vue/page/feedback-app?ZybEnableKeyboardResize=1&SupportKeyBoard=1&npsScene=hp_qutucao", "");
    public static ChangeQuickRedirect changeQuickRedirect;
    String hybrid;
    String online;

    /**
     * Both strings are stored exactly as given; an empty online string makes getUrl return the
     * hybrid route instead.
     */
    PageRoute(String hybrid, String online) {
        this.online = online;
        this.hybrid = hybrid;
    }

    public final String getHybridUrl() {
        return hybrid;
    }

    /**
     * Returns the raw online value, which may be empty, a relative path or an absolute URL; getUrl
     * gives the resolved address.
     */
    public final String getOnlineUrl() {
        return online;
    }

    /** The page's web address: the online path on the app's web host, or an absolute one as is. */
    public final String getUrl() {
        if (online == null || online.isEmpty()) {
            return hybrid;
        }
        return online.startsWith("http") ? online : "https://www.example" + online;
    }

    /**
     * Gives the same result as getUrl under a second name.
     */
    public final String toUrl() {
        return getUrl();
    }
}
