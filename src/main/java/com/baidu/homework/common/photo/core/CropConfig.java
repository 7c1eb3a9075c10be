package com.baidu.homework.common.photo.core;

/**
 * The crop frame that the crop page opens with (crop.CropIntentBuilder#setConfig).
 */
public enum CropConfig {
    DEFAULT
}
