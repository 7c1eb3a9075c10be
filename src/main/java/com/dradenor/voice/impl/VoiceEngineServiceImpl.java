/*
 * Creates evaluate engines for the voice engine API through the shared EvaluateManager singleton,
 * unless the Robust patch proxy takes the call and supplies its own engine.
 */
package com.dradenor.voice.impl;

import android.content.Context;

import com.baidu.homework.voice.api.EvaluateEngine;
import com.baidu.homework.voice.api.IVoiceEngineService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.voice.v1.evaluate.news.EvaluateManager;
import com.dradenor.voice.v1.evaluate.news.config.RequestConfig;

public class VoiceEngineServiceImpl implements IVoiceEngineService {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Does nothing, so createEvaluateEngine works whether or not init was called first.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public EvaluateEngine createEvaluateEngine(RequestConfig config) throws Exception{
        // If the proxy reports isSupported, its result is returned and EvaluateManager is never
        // reached; any exception from engine creation reaches the caller.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 40228, new Class[]{RequestConfig.class}, EvaluateEngine.class);
        if(result.isSupported) {
            return (EvaluateEngine) result.result;
        }
        return  EvaluateManager.getInstance().createEvaluateEngine(config);
    }
}
