/*
 * Plain holder grouping a result listener, an evaluation engine, a context and a voice engine
 * service; every field is public, mutable and nullable, so each read needs a null check.
 */
package app.voice;

import android.content.Context;

import com.baidu.homework.voice.api.IVoiceEngineService;
import com.meituan.robust.ChangeQuickRedirect;

import org.jetbrains.annotations.Nullable;

import com.baidu.homework.voice.api.EvaluateEngine;

/**
 * 声音评测临时存储
 **/
public final class VoiceEvaluateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    public EvaluateListener action;

    @Nullable
    public EvaluateEngine engine;

    @Nullable
    public Context context;

    @Nullable
    public IVoiceEngineService voiceEngine;
}
