/*
 * Declares the translation service that other modules look up as an ARouter provider. It covers
 * starting screen-wide, sentence and detail translation, storing results under a key, reporting
 * step timings and releasing resources. Only isTranslateReading has a body here, and every other
 * method is left to the implementing class.
 */
package com.homework.translate.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.BaseApplication;
import com.homework.translate.model.TranslateResultBean;
import com.homework.translate.reading.TranslateReadingNewUIActivity;
import com.homework.translate.sentence.TranslateSentenceActivity;

/**
 * Extending IProvider lets ARouter create the implementation and hand it to callers that look it
 * up.
 */
public interface TranslateService extends IProvider {
    /**
     * 开始全局翻译入口
     */
    void startTranslateFromActivity(ZybBaseActivity activity, final boolean waitToSend, final String byteData, final int[] position);

    /**
     * 开始全局翻译入口
     */
    void startTranslate(Context context, final boolean waitToSend, final String byteData, final int[] position);

    /**
     * 句子翻译
     */
    void startSentenceTranslate(TranslateSentenceActivity activity, final String byteData, String originalTv, String translatedTv);

    /**
     * 获取最近一次翻译时间
     */
    long getLastTranslateTime();

    /**
     * 释放资源
     */
    void release();

    /**
     * 上报翻译组件的一段耗时：事件名、耗时和步骤
     */
    void doMonitorEvent(String event, long duration, int step);

    /**
     * 翻译服务是否可用
     */
    boolean isEnabled();

    /**
     * 是否在点读翻译中：最上层的页面是点读翻译页
     */
    default boolean isTranslateReading() {
        // True only while the top activity is a TranslateReadingNewUIActivity or a subclass of it;
        // if getTopActivity returns null, instanceof yields false.
        return BaseApplication.getTopActivity() instanceof TranslateReadingNewUIActivity;
    }

    /**
     * 获取翻译结果的key
     */
    String getTranslateKey();

    /**
     * 保存翻译结果
     */
    void saveTranslateResult(TranslateResultBean bean, byte[] data);

    /**
     * 显示翻译的单个结果
     *
     * @param queryValue                  关键字
     * @param isFromNewEnglishPageWidgets 是否来自新英语页的组件
     */
    void openTranslateDetail(Context context, final String queryValue, final String isFromNewEnglishPageWidgets);

    /**
     * @param widgetType 组件类型
     */
    void openTranslateByType(final int widgetType, final String queryValue, final Context context);
}
