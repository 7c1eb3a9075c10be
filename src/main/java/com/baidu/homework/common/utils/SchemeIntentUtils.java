/*
 * Turns a link string into an Android Intent and can also start it. parseSchemeIntent parses the
 * string with Uri and branches on the scheme: app, http, https or zyb. For app links it branches
 * further on host and path, and either builds an intent for a screen, camera or web page, or
 * launches something directly and returns null. Query values come through getQueryParam,
 * getIntQueryParam and getUidQueryParam, each with a default per key. Intents that reach the end
 * of parseSchemeIntent carry an INPUT_NEED_LOGIN extra taken from needLogin, which
 * startSchemeActivity reads to choose between starting at once and starting after a login check.
 * Every method apart from the one-line aliases first offers its call to a Robust PatchProxy hook
 * and returns the patch result when a patch handles it.
 */
package com.baidu.homework.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.alibaba.android.arouter.facade.Postcard;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.BaseActivity;
import com.baidu.homework.activity.composition.CompChMidColUnitActivity;
import com.baidu.homework.activity.composition.CompositionChannel;
import com.baidu.homework.activity.composition.CompositionChineseMaterialActivity;
import com.baidu.homework.activity.composition.CompositionMaterialActivity;
import com.baidu.homework.activity.composition.CompositionMaterialTwoListActivity;
import com.baidu.homework.activity.composition.circle.CompositionCircleNewActivity;
import com.baidu.homework.activity.discover.plan.result_list.ObriZoResultPageActivity;
import com.baidu.homework.activity.exam_explain.ExamExplainActivity;
import com.baidu.homework.activity.exam_explain.ExamExplainDetailActivity;
import com.baidu.homework.activity.exercises.newpager.KnowledgeNewActivity;
import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.more.UnitConvertActivity;
import com.baidu.homework.activity.notebook.NoteBookCollectActivity;
import com.baidu.homework.activity.papers.PaperDetailActivity;
import com.baidu.homework.activity.papers.PaperDifficultyChooseActivity;
import com.baidu.homework.activity.printer.PrinterRouter;
import com.baidu.homework.activity.search.book.SearchBookResultActivity;
import com.baidu.homework.activity.midario.MidaRioActivity;
import com.baidu.homework.activity.midario.utils.BookDetailUrlHandler;
import com.baidu.homework.activity.user.FanAttentionActivity;
import com.baidu.homework.activity.user.UserSchoolChooseActivity;
import com.baidu.homework.activity.user.UserSetTargetSchoolActivity;
import com.baidu.homework.activity.user.classical.ClassicalChoiceActivity;
import com.baidu.homework.activity.user.passport.ModifyPhoneActivity;
import com.baidu.homework.activity.user.ugc.ArticleEditActivity;
import com.baidu.homework.activity.web.CalWebActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.activity.word.recite.WordReciteMainActivity;
import com.baidu.homework.base.Constants;
import com.baidu.homework.common.JumpPopupDialog;
import com.baidu.homework.common.PageRoute;
import com.baidu.homework.common.camerasdk.CameraIntentHelper;
import com.baidu.homework.common.camerasdk.CameraIntents;
import com.baidu.homework.common.camerasdk.CameraLauncher;
import com.baidu.homework.common.camerasdk.CameraScanCodeEvent;
import com.baidu.homework.common.net.model.v1.Chinesesucaichannellist;
import com.baidu.homework.common.video_sdk.shortvideo.ShortVideoInitializer;
import com.baidu.homework.debug.DebugNewActivity;
import com.baidu.homework.index.indexsearch.IndexSearchActivity;
import com.baidu.homework.index.indexsearch.IndexSearchWebViewActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.camera.enter.CameraIntentBuilder;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.entity.PhotoId;
import com.dradenor.gson.GsonUtils;
import com.dradenor.imp.ImpNaActivity;
import com.dradenor.parent.activity.practice.KsPracticeChineseActivity;
import com.dradenor.parent.activity.practice.KsPracticeMathActivity;
import com.dradenor.parent.activity.practice.PracticeMathInitiationChapterActivity;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import app.abtest4.AbTestGate;
import app.ad.ActionRunnable;
import app.ui4.ActivityUtils;
import app.callback4.AskRecordIntents;
import camerastate.SearchLocation;
import com.alibaba.android.arouter.core.LogisticsCenter;
import stats.LoginManager;
import app.mall.MallNavigator;
import practice.bridge.DralaTorLauncher;
import practice.bridge.PracticeLauncher;
import app.report.RedirectHolder;
import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.homework.activity.search.camera.SearchLauncher;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.List;

/**
 * Holds static methods only and no state apart from the patch hook. The routing table is
 * parseSchemeIntent; the other methods feed it query values or act on the intent it returns.
 */
public final class SchemeIntentUtils {
    /**
     * The patch hook shared by the whole class. Each method passes it to PatchProxy.proxy with its
     * own numeric id and argument types, so a patch targets one method without touching the
     * others.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Matches only strings that begin with the exact text "#Intent". The match is case-sensitive,
     * so "#intent..." returns false.
     */
    public static boolean isIntentScheme(String uri) {
        // This is the pattern used in every method here. If a patch claims id 20960, its boxed
        // Boolean is unwrapped and returned, and the check below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 20960, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return !TextUtils.isEmpty(uri) && uri.startsWith("#Intent");
    }

