/*
 * Holds the ad exchange's response model together with the request input that asks for it. The
 * response side is a tree of Serializable classes. Their fields start as empty strings, zeros,
 * empty lists or fresh objects, so a newly constructed tree has no nulls apart from
 * androidsensibility. Input is made through buildInput; its private constructor sets __aClass,
 * __url, __pid and __method and copies the arguments. getParams gives the fields as a
 * name-to-value map, and toString spells the same names into one path and query string.
 * buildInput, getParams and toString each offer their call to PatchProxy first and return its
 * result when that result reports isSupported.
 */
package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.activity.search.newsearchv3.model.PreferenceHelper;
import com.baidu.homework.activity.search.newsearchv3.model.StringHelper;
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
 * The ads that the ad exchange serves for the requested slots (list), the ones to cache ahead
 * (cachelist) and the version of its ad SDK filter (sdkbl).
 */
public class AdxAdExchange implements Serializable {

    /**
     * One served ad: its ids, texts, images, prices, times, tracking URL lists and nested parts.
     * Every field except androidsensibility starts with a non-null value, and CachelistItem
     * inherits all of them.
     */
    public static class ListItem implements Serializable {

        /**
         * The creative's own metadata: its kind, texts, link, app package and id, plus the app
         * tracking URLs.
         */
        public static class Creativemeta implements Serializable {
            /**
             * Tracking URLs for three app events. Each event has both a single-URL string and a
             * list, and both start empty.
             */
            public static class Adtracking implements Serializable {
                public String begindownload = "";
                public List<String> begindownloads = new ArrayList<>();
                public String finishdownload = "";
                public List<String> finishdownloads = new ArrayList<>();
                public String install = "";
                public List<String> installs = new ArrayList<>();
            }

            /** 1 for an app to download. */
            public int advertype = 0;
            /**
             * Texts and link of the creative itself, held apart from ListItem's own adtitle and
             * adurl.
             */
            public String adtitle = "";
            public String subtitle = "";
            public String adurl = "";
            public String apppkgname = "";
            public String appid = "";
            /**
             * Starts as an empty Adtracking, not null.
             */
            public Adtracking adtracking = new Adtracking();
        }

        /**
         * Two URLs, deeplinkurl and fallbackurl, both empty strings until set.
         */
        public static class Deeplink implements Serializable {
            public String deeplinkurl = "";
            public String fallbackurl = "";
        }

        /** Click tracking of a shared ad, handed on as it comes. */
        public static class Shareclick implements Serializable {
        }

        /** The layout template of an ad drawn by the DSL view, handed on as it comes. */
        public static class Dsltemplate implements Serializable {
        }

        /**
         * Template card data held as three plain strings; data is a String rather than a nested
         * object, so any structure inside it stays unparsed in this model.
         */
        public static class Hivetemplate implements Serializable {
            public String cardname = "";
            public String data = "";
            public String cardout = "";
        }

        /**
         * One picture of an image list, with its own click URL beside ListItem's adurl.
         */
        public static class ImglistItem implements Serializable {
            public String img = "";
            public String adurl = "";
        }

        /**
         * One validity window of two longs, both 0 until set; ListItem keeps a list of these, so
         * one ad may carry several windows.
         */
        public static class ValidtimeItem implements Serializable {
            public long start = 0L;
            public long end = 0L;
        }

        /** Values for the placeholders of the click URLs, by name. */
        public static class Thirdclickurl_extraItem implements Serializable {
            /**
             * The name that this set of tags is filed under.
             */
            public String name = "";
            /**
             * Ten slots follow, tag0 through tag9, each an empty string until set.
             */
            public String tag0 = "";
            public String tag1 = "";
            public String tag2 = "";
            public String tag3 = "";
            public String tag4 = "";
            public String tag5 = "";
            public String tag6 = "";
            public String tag7 = "";
            public String tag8 = "";
            public String tag9 = "";
        }

