package com.lanlavo.libprint.ui.hybrid.js.consts;

/**
 * Description：请求方法的常量名
 */

public interface NativeMethodName {


    /**
     * 公共常量定义
     */
    interface Common {

        // 隐藏状态栏
        String SET_MOBILE_STATUS_BAR_VISIBILITY = "setMobileStatusBar";

        // 设置Title
        String SET_TITLE = "setTitle";
        /**
         * Only the string values cross the bridge, so a field can be renamed freely, but changing
         * a value breaks any page still sending the old string. Values must stay unique within
         * Common.
         */
        String APP_GET_APP = "getApp"; // 获取 app 的相关信息
        String NAV_YOUZAN = "navYouzan"; // 打开有赞商城
        String YOU_ZAN_COUPON = "navYouzanCoupon"; // 通过有赞商城领券
        String COMMUNITY_PUBLISH = "navSquarePublish"; // 到社区的发布页
        String OPEN_CUSTOMER_SERVICE = "openCustomerService";
        String SHARE = "share"; // 分享
        String CLOSE_WEB_VIEW = "closeWebview";// 关闭 web view返回到上一个页面
        String OPEN_WEB_VIEW = "openWebview"; // 打开 web view跳转到下一个页面
        String TOAST = "toast"; // 显示 toast 弹层
        String GET_AUTH_CODE = "getAuthCode"; // 授权检查
        String TRACK = "track"; // 埋点
        String DEVICE_GET_DEVICE = "getDevice"; // 获取设备信息
        String GET_NET_WORK = "getNetwork"; // 获取当前网络 wifi 2g 等
        String PRINTER_PRINT = "print"; // 跳转到打印页
        String PRINTER_DIRECT_PRINT = "directPrint";// 直接打印
        String USER_GET_USER = "getUser"; // 获取用户信息
        String USER_LOGIN = "login"; // 进入登录模块
        String USER_LOGOUT = "logout"; // 登出账号
    }

    /**
     * 出题与模块化
     */
    interface Modularization {


        //跳转到模块化错题本
        String ADD_MISTAKES = "nav_add_mistakes";
        //开始复习
        String REVIEW_PAST = "nav_review_past";
        //今日复习推荐
        String REVIEW_RECOMMEND = "nav_review_recommend";
        //学情报告
        String LEARN_REPORT = "nav_learn_report";
        //复习列表
        String REVIEW_LIST = "nav_review_list";
        //知识点详情
        String KNOWLEDGE_POINT_DETAIL = "nav_knowledge_point";
        //复习题目预览
        String REVIEW_PRINT = "nav_review_print";


        //删除题目成功刷新错题本
        String DELETE_MISTAK_SUCCESS = "delMistakeSuccess";
        //请求刷新复习计划
        String REFRESH_REVIEW_PLAN = "requestRefreshRevPlan";
        //打印知识点
        String PRINT_KNOWLEDGE = "printKnowledge";
        //打印相似题
        String PRINT_SIMILAR = "printSimilar";

    }
}
