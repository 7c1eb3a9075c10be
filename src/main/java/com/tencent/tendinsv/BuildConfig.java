package com.tencent.tendinsv;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String DNS_HOST = "nsv.tencentcloudapi.com";
    public static final String FLAVOR = "";
    public static final String HTTPS_PREFIX = "https://";
    public static final String LIBRARY_PACKAGE = "com.tencent.tendinsv";
    @Deprecated
    public static final String LIBRARY_PACKAGE_LEGACY = "com.tencent.tendinsv";
    public static final String NSV_BASE_URL = "https://nsv.tencentcloudapi.com/";
    public static final String PUBLIC_KEY = "0MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJaqWkyQhbQ6EbYBFaxhfblDc3wmzSV27D/CncV6b1dG9DW/9rPqKLP9TvpcxA8OTgQR/WZ1YKwtcHJurR83spkCAwEAAQ==";
    public static final String SYSDK_BASE_URL = "https://sdk.provider.example/";
    public static final int VERSION_CODE = 2451;
    public static final String VERSION_NAME = "2.4.5.1";
}
