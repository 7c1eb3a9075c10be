package com.baidu.homework.common.shareinfo;

import app.share.FeShareParamsBridge;
import app.share.FeShareParamsData;

import com.baidu.homework.common.ui.widget.HybridWebView;

import kotlin.Unit;

/**
 * Asks the result page for its share parameters (FeShareParamsBridge, the page's
 * getFeShareParams) and hands them to a plain Java callback. The callback gets null when the
 * page answers nothing or malformed JSON.
 */
public final class ShareInfoHelper {

    public interface Callback {
        void onResult(FeShareParamsData info);
    }

    public static void fetch(HybridWebView webView, Callback callback) {
        FeShareParamsBridge.instance.requestFeShareParams(webView, info -> {
            callback.onResult((FeShareParamsData) info);
            return Unit.INSTANCE;
        });
    }
}