        /**
         * psid and pvid are strings here, like the Input fields of the same names.
         */
        public String psid = "";
        public String pvid = "";
        public String dspname = "";
        /** Shake threshold of a shake splash; null when the server sends none. */
        public String androidsensibility;
        /**
         * creativeid and customerid are ints, so an absent value reads as 0.
         */
        public int creativeid = 0;
        public int customerid = 0;
        public String ahjsonmoduleid = "";
        /**
         * ishavead is held as a string, not as a boolean or an int.
         */
        public String ishavead = "";
        /** 1 for an ad, which shows the ad label. */
        public int adtype = 0;
        public String adsource = "";
        /**
         * Four title slots, adtitle to adtitle4, and below them four image slots, img to img4,
         * each empty until set.
         */
        public String adtitle = "";
        public String adtitle2 = "";
        public String adtitle3 = "";
        public String adtitle4 = "";
        public String adurl = "";
        public String img = "";
        public String img2 = "";
        public String img3 = "";
        public String img4 = "";
        public String leftimg = "";
        public String rightimg = "";
        public String rightbottomimg = "";
        public String iconurl = "";
        public String video = "";
        public String hybridurl = "";
        public String modulename = "";
        public String coursename = "";
        public String buttoncontent = "";
        /**
         * Prices are kept as strings, so no number parsing or rounding happens in this model.
         */
        public String currentprice = "";
        public String originalprice = "";
        /**
         * starttime, endtime and finishtime are strings, unlike the longs of ValidtimeItem.
         */
        public String starttime = "";
        public String endtime = "";
        public String finishtime = "";
        public String readingsize = "";
        /**
         * tag1 to tag3 of the ad are separate fields from the ten tags of Thirdclickurl_extraItem.
         */
        public String tag1 = "";
        public String tag2 = "";
        public String tag3 = "";
        public String productid = "";
        /**
         * producttype is an int beside the string productid.
         */
        public int producttype = 0;
        public String corpid = "";
        public String handlescheme = "";
        /** 1: the whole ad is clickable; 2: only its click area. */
        public int clickarea = 0;
        /**
         * opentype through height are ints defaulting to 0, so a missing value and an explicit 0
         * look the same.
         */
        public int opentype = 0;
        public int adarticle = 0;
        public int adpriority = 0;
        public int sdkswitch = 0;
        public int position = 0;
        public int width = 0;
        public int height = 0;
        /**
         * The URL lists each start as an empty ArrayList, ready to iterate or add to.
         */
        public List<String> rdposturl = new ArrayList<>();
        public List<String> thirdclickurl = new ArrayList<>();
        public List<String> thirdadurl = new ArrayList<>();
        public List<Thirdclickurl_extraItem> thirdclickurl_extra = new ArrayList<>();
        public List<String> ctposturl = new ArrayList<>();
        public List<String> cpposturl = new ArrayList<>();
        public List<String> spposturl = new ArrayList<>();
        public List<String> lpposturl = new ArrayList<>();
        public List<String> creativedisplayurl = new ArrayList<>();
        /**
         * The sdk-prefixed lists are fields of their own, apart from rdposturl and thirdclickurl.
         */
        public List<String> sdkrdposturl = new ArrayList<>();
        public List<String> sdkthirdclickurl = new ArrayList<>();
        public List<ImglistItem> imglist = new ArrayList<>();
        public List<ValidtimeItem> validtime = new ArrayList<>();
        /**
         * Each nested part starts as a fresh empty object rather than null.
         */
        public Creativemeta creativemeta = new Creativemeta();
        public Deeplink deeplink = new Deeplink();
        /**
         * Shareclick and Dsltemplate declare no fields, so serializing them writes no field data.
         */
        public Shareclick shareclick = new Shareclick();
        public Dsltemplate dsltemplate = new Dsltemplate();
        public Hivetemplate hivetemplate = new Hivetemplate();
    }

    /** An ad to cache ahead, with the bottom space that it leaves on the splash screen. */
    public static class CachelistItem extends ListItem {
        /**
         * The one field CachelistItem adds to ListItem; 0 by default.
         */
        public int spbottom = 0;
    }

    /**
     * Carries only a version number, 0 until set.
     */
    public static class Sdkbl implements Serializable {
        public int version = 0;
    }

    /**
     * list and cachelist start as empty lists and sdkbl as a fresh Sdkbl, so none of the three is
     * null on a new object; a CachelistItem is also a ListItem by type.
     */
    public List<ListItem> list = new ArrayList<>();
    public List<CachelistItem> cachelist = new ArrayList<>();
    public Sdkbl sdkbl = new Sdkbl();

