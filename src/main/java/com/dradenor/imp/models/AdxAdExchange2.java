package com.dradenor.imp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The ad exchange's answer for the detail page's retention dialog: the ads of the requested
 * slots (list) and the version of the ad filter list (sdkbl). Its request takes the same
 * parameters as the app's own ad exchange request.
 */
public class AdxAdExchange2 implements Serializable {

    public static class ListItem implements Serializable {
        public String psid = "";
        public String pvid = "";
        public String dspname = "";
        public int creativeid = 0;
        /** "1" when the slot has an ad. */
        public String ishavead = "";
        /** The layout module that draws the ad. */
        public String ahjsonmoduleid = "";
        public String adtitle = "";
        public String adtitle2 = "";
        public String adurl = "";
        public String img = "";
        /** Height of the click area, in percent of the ad's. */
        public String columnclick = "";
        /** Where the close button stands. */
        public String closebtnpos = "";
        public List<String> rdposturl = new ArrayList<>();
        public List<String> thirdclickurl = new ArrayList<>();
        public List<String> thirdadurl = new ArrayList<>();
    }

    public static class Sdkbl implements Serializable {
        public int version = 0;
    }

    public List<ListItem> list = new ArrayList<>();
    public Sdkbl sdkbl = new Sdkbl();

    public static class Input extends ImpInput {
        private static final String[] NAMES = {
            "brand", "model", "psids", "pageid", "platform", "citycode", "ext6", "ext7", "ostype", "appid",
            "adcount", "ua", "cuid", "vc", "ext14", "nettype", "networkid", "screenwidth", "screenheight",
            "pkgname", "ext20", "latitude", "longitude", "osversion", "density", "appversion", "ext26",
            "androidid", "ext28", "ext29", "ext30", "ext31", "psid", "rom", "channel", "ext35", "adxversion",
            "ext37", "background", "ext39", "ext40", "ext41", "ext42", "devicetype", "devicetoken",
            "storeversion", "articleid", "gradeid", "ext48", "osromversion", "sdkint", "localaddr",
            "localpoi", "uid", "ext54", "ext55", "ext56", "ext57", "ext58", "ext59", "videoid", "teacherid",
            "ext62", "ext63", "ext64", "gradechangetime", "ext66", "subjectid", "moduleid", "productid",
            "ext70", "ext71", "ext72", "ext73", "ext74", "ext75", "ext76", "ext77", "ext78", "ext79",
            "ext80", "activityid", "sessionid", "businesstype", "pvid", "roomid", "eduyear", "edusystem",
            "eduarea", "groupids", "cuidchangetime", "beforegradeid", "installtime", "prepsid"
        };

        private Input(Object[] values) {
            super(AdxAdExchange2.class, "/com/adx/adexchange", pairs(values));
            this.__pid = "adx";
        }

        private static Object[] pairs(Object[] values) {
            Object[] pairs = new Object[NAMES.length * 2];
            for (int i = 0; i < NAMES.length; i++) {
                pairs[2 * i] = NAMES[i];
                pairs[2 * i + 1] = i < values.length ? values[i] : null;
            }
            return pairs;
        }

        /** The values in the order of NAMES. */
        public static Input buildInput(Object... values) {
            return new Input(values);
        }
    }
}
