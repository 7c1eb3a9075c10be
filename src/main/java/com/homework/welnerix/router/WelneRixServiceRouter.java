package com.homework.welnerix.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.homework.welnerix.module.WelneRixCommonParam;

/**
 * ARouter provider, so callers get the implementation through ARouter rather than constructing it.
 */
public interface WelneRixServiceRouter extends IProvider {

    String getRouteUrl(String from);

    WelneRixCommonParam getCommonParam();

    void startDiagnose(Context context, String router);

    /**
     * Same as startDiagnose but takes the base activity itself.
     */
    void startDiagnoseFromActivity(ZybBaseActivity zybBaseActivity, String router);

    /**
     * The point info of a diagnose result (correctInfo, errorInfo) as the result page reads it. The
     * info comes as the page takes it, so it is handed on unchanged.
     */
    default String convertInfo(String info) {
        return info;
    }

}