    /**
     * The query for the exchange. Every field is public and is first set by the constructor that
     * buildInput calls.
     */
    public static class Input extends InputBase {
        /**
         * Static and not assigned in this class; whatever value it holds is passed to each
         * PatchProxy.proxy call below, and a static reference field defaults to null.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The fields follow one order in the constructor, in buildInput's parameters, Object array
         * and Class array, in getParams and in toString. A field added here has to go into the
         * same place in all of them.
         */
        public String brand;
        public String model;
        public String psids;
        public String pageid;
        public int platform;
        public int citycode;
        /**
         * ext fields differ in type from one to the next, for example ext6 is an int and ext7 a
         * String, so check the declaration before setting one.
         */
        public int ext6;
        public String ext7;
        public int ostype;
        public int appid;
        public int adcount;
        public String ua;
        public String cuid;
        public String vc;
        public int ext14;
        public int nettype;
        public int networkid;
        public int screenwidth;
        public int screenheight;
        public String pkgname;
        public int ext20;
        /**
         * latitude and longitude are doubles and density a float. toString writes them in Java's
         * default text, so 0.0 becomes "0.0" and 0.0005 becomes "5.0E-4".
         */
        public double latitude;
        public double longitude;
        public String osversion;
        public float density;
        public String appversion;
        public String ext26;
        public String androidid;
        public String ext28;
        public int ext29;
        public int ext30;
        public int ext31;
        public String psid;
        public String rom;
        public String channel;
        public int ext35;
        public int adxversion;
        public String ext37;
        public int background;
        public String ext39;
        public String ext40;
        public String ext41;
        public String ext42;
        public int devicetype;
        public String devicetoken;
        public int storeversion;
        public String articleid;
        public int gradeid;
        public String ext48;
        public String osromversion;
        public int sdkint;
        public String localaddr;
        public String localpoi;
        public String uid;
        public String ext54;
        public int ext55;
        public String ext56;
        public String ext57;
        public int ext58;
        public String ext59;
        public String videoid;
        public String teacherid;
        public String ext62;
        public int ext63;
        public int ext64;
        /**
         * gradechangetime and, further down, cuidchangetime, beforegradeid and installtime are
         * longs, boxed as Long in buildInput and getParams.
         */
        public long gradechangetime;
        public String ext66;
        public String subjectid;
        public String moduleid;
        public String productid;
        public String ext70;
        public String ext71;
        public String ext72;
        public String ext73;
        public String ext74;
        public int ext75;
        public int ext76;
        public String ext77;
        public String ext78;
        public String ext79;
        public String ext80;
        public String activityid;
        public String sessionid;
        public String businesstype;
        public String pvid;
        public String roomid;
        public int eduyear;
        public String edusystem;
        public String eduarea;
        public String groupids;
        public long cuidchangetime;
        public long beforegradeid;
        public long installtime;
        /**
         * prepsid is last in every list, and it is the only key that toString does not follow with
         * another key.
         */
        public String prepsid;