    public static void openOtherScheme(Activity activity, String data) {
        if (!PatchProxy.proxy(new Object[]{activity, data}, null, changeQuickRedirect, true, 20962, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported && StringUtil.isNotEmpty(data)) {
            JumpPopupDialog.open(activity, "other://", new ActionRunnable(1, activity, data));
        }
    }

    public static void openInBrowser(Activity activity, String data) {
        if (!PatchProxy.proxy(new Object[]{activity, data}, null, changeQuickRedirect, true, 20963, new Class[]{Activity.class, String.class}, Void.TYPE).isSupported && StringUtil.isNotEmpty(data)) {
            // This is an implicit ACTION_VIEW intent, so the system picks whichever installed app
            // handles the URI's scheme.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(data));
            try {
                // Any exception from startActivity is swallowed, including the
                // ActivityNotFoundException thrown when no app can view the URI. The method
                // returns void, so the caller never learns whether the browser opened.
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true when a resolvable intent was built and either started or handed to the login
     * check. Returns false when parseSchemeIntent gave null or no installed activity resolves the
     * intent. Routes that launch their target inside parseSchemeIntent and return null, such as
     * the composition camera, therefore report false even though something opened.
     */
    public static boolean startSchemeActivity(Activity activity, String data) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, data}, null, changeQuickRedirect, true, 20967, new Class[]{Activity.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        Intent intent = parseSchemeIntent(activity, data);
        // resolveActivity is checked before startActivity, so an intent with no matching component
        // leads to false instead of an ActivityNotFoundException.
        if (intent == null || intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        if (activity instanceof BaseActivity) {
            // parseSchemeIntent writes INPUT_NEED_LOGIN as the needLogin query value, defaulting
            // to 0. Only the exact value 1 defers the start. The deferral needs a BaseActivity;
            // any other Activity starts the intent directly even when login is requested.
            if (intent.getIntExtra("INPUT_NEED_LOGIN", 0) == 1) {
                ((BaseActivity) activity).checkLogin(new StartActivityCallback(activity, intent));
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
        // True here means only that the start was requested. With a login check pending, the
        // intent may never be started if the user does not log in.
        return true;
    }

    /** Callers know startSchemeActivity, parseSchemeIntent and the query helpers under these names too. */
    public static boolean openUrl(Activity activity, String data) { return startSchemeActivity(activity, data); }
    public static boolean open(Activity activity, String data) { return startSchemeActivity(activity, data); }
    public static boolean openScheme(Activity activity, String data) { return startSchemeActivity(activity, data); }
    public static boolean handleUrl(Activity activity, String data) { return startSchemeActivity(activity, data); }
    public static boolean handleScheme(Activity activity, String data) { return startSchemeActivity(activity, data); }
    /**
     * Each of these four returns exactly what parseSchemeIntent returns, including null for
     * unparseable or unrouted input, and none of them starts an activity.
     */
    public static Intent parseIntent(Context context, String uriStr) { return parseSchemeIntent(context, uriStr); }
    public static Intent getZYBIntent(Context context, String uriStr) { return parseSchemeIntent(context, uriStr); }
    public static Intent buildIntent(Context context, String uriStr) { return parseSchemeIntent(context, uriStr); }
    public static Intent createIntent(Context context, String uriStr) { return parseSchemeIntent(context, uriStr); }
    /**
     * queryUri keeps getQueryParam's null handling. getQueryIntParam keeps getIntQueryParam's
     * precondition that uri is non-null.
     */
    public static String queryUri(Uri uri, String key, String defaultValue) { return getQueryParam(uri, key, defaultValue); }
    public static int getQueryIntParam(Uri uri, String key, int defaultValue) { return getIntQueryParam(uri, key, defaultValue); }

    /**
     * Returns defaultValue when uri is null or the key is absent. A key present with an empty
     * value, as in "?tid=", returns "" and not the default.
     */
    public static String getQueryParam(Uri uri, String key, String defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, defaultValue}, null, changeQuickRedirect, true, 20964, new Class[]{Uri.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (uri == null) {
            return defaultValue;
        }
        // Uri.getQueryParameter percent-decodes the value and returns the first one when the key
        // repeats. For example, "?a=1&a=2" gives "1".
        String value = uri.getQueryParameter(key);
        return value != null ? value : defaultValue;
    }

    /**
     * uri must be non-null, because getQueryParameter is called on it directly. Only an all-digit
     * value is parsed, so "12" gives 12, while "-3", "1.5", " 7" and an absent key all give
     * defaultValue.
     */
    public static int getIntQueryParam(Uri uri, String key, int defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, key, new Integer(defaultValue)}, null, changeQuickRedirect, true, 20965, new Class[]{Uri.class, String.class, Integer.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        String value = uri.getQueryParameter(key);
        // isDigitsOnly rejects the minus sign, so no negative number can come from the query. A
        // negative result is possible only through defaultValue, such as the -1 sentinels used by
        // the routes below.
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return defaultValue;
        }
        // A digit string too long for an int still reaches NumberParseUtils.parseInt, whose
        // handling decides the result.
        return NumberParseUtils.parseInt(value);
    }

    /**
     * This is getIntQueryParam fixed to the key "uid" and widened to long. For example,
     * "uid=9000000000" gives 9000000000, and an absent or non-numeric uid gives defaultValue. uri
     * must be non-null.
     */
    public static long getUidQueryParam(Uri uri, long defaultValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uri, "uid", new Long(defaultValue)}, null, changeQuickRedirect, true, 20966, new Class[]{Uri.class, String.class, Long.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        String value = uri.getQueryParameter("uid");
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value)) {
            return defaultValue;
        }
        return NumberParseUtils.parseLong(value);
    }

    /**
     * Returns null for a null context, an empty string, an unparseable string, an unknown scheme,
     * host or path, or a route that starts its target itself. The scheme comparison is
     * case-sensitive, so only the exact lowercase "app", "http", "https" and "zyb" are routed.
     */
    public static Intent parseSchemeIntent(Context context, String uriStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uriStr}, null, changeQuickRedirect, true, 20968, new Class[]{Context.class, String.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // A second patch point, id 20969, with a third argument, can also supply the whole result
        // before any parsing happens.
        PatchProxyResult stampResult = PatchProxy.proxy(new Object[]{context, uriStr, ""}, null, changeQuickRedirect, true, 20969, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (stampResult.isSupported) {
            return (Intent) stampResult.result;
        }
        Uri uri;
        Intent intent;
        int routeCode;
        if (context == null || TextUtils.isEmpty(uriStr)) {
            return null;
        }
        try {
            // Uri.parse is lazy and seldom throws. The catch logs the error and falls through to
            // the null check below, so the method returns null instead of propagating.
            uri = Uri.parse(uriStr);
        } catch (Exception e) {
            e.printStackTrace();
            uri = null;
        }
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // app links are routed by host first: airclass, homework or imp. Any other host yields
        // null.
        if (TextUtils.equals(scheme, "app")) {
            String host = uri.getHost();
            String path = uri.getPath();
            if (TextUtils.equals(host, "airclass")) {
                // Only the path "/wxapplet" is handled under airclass; other paths yield a null
                // intent.
                if (!path.equals("/wxapplet")) {
                    intent = null;
                } else {
                    Uri decodedUri = null;
                    try {
                        // The whole link is URL-decoded once and parsed again, so parameters that
                        // were percent-encoded inside the link become readable by getQueryParam.
                        // If decoding fails, decodedUri stays null and the original uri is kept.
                        decodedUri = Uri.parse(URLDecoder.decode(uri.toString(), "UTF-8"));
                    } catch (UnsupportedEncodingException e) {
                    }
                    if (decodedUri != null) {
                        uri = decodedUri;
                    }
                    // appId and userName fall back to fixed defaults, while path and flowPond
                    // default to empty.
                    String appId = getQueryParam(uri, "appId", "YOUR_WX_APP_ID");
                    String userName = getQueryParam(uri, "userName", "YOUR_MINI_PROGRAM_ID");
                    String miniPath = getQueryParam(uri, "path", "");
                    String flowPond = getQueryParam(uri, "flowPond", "");
                    // The handleScheme flag is 1 unless the parameter is exactly "0", so a missing
                    // handleScheme counts as 1. type defaults to 0.
                    WxMiniProgramHelper.launchMiniProgram(context, appId, userName, miniPath, getIntQueryParam(uri, "type", 0), !TextUtils.equals("0", uri.getQueryParameter("handleScheme")) ? 1 : 0, flowPond);
                    // The mini program is launched here as a side effect. The returned VIEW intent
                    // wraps the original, undecoded string, so a caller that also starts it acts
                    // on that URI as well.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(uriStr));
                }
            } else if (TextUtils.equals(host, "homework")) {
                // Maps the homework path to a route code and then builds the intent in the second
                // switch. Paths are compared exactly, so "/home/" or a different case falls to -1
                // and yields null. The two switches must stay in step whenever a path is added.
                switch (path) {
                    case "/user/schoolChoose":
                        routeCode = 0;
                        break;
                    case "/cameraSearch/home":
                        routeCode = 1;
                        break;
                    case "/user/nativecard":
                        routeCode = 2;
                        break;
                    case "/zhifou/home":
                        routeCode = 3;
                        break;
                    case "/cameraSearch/practiceWord":
                        routeCode = 4;
                        break;
                    case "/cameraSearch/error":
                        routeCode = 5;
                        break;
                    case "/voiceAndTextSearch":
                        routeCode = 6;
                        break;
                    case "/composition/favorites":
                        routeCode = 7;
                        break;
                    case "/cameraSearch/composition":
                        routeCode = 8;
                        break;
                    case "/cameraSearch/homeworkcheck":
                        routeCode = 9;
                        break;
                    case "/vipUgc/articleEdit":
                        routeCode = 10;
                        break;
                    case "/askResult/home":
                        routeCode = 11;
                        break;
                    case "/tab/bbx":
                        routeCode = 12;
                        break;
                    case "/about/setting":
                        routeCode = 13;
                        break;
                    case "/cameraSearch/englishtranslate":
                        routeCode = 14;
                        break;
                    case "/feed/articleprofile":
                        routeCode = 15;
                        break;
                    case "/user/modifyPhone":
                        routeCode = 16;
                        break;
                    case "/print/connect":
                        routeCode = 17;
                        break;
                    case "/cameraSearch/askinput":
                        routeCode = 18;
                        break;
                    case "/user/homepageFollowFans":
                        routeCode = 19;
                        break;
                    case "/cameraSearchCustom/home":
                        routeCode = 20;
                        break;
                    case "/answerFlow/paper":
                        routeCode = 21;
                        break;
                    case "/newAnswerFlow":
                        routeCode = 22;
                        break;
                    case "/ask/tab":
                        routeCode = 23;
                        break;
                    case "/user/card":
                        routeCode = 24;
                        break;
                    case "/user/edit":
                        routeCode = 25;
                        break;
                    case "/ask/recordlist":
                        routeCode = 26;
                        break;
                    case "/discover/presentPaper":
                        routeCode = 27;
                        break;
                    case "/reciteword/home":
                        routeCode = 28;
                        break;
                    case "/user/targetSchool":
                        routeCode = 29;
                        break;
                    case "/tab/fudao":
                        routeCode = 30;
                        break;
                    case "/tab/live":
                        routeCode = 31;
                        break;
                    case "/mall/index":
                        routeCode = 32;
                        break;
                    case "/composition/chinese":
                        routeCode = 33;
                        break;
                    case "/home":
                        routeCode = 34;
                        break;
                    case "/unitcovert/home":
                        routeCode = 35;
                        break;
                    case "/classicalchinese/home":
                        routeCode = 36;
                        break;
                    case "/discover/userPlanList":
                        routeCode = 37;
                        break;
                    case "/practice/home":
                        routeCode = 38;
                        break;
                    case "/practice/math":
                        routeCode = 39;
                        break;
                    case "/studyadis/bookdetail":
                        routeCode = 40;
                        break;
                    case "/cameraSearch/essayCorrect":
                        routeCode = 41;
                        break;
                    case "/practice/chinese":
                        routeCode = 42;
                        break;
                    case "/mall/goodsDetail":
                        routeCode = 43;
                        break;
                    case "/composition/chinese/material/detail":
                        routeCode = 44;
                        break;
                    case "/composition/chinese/favorites":
                        routeCode = 45;
                        break;
                    case "/practice/rectify":
                        routeCode = 46;
                        break;
                    case "/zyb/debug":
                        routeCode = 47;
                        break;
                    case "/ugc/articleEdit":
                        routeCode = 48;
                        break;
                    case "/mall/goodsList":
                        routeCode = 49;
                        break;
                    case "/search/text":
                        routeCode = 50;
                        break;
                    case "/cameraSearch/openSearch":
                        routeCode = 51;
                        break;
                    case "/composition/circle":
                        routeCode = 52;
                        break;
                    case "/answer/home":
                        routeCode = 53;
                        break;
                    case "/speakpractice/videodetail":
                        routeCode = 54;
                        break;
                    case "/calculator/home":
                        routeCode = 55;
                        break;
                    case "/composition/exam":
                        routeCode = 56;
                        break;
                    case "/system/message":
                        routeCode = 57;
                        break;
                    case "/book/detail":
                        routeCode = 58;
                        break;
                    case "/composition/english":
                        routeCode = 59;
                        break;
                    case "/tab/discover/index":
                        routeCode = 60;
                        break;
                    case "/bangmall/home":
                        routeCode = 61;
                        break;
                    default:
                        routeCode = -1;
                        break;
                }
                switch (routeCode) {
                    case 0:
                        intent = UserSchoolChooseActivity.createIntent(context);
                        break;
                    case 1:
                        // Route 1 opens the camera in mode 10 with no query parameters used.
                        intent = CameraIntents.createCameraIntent(context, 10);
                        break;
                    case 2:
                        // uid must be all digits; otherwise -1 is appended, as in "...&uid=-1".
                        // Route 15 builds the same URL.
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=" + getUidQueryParam(uri, -1));
                        break;
                    case 3:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_COMMUNITY_ZHI_FOU.getHybridUrl() + "?hideNativeTitleBar=1&SupportKeyBoard=1");
                        break;
                    case 4: {
                        String referer = uri.getQueryParameter("referer");
                        // Repeats CameraIntents' own patch check, id 16589, inline, so a patch on
                        // that helper can replace the intent for this route.
                        PatchProxyResult refererResult = PatchProxy.proxy(new Object[]{context, new Integer(6), referer}, null, CameraIntents.changeQuickRedirect, true, 16589, new Class[]{Context.class, Integer.TYPE, String.class}, Intent.class);
                        if (refererResult.isSupported) {
                            intent = (Intent) refererResult.result;
                            break;
                        }
                        // Camera mode 6 with the referer query value, which may be null when
                        // absent.
                        intent = CameraIntents.createCameraIntentWith(context, 6, referer);
                        break;
                    }
                    case 5:
                        // type 1 selects camera mode 14. Every other value, including 0 and a
                        // missing type (-1), selects mode 8.
                        int type = getIntQueryParam(uri, "type", -1);
                        if (type != 0) {
                            if (type != 1) {
                                intent = CameraIntents.createCameraIntent(context, 8);
                            } else {
                                intent = CameraIntents.createCameraIntent(context, 14);
                            }
                        } else {
                            intent = CameraIntents.createCameraIntent(context, 8);
                        }
                        break;
                    case 6: {
                        String searchText = getQueryParam(uri, "searchText", "");
                        String gtactivityId = getQueryParam(uri, "gtactivityId", "");
                        String gttaskId = getQueryParam(uri, "gttaskId", "");
                        String gtbehaviorId = getQueryParam(uri, "gtbehaviorId", "");
                        String dasousource = getQueryParam(uri, "dasousource", "");
                        // fromType "2" builds a search with source 2. fromType "3" also passes the
                        // three gt tracking ids. Anything else, including a missing fromType, uses
                        // source 1 without those ids.
                        if ("2".equals(uri.getQueryParameter("fromType"))) {
                            intent = IndexSearchActivity.createIntent(context, searchText, 2, dasousource);
                            break;
                        }
                        if ("3".equals(uri.getQueryParameter("fromType"))) {
                            intent = IndexSearchActivity.createIntent(context, searchText, 3, gtactivityId, gttaskId, gtbehaviorId, dasousource);
                            break;
                        }
                        intent = IndexSearchActivity.createIntent(context, searchText, 1, dasousource);
                        break;
                    }
                    case 7:
                        intent = CompositionMaterialActivity.createIntent(context, 0);
                        break;
                    case 8:
                        // The camera is opened here directly. Returning null skips the needLogin
                        // extra and makes startSchemeActivity return false.
                        CameraLauncher.INSTANCE.openCamera(context);
                        return null;
                    case 9:
                        // The camera mode for homework check comes from the A/B gate's current
                        // tier, not from the link.
                        intent = CameraIntents.createCameraIntent(context, AbTestGate.instance.getTier());
                        break;
                    case 10:
                        intent = buildArticleEditIntent(context, uri);
                        break;
                    case 11:
                        // Opens the home screen with argument 4 and passes along picSid, picPid
                        // and queryType (default 1) as extras for it to read.
                        intent = IndexActivity.createIntent(context, 4);
                        intent.putExtra("picSid", getQueryParam(uri, "picSid", ""));
                        intent.putExtra("picPid", getQueryParam(uri, "picPid", ""));
                        intent.putExtra("queryType", getIntQueryParam(uri, "queryType", 1));
                        break;
                    case 12:
                        intent = IndexActivity.createMoreIntent(context, 0);
                        break;
                    case 13:
                        // The settings page is a hybrid web page at a fixed route.
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_BASE_SETTING.getHybridUrl());
                        break;
                    case 14:
                        int subType = getIntQueryParam(uri, "subtype", -1);
                        CustomConfigEntity customConfigEntity = new CustomConfigEntity();
                        if (subType == 0) {
                            customConfigEntity.translateType = 1;
                        } else if (subType == 1) {
                            customConfigEntity.translateType = 2;
                        } else {
                            customConfigEntity.translateType = 0;
                        }
                        intent = CameraIntents.createCameraIntentWith(context, 7, "", customConfigEntity);
                        break;
                    case 15:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=" + getUidQueryParam(uri, -1));
                        break;
                    case 16:
                        // Both hint texts come from string resources, so no query parameters
                        // affect this route.
                        intent = ModifyPhoneActivity.createHintIntent(context, context.getResources().getString(R.string.security_hint_title), context.getResources().getString(R.string.mine_setting_phone_num_update));
                        break;
                    case 17:
                        // "intentHelper" is passed as the printer route's source label.
                        intent = PrinterRouter.STATIC.createPrintConnectIntent(context, "intentHelper");
                        break;
                    case 18:
                        // Only type 90 is accepted. Any other type, or a missing one (-1), gives
                        // null.
                        if (getIntQueryParam(uri, "type", -1) != 90) {
                            intent = null;
                            break;
                        } else {
                            // Closing pages happens only when closeBackToRoot is 1 and no patch
                            // under id 20652 handles the step. A patch there replaces the whole
                            // closing loop.
                            if (getIntQueryParam(uri, "closeBackToRoot", 0) == 1 && !PatchProxy.proxy(new Object[0], null, ActivityFinisher.changeQuickRedirect, true, 20652, new Class[0], Void.TYPE).isSupported) {
                                // Finish every open page except the home page before reopening the camera
                                Iterable activityRefs = Constants.finishActivityWhenReScan;
                                // Constants.finishActivityWhenReScan holds weak references, so
                                // pages already collected are skipped through the null get()
                                // result below.
                                if (activityRefs != null) {
                                    for (WeakReference reference : (Iterable<WeakReference>) activityRefs) {
                                        Activity openActivity = (Activity) reference.get();
                                        // Pages already destroyed and the home page itself are
                                        // left alone. Each other live page in the list is
                                        // finished.
                                        if (!ActivityUtils.isActivityDestroyed(openActivity) && !(openActivity instanceof IndexActivity)) {
                                            // A closing book result page must not start a camera of its own.
                                            if (openActivity instanceof SearchBookResultActivity) {
                                                ((SearchBookResultActivity) openActivity).setEXTRA_AUTO_OPEN_CAMERA(false);
                                            }
                                            // get() can return null once a page has been
                                            // collected, so finish is called only on a live
                                            // reference.
                                            if (openActivity != null) {
                                                openActivity.finish();
                                            }
                                        }
                                    }
                                }
                            }
                            // The camera intent is built after the closing loop, with pageFrom
                            // defaulting to empty.
                            intent = CameraScanCodeEvent.createCameraIntent(context, getQueryParam(uri, "pageFrom", ""));
                            break;
                        }
                    case 19:
                        // type 1 passes 1 and any other type passes 2. The uid defaults to 0 here,
                        // unlike the -1 used by the profile routes.
                        intent = FanAttentionActivity.createIntent(context, getIntQueryParam(uri, "type", 0) == 1 ? 1 : 2, getUidQueryParam(uri, 0));
                        break;
                    case 20: {
                        String modes;
                        // The inline modes lookup has its own patch point, id 20970, and default
                        // "2-1". When patched, the tier suffix below is not added.
                        PatchProxyResult modesResult = PatchProxy.proxy(new Object[]{uri, "modes", "2-1"}, null, changeQuickRedirect, true, 20970, new Class[]{Uri.class, String.class, String.class}, String.class);
                        if (modesResult.isSupported) {
                            modes = (String) modesResult.result;
                        } else {
                            modes = uri.getQueryParameter("modes");
                            if (modes == null) {
                                modes = "2-1";
                            } else if (modes.equals(String.valueOf(AbTestGate.instance.getTier())) && SearchLauncher.isCameraSupported()) {
                                modes = modes.concat("-6");
                            }
                        }
                        // -1 means no mode is preselected, so the builder keeps its own default
                        // search type.
                        int locationMode = getIntQueryParam(uri, "locationMode", -1);
                        // An empty modes string falls back to "2-1", which splits into ["2", "1"]
                        // and gives one Pair per part, in order.
                        String[] modeParts = (!TextUtils.isEmpty(modes) ? modes : "2-1").split("-");
                        Pair[] searchModes = new Pair[modeParts.length];
                        int locationModeFound = 0;
                        for (int i = 0; i < modeParts.length; i++) {
                            int mode = NumberParseUtils.parseInt(modeParts[i]);
                            searchModes[i] = new Pair<>(mode, "");
                            // The flag is set to 1 once any listed mode equals locationMode and
                            // stays set afterwards.
                            locationModeFound |= mode == locationMode ? 1 : 0;
                        }
                        CameraIntentBuilder builder = CameraIntentHelper.createCameraIntentBuilder(context).photoId(PhotoId.ASK).searchModes(searchModes);
                        if (locationMode != -1) {
                            // Fall back to the first mode when the requested one is not offered
                            if (locationModeFound == 0) {
                                // For example, with modes "2-1" and locationMode 5, 5 is not
                                // listed, so locationMode becomes 2, the first mode.
                                locationMode = (Integer) searchModes[0].first;
                            }
                            builder.searchType(locationMode);
                            // The chosen mode is also stored in the static
                            // SearchLocation.locationMode, shared state that outlives this call
                            // and is read outside this method.
                            SearchLocation.locationMode = locationMode;
                        }
                        // The translation sub-mode applies only when the final mode is 7,
                        // including a 7 reached through the fallback above. subLocationMode -1
                        // leaves the config unset.
                        if (7 == locationMode) {
                            int subLocationMode = getIntQueryParam(uri, "subLocationMode", -1);
                            if (subLocationMode != -1) {
                                CustomConfigEntity translateConfig = new CustomConfigEntity();
                                translateConfig.translateType = subLocationMode;
                                builder.customConfig(translateConfig);
                            }
                        }
                        intent = builder.build();
                        break;
                    }
                    case 21:
                        // type and netType each default to 1. examId and comeFrom default to
                        // empty.
                        intent = PaperDetailActivity.createHelperIntent(context, getQueryParam(uri, "examId", ""), getQueryParam(uri, "comeFrom", ""), getIntQueryParam(uri, "type", 1), getIntQueryParam(uri, "netType", 1));
                        break;
                    case 22:
                        // chooseDifficute=1 takes precedence over finish=1. When neither is 1, a
                        // practice paper is built from paperId.
                        if (getIntQueryParam(uri, "chooseDifficute", 0) == 1) {
                            intent = PaperDifficultyChooseActivity.createIntent(context, getQueryParam(uri, "bookId", ""), getQueryParam(uri, "pointId", ""), getQueryParam(uri, "comeFrom", ""));
                            break;
                        } else if (getIntQueryParam(uri, "finish", 0) == 1) {
                            intent = DralaTorLauncher.createIntent(context, getQueryParam(uri, "resultUrl", ""), getIntQueryParam(uri, "decode", 0));
                            break;
                        } else {
                            // The paper bean uses paperType default 1, extra and comeFrom default
                            // empty, and beginIndex -1 when absent.
                            intent = PracticeLauncher.createIntent(context, new PaperDataBeanBuilder(getQueryParam(uri, "paperId", "")).setmType(getIntQueryParam(uri, "paperType", 1)).setExtra(getQueryParam(uri, "extra", "")).setPageComeFrom(getQueryParam(uri, "comeFrom", "")).setSubjectPos(getIntQueryParam(uri, "beginIndex", -1)).build());
                            break;
                        }
                    // Four paths share this case, so /ask/tab, /tab/fudao, /tab/live and /home all
                    // open the same home screen with no extras.
                    case 23:
                    case 30:
                    case 31:
                    case 34:
                        intent = IndexActivity.createIntent(context);
                        break;
                    case 24:
                        // Unlike routes 2 and 15, the uid comes from the logged-in user and not
                        // from the query.
                        intent = ZybWebActivity.createIntent(context, (PageRoute.ZYB_USER_PERSONAL.getHybridUrl() + "?ZybScreenFull=1&hideNativeTitleBar=1&uid=") + LoginManager.getInstance().getUid());
                        break;
                    case 25:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_USER_PERSONAL_EDIT.getHybridUrl());
                        break;
                    case 26:
                        // ask_History_From defaults to empty and is passed as the record list's
                        // source.
                        intent = AskRecordIntents.createAskRecordIntent(context, getQueryParam(uri, "ask_History_From", ""));
                        break;
                    case 27:
                        String examId = getQueryParam(uri, "examId", "");
                        int type2 = getIntQueryParam(uri, "type", 1);
                        // type 1, the default, opens the explanation list with a fixed subject.
                        // type 2 needs a non-empty examId to open its detail. Any other
                        // combination gives null.
                        if (type2 != 1) {
                            if (type2 != 2 || TextUtils.isEmpty(examId)) {
                                intent = null;
                                break;
                            } else {
                                intent = ExamExplainDetailActivity.createIntent(context, examId);
                                break;
                            }
                        } else {
                            intent = ExamExplainActivity.createIntent(context, 2, "数学");
                            break;
                        }
                    case 28:
                        intent = WordReciteMainActivity.createIntent(context);
                        break;
                    case 29: {
                        PatchProxyResult targetSchoolResult = PatchProxy.proxy(new Object[]{context}, null, UserSetTargetSchoolActivity.changeQuickRedirect, true, 11033, new Class[]{Context.class}, Intent.class);
                        // This route builds a plain explicit intent unless a patch on
                        // UserSetTargetSchoolActivity, id 11033, supplies one.
                        intent = targetSchoolResult.isSupported ? (Intent) targetSchoolResult.result : new Intent(context, UserSetTargetSchoolActivity.class);
                        break;
                    }
                    case 32:
                        // from and pvid default to empty and go to the mall's front-end page.
                        intent = MallNavigator.createFeMallIntent(context, getQueryParam(uri, "from", ""), getQueryParam(uri, "pvid", ""));
                        break;
                    case 33:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_TOOLS_CHINESE_HOME.getHybridUrl());
                        break;
                    case 35:
                        // The context is cast to Activity, so this route needs an Activity
                        // context; any other Context throws ClassCastException.
                        intent = UnitConvertActivity.createIntent((Activity) context);
                        break;
                    case 36:
                        intent = ClassicalChoiceActivity.createIntent(context);
                        break;
                    case 37:
                        // showType defaults to 2.
                        intent = ObriZoResultPageActivity.createIntent(context, getIntQueryParam(uri, "showType", 2), false);
                        break;
                    case 38:
                        // comeFrom defaults to the literal "moren", not to empty. subjectId
                        // defaults to 0 and stageFilter to 1.
                        String comeFrom = getQueryParam(uri, "comeFrom", "moren");
                        intent = KnowledgeNewActivity.createIntent(context, getIntQueryParam(uri, "subjectId", 0), getQueryParam(uri, "subjectName", ""), getIntQueryParam(uri, "stageFilter", 1), getQueryParam(uri, "showNode", ""), comeFrom);
                        break;
                    case 39:
                        int moduleType = getIntQueryParam(uri, "moduleType", 0);
                        String lastfrom = getQueryParam(uri, "lastfrom", "");
                        String gttaskId = getQueryParam(uri, "gttaskId", "");
                        String gtactivityId = getQueryParam(uri, "gtactivityId", "");
                        String gtbehaviorId = getQueryParam(uri, "gtbehaviorId", "");
                        String gtParams = null;
                        // The tracking suffix is built only when all three gt ids are present. For
                        // example, gttaskId=1, gtactivityId=2, gtbehaviorId=3 gives
                        // "&gttaskId=1&gtactivityId=2&gtbehaviorId=3". Otherwise null is passed.
                        if (!gttaskId.isEmpty() && !gtactivityId.isEmpty() && !gtbehaviorId.isEmpty()) {
                            gtParams = "&gttaskId=" + gttaskId + "&gtactivityId=" + gtactivityId + "&gtbehaviorId=" + gtbehaviorId;
                        }
                        // moduleType 6 opens the initiation chapter screen, which takes only
                        // lastfrom. Every other module, including the default 0, goes to the
                        // practice screen.
                        if (moduleType != 6) {
                            intent = KsPracticeMathActivity.createIntent(context, moduleType, lastfrom, gtParams);
                            break;
                        } else {
                            intent = PracticeMathInitiationChapterActivity.createIntent(context, lastfrom);
                            break;
                        }
                    case 40:
                    case 58:
                        try {
                            // getQueryParam has already percent-decoded fe_link once, and this
                            // decodes it again. An empty fe_link leads to the native book page,
                            // built from its own parameters with pageNo -1 and book_offline 0 as
                            // defaults.
                            String decode = URLDecoder.decode(getQueryParam(uri, "fe_link", ""), "UTF-8");
                            if (TextUtils.isEmpty(decode)) {
                                intent = MidaRioActivity.Companion.createIntent(context, getQueryParam(uri, "bookId", ""), getQueryParam(uri, "pageFrom", ""), getQueryParam(uri, "tid", ""), getQueryParam(uri, "loc", ""), getIntQueryParam(uri, "pageNo", -1), getQueryParam(uri, "sharingId", ""), getIntQueryParam(uri, "book_offline", 0), getQueryParam(uri, "strategy", ""));
                                break;
                            } else {
                                // The handler's intent is returned directly, so this path skips
                                // the needLogin extra added at the end of the method.
                                return BookDetailUrlHandler.INSTANCE.buildIntent(context, decode, getQueryParam(uri, "from", ""));
                            }
                        } catch (UnsupportedEncodingException e2) {
                            intent = null;
                            break;
                        }
                    case 41:
                        // The eligible A/B group gets camera mode 19 with correction set type 3.
                        // The rest get camera mode 16.
                        if (AbTestGate.instance.isEligible()) {
                            CustomConfigEntity customConfigEntity2 = new CustomConfigEntity();
                            customConfigEntity2.correctWithEssayCorrectIntentSetType = 3;
                            intent = CameraIntents.createCameraIntentWith(context, 19, null, customConfigEntity2);
                            break;
                        } else {
                            intent = CameraIntents.createCameraIntent(context, 16);
                            break;
                        }
                    case 42:
                        intent = KsPracticeChineseActivity.createIntent(context, getIntQueryParam(uri, "moduleType", 0));
                        break;
                    case 43:
                        // goodsId is parsed from its string with default "0". from, requestId and
                        // pvid default to empty.
                        intent = MallNavigator.createFeMallGoodsDetailIntent(context, NumberParseUtils.parseLong(getQueryParam(uri, "goodsId", "0")), getQueryParam(uri, "from", ""), getQueryParam(uri, "requestId", ""), getQueryParam(uri, "pvid", ""));
                        break;
                    case 44: {
                        String item = getQueryParam(uri, "item", "");
                        Chinesesucaichannellist.ListItem vo = new Chinesesucaichannellist.ListItem();
                        try {
                            // item is Base64 text, DEFAULT flags. Its bytes become a String that
                            // is URL-decoded and parsed as JSON into a channel list item. On an
                            // encoding error the empty item created above is kept.
                            vo = GsonUtils.fromJsonSafe(URLDecoder.decode(new String(Base64.decode(item, 0)), "UTF-8"), Chinesesucaichannellist.ListItem.class);
                        } catch (UnsupportedEncodingException e3) {
                            e3.printStackTrace();
                        }
                        // fromJsonSafe can return null, so an empty item replaces it and the
                        // channel below is always built from a non-null item.
                        if (vo == null) {
                            vo = new Chinesesucaichannellist.ListItem();
                        }
                        // Converting the item to a CompositionChannel has its own patch point, id
                        // 20971.
                        PatchProxyResult channelResult = PatchProxy.proxy(new Object[]{vo}, null, changeQuickRedirect, true, 20971, new Class[]{Chinesesucaichannellist.ListItem.class}, CompositionChannel.class);
                        CompositionChannel channel;
                        if (channelResult.isSupported) {
                            channel = (CompositionChannel) channelResult.result;
                        } else {
                            channel = new CompositionChannel();
                            channel.mTitle = vo.channelName;
                            channel.channelId = vo.channelId;
                            List<Chinesesucaichannellist.ListItem.SubChannelsItem> subChannels = vo.subChannels;
                            // Each non-null sub-channel becomes one tab, in list order. Null
                            // entries are skipped, and a missing or empty list leaves the tab list
                            // as the channel created it.
                            if (subChannels != null && subChannels.size() > 0) {
                                for (Chinesesucaichannellist.ListItem.SubChannelsItem subChannel : vo.subChannels) {
                                    if (subChannel == null) {
                                        continue;
                                    }
                                    CompositionChannel.CompositionChannelTab tab = new CompositionChannel.CompositionChannelTab();
                                    tab.tabId = subChannel.subId;
                                    tab.tabName = subChannel.subName;
                                    channel.tabList.add(tab);
                                }
                            }
                        }
                        intent = CompositionMaterialTwoListActivity.createIntent(context, channel);
                        break;
                    }
                    case 45:
                        intent = CompositionChineseMaterialActivity.createIntent(context, 0);
                        break;
                    case 46:
                        intent = NoteBookCollectActivity.createIntent(context);
                        break;
                    case 47:
                        // Opens the debug screen for anyone who follows a /zyb/debug link; no
                        // check is made here.
                        intent = DebugNewActivity.createIntent(context);
                        break;
                    case 48:
                        try {
                            // articleType and has_qa default to "0". Any exception while building,
                            // parsing included, gives null instead of propagating.
                            intent = ArticleEditActivity.createIntent(context, NumberParseUtils.parseInt(getQueryParam(uri, "articleType", "0")), getQueryParam(uri, "tid", ""), NumberParseUtils.parseInt(getQueryParam(uri, "has_qa", "0")));
                            break;
                        } catch (Exception e4) {
                            intent = null;
                            break;
                        }
                    case 49:
                        intent = MallNavigator.createFeMallGoodsListIntent(context, NumberParseUtils.parseLong(getQueryParam(uri, "groupId", "0")), getQueryParam(uri, "from", ""), getQueryParam(uri, "pvid", ""));
                        break;
                    case 50:
                        try {
                            // Any exception while building the text search intent gives null.
                            // content and dasousource default to empty.
                            intent = IndexSearchWebViewActivity.createSearchIntent(context, getQueryParam(uri, "content", ""), getQueryParam(uri, "dasousource", ""));
                            break;
                        } catch (Exception e5) {
                            intent = null;
                            break;
                        }
                    case 51:
                        // Only searchType 90 is accepted. The source is taken from from, or from
                        // pageFrom when from is empty.
                        if (getIntQueryParam(uri, "searchType", -1) != 90) {
                            intent = null;
                            break;
                        } else {
                            String pageFrom = getQueryParam(uri, "from", "");
                            intent = CameraScanCodeEvent.createCameraIntent(context, TextUtils.isEmpty(pageFrom) ? getQueryParam(uri, "pageFrom", "") : pageFrom);
                            break;
                        }
                    case 52:
                        intent = CompositionCircleNewActivity.createIntent(context, 0);
                        break;
                    case 53: {
                        int lastfromInt = getIntQueryParam(uri, "lastfrom", 0);
                        // lastfrom is read as an int, default 0. A patch under RedirectHolder id
                        // 3183 can supply the whole quiz URL; otherwise the URL becomes the hybrid
                        // route plus "?ZybHideTitle=1&lastfrom=" and the number.
                        PatchProxyResult quizUrlResult = PatchProxy.proxy(new Object[]{new Integer(lastfromInt)}, null, RedirectHolder.changeQuickRedirect, true, 3183, new Class[]{Integer.TYPE}, String.class);
                        intent = ZybWebActivity.createIntent(context, quizUrlResult.isSupported ? (String) quizUrlResult.result : PageRoute.ZYB_SEARCH_HOMEWORK_QUIZ_QUESTION.getHybridUrl() + "?ZybHideTitle=1&lastfrom=" + lastfromInt);
                        break;
                    }
                    case 54:
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse("homework://com.baidu.homework/speakpractice/VideoDetail?videoId=" + getQueryParam(uri, "videoId", "")));
                        break;
                    case 55:
                        // Like route 35, this casts the context to Activity.
                        intent = CalWebActivity.createIntent((Activity) context);
                        break;
                    case 56:
                        // mode defaults to 1 for the exam composition unit screen.
                        intent = CompChMidColUnitActivity.createIntentWithoutSearchBar(context, getIntQueryParam(uri, "mode", 1));
                        break;
                    case 57:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_BASE_NOTIFY_HOME.getHybridUrl() + "?hideNativeTitleBar=1&ZybScreenFull=1");
                        break;
                    case 59:
                        intent = ZybWebActivity.createIntent(context, PageRoute.ZYB_TOOLS_ENGLISH_HOME.getHybridUrl());
                        break;
                    case 60:
                        // courseId defaults to empty and is passed with tab index 0.
                        intent = IndexActivity.createMoreIntent(context, 0, getQueryParam(uri, "courseId", ""));
                        break;
                    case 61:
                        intent = ZybWebActivity.createMallIntent(context);
                        break;
                    // Route code -1 and any code with no case here yield null.
                    default:
                        intent = null;
                        break;
                }
            } else if (TextUtils.equals(host, "imp")) {
                // Under the imp host only two paths are handled: the short video page and the
                // native landing page.
                if (path.equals("/native/shortvideo")) {
                    String flowPond = getQueryParam(uri, "flowPond", "");
                    String lastfromStr = getQueryParam(uri, "lastfrom", "");
                    String ugcExt = getQueryParam(uri, "ugcExt", "");
                    String achorComment = getQueryParam(uri, "achorComment", "");
                    String priorityCommentId = getQueryParam(uri, "priorityCommentId", "");
                    String priorityCommentL3IndexNo = getQueryParam(uri, "priorityCommentL3IndexNo", "");
                    try {
                        // getQueryParameter already decoded each value once, so this is a second
                        // decoding. For example, "%2541" becomes "%41" and then "A". On failure,
                        // values decoded so far keep their new form and the rest stay as read.
                        flowPond = URLDecoder.decode(flowPond, "UTF-8");
                        lastfromStr = URLDecoder.decode(lastfromStr, "UTF-8");
                        ugcExt = URLDecoder.decode(ugcExt, "UTF-8");
                        achorComment = URLDecoder.decode(achorComment, "UTF-8");
                        priorityCommentId = URLDecoder.decode(priorityCommentId, "UTF-8");
                        priorityCommentL3IndexNo = URLDecoder.decode(priorityCommentL3IndexNo, "UTF-8");
                    } catch (UnsupportedEncodingException e6) {
                        e6.printStackTrace();
                    }
                    // The short video module is initialised before the route is built, so its
                    // screen can be resolved below.
                    ShortVideoInitializer.init();
                    Postcard build = ARouter.getInstance().build("/native/shortvideo").withString("flowPond", flowPond).withString("lastfrom", lastfromStr).withString("ugcExt", ugcExt).withString("achorComment", achorComment).withString("priorityCommentId", priorityCommentId).withString("priorityCommentL3IndexNo", priorityCommentL3IndexNo);
                    // LogisticsCenter.completion fills the postcard's destination from the route
                    // table. getDestination depends on this call having run first.
                    LogisticsCenter.completion(build);
                    Class destination = build.getDestination();
                    // An explicit intent is built from the resolved class instead of navigating
                    // through ARouter, so the result still flows back through startSchemeActivity
                    // and its login check.
                    intent = new Intent(context, destination);
                    intent.putExtras(build.getExtras());
                } else if (path.equals("/native/landing/page")) {
                    // The landing page receives the whole link as a string and reads its own
                    // parameters.
                    intent = ImpNaActivity.Companion.createIntent(context, uri.toString());
                } else {
                    intent = null;
                }
            } else {
                intent = null;
            }
        } else if (TextUtils.equals(scheme, "http") || TextUtils.equals(scheme, "https")) {
            // The full string is tested for a book detail URL first. Any other web link opens in
            // the in-app web view. The zyb branch below applies the same rule.
            if (BookDetailUrlHandler.INSTANCE.isBookDetailUrl(uriStr)) {
                intent = BookDetailUrlHandler.INSTANCE.buildIntent(context, uriStr, "");
            } else {
                intent = ZybWebActivity.createIntent(context, uriStr);
            }
        } else if (TextUtils.equals(scheme, "zyb")) {
            if (BookDetailUrlHandler.INSTANCE.isBookDetailUrl(uriStr)) {
                intent = BookDetailUrlHandler.INSTANCE.buildIntent(context, uriStr, "");
            } else {
                intent = ZybWebActivity.createIntent(context, uriStr);
            }
        } else {
            intent = null;
        }
        if (intent != null) {
            // needLogin defaults to 0, and only an all-digit value is read. startSchemeActivity
            // treats only 1 as a request to check login first.
            intent.putExtra("INPUT_NEED_LOGIN", getIntQueryParam(uri, "needLogin", 0));
        }
        return intent;
    }

    /**
     * Backs route 10. articleType is fixed at 4. has_qa, askType and freeAsk are parsed from
     * strings with default "0", and tid, comeFrom, homeTeacherPid and extData default to empty.
     */
    public static Intent buildArticleEditIntent(Context context, Uri uri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, uri}, null, changeQuickRedirect, true, 20972, new Class[]{Context.class, Uri.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        return ArticleEditActivity.createIntent(context, 4, getQueryParam(uri, "tid", ""), NumberParseUtils.parseInt(getQueryParam(uri, "has_qa", "0")), getQueryParam(uri, "comeFrom", ""), NumberParseUtils.parseInt(getQueryParam(uri, "askType", "0")), NumberParseUtils.parseInt(getQueryParam(uri, "freeAsk", "0")), getQueryParam(uri, "homeTeacherPid", ""), getQueryParam(uri, "extData", ""));
    }
}
