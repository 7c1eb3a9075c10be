/*
 * Builds intents for the mall web pages and starts activities with them. Each page has a URL
 * template whose bracketed placeholders are filled in with TextUtils.replace before the URL goes
 * to ZybWebActivity.createIntent. The open methods start the intents that the create methods
 * return. Every method first gives the hot-patch proxy a chance to handle the call; the create
 * methods return the patch's Intent when one is supplied.
 */
package app.mall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.base.AppEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 商城入口工具类
 */
public final class MallNavigator {

    /**
     * Shared by every method here. While it is null, no patch applies and each method runs its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The placeholders are filled in by position: the key array and value array in each create
     * method must list them in the same order.
     */
    public static final String homeUrlTemplate = AppEnvironment.toH5Url("/mall/webapp/home?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]");
    public static final String groupUrlTemplate = AppEnvironment.toH5Url("/mall/webapp/index/[groupId]?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]");
    /**
     * Only the detail page carries [requestId], and it is filled in last.
     */
    public static final String goodsUrlTemplate = AppEnvironment.toH5Url("/mall/webapp/goods/info/[goodsId]?ZybHideTitle=1&ZybDisableSlipBack=1&from=[from]&source=[source]&pvid=[pvid]&requestId=[requestId]");

    static {
        AppEnvironment.toH5Url("/mall/webapp/home?ZybHideTitle=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&from=MyCenter_tuijian&source=MyCenter_tuijian");
        AppEnvironment.toH5Url("/mall/webapp/channel/2?ZybHideTitle=1&hideNativeTitleBar=1&ZybDisableSlipBack=1&from=MyCenter_wenju&source=MyCenter_wenju");
        AppEnvironment.toH5Url("/mall/webapp/index/6579950275899949056?ZybHideTitle=1&hideNativeTitleBar=1&from=MyCenter_dayin&source=MyCenter_dayin");
        AppEnvironment.toH5Url("/mall/webapp/channel/9?ZybHideTitle=1&hideNativeTitleBar=1&from=MyCenter_tushu&source=MyCenter_tushu");
    }


    /**
     * 打开商城主页
     */
    public static void openMallHome(Activity activity, String fromPage, String pvid) {

        // When a patch handles the call, no activity is started here.
        if (PatchProxy.proxy(new Object[]{activity, fromPage, pvid}, null, changeQuickRedirect, true, 9746, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The intent comes from createFeMallIntent, so a patch on that method also changes which
        // page opens here.
        activity.startActivity(createFeMallIntent(activity, fromPage, pvid));
    }

    /**
     * 打开商城分组列表页
     */
    public static void openGoodsList(Context context, long groupId, String fromPage, String pvid) {
        if (PatchProxy.proxy(new Object[]{context, Long.valueOf(groupId), fromPage, pvid}, null, changeQuickRedirect, true, 9748, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the given Context to start the activity; the intent comes from
        // createFeMallGoodsListIntent.
        context.startActivity(createFeMallGoodsListIntent(context, groupId, fromPage, pvid));
    }


    /**
     * 获取 fe商城主页用的 intent
     */
    public static Intent createFeMallIntent(Context context, String fromPage, String pvid) {
        // The patch's result is cast to Intent and returned as is.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, fromPage, pvid}, null, changeQuickRedirect, true, 9747, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // fromPage fills both [from] and [source]. For example, fromPage "me" and pvid "p1" give
        // "...from=me&source=me&pvid=p1".
        String[] objArr = new String[3];
        objArr[0] = fromPage;
        objArr[1] = fromPage;
        objArr[2] = pvid;
        return ZybWebActivity.createIntent(context, TextUtils.replace(homeUrlTemplate, new String[]{"[from]", "[source]", "[pvid]"}, objArr).toString());
    }

    /**
     * 获取 fe 商城商品列表页用 intent
     */
    public static Intent createFeMallGoodsListIntent(Context context, long groupId, String fromPage, String pvid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Long.valueOf(groupId), fromPage, pvid}, null, changeQuickRedirect, true, 9749, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        String[] objArr = new String[4];
        // The numeric group id is turned into a string so it can take the place of [groupId] in
        // the path.
        objArr[0] = String.valueOf(groupId);
        objArr[1] = fromPage;
        objArr[2] = fromPage;
        objArr[3] = pvid;
        return ZybWebActivity.createIntent(context, TextUtils.replace(groupUrlTemplate, new String[]{"[groupId]", "[from]", "[source]", "[pvid]"}, objArr).toString());
    }

    /**
     * 获取 fe 商城商品详情页用的 intent
     */
    public static Intent createFeMallGoodsDetailIntent(Context context, long goodsId, String fromPage, String requestId, String pvid) {


        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, Long.valueOf(goodsId), fromPage, requestId, pvid}, null, changeQuickRedirect, true, 9751, new Class[]{Context.class, Long.TYPE, String.class, String.class, String.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // pvid is placed before requestId to follow the key order below, not the order of the
        // method's parameters.
        String[] objArr = new String[5];
        objArr[0] = String.valueOf(goodsId);
        objArr[1] = fromPage;
        objArr[2] = fromPage;
        objArr[3] = pvid;
        objArr[4] = requestId;
        String str = goodsUrlTemplate;
        return ZybWebActivity.createIntent(context, TextUtils.replace(str, new String[]{"[goodsId]", "[from]", "[source]", "[pvid]", "[requestId]"}, objArr).toString());
    }


}
