/*
 * Carries two integer settings for an ad's click area as a serializable public-field holder.
 */
package com.alrato.api.request;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

public class ClickAreaConfig implements INoProguard, Serializable {
    //点击区域状态
    public int hotAreaHitType;
    //秒闭区域
    public int hotAreaClose;
}
