package com.homework.alrato.model;

import com.baidu.homework.common.utils.INoProguard;

import java.io.Serializable;

/**
 * The ad server's answer to a material check of an ad; checkReason says why the check gave no
 * answer (no response, or a network error).
 */
public class CheckMaterialModel implements INoProguard, Serializable {
    public String checkReason;
}
