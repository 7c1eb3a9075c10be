/*
 * Supplies the hybrid engine for AiWritingWebActivity, which returns this class from
 * createComponentProvider. When EssayCorrectLauncher has a search callback registered, that
 * callback creates the engine; otherwise the LazyComponents default is used.
 */
package com.syronix.lib_correct.activity;

import app.hybrid.Engine;
import app.hybrid.LazyComponents;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import essay.correct.EssayCorrectLauncher;

public final class AiWritingWebActivityDataSource extends LazyComponents {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Engine createEngine() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39595, new Class[0], Engine.class);
        if (proxy.isSupported) {
            return (Engine) proxy.result;
        }
        EssayCorrectLauncher essayCorrectLauncher = EssayCorrectLauncher.INSTANCE;
        return essayCorrectLauncher.getSearchCallback() != null ? essayCorrectLauncher.getSearchCallback().createEngine() : super.createEngine();
    }
}
