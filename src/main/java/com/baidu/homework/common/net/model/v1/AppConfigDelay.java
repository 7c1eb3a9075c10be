/*
 * Describes the result of the /napi/stat/appconfigdelay request and builds the request itself.
 * AppConfigDelay and its nested static classes form a tree of public fields whose initializers
 * supply empty lists, empty strings, zeros or a fresh child object, so a newly constructed tree
 * can be walked without null checks apart from nextAbReq. The nested Input gathers device, grade,
 * location and A/B values through buildInput, which alone calls the private constructor. It then
 * renders them as a parameter map in getParams and as a query string in toString, both covering
 * the same sixteen keys in the same order.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each class in this tree implements Serializable and none declares serialVersionUID, so Java
 * derives that id from the class shape; adding, removing or retyping a field makes copies
 * serialized before the change fail to read back with InvalidClassException.
 */
public class AppConfigDelay implements java.io.Serializable {
    public List<String> bootScreen = new ArrayList<>();
    public VipInfo vipInfo = new VipInfo();
    public List<SwitchesItem> switches = new ArrayList<>();
    public TurnoffDownload turnoffDownload = new TurnoffDownload();
    /**
     * The List<Object> fields here and below hold whatever elements get inserted; Java
     * serialization of the whole object succeeds only if each such element is itself Serializable,
     * otherwise writeObject throws NotSerializableException.
     */
    public List<Object> adDraroLioResult = new ArrayList<>();
    /**
     * nextAbReq is the only field of the outer class with no initializer, so it stays null until
     * assigned; code reading it must check for null, unlike the empty-list fields around it.
     */
    public List<String> nextAbReq;
    public BlackBoard blackBoard = new BlackBoard();
    public List<String> blackList = new ArrayList<>();
    public SkinNewArrival skinNewArrival = new SkinNewArrival();
    public List<Object> skinFestival = new ArrayList<>();  // 节日皮肤
    public ChargeService chargeService = new ChargeService();
    public ClassicalChinese classicalChinese = new ClassicalChinese();
    public MidTextAd midTextAd = new MidTextAd();
    public HttpsConfig httpsConfig = new HttpsConfig();
    public GameConfig gameConfig = new GameConfig();
    public StudyBug studyBug = new StudyBug();
    public BoxBanner boxBanner = new BoxBanner();
    public SkinBanner skinBanner = new SkinBanner();
    public HomeToolBanner homeToolBanner = new HomeToolBanner();
    public HomeFeedTop homeFeedTop = new HomeFeedTop();
    public List<UrlmonitorItem> urlmonitor = new ArrayList<>();
    public GlobalConfig globalConfig = new GlobalConfig();
    /**
     * Flags and counts in this class default to 0, so a reader cannot tell a reported 0 from a
     * field that was never assigned.
     */
    public int isPayUser = 0;
    public int userCourseNum = 0;
    public CommentEncourage commentEncourage = new CommentEncourage();
    public List<Object> multiYun = new ArrayList<>();
    public List<String> httpDNS = new ArrayList<>();  // dns
    public List<Object> homeBanner = new ArrayList<>();  // 首页 banner 图
    public List<Object> feedBanner = new ArrayList<>();  // feed banner
    public HomeIconAd homeIconAd = new HomeIconAd();
    public PhotoAd photoAd = new PhotoAd();
    public PhotoCutAd photoCutAd = new PhotoCutAd();
    public SearchSuspendAd searchSuspendAd = new SearchSuspendAd();
    public SearchDynamicAd searchDynamicAd = new SearchDynamicAd();
    public WeikeConfig weikeConfig = new WeikeConfig();
    public ApplePay applePay = new ApplePay();
    public TestFlight testFlight = new TestFlight();
    public int grade = 0;
    public int gradeUcloud = 0;  // 用户年级
    /**
     * isShowGradeUcloud is the one int field in the outer class that starts at 1 rather than 0, so
     * when nothing assigns it, it reads as 1.
     */
    public int isShowGradeUcloud = 1;
    /**
     * The time fields here are long, while BlackBoard.updateTime and ClassicalChinese.updateTime
     * are int; moving a value from one to the other needs an explicit narrowing cast, which
     * silently drops bits above 2,147,483,647.
     */
    public long lastChangeGradeTimeUcloud = 0;
    public long eduSystemListLastEditTime = 0;  // 教材最后修改时间
    public EitGradeTimeInfo eitGradeTimeInfo = new EitGradeTimeInfo();
    public int homeFestivalSkin = 0;
    public int huaweiBind = 0;
    public BangBangPrint bangBangPrint = new BangBangPrint();
    public List<Object> topicHotList = new ArrayList<>(); // 话题列表
    public CallStrategy callStrategy = new CallStrategy();
    public List<Object> homeTabBanner = new ArrayList<>();
    public DynamicTop dynamicTop = new DynamicTop();
    public TabActivity tabActivity = new TabActivity();
    public PrinterIcon printerIcon = new PrinterIcon();
    public int parentBindStatus = 0;
    public VipTab vipTab = new VipTab();
    public SelfStudyRoomObj selfStudyRoomObj = new SelfStudyRoomObj();
    public List<LetterConfigItem> letterConfig = new ArrayList<>();
    /**
     * appDynamicConfig is kept as a single String rather than a nested object, so any structure
     * inside it must be parsed by whoever reads it.
     */
    public String appDynamicConfig = "";
    public int isHwActUser = 0;
    public PicUpload picUpload = new PicUpload();
    public ApiradioObj apiradioObj = new ApiradioObj();
    public TeenModeObj teenModeObj = new TeenModeObj();  // 青少年模式配置
    public int zybGuard = 0;
    public int resumeInterval = 0;
    public List<Object> popCourseList = new ArrayList<>(); // 课程框

