package com.alrato.api.request;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * 应用下载 App 信息
 */
public class DownloadAppInfo implements INoProguard, Serializable {
    //隐私政策
    public String privacyUrl;
    //权限说明
    public String permissionUrl;
    //应用版本
    public String version;
    //应用名称
    public String name;
    //开发商
    public String developer;
    //功能描述H5
    public String funcDescUrl;
}