        /**
         * Private, so the shown code makes instances only through buildInput. It first sets the
         * fixed request data, then copies each argument into the field of the same name. Nothing
         * is checked, so null strings stay null.
         */
        private Input(String brand, String model, String psids, String pageid, int platform, int citycode, int ext6, String ext7, int ostype, int appid, int adcount, String ua, String cuid, String vc, int ext14, int nettype, int networkid, int screenwidth, int screenheight, String pkgname, int ext20, double latitude, double longitude, String osversion, float density, String appversion, String ext26, String androidid, String ext28, int ext29, int ext30, int ext31, String psid, String rom, String channel, int ext35, int adxversion, String ext37, int background, String ext39, String ext40, String ext41, String ext42, int devicetype, String devicetoken, int storeversion, String articleid, int gradeid, String ext48, String osromversion, int sdkint, String localaddr, String localpoi, String uid, String ext54, int ext55, String ext56, String ext57, int ext58, String ext59, String videoid, String teacherid, String ext62, int ext63, int ext64, long gradechangetime, String ext66, String subjectid, String moduleid, String productid, String ext70, String ext71, String ext72, String ext73, String ext74, int ext75, int ext76, String ext77, String ext78, String ext79, String ext80, String activityid, String sessionid, String businesstype, String pvid, String roomid, int eduyear, String edusystem, String eduarea, String groupids, long cuidchangetime, long beforegradeid, long installtime, String prepsid) {
            // __aClass is set to AdxAdExchange.class, and __url to the same path that toString
            // writes.
            this.__aClass = AdxAdExchange.class;
            this.__url = "/com/adx/adexchange";
            // The pid "adx" is also the first argument that toString passes to
            // StringHelper.appendEncoded.
            this.__pid = "adx";
            this.__method = 1;
            // Arguments are matched to fields by position only. Many neighbouring parameters share
            // a type, so a caller that swapped two of them would compile without error and send
            // the wrong values.
            this.brand = brand;
            this.model = model;
            this.psids = psids;
            this.pageid = pageid;
            this.platform = platform;
            this.citycode = citycode;
            this.ext6 = ext6;
            this.ext7 = ext7;
            this.ostype = ostype;
            this.appid = appid;
            this.adcount = adcount;
            this.ua = ua;
            this.cuid = cuid;
            this.vc = vc;
            this.ext14 = ext14;
            this.nettype = nettype;
            this.networkid = networkid;
            this.screenwidth = screenwidth;
            this.screenheight = screenheight;
            this.pkgname = pkgname;
            this.ext20 = ext20;
            this.latitude = latitude;
            this.longitude = longitude;
            this.osversion = osversion;
            this.density = density;
            this.appversion = appversion;
            this.ext26 = ext26;
            this.androidid = androidid;
            this.ext28 = ext28;
            this.ext29 = ext29;
            this.ext30 = ext30;
            this.ext31 = ext31;
            this.psid = psid;
            this.rom = rom;
            this.channel = channel;
            this.ext35 = ext35;
            this.adxversion = adxversion;
            this.ext37 = ext37;
            this.background = background;
            this.ext39 = ext39;
            this.ext40 = ext40;
            this.ext41 = ext41;
            this.ext42 = ext42;
            this.devicetype = devicetype;
            this.devicetoken = devicetoken;
            this.storeversion = storeversion;
            this.articleid = articleid;
            this.gradeid = gradeid;
            this.ext48 = ext48;
            this.osromversion = osromversion;
            this.sdkint = sdkint;
            this.localaddr = localaddr;
            this.localpoi = localpoi;
            this.uid = uid;
            this.ext54 = ext54;
            this.ext55 = ext55;
            this.ext56 = ext56;
            this.ext57 = ext57;
            this.ext58 = ext58;
            this.ext59 = ext59;
            this.videoid = videoid;
            this.teacherid = teacherid;
            this.ext62 = ext62;
            this.ext63 = ext63;
            this.ext64 = ext64;
            this.gradechangetime = gradechangetime;
            this.ext66 = ext66;
            this.subjectid = subjectid;
            this.moduleid = moduleid;
            this.productid = productid;
            this.ext70 = ext70;
            this.ext71 = ext71;
            this.ext72 = ext72;
            this.ext73 = ext73;
            this.ext74 = ext74;
            this.ext75 = ext75;
            this.ext76 = ext76;
            this.ext77 = ext77;
            this.ext78 = ext78;
            this.ext79 = ext79;
            this.ext80 = ext80;
            this.activityid = activityid;
            this.sessionid = sessionid;
            this.businesstype = businesstype;
            this.pvid = pvid;
            this.roomid = roomid;
            this.eduyear = eduyear;
            this.edusystem = edusystem;
            this.eduarea = eduarea;
            this.groupids = groupids;
            this.cuidchangetime = cuidchangetime;
            this.beforegradeid = beforegradeid;
            this.installtime = installtime;
            this.prepsid = prepsid;
        }

