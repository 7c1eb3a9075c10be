/*
 * Holds the reply to the /napi/stat/checkappinfo request and builds that request. CheckAppInfo is
 * the root of the reply. It has one field per settings group, each a nested Serializable holder of
 * public fields, plus a few top-level int switches. Input can only be made through
 * buildInput(grade). It stores CheckAppInfo.class as __aClass, so the request carries its reply
 * type, and it exposes grade both as a parameter map and in a query string. Every nested group,
 * list and string starts out created, with "" , 0, false or an empty list, so a new CheckAppInfo
 * has all its parts before any data arrives.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.ExtraIconType;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The top-level switches such as dayFree, ugcAskHide, showDictionary and isNewPushContent are
 * ints, not booleans, so code that reads them must compare them to numbers.
 */
public class CheckAppInfo implements Serializable {
    public UserCenterInfo userCenterInfo = new UserCenterInfo();
    public VersionInfo versionInfo = new VersionInfo();
    public ChargeService chargeService = new ChargeService();
    public QuestionTeacher questionTeacher = new QuestionTeacher();
    public Picask picask = new Picask();
    public Voiceask voiceask = new Voiceask();
    public Nantibangqq nantibangqq = new Nantibangqq();
    public Gaokaozuowen gaokaozuowen = new Gaokaozuowen();
    public Zhongkaomijuan zhongkaomijuan = new Zhongkaomijuan();
    public ServerHosts serverHosts = new ServerHosts();
    public ActivityInfo activityInfo = new ActivityInfo();
    public ActQQ actQQ = new ActQQ();
    public ActSchool actSchool = new ActSchool();
    public ActNiuDan actNiuDan = new ActNiuDan();
    public int dayFree = 0;
    public Iospicresize iospicresize = new Iospicresize();
    public AskTop askTop = new AskTop();
    public CompositionBottom compositionBottom = new CompositionBottom();
    public Bzbind bzbind = new Bzbind();
    public int ugcAskHide = 0;
    public int showActivityDialog = 0;
    public Practice practice = new Practice();
    public int unloginSearchShowDialog = 0;
    public ShowBizBanners showBizBanners = new ShowBizBanners();
    /**
     * Elements are typed only as Object, so every reader has to cast them, and it starts as an
     * empty list rather than null.
     */
    public List<Object> askTopList = new ArrayList();
    public TutorService tutorService = new TutorService();
    public int showDictionary = 0;
    public Inmobiconf inmobiconf = new Inmobiconf();
    public int showEngUnitComp = 0;
    public int showClassicalChinese = 0;
    public int isNewPushContent = 0;

    /**
     * Pairs an icon type with an int version for four entries: mall, rank, invite and act. ugcVer
     * has a version only, with no icon next to it.
     */
    public static class UserCenterInfo implements Serializable {
        public ExtraIconType mallIcon;
        public int mallVer;
        public ExtraIconType rankIcon;
        public int rankVer;
        public ExtraIconType inviteIcon;
        public int inviteVer;
        public ExtraIconType actIcon;
        public int actVer;
        public int ugcVer;

        /**
         * Reads ExtraIconType.NONE once into a local and gives that same value to all four icon
         * fields, then sets every version counter to 0. A new instance therefore holds NONE for
         * each icon.
         */
        public UserCenterInfo() {
            ExtraIconType extraIconType = ExtraIconType.NONE;
            this.mallIcon = extraIconType;
            this.mallVer = 0;
            this.rankIcon = extraIconType;
            this.rankVer = 0;
            this.inviteIcon = extraIconType;
            this.inviteVer = 0;
            this.actIcon = extraIconType;
            this.actVer = 0;
            this.ugcVer = 0;
        }
    }

