package com.homework.fastad.common.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

/**
 * The creative of an ad: its texts and files. Fields are named as the server's JSON keys.
 */
public class AdMaterials implements Serializable, INoProguard {
    public String title;
    public String desc;
    /** Where a click goes: the deep link into an app, else the landing page. */
    public String deepLink;
    public String targetUrl;
    public List<FileMaterials> fileList;
    public Coupon coupon;
    /** The ad's budget, passed on in the material info as given. */
    public String budget;
    /** How long a splash shows, in ms. */
    public int showDuration;

    public static class FileMaterials implements Serializable, INoProguard {
        public String url;
        public int fileType;
        public String videoPreviewUrl;
    }

    /** The coupon shown with a splash: couponType 0 means none; text is its amount. */
    public static class Coupon implements Serializable, INoProguard {
        public int couponType;
        public String text;
    }
}