        /**
         * Static factory for Input: it offers every argument to PatchProxy first, and constructs
         * an Input itself only when the proxy's result is not supported.
         */
        public static Input buildInput(String brand, String model, String psids, String pageid, int platform, int citycode, int ext6, String ext7, int ostype, int appid, int adcount, String ua, String cuid, String vc, int ext14, int nettype, int networkid, int screenwidth, int screenheight, String pkgname, int ext20, double latitude, double longitude, String osversion, float density, String appversion, String ext26, String androidid, String ext28, int ext29, int ext30, int ext31, String psid, String rom, String channel, int ext35, int adxversion, String ext37, int background, String ext39, String ext40, String ext41, String ext42, int devicetype, String devicetoken, int storeversion, String articleid, int gradeid, String ext48, String osromversion, int sdkint, String localaddr, String localpoi, String uid, String ext54, int ext55, String ext56, String ext57, int ext58, String ext59, String videoid, String teacherid, String ext62, int ext63, int ext64, long gradechangetime, String ext66, String subjectid, String moduleid, String productid, String ext70, String ext71, String ext72, String ext73, String ext74, int ext75, int ext76, String ext77, String ext78, String ext79, String ext80, String activityid, String sessionid, String businesstype, String pvid, String roomid, int eduyear, String edusystem, String eduarea, String groupids, long cuidchangetime, long beforegradeid, long installtime, String prepsid) {
            // Primitives are boxed into the Object array, and the Class array describes them with
            // Integer.TYPE, Double.TYPE, Float.TYPE or Long.TYPE, so both arrays follow the
            // parameter list position by position. Being static, it passes null as the receiver
            // and true, where the instance methods pass this and false. Each of the three methods
            // passes its own number.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{brand, model, psids, pageid, new Integer(platform), new Integer(citycode), new Integer(ext6), ext7, new Integer(ostype), new Integer(appid), new Integer(adcount), ua, cuid, vc, new Integer(ext14), new Integer(nettype), new Integer(networkid), new Integer(screenwidth), new Integer(screenheight), pkgname, new Integer(ext20), new Double(latitude), new Double(longitude), osversion, new Float(density), appversion, ext26, androidid, ext28, new Integer(ext29), new Integer(ext30), new Integer(ext31), psid, rom, channel, new Integer(ext35), new Integer(adxversion), ext37, new Integer(background), ext39, ext40, ext41, ext42, new Integer(devicetype), devicetoken, new Integer(storeversion), articleid, new Integer(gradeid), ext48, osromversion, new Integer(sdkint), localaddr, localpoi, uid, ext54, new Integer(ext55), ext56, ext57, new Integer(ext58), ext59, videoid, teacherid, ext62, new Integer(ext63), new Integer(ext64), new Long(gradechangetime), ext66, subjectid, moduleid, productid, ext70, ext71, ext72, ext73, ext74, new Integer(ext75), new Integer(ext76), ext77, ext78, ext79, ext80, activityid, sessionid, businesstype, pvid, roomid, new Integer(eduyear), edusystem, eduarea, groupids, new Long(cuidchangetime), new Long(beforegradeid), new Long(installtime), prepsid}, null, changeQuickRedirect, true, 18620, new Class[]{String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, Double.TYPE, Double.TYPE, String.class, Float.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, Long.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE, String.class}, Input.class);
            // A supported result is cast to Input and returned, and the constructor does not run.
            if (result.isSupported) {
                return (Input) result.result;
            }
            // Otherwise the arguments go to the private constructor in the same order.
            return new Input(brand, model, psids, pageid, platform, citycode, ext6, ext7, ostype, appid, adcount, ua, cuid, vc, ext14, nettype, networkid, screenwidth, screenheight, pkgname, ext20, latitude, longitude, osversion, density, appversion, ext26, androidid, ext28, ext29, ext30, ext31, psid, rom, channel, ext35, adxversion, ext37, background, ext39, ext40, ext41, ext42, devicetype, devicetoken, storeversion, articleid, gradeid, ext48, osromversion, sdkint, localaddr, localpoi, uid, ext54, ext55, ext56, ext57, ext58, ext59, videoid, teacherid, ext62, ext63, ext64, gradechangetime, ext66, subjectid, moduleid, productid, ext70, ext71, ext72, ext73, ext74, ext75, ext76, ext77, ext78, ext79, ext80, activityid, sessionid, businesstype, pvid, roomid, eduyear, edusystem, eduarea, groupids, cuidchangetime, beforegradeid, installtime, prepsid);
        }

