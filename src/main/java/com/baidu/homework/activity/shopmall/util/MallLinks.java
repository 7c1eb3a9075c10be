/*
 * Builds addresses for pages of a web-based mall and opens them in ZybWebActivity. Each page kind
 * pairs a create method with an open method. The create method fills the bracketed placeholders of
 * a template and wraps the resulting URL in an intent. The open method starts that intent from the
 * caller's context. Fixed entry URLs for several channels are exposed as constants.
 */
package com.baidu.homework.activity.shopmall.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.ServerConfig;

public class MallLinks {
    /**
     * The templates and the fixed URLs below are computed once, when the class is initialised, and
     * are never rebuilt afterwards. Bracketed tokens are placeholders that are filled in at call
     * time.
     */
    private static final String homeUrlTemplate = ServerConfig.resolveUrl("/mall/webapp/home?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]");
    private static final String groupUrlTemplate = ServerConfig.resolveUrl("/mall/webapp/index/[groupId]?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]");
    /**
     * Only this template carries a [requestId] token, so only the detail builder needs five
     * replacements.
     */
    private static final String goodsUrlTemplate = ServerConfig.resolveUrl("/mall/webapp/goods/info/[goodsId]?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]&requestId=[requestId]");
    /**
     * 商城前端页地址
     */
    public static final String recommendUrl = ServerConfig.resolveUrl("/mall/webapp/home?ZybHideTitle=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&from=MyCenter_tuijian&source=MyCenter_tuijian");//推荐商品
    public static final String stationeryUrl = ServerConfig.resolveUrl("/mall/webapp/channel/2?ZybHideTitle=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&from=MyCenter_wenju&source=MyCenter_wenju");//文具用品
    public static final String printingUrl = ServerConfig.resolveUrl("/mall/webapp/index/6579950275899949056?ZybHideTitle=1&hideNativeTitleBar=1&from=MyCenter_dayin&source=MyCenter_dayin");//打印
    public static final String booksUrl = ServerConfig.resolveUrl("/mall/webapp/channel/9?ZybHideTitle=1&hideNativeTitleBar=1&from=MyCenter_tushu&source=MyCenter_tushu");//图书


    /**
     * 跳转商城首页
     */
    public static void openFeMall(Context context, String from, String source) {
        // Starts the page at once; callers that need the intent itself, for example to add flags,
        // use createFeMallIntent instead.
        context.startActivity(createFeMallIntent(context, from, source));
    }

    public static Intent createFeMallIntent(Context context, String from, String source) {
        // TextUtils.replace swaps each token in the first array for the value at the same index in
        // the second, so reordering one array without the other changes which value lands in which
        // placeholder.
        String url = TextUtils.replace(homeUrlTemplate,
                new String[] {"[from]", "[source]", "[pvid]"},
                new String[] {from, from, source}).toString();
        return ZybWebActivity.createIntent(context, url);
    }

    /**
     * 跳转指定商品列表页
     */
    public static void openFeMallGoodsList(Context context, long groupId, String from, String source) {
        context.startActivity(createFeMallGoodsListIntent(context, groupId, from, source));
    }

    public static Intent createFeMallGoodsListIntent(Context context, long groupId, String from, String source) {
        String url = TextUtils.replace(groupUrlTemplate,
                new String[] {"[groupId]", "[from]", "[source]",  "[pvid]"},
                new String[] {String.valueOf(groupId), from, from, source}).toString();
        return ZybWebActivity.createIntent(context, url);
    }

    /**
     * 跳转指定商品详情页
     */
    public static void openFeMallGoodsDetail(Context context, long goodsId, String from, String source, String requestId) {
        context.startActivity(createFeMallGoodsDetailIntent(context, goodsId, from, source, requestId));
    }

    public static Intent createFeMallGoodsDetailIntent(Context context, long goodsId, String from, String source, String requestId) {
        String url = TextUtils.replace(goodsUrlTemplate,
                new String[] {"[goodsId]", "[from]", "[source]",  "[pvid]", "[requestId]"},
                new String[] {String.valueOf(goodsId), from, from, source, requestId}).toString();
        return ZybWebActivity.createIntent(context, url);
    }
}
