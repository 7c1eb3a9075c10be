package com.homework.alrato.exposure;

import com.homework.alrato.base.AdListener;

/**
 * 广告曝光回调
 */
public interface ExposureCallback extends AdListener{}