        /**
         * Maps each field name to its current value, under the same key strings that toString
         * writes.
         */
        @Override
        public Map<String, Object> getParams() {
            // The same proxy check, with no arguments and this as the receiver; a supported result
            // is returned cast to Map.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18621, new Class[0], Map.class);
            if (result.isSupported) {
                return (Map) result.result;
            }
            // A HashMap, so keys are unique and iteration order is not defined. Numbers go in
            // autoboxed as Integer, Double, Float or Long, and null string fields go in as null
            // values, which HashMap accepts.
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("brand", brand);
            params.put("model", model);
            params.put("psids", psids);
            params.put("pageid", pageid);
            params.put("platform", platform);
            params.put("citycode", citycode);
            params.put("ext6", ext6);
            params.put("ext7", ext7);
            params.put("ostype", ostype);
            params.put("appid", appid);
            params.put("adcount", adcount);
            params.put("ua", ua);
            params.put("cuid", cuid);
            params.put("vc", vc);
            params.put("ext14", ext14);
            params.put("nettype", nettype);
            params.put("networkid", networkid);
            params.put("screenwidth", screenwidth);
            params.put("screenheight", screenheight);
            params.put("pkgname", pkgname);
            params.put("ext20", ext20);
            params.put("latitude", latitude);
            params.put("longitude", longitude);
            params.put("osversion", osversion);
            params.put("density", density);
            params.put("appversion", appversion);
            params.put("ext26", ext26);
            params.put("androidid", androidid);
            params.put("ext28", ext28);
            params.put("ext29", ext29);
            params.put("ext30", ext30);
            params.put("ext31", ext31);
            params.put("psid", psid);
            params.put("rom", rom);
            params.put("channel", channel);
            params.put("ext35", ext35);
            params.put("adxversion", adxversion);
            params.put("ext37", ext37);
            params.put("background", background);
            params.put("ext39", ext39);
            params.put("ext40", ext40);
            params.put("ext41", ext41);
            params.put("ext42", ext42);
            params.put("devicetype", devicetype);
            params.put("devicetoken", devicetoken);
            params.put("storeversion", storeversion);
            params.put("articleid", articleid);
            params.put("gradeid", gradeid);
            params.put("ext48", ext48);
            params.put("osromversion", osromversion);
            params.put("sdkint", sdkint);
            params.put("localaddr", localaddr);
            params.put("localpoi", localpoi);
            params.put("uid", uid);
            params.put("ext54", ext54);
            params.put("ext55", ext55);
            params.put("ext56", ext56);
            params.put("ext57", ext57);
            params.put("ext58", ext58);
            params.put("ext59", ext59);
            params.put("videoid", videoid);
            params.put("teacherid", teacherid);
            params.put("ext62", ext62);
            params.put("ext63", ext63);
            params.put("ext64", ext64);
            params.put("gradechangetime", gradechangetime);
            params.put("ext66", ext66);
            params.put("subjectid", subjectid);
            params.put("moduleid", moduleid);
            params.put("productid", productid);
            params.put("ext70", ext70);
            params.put("ext71", ext71);
            params.put("ext72", ext72);
            params.put("ext73", ext73);
            params.put("ext74", ext74);
            params.put("ext75", ext75);
            params.put("ext76", ext76);
            params.put("ext77", ext77);
            params.put("ext78", ext78);
            params.put("ext79", ext79);
            params.put("ext80", ext80);
            params.put("activityid", activityid);
            params.put("sessionid", sessionid);
            params.put("businesstype", businesstype);
            params.put("pvid", pvid);
            params.put("roomid", roomid);
            params.put("eduyear", eduyear);
            params.put("edusystem", edusystem);
            params.put("eduarea", eduarea);
            params.put("groupids", groupids);
            params.put("cuidchangetime", cuidchangetime);
            params.put("beforegradeid", beforegradeid);
            params.put("installtime", installtime);
            // Every key put here also appears in toString, so renaming or adding a key means
            // changing both methods.
            params.put("prepsid", prepsid);
            return params;
        }

