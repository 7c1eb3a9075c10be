package com.homework.handwriting.router;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.homework.handwriting.helper.ShareResultCallback;
import com.homework.handwriting.model.HandwritingCommonParam;
import com.homework.handwriting.model.HandwritingResult;

import java.io.File;

/**
 * 手写服务路由
 */
public interface HandwritingServiceRouter extends IProvider {

    /**
     * Extends ARouter's IProvider, so callers obtain an implementation through the router
     * (HandwritingServiceImpl, "/handwriting/load"); these methods are the contract that
     * implementation must provide.
     */
    void startCameraSearch(Activity activity, String refer);

    /** id 1: url load time, 2: question data load time, 3: search result return time. */
    void setSearchReturnTime(int id, long time);

    HandwritingCommonParam getCommonParam();

    void startCameraWithModes(Activity activity, String refer, int[] modes);

    /**
     * 保存结果
     */
    void recordSearchStatistics(HandwritingResult result, byte[] thumb);

    void recordSearchWholeTime(int searchType);

    void requestShareCheck(Activity activity, boolean buy, String answerId, String refer, byte[] thumb, ShareResultCallback callback);

    /** whichone 0: QQ, 1: Qzone, 2: WeChat, 3: WeChat moments. */
    void submitCorrectImage(int whichone, Activity activity, File bitmap);
}
