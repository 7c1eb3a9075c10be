/*
 * Does the background inflation behind a PreloadTask. The first run probes once, under
 * CompositionCircleNewFragment.lock, for a framework assist-thread class and caches the answer in
 * hasAssistThread; when one exists it returns null without inflating. Otherwise it marks its task
 * started, raises the worker thread's priority, and inflates the layout with a
 * PreloadLayoutInflater whose InflaterContextWrapper hands back that same inflater as its layout
 * inflater service.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.os.Process;
import android.view.View;

import com.baidu.homework.base.CompositionCircleNewFragment.PreloadLayoutInflater;
import com.baidu.homework.base.CompositionCircleNewFragment.PreloadTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;

public final class FeedbackCallbackImpl implements Callable<View> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Context context;
    public final int layoutId;
    /**
     * One-element slot shared with preload; it holds the task running this callable so inflateView
     * can flag it, and it is cleared after inflation.
     */
    public final PreloadTask[] tasks;

    public FeedbackCallbackImpl(PreloadTask[] tasks, Context context, int layoutId) {
        this.tasks = tasks;
        this.context = context;
        this.layoutId = layoutId;
    }

    @Override // java.util.concurrent.Callable
    public View call() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15686, new Class[0], Object.class);
        return proxy.isSupported ? (View) proxy.result : inflateView();
    }

    public View inflateView() throws Exception {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15685, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Double-checked: the volatile field is read without the lock, then read again inside it
        // so only one thread runs the probe.
        if (CompositionCircleNewFragment.hasAssistThread == null) {
            Object obj = CompositionCircleNewFragment.lock;
            synchronized (obj) {
                if (CompositionCircleNewFragment.hasAssistThread == null) {
                    PatchProxyResult assistProxy = PatchProxy.proxy(new Object[0], null, CompositionCircleNewFragment.changeQuickRedirect, true, 15684, new Class[0], Boolean.TYPE);
                    boolean hasAssist;
                    if (assistProxy.isSupported) {
                        hasAssist = (Boolean) assistProxy.result;
                    } else {
                        // Some ROMs ship their own view assist thread; background inflation is skipped there
                        try {
                            Class.forName("android.view.View$AssitThread");
                            hasAssist = true;
                        } catch (ClassNotFoundException e) {
                            try {
                                Class.forName("android.view.ViewInjector$AssitThread");
                                hasAssist = true;
                            } catch (ClassNotFoundException e2) {
                                hasAssist = false;
                            }
                        }
                    }
                    CompositionCircleNewFragment.hasAssistThread = Boolean.valueOf(hasAssist);
                }
            }
        }
        // With an assist thread the task yields null without setting started, so obtainView
        // cancels it or finds no view and inflates itself.
        if (CompositionCircleNewFragment.hasAssistThread.booleanValue()) {
            return null;
        }
        // Set before inflating so obtainView waits for this task instead of cancelling it.
        this.tasks[0].started = true;
        // On Android's scale 0 is the default and lower values are more urgent, so -2 runs this
        // inflation slightly ahead of ordinary threads.
        Process.setThreadPriority(-2);
        // Class lookups during inflation then use the app's class loader, so custom view classes
        // resolve on this pool thread.
        Thread.currentThread().setContextClassLoader(this.context.getClassLoader());
        System.currentTimeMillis();
        // The array lets the context wrapper refer to the inflater that is built around it.
        PreloadLayoutInflater[] preloadLayoutInflaterArr = new PreloadLayoutInflater[1];
        preloadLayoutInflaterArr[0] = new PreloadLayoutInflater(new InflaterContextWrapper(this.context, preloadLayoutInflaterArr));
        View view = preloadLayoutInflaterArr[0].inflate(this.layoutId, null);
        this.tasks[0] = null;
        return view;
    }
}