    /**
     * A mixed group of update, image and connection settings. Each string starts as "" and each
     * number as 0, so an instance alone cannot tell an unset value from an explicit empty or zero
     * one. The LCS ports are strings, not ints.
     */
    public static class VersionInfo implements Serializable {
        public String versionName = "";
        public int versionCode = 0;
        public String publishTime = "";
        public String title = "";
        public String content = "";
        public String location = "";
        public boolean forceUpdate = false;
        public boolean closeLCS = false;
        public String closeCameraSwitch = "";
        public String closeCameraPhone = "";
        public int imageWidth = 0;
        public int imageQuality = 0;
        public int imageBlur = 0;
        public int imageMax = 0;
        public int iOSUpdateStartPercent = 0;
        public int iOSUpdateEndPercent = 0;
        public int iOSUpdateStartTime = 0;
        public int iOSUpdateDuration = 0;
        public String iOSUpdateImage = "";
        public boolean inviteEvaluation = false;
        public boolean useWebp = false;
        public boolean createShortcut = false;
        /**
         * The tiny* fields repeat the shape of versionName, versionCode, title, content, location
         * and forceUpdate above, but hold their own separate values, so a change to one set does
         * not touch the other.
         */
        public String tinyVersionName = "";
        public int tinyVersionCode = 0;
        public String tinyTitle = "";
        public String tinyContent = "";
        public String tinyLocation = "";
        public boolean tinyForceUpdate = false;
        public String tinyFullVersionUrl = "";
        public boolean isShwoVacationEntry = false;
        public boolean isShowQbInviteEntry = false;
        public boolean isShwoMidTestEntry = false;
        public String cycleSid = "";
        public boolean lcsSwitch = false;
        public int syncPracticeEntry = 0;
        public String signLcsServer = "";
        public String signLcsPort = "";
        public String sslSignLcsServer = "";
        public String sslSignLcsPort = "";
        public int fudaoNeedUpdate = 0;
        public String fudaoApkUrl = "";
        public boolean isShowTaskRecruit = false;
        public boolean thirdLoginSwitch = false;
        public boolean isGetDataFlowActOpen = false;
        public int adFirstScreen = 0;
        public int switchHttps = 0;
        public boolean thirdLoginShowBind = false;
        /**
         * These width and quality pairs are held apart from imageWidth and imageQuality, so each
         * of the two searches can be set on its own.
         */
        public int wholeSearchImageWidth = 0;
        public int wholeSearchImageQuality = 0;
        public int correctSearchImageWidth = 0;
        public int correctSearchImageQuality = 0;
    }

    public static class Gaokaozuowen implements Serializable {
        public boolean on = false;
    }

    /**
     * The wait times come in pairs, one for Wi-Fi and one ending in NonWifi. When one of a pair
     * changes, check its partner too.
     */
    public static class Picask implements Serializable {
        public boolean on = false;
        public int maxWaitTime = 0;
        public int maxWaitTimeNonWifi = 0;
        public int secondWaitTime = 0;
        public int secondWaitTimeNonWifi = 0;
        public int firstTimePercent = 0;
    }

    public static class Zhongkaomijuan implements Serializable {
        public boolean on = false;
        public String url = "";
    }

    /**
     * Host and ports here (scsip, scsport, wssport) are strings. Several switches such as update,
     * shareFlag and useOldCode are ints rather than booleans.
     */
    public static class ChargeService implements Serializable {
        public boolean on = false;
        public int startTime = 0;
        public int endTime = 0;
        public int startTimeNew = 0;
        public int endTimeNew = 0;
        public int cancelDelay = 0;
        public String allowCourseId = "";
        public String grade1CourseId = "";
        public String grade20CourseId = "";
        public String grade30CourseId = "";
        public String text = "";
        public String warnText = "";
        public int number = 0;
        public int waitTime = 0;
        public String scsip = "";
        public String scsport = "";
        public String wssport = "";
        public String newestVersion = "";
        public int update = 0;
        public String newestVersionUrl = "";
        /**
         * This is the only field in the whole reply tree whose default is true. Every other
         * boolean starts false.
         */
        public boolean flagOpen = true;
        public String province = "";
        public String city = "";
        public String tutorText = "";
        public String monthPackageUrl = "";
        public int refreshInterval = 0;
        public String renewalsUrl = "";
        public boolean needFeRenewals = false;
        public String monthPackageUrl2 = "";
        public String searchEntryImgUrl = "";
        public String tutorTeachUrl = "";
        public String orderDialogImgUrl = "";
        public String orderDialogClickUrl = "";
        public String myTeachersDialogImgUrl = "";
        public String myTeachersDialogClickUrl = "";
        public String evaluationDialogImgUrl = "";
        public String evaluationDialogClickUrl = "";
        public boolean userIsFirst = false;
        public int userMonthInfo = 0;
        public int userTimesInfo = 0;
        public int shareFlag = 0;
        public int parentPayFlag = 0;
        public String couponReadmeUrl = "";
        public String tutorDecorUrl = "";
        public String tutorTextTips = "";
        public String tabbarTextTips = "";
        public String tutorGroupId = "";
        public String complaintUrl = "";
        public int useOldCode = 0;
        public int setNewLcs = 0;
    }

