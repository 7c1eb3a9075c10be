/*
 * Holds an advertiser's logo, name, description and an integer rate as a serializable public-field
 * holder.
 */
package com.alrato.api.request;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class AdOwner implements INoProguard, Serializable {
    //广告主logo
    public String logo;
    //广告主名称
    public String title;
    //广告主说明
    public String desc;
    public int rate;
}
