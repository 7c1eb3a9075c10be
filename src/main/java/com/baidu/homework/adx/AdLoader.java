/*
 * Declares one abstract ad-loading step, which passes a list of ad items back through a callback
 * rather than returning it.
 */
package com.baidu.homework.adx;

import android.app.Activity;

import com.baidu.homework.base.ResultCallback;
import com.syronix.imp.splash.nativ.AdItem;

import java.util.List;

/**
 * @description: 实现加载广告功能
 */
public abstract class AdLoader {

    /**
     * This method is package-private, so only subclasses in this package can implement or call it.
     */
    abstract void load(Activity context, String posId, String secPosId, String thirdPosId, String fourthPosId, String fifthPosId, String sixthPosId, AdRequestParams requestParams, String sourceTag, ResultCallback<List<? extends AdItem>> callback);
}
