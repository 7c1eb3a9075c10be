/*
 * Serializable holder for app settings delivered at run time, grouped into nested objects for the
 * photo H5 URLs, compliance values, DoH IPs and the apps to pre-download. The three nested groups
 * start as empty instances, so readers can reach their fields without null checks. appDownload
 * starts as null until a value is assigned.
 */
package com.baidu.homework.activity.index;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;
import java.util.List;

public class AppDynamicConfig implements Serializable, INoProguard {

    public DraroLioUrls draroLioUrls = new DraroLioUrls();//拍照H5配置

    public Compliance compliance = new Compliance();

    public DohConfig dohConfig = new DohConfig();

    /** Apps the home page pre-downloads over Wi-Fi (IndexActivity's DownloadScheduler). */
    public List<AppDownload> appDownload;

    public static class AppDownload implements Serializable, INoProguard {
        public String url;
        /** Package name: the cache folder of the apk. */
        public String apk;
        public String version;
    }

    public static class DraroLioUrls implements Serializable, INoProguard {
        public String kousuanUrl;
        public String noResultUrl;
        public String previewUrl;
        public String instructionsUrl;
        public String annotationUrl;
        public String fenvivoUrl;
    }

    public static class DohConfig implements Serializable, INoProguard {
        /**
         * Defaults to an empty string rather than null, so ips can be read before any config is
         * applied.
         */
        public String ips = "";
    }

    public static class Compliance implements Serializable, INoProguard {
        int student_time = 0;
        int parent_time = 0;
        int showFenvivoDialog = 0;
        String homepage_three_fenvivo_url = "";
        String homepage_three_pigai_url = "";
        String homepage_single_pigai_url = "";
        String homepage_two_fenvivo_url = "";
        String homepage_student_dialog_top_image = "";
        /**
         * The only compliance value that starts at 1; the others start at 0 or an empty string.
         */
        int homepage_student_dialog_N = 1;
    }

}