    public static class VipInfo implements java.io.Serializable {
        public long status = 0;
        public long startTime = 0;
        public long stopTime = 0;
        public long monthlyPayment = 0;
        public long monthlyPaymentNum = 0;
        public long vipHomeRenew = 0;
    }

    /**
     * One entry of the switches list; nothing in this class prevents two entries with the same
     * flag, so a lookup by flag must decide which duplicate wins.
     */
    public static class SwitchesItem implements java.io.Serializable {
        public String flag = "";
        public int sw = 0;
        public int fSync = 0;
    }

    public static class TurnoffDownload implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public long startTime = 0;
        public long stopTime = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
    }

    public static class BlackBoard implements java.io.Serializable {
        public int updateTime = 0;
        public String url = "";
    }

    public static class SkinNewArrival implements java.io.Serializable {
        public long newMtime = 0;
    }

    public static class ChargeService implements java.io.Serializable {
        public long lastCouponTime = 0;
    }

    public static class ClassicalChinese implements java.io.Serializable {
        public int updateTime = 0;
    }

    public static class MidTextAd implements java.io.Serializable {
        public String text = "";
        public String url = "";
        public int btype = 0;
        public int bid = 0;
    }

    public static class HttpsConfig implements java.io.Serializable {
        public List<String> domains = new ArrayList<>();
        public List<String> subDomains = new ArrayList<>();
    }

    public static class GameConfig implements java.io.Serializable {
        public long timestamp = 0;
        public String subTitle = "";
        public String title = "";
    }

    public static class StudyBug implements java.io.Serializable {
        public String url = "";
        public int isShow = 0;
    }

    /**
     * Unlike the other banner and ad classes, whose bid is an int, BoxBanner.bid is a String
     * defaulting to "", so code handling banners generically cannot treat bid as one type.
     */
    public static class BoxBanner implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public String bid = "";
        public int btype = 0;
        public String text = "";
        public String subText = "";
    }

    public static class SkinBanner implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
    }

    public static class HomeToolBanner implements java.io.Serializable {
        public int btype = 0;
        public int bid = 0;
        public String picUrl = "";
        public String linkUrl = "";
        public int metaType = 0;
        public String text = "";
        public String color = "";
        public int isAd = 0;
        public int showNum = 0;
        /**
         * morePicLists starts empty, so a banner with no extra pictures yields an empty list
         * rather than null.
         */
        public List<String> morePicLists = new ArrayList<>();
    }

    public static class HomeFeedTop implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
        public String text = "";
        public int showNum = 0;
    }

    /**
     * numerator and denominator both default to 0; the integer division numerator / denominator on
     * an unfilled item throws ArithmeticException, so anything dividing them must check
     * denominator first.
     */
    public static class UrlmonitorItem implements java.io.Serializable {
        public int numerator = 0;
        public int denominator = 0;
        public String url = "";
    }

    public static class GlobalConfig implements java.io.Serializable {
        public int copyThreshold = 0;
    }

    public static class CommentEncourage implements java.io.Serializable {
        public String title = "";
        public String content = "";
    }

    public static class HomeIconAd implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
    }

    public static class PhotoAd implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
        public int showNum = 0;
    }

    public static class PhotoCutAd implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
        public String color = "";
        public int showNum = 0;
    }

    public static class SearchSuspendAd implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
    }

    public static class SearchDynamicAd implements java.io.Serializable {
        public String picUrl = "";
        public int metaType = 0;
        public String linkUrl = "";
        public int bid = 0;
        public int btype = 0;
        public int showNum = 0;
    }

    public static class WeikeConfig implements java.io.Serializable {
        public long updateTime = 0;
    }

    public static class ApplePay implements java.io.Serializable {
        public List<String> currencyCode = new ArrayList<>();
    }

    public static class TestFlight implements java.io.Serializable {
        public int vc = 0;
        public String vcname = "";
        public int dialogTimes = 0;
        public String url = "";
    }

    public static class EitGradeTimeInfo implements java.io.Serializable {
        public long Ttimestamp = 0;
        /**
         * The fully qualified types on this field and inside DialogTimeRangeInfo name the same
         * nested classes their simple names would; shortening them changes nothing at runtime.
         */
        public com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo dialogTimeRangeInfo = new com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo();

        /**
         * Four dialog configurations that share startTime, endTime, dayRange and frequency;
         * DialogType2 and DialogType3 add imgUrl, DialogType4 adds toastContent, and DialogType1
         * has only the shared four. Each is created eagerly, so all four objects exist on every
         * instance.
         */
        public static class DialogTimeRangeInfo implements java.io.Serializable {
            public com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType1 dialogType1 = new com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType1();
            public com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType2 dialogType2 = new com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType2();
            public com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType3 dialogType3 = new com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType3();
            public com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType4 dialogType4 = new com.baidu.homework.common.net.model.v1.AppConfigDelay.EitGradeTimeInfo.DialogTimeRangeInfo.DialogType4();

            public static class DialogType1 implements java.io.Serializable {
                public long startTime = 0;
                public long endTime = 0;
                public int dayRange = 0;
                public int frequency = 0;
            }

            public static class DialogType2 implements java.io.Serializable {
                public long startTime = 0;
                public long endTime = 0;
                public int dayRange = 0;
                public int frequency = 0;
                public String imgUrl = "";
            }

            public static class DialogType3 implements java.io.Serializable {
                public long startTime = 0;
                public long endTime = 0;
                public int dayRange = 0;
                public int frequency = 0;
                public String imgUrl = "";
            }

            public static class DialogType4 implements java.io.Serializable {
                public long startTime = 0;
                public long endTime = 0;
                public int dayRange = 0;
                public int frequency = 0;
                public String toastContent = "";
            }
        }
    }

    public static class BangBangPrint implements java.io.Serializable {
        public List<Object> openPage = new ArrayList<>();
        public String buyUrl = "";
        public List<Object> connectBanner = new ArrayList<>();
    }

    public static class CallStrategy implements java.io.Serializable {
        public long wholeHit = 0;
        public long correctHit = 0;
        public long expire = 0;
        public long hit = 0;
    }

    /**
     * lists is typed List<Object>, so its elements carry no compile-time type and readers must
     * cast each one.
     */
    public static class DynamicTop implements java.io.Serializable {
        public long uid = 0;
        public String avatar = "";
        public String uname = "";
        public List<Object> lists = new ArrayList<>();
    }

    public static class TabActivity implements java.io.Serializable {
        public String icon = "";
        public int btype = 0;
        public String url = "";
        public long startTime = 0;
        public long endTime = 0;
    }

    public static class PrinterIcon implements java.io.Serializable {
        public String titleIcon = "";
        public String bottomIcon = "";
        public String smallIcon = "";
    }

    public static class VipTab implements java.io.Serializable {
        public String url = "";
        public String title = "";
        /**
         * Act is created along with VipTab, so vipTab.act is never null on a freshly constructed
         * tree; its time window and icons default to 0 and empty strings.
         */
        public com.baidu.homework.common.net.model.v1.AppConfigDelay.VipTab.Act act = new com.baidu.homework.common.net.model.v1.AppConfigDelay.VipTab.Act();

        public static class Act implements java.io.Serializable {
            public long startTime = 0;
            public long endTime = 0;
            public String iconHigh = "";
            public String iconHighUnselected = "";
            public String icon = "";
        }
    }

    public static class SelfStudyRoomObj implements java.io.Serializable {
        public int power = 0;
    }

    public static class LetterConfigItem implements java.io.Serializable {
        public String name = "";
        public String url = "";
    }

    public static class PicUpload implements java.io.Serializable {
        public int maxLength = 0;
        public int byteLimit = 0;
    }

    public static class ApiradioObj implements java.io.Serializable {
        public int liveStatus = 0;
    }

    public static class TeenModeObj implements java.io.Serializable {
        public int power = 0;
    }

    /**
     * Request builder for this endpoint; instances come from buildInput, since the constructor is
     * private, and its fields mirror the query parameters one to one.
     */
    public static class Input extends InputBase {
        /**
         * Static hook passed to every PatchProxy.proxy call in this class; each call site also
         * passes its own numeric constant and the method's parameter and return types.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public int skinNaVersion;
        public String phoneType;
        public String screenType;
        public long userType;
        public int grade;
        public String eduSystem;
        public String cityInfo;
        public int enrollmentYear;
        public String skin;
        public double lat;
        public double lon;
        public String street;
        public String streetnumber;
        public long lastChangeGradeTime;
        /**
         * abKVs and fromSource are left out of the private constructor and set by buildInput right
         * after it; an Input made by the constructor alone would hold null and 0 here.
         */
        public String abKVs;
        public int fromSource;


        /**
         * Builds an Input in two steps: the first fourteen arguments go to the private
         * constructor, then abKVs and fromSource are assigned on the new object. Arguments are
         * stored as given, with no null or range checks.
         */
        public static Input buildInput(int skinNaVersion, String phoneType, String screenType, long userType, int grade, String eduSystem, String cityInfo, int enrollmentYear, String skin, double lat, double lon, String street, String streetnumber, long lastChangeGradeTime, String abKVs, int fromSource) {
            // Robust hotfix hook: a loaded patch may supply the result instead
            PatchProxyResult result = PatchProxy.proxy(
                    new Object[]{skinNaVersion, phoneType, screenType, userType, grade, eduSystem, cityInfo, enrollmentYear, skin, lat, lon, street, streetnumber, lastChangeGradeTime, abKVs, fromSource},
                    null, changeQuickRedirect, true, 17817,
                    new Class[]{int.class, String.class, String.class, long.class, int.class, String.class, String.class, int.class, String.class, double.class, double.class, String.class, String.class, long.class, String.class, int.class},
                    Input.class);
            // When a patch answers, its object is returned as is, and the constructor and the two
            // assignments below are skipped entirely.
            if (result.isSupported) {
                return (Input) result.result;
            }
            Input input = new Input(skinNaVersion, phoneType, screenType, userType, grade, eduSystem, cityInfo, enrollmentYear, skin, lat, lon, street, streetnumber, lastChangeGradeTime);
            input.abKVs = abKVs;
            input.fromSource = fromSource;
            return input;
        }

        /**
         * Besides copying the fields, the constructor fills the InputBase settings: the response
         * type AppConfigDelay.class, the endpoint path, the "napi" pid that toString places first,
         * and __method.
         */
        private Input(int skinNaVersion, String phoneType, String screenType, long userType, int grade, String eduSystem, String cityInfo, int enrollmentYear, String skin, double lat, double lon, String street, String streetnumber, long lastChangeGradeTime) {
            __aClass = AppConfigDelay.class;
            __url = "/napi/stat/appconfigdelay";
            __pid = "napi";
            // __method is 1 here, as in Ask and Association; Askupdateasktype sets 0.
            __method = 1;
            this.skinNaVersion = skinNaVersion;
            this.phoneType = phoneType;
            this.screenType = screenType;
            this.userType = userType;
            this.grade = grade;
            this.eduSystem = eduSystem;
            this.cityInfo = cityInfo;
            this.enrollmentYear = enrollmentYear;
            this.skin = skin;
            this.lat = lat;
            this.lon = lon;
            this.street = street;
            this.streetnumber = streetnumber;
            this.lastChangeGradeTime = lastChangeGradeTime;
        }

        @Override
        public Map<String, Object> getParams() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17814,
                    new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A new HashMap is built on each call, so callers may modify it freely; HashMap keeps
            // no insertion order, so iteration order differs from the put order. Null strings are
            // stored as null values and primitives are boxed: grade 5 becomes Integer 5, lat a
            // Double, userType a Long.
            HashMap<String, Object> map = new HashMap<>();
            map.put("skinNaVersion", skinNaVersion);
            map.put("phoneType", phoneType);
            map.put("screenType", screenType);
            map.put("userType", userType);
            map.put("grade", grade);
            map.put("eduSystem", eduSystem);
            map.put("cityInfo", cityInfo);
            map.put("enrollmentYear", enrollmentYear);
            map.put("skin", skin);
            map.put("lat", lat);
            map.put("lon", lon);
            map.put("street", street);
            map.put("streetnumber", streetnumber);
            map.put("lastChangeGradeTime", lastChangeGradeTime);
            map.put("abKVs", abKVs);
            map.put("fromSource", fromSource);
            return map;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17815,
                    new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Numeric fields are appended raw with StringBuilder.append, so they appear in Java's
            // default text form; only __pid and the String fields pass through the helper calls.
            StringBuilder builder = new StringBuilder();
            // This call receives __pid together with the path and the first label for
            // skinNaVersion, so skinNaVersion's value, written next, lands right after that label.
            StringHelper.appendEncoded(__pid, "/napi/stat/appconfigdelay?&skinNaVersion=", builder);
            builder.append(skinNaVersion);
            builder.append("&phoneType=");
            // Each appendEncodedPart call receives a string field together with the label of the key
            // that follows it, and the next builder.append writes that key's value. Reordering
            // keys means moving the labels between these calls too.
            PreferenceHelper.appendEncodedPart(phoneType, "&screenType=", builder);
            PreferenceHelper.appendEncodedPart(screenType, "&userType=", builder);
            builder.append(userType);
            builder.append("&grade=");
            builder.append(grade);
            builder.append("&eduSystem=");
            PreferenceHelper.appendEncodedPart(eduSystem, "&cityInfo=", builder);
            PreferenceHelper.appendEncodedPart(cityInfo, "&enrollmentYear=", builder);
            builder.append(enrollmentYear);
            builder.append("&skin=");
            PreferenceHelper.appendEncodedPart(skin, "&lat=", builder);
            // append(double) uses Double.toString: lat 39.9 appends "39.9", 0 appends "0.0", and
            // 0.0001 appends "1.0E-4" in scientific notation.
            builder.append(lat);
            builder.append("&lon=");
            builder.append(lon);
            builder.append("&street=");
            PreferenceHelper.appendEncodedPart(street, "&streetnumber=", builder);
            PreferenceHelper.appendEncodedPart(streetnumber, "&lastChangeGradeTime=", builder);
            builder.append(lastChangeGradeTime);
            builder.append("&abKVs=");
            PreferenceHelper.appendEncodedPart(abKVs, "&fromSource=", builder);
            // fromSource's value is the last thing appended, so nothing follows it in the returned
            // string.
            return builder.append(fromSource).toString();
        }
    }
}
