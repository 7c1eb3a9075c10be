package com.dradenor.voice.v1.evaluate.news.config;

import android.content.Context;

import com.dradenor.voice.v1.evaluate.Constant;
import com.dradenor.voice.v1.evaluate.news.inter.EvaluateCallback;

/**
 * A pronunciation evaluation request: its results and recorder events go to evaluateCallback;
 * evaluateConfig says how the reference text is filtered.
 */
public class EvaluateRequestConfig extends RequestConfig {
    public EvaluateCallback evaluateCallback;
    public final EvaluateConfig evaluateConfig = new EvaluateConfig();

    public EvaluateRequestConfig(Context context) {
        super(context);
    }

    public static class EvaluateConfig {
        private Constant.FilterTypeEnum refTextFilterType = Constant.FilterTypeEnum.NO_FILTER;

        public Constant.FilterTypeEnum getRefTextFilterType() {
            return refTextFilterType;
        }

        public void setRefTextFilterType(Constant.FilterTypeEnum refTextFilterType) {
            this.refTextFilterType = refTextFilterType;
        }
    }
}
