package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * Server's per-code-position result in bidReqMap, read by SmartDrop: code 0 = filled,
 * -1 = no fill; a missing or other code leaves the cool state unchanged.
 */
public class SmartDropResult implements Serializable, INoProguard {
    private Integer code;

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }
}
