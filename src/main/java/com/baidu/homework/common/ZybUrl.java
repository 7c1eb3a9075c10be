/*
 * Re-exposes six PageRoute constants under the same names, so callers and the UrlConfig subclass
 * can reach these pages through ZybUrl. Each field is the identical PageRoute constant.
 */
package com.baidu.homework.common;

/**
 * The web pages of PageRoute under the names these callers use.
 */
public class ZybUrl {
    public static final PageRoute ZYB_USER_PERSONAL = PageRoute.ZYB_USER_PERSONAL;
    public static final PageRoute ZYB_USER_PERSONAL_EDIT = PageRoute.ZYB_USER_PERSONAL_EDIT;
    public static final PageRoute ZYB_BASE_NOTIFY_HOME = PageRoute.ZYB_BASE_NOTIFY_HOME;
    public static final PageRoute ZYB_SEARCH_HOMEWORK_QUIZ_QUESTION = PageRoute.ZYB_SEARCH_HOMEWORK_QUIZ_QUESTION;
    public static final PageRoute ZYB_COMMUNITY_UGC_REPORT = PageRoute.ZYB_COMMUNITY_UGC_REPORT;
    public static final PageRoute ZYB_TOOLS_CHINESE_HOME = PageRoute.ZYB_TOOLS_CHINESE_HOME;
}
