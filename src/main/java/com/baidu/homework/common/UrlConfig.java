package com.baidu.homework.common;

/**
 * The web pages of PageRoute under the names these callers use.
 */
public class UrlConfig extends ZybUrl {
    public static final PageRoute ZYB_SEARCH_FEEDBACK_SOURCE = PageRoute.ZYB_SEARCH_FEEDBACK_SOURCE;
}
