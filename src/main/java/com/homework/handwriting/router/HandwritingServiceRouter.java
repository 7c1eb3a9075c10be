package com.homework.handwriting.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.homework.handwriting.model.HandwritingCommonParam;
import com.homework.handwriting.model.HandwritingResult;
import com.homework.handwriting.model.UserPreShareModel;
import com.homework.handwriting.overlay.OverlayHolder;
import com.dradenor.base.Callback;

import java.io.File;

/**
 * 手写服务路由
 */
public interface HandwritingServiceRouter extends IProvider {

    /**
     * Extends ARouter's IProvider, so callers obtain an implementation through the router; these
     * methods are the contract that implementation must provide.
     */
    HandwritingCommonParam getCommonParam();

    OverlayHolder getDrawHelper();

    void startPage(int type);

    void startPage(int type, long value);

    void uploadImageFile(Activity activity, File file, int type);

    void openUrl(Activity activity, String url);

    void openUrlWithRegions(Activity activity, String url, int[] regions);

    void submitPreShare(Activity activity, boolean enabled, String name, String value, byte[] data, Callback<UserPreShareModel> callback);
    /**
     * 保存结果
     */
    void saveResult(HandwritingResult res, byte[] originImage);

    boolean isEnabled();
}
