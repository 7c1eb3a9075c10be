/*
 * Declares the calls that the composition search code makes on its host as an ARouter IProvider,
 * so callers get an implementation from the router rather than constructing one; the interface
 * holds no state and fixes no order of calls.
 */
package com.homework.composition.router;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.homework.composition.model.CompositionCommonParam;
import com.homework.composition.model.CompositionResult;

import share.ShareChannel;

/**
 * What the composition search screens ask of the host app. Found through ARouter under
 * "/composition/load" (the app's CompositionServiceImpl).
 */
public interface CompositionServiceRouter extends IProvider {
    String getSearchZWStr();

    boolean isAiOpen();

    boolean isAiHintEnabled();

    String getAiNumStr();

    CompositionCommonParam getCommonParam();

    CompositionCommonParam getUserInfo();

    CompositionCommonParam getUser();

    /**
     * recordStep and notifyEvent both take an int id and a long time, and the interface fixes no
     * unit or clock for that time, so implementations and callers must agree on one.
     */
    void recordStep(int id, long time);

    void notifyEvent(int id, long time);

    void onResultPageFinished(int pageLimit);

    void openPage(Context context, String url);

    void openUrl(Context context, String url);

    void openReport(Context context, String url);

    void openResultPage(Activity activity, int[] positions);

    void refresh();

    void share(Activity activity, ShareChannel channel);

    void shareAi(Context context, ShareChannel channel, String aiExif);

    void saveSearchResult(CompositionResult result, byte[] image);
}
