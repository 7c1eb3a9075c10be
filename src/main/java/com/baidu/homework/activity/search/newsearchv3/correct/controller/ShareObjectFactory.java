/*
 * Kotlin Function0 that returns a new DialogFactory on each invoke, unless a Robust replacement
 * for method 7698 supplies the instance.
 */
package com.baidu.homework.activity.search.newsearchv3.correct.controller;

import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.dialog2.DialogFactory;

import kotlin.jvm.functions.Function0;

public final class ShareObjectFactory implements Function0 {

    @Override
    public final Object invoke() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, CorrectShareController.changeQuickRedirect, true, 7698, new Class[0], DialogFactory.class);
        if (result.isSupported) {
            return (DialogFactory) result.result;
        }
        // Nothing is cached, so repeated invokes create separate factories.
        return new DialogFactory();
    }
}