        /**
         * Builds the request path and query by hand rather than from getParams, writing each key
         * once in field order.
         */
        @Override
        public String toString() {
            // The proxy check again; a supported result is returned as the string.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18622, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            StringBuilder sb = new StringBuilder();
            // Opens with the path and the first key. The query starts with "?&", an empty first
            // piece that UrlUtils.filterUrl drops from any URL it is given.
            StringHelper.appendEncoded(this.__pid, "/com/adx/adexchange?&brand=", sb);
            // Each appendEncodedPart call is given a string field together with the text of the
            // key that comes next, so the order of these calls fixes the order of the keys.
            PreferenceHelper.appendEncodedPart(this.brand, "&model=", sb);
            PreferenceHelper.appendEncodedPart(this.model, "&psids=", sb);
            PreferenceHelper.appendEncodedPart(this.psids, "&pageid=", sb);
            PreferenceHelper.appendEncodedPart(this.pageid, "&platform=", sb);
            // Numbers are appended straight after their key with no helper: platform 2 gives
            // "&platform=2". The next key is then appended by its own call.
            sb.append(this.platform);
            sb.append("&citycode=");
            sb.append(this.citycode);
            sb.append("&ext6=");
            sb.append(this.ext6);
            // After a number, the key of the next string field is appended here, and that field's
            // own call then supplies the key that follows it.
            sb.append("&ext7=");
            PreferenceHelper.appendEncodedPart(this.ext7, "&ostype=", sb);
            sb.append(this.ostype);
            sb.append("&appid=");
            sb.append(this.appid);
            sb.append("&adcount=");
            sb.append(this.adcount);
            sb.append("&ua=");
            PreferenceHelper.appendEncodedPart(this.ua, "&cuid=", sb);
            PreferenceHelper.appendEncodedPart(this.cuid, "&vc=", sb);
            PreferenceHelper.appendEncodedPart(this.vc, "&ext14=", sb);
            sb.append(this.ext14);
            sb.append("&nettype=");
            sb.append(this.nettype);
            sb.append("&networkid=");
            sb.append(this.networkid);
            sb.append("&screenwidth=");
            sb.append(this.screenwidth);
            sb.append("&screenheight=");
            sb.append(this.screenheight);
            sb.append("&pkgname=");
            PreferenceHelper.appendEncodedPart(this.pkgname, "&ext20=", sb);
            sb.append(this.ext20);
            sb.append("&latitude=");
            sb.append(this.latitude);
            sb.append("&longitude=");
            sb.append(this.longitude);
            sb.append("&osversion=");
            PreferenceHelper.appendEncodedPart(this.osversion, "&density=", sb);
            // density is a float, so a value of 2 is written "2.0", not "2".
            sb.append(this.density);
            sb.append("&appversion=");
            PreferenceHelper.appendEncodedPart(this.appversion, "&ext26=", sb);
            PreferenceHelper.appendEncodedPart(this.ext26, "&androidid=", sb);
            PreferenceHelper.appendEncodedPart(this.androidid, "&ext28=", sb);
            PreferenceHelper.appendEncodedPart(this.ext28, "&ext29=", sb);
            sb.append(this.ext29);
            sb.append("&ext30=");
            sb.append(this.ext30);
            sb.append("&ext31=");
            sb.append(this.ext31);
            sb.append("&psid=");
            PreferenceHelper.appendEncodedPart(this.psid, "&rom=", sb);
            PreferenceHelper.appendEncodedPart(this.rom, "&channel=", sb);
            PreferenceHelper.appendEncodedPart(this.channel, "&ext35=", sb);
            sb.append(this.ext35);
            sb.append("&adxversion=");
            sb.append(this.adxversion);
            sb.append("&ext37=");
            PreferenceHelper.appendEncodedPart(this.ext37, "&background=", sb);
            sb.append(this.background);
            sb.append("&ext39=");
            PreferenceHelper.appendEncodedPart(this.ext39, "&ext40=", sb);
            PreferenceHelper.appendEncodedPart(this.ext40, "&ext41=", sb);
            PreferenceHelper.appendEncodedPart(this.ext41, "&ext42=", sb);
            PreferenceHelper.appendEncodedPart(this.ext42, "&devicetype=", sb);
            sb.append(this.devicetype);
            sb.append("&devicetoken=");
            PreferenceHelper.appendEncodedPart(this.devicetoken, "&storeversion=", sb);
            sb.append(this.storeversion);
            sb.append("&articleid=");
            PreferenceHelper.appendEncodedPart(this.articleid, "&gradeid=", sb);
            sb.append(this.gradeid);
            sb.append("&ext48=");
            PreferenceHelper.appendEncodedPart(this.ext48, "&osromversion=", sb);
            PreferenceHelper.appendEncodedPart(this.osromversion, "&sdkint=", sb);
            sb.append(this.sdkint);
            sb.append("&localaddr=");
            PreferenceHelper.appendEncodedPart(this.localaddr, "&localpoi=", sb);
            PreferenceHelper.appendEncodedPart(this.localpoi, "&uid=", sb);
            PreferenceHelper.appendEncodedPart(this.uid, "&ext54=", sb);
            PreferenceHelper.appendEncodedPart(this.ext54, "&ext55=", sb);
            sb.append(this.ext55);
            sb.append("&ext56=");
            PreferenceHelper.appendEncodedPart(this.ext56, "&ext57=", sb);
            PreferenceHelper.appendEncodedPart(this.ext57, "&ext58=", sb);
            sb.append(this.ext58);
            sb.append("&ext59=");
            PreferenceHelper.appendEncodedPart(this.ext59, "&videoid=", sb);
            PreferenceHelper.appendEncodedPart(this.videoid, "&teacherid=", sb);
            PreferenceHelper.appendEncodedPart(this.teacherid, "&ext62=", sb);
            PreferenceHelper.appendEncodedPart(this.ext62, "&ext63=", sb);
            sb.append(this.ext63);
            sb.append("&ext64=");
            sb.append(this.ext64);
            // Long values print in full, with no grouping, so 1234567890123 appears exactly as is.
            sb.append("&gradechangetime=");
            sb.append(this.gradechangetime);
            sb.append("&ext66=");
            PreferenceHelper.appendEncodedPart(this.ext66, "&subjectid=", sb);
            PreferenceHelper.appendEncodedPart(this.subjectid, "&moduleid=", sb);
            PreferenceHelper.appendEncodedPart(this.moduleid, "&productid=", sb);
            PreferenceHelper.appendEncodedPart(this.productid, "&ext70=", sb);
            PreferenceHelper.appendEncodedPart(this.ext70, "&ext71=", sb);
            PreferenceHelper.appendEncodedPart(this.ext71, "&ext72=", sb);
            PreferenceHelper.appendEncodedPart(this.ext72, "&ext73=", sb);
            PreferenceHelper.appendEncodedPart(this.ext73, "&ext74=", sb);
            PreferenceHelper.appendEncodedPart(this.ext74, "&ext75=", sb);
            sb.append(this.ext75);
            sb.append("&ext76=");
            sb.append(this.ext76);
            sb.append("&ext77=");
            PreferenceHelper.appendEncodedPart(this.ext77, "&ext78=", sb);
            PreferenceHelper.appendEncodedPart(this.ext78, "&ext79=", sb);
            PreferenceHelper.appendEncodedPart(this.ext79, "&ext80=", sb);
            PreferenceHelper.appendEncodedPart(this.ext80, "&activityid=", sb);
            PreferenceHelper.appendEncodedPart(this.activityid, "&sessionid=", sb);
            PreferenceHelper.appendEncodedPart(this.sessionid, "&businesstype=", sb);
            PreferenceHelper.appendEncodedPart(this.businesstype, "&pvid=", sb);
            PreferenceHelper.appendEncodedPart(this.pvid, "&roomid=", sb);
            PreferenceHelper.appendEncodedPart(this.roomid, "&eduyear=", sb);
            sb.append(this.eduyear);
            sb.append("&edusystem=");
            PreferenceHelper.appendEncodedPart(this.edusystem, "&eduarea=", sb);
            PreferenceHelper.appendEncodedPart(this.eduarea, "&groupids=", sb);
            PreferenceHelper.appendEncodedPart(this.groupids, "&cuidchangetime=", sb);
            sb.append(this.cuidchangetime);
            sb.append("&beforegradeid=");
            sb.append(this.beforegradeid);
            sb.append("&installtime=");
            sb.append(this.installtime);
            sb.append("&prepsid=");
            // Empty text after prepsid, so the string ends with that field's part and no further
            // key.
            PreferenceHelper.appendEncodedPart(this.prepsid, "", sb);
            return sb.toString();
        }
    }

}