    /**
     * Both host lists start empty, not null, so a new instance can be looped over without a null
     * check.
     */
    public static class ServerHosts implements Serializable {
        public List<String> updatenewquerys = new ArrayList();
        public List<String> updateoldquerys = new ArrayList();
    }

    public static class ActivityInfo implements Serializable {
        public String banner = "";
        public String url = "";
        public int actType = 0;
    }

    public static class ActQQ implements Serializable {
        public String banner = "";
        public String url = "";
        public int version = 0;
    }

    public static class ActSchool implements Serializable {
        public String banner = "";
        public String url = "";
    }

    public static class ActNiuDan implements Serializable {
        /**
         * The only long in the tree. The other time values, such as ChargeService.startTime, are
         * int.
         */
        public long endTime = 0;
        public boolean isEnd = false;
    }

    public static class QuestionTeacher implements Serializable {
        public int isDiscount = 0;
        public int primarySchool = 0;
        public int middleSchool = 0;
        public int highSchool = 0;
    }

    public static class Nantibangqq implements Serializable {
        public boolean on = false;
        public boolean nb = false;
    }

    public static class Voiceask implements Serializable {
        public boolean isQuickSearch = false;
        public int quickSearchLength = 0;
        public int quickSearchLengthSec = 0;
    }

    /**
     * Request descriptor for the check-app-info call. The constructor is private, so callers
     * outside this class must use buildInput.
     */
    public static class Input extends InputBase {
        /**
         * Shared by all Input instances and passed to each PatchProxy.proxy call in this class.
         * When a call reports isSupported, its result takes the place of the method's own body.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int grade;

        private Input(int i) {
            // Records the reply type, path and __pid for this request. toString later passes __pid
            // to the builder helper. __method is set to 1, as in the other inputs of this package.
            this.__aClass = CheckAppInfo.class;
            this.__url = "/napi/stat/checkappinfo";
            this.__pid = "napi";
            this.__method = 1;
            this.grade = i;
        }

        public static Input buildInput(int i) {
            // This is the static form of the proxy call: a null receiver, true as the static flag,
            // the boxed grade, and Integer.TYPE as the parameter type. If no redirect applies, a
            // new Input holding the grade is returned.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 17862, new Class[]{Integer.TYPE}, Input.class);
            return proxy.isSupported ? (Input) proxy.result : new Input(i);
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17860, new Class[0], Map.class);
            if (proxy.isSupported) {
                return (Map) proxy.result;
            }
            // Builds a new map on each call, so changes a caller makes to it stay out of later
            // calls. For example, grade 7 gives {grade=7}.
            HashMap hashMap = new HashMap();
            hashMap.put("grade", Integer.valueOf(this.grade));
            return hashMap;
        }

        @Override
        public String toString() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17861, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            StringBuilder sb = new StringBuilder();
            // Passes __pid and the path ending in "?&grade=" to StringHelper.appendEncoded with
            // the builder, then appends grade in decimal, for example 7. The keys follow the same
            // order as in getParams.
            StringHelper.appendEncoded(this.__pid, "/napi/stat/checkappinfo?&grade=", sb);
            sb.append(this.grade);
            return sb.toString();
        }
    }

    public static class AskTop implements Serializable {
        public boolean on = false;
        public String url = "";
        public String text = "";
    }

    public static class CompositionBottom implements Serializable {
        public boolean on = false;
        public String img = "";
        public String url = "";
        public String title = "";
    }

    public static class Iospicresize implements Serializable {
        public boolean on = false;
        public int size = 0;
    }

    public static class Bzbind implements Serializable {
        /**
         * Unlike the boolean on in the other groups, on here is an int, and so is radio.
         */
        public int on = 0;
        public int radio = 0;
    }

    public static class Practice implements Serializable {
        /**
         * The nested Banner is created with the Practice object, so practice.banner.title is ""
         * and not null on a new instance.
         */
        public Banner banner = new Banner();

        public static class Banner implements Serializable {
            public String title = "";
            public String url = "";
        }
    }

    public static class ShowBizBanners implements Serializable {
        public boolean showPaitiBanner = false;
        public boolean showZuowenBanner = false;
    }

    public static class TutorService implements Serializable {
        public int update = 0;
        public int showLiveClass = 0;
        public String updateUrl = "";
    }

    public static class Inmobiconf implements Serializable {
        /**
         * time holds untyped Object elements. timeInterval and maxTimes sit beside it as plain
         * ints.
         */
        public List<Object> time = new ArrayList();
        public int timeInterval = 0;
        public int maxTimes = 0;
    }
}
