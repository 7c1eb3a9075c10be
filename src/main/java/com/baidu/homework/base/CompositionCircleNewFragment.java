/*
 * Inflates layouts ahead of time on a background pool so a screen can take a ready view later.
 * preload wraps a FeedbackCallbackImpl in a PreloadTask, runs it on ThreadPools.executor and files
 * it in pendingViews by layout id. obtainView removes that task, waits briefly for its view,
 * rebinds the view's MutableContextWrapper to the activity, and inflates on the caller's thread
 * when nothing usable came back. PreloadLayoutInflater is the inflater the background task uses,
 * and its factory resolves bare tag names against common framework packages. hasAssistThread, set
 * once by the task, turns preloading off on devices that have their own assist thread.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import threading.ThreadPools;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

public final class CompositionCircleNewFragment {
    /**
     * Null until the first background inflation probes for an assist thread; afterwards true means
     * preload stores null tasks and every view is inflated in obtainView.
     */
    public static volatile Boolean hasAssistThread;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pending tasks keyed by layout id; a second preload of the same id replaces the earlier
     * entry, and obtainView removes the entry it reads, so each task is consumed at most once.
     */
    public static final SparseArray<PreloadTask> pendingViews = new SparseArray<>();
    /**
     * Guards the one-time hasAssistThread probe in FeedbackCallbackImpl.inflateView.
     */
    public static final Object lock = new Object();

    public static final class PreloadTask extends FutureTask<View> {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Set by the callable once it commits to inflating; obtainView waits only on started tasks
         * and cancels the rest.
         */
        public volatile boolean started;

        @Override
        public void setException(Throwable throwable) {
            // When a loaded hot patch supports this method, PatchProxy.proxy runs the patch and
            // the original body is skipped; the same check opens the other methods here.
            if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 15690, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                super.setException(throwable);
                // In QA or debug builds an inflation failure is thrown again on the worker thread
                // after it is recorded in the future, so it surfaces instead of staying hidden.
                if (BaseApplication.isQaOrDebug() && throwable instanceof InflateException) {
                    throw new InflateException(throwable);
                }
            }
        }

        public PreloadTask(Callable<View> callable) {
            super(callable);
        }
    }

    /**
     * Unless a patch takes over the whole call, the resulting task is stored under layoutId even
     * when it is null.
     */
    public static void preload(Context context, int layoutId) {
        // The patch signature has a boolean argument, always passed as false
        if (PatchProxy.proxy(new Object[]{context, new Byte((byte) 0), Integer.valueOf(layoutId)}, null, changeQuickRedirect, true, 15679, new Class[]{Context.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Byte((byte) 0), Integer.valueOf(layoutId)}, null, changeQuickRedirect, true, 15683, new Class[]{Context.class, Boolean.TYPE, Integer.TYPE}, PreloadTask.class);
        PreloadTask preloadTask;
        if (proxy.isSupported) {
            preloadTask = (PreloadTask) proxy.result;
        } else if (hasAssistThread != null && hasAssistThread.booleanValue()) {
            preloadTask = null;
        } else {
            // The one-element array lets the callable reach its own task, to mark it started,
            // before the task object exists; the callable clears the slot when inflation ends.
            PreloadTask[] preloadTaskArr = new PreloadTask[1];
            preloadTaskArr[0] = new PreloadTask(new FeedbackCallbackImpl(preloadTaskArr, context, layoutId));
            preloadTask = preloadTaskArr[0];
            ThreadPools.executor.execute(preloadTask);
        }
        pendingViews.put(layoutId, preloadTask);
    }

    /**
     * Returns the preloaded view for layoutId when it is ready within 200 ms, otherwise a view
     * inflated synchronously against the activity.
     */
    public static View obtainView(FragmentActivity activity, int layoutId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, Integer.valueOf(layoutId)}, null, changeQuickRedirect, true, 15680, new Class[]{FragmentActivity.class, Integer.TYPE}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        PatchProxyResult taskProxy = PatchProxy.proxy(new Object[]{new Integer(layoutId)}, null, changeQuickRedirect, true, 15682, new Class[]{Integer.TYPE}, PreloadTask.class);
        PreloadTask retrieveTask;
        if (taskProxy.isSupported) {
            retrieveTask = (PreloadTask) taskProxy.result;
        } else {
            SparseArray<PreloadTask> sparseArray = pendingViews;
            retrieveTask = sparseArray.get(layoutId);
            if (retrieveTask != null) {
                // With the entry gone, a later call for the same layout inflates synchronously
                // unless preload runs again.
                sparseArray.remove(layoutId);
            }
        }
        View view = null;
        if (retrieveTask != null) {
            // A task that never started is cancelled so the pool does not inflate a view nobody
            // will take.
            if (retrieveTask.started) {
                try {
                    // Waits at most 200 ms; a timeout, cancellation or inflation failure is
                    // printed and leaves view null, which falls through to synchronous inflation.
                    view = retrieveTask.get(200L, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                retrieveTask.cancel(true);
            }
        }
        // Views from PreloadLayoutInflater normally carry its MutableContextWrapper; rebasing it
        // onto the activity ties the view to the screen that takes it, while a view with any other
        // context is returned unchanged.
        if (!PatchProxy.proxy(new Object[]{view, activity}, null, changeQuickRedirect, true, 15681, new Class[]{View.class, Context.class}, Void.TYPE).isSupported && view != null && activity != null) {
            Context context2 = view.getContext();
            if (context2 instanceof MutableContextWrapper) {
                ((MutableContextWrapper) context2).setBaseContext(activity);
            }
        }
        // Null here covers no task, an unstarted task, a timeout or failure, and the null result
        // of the assist-thread path.
        return view == null ? View.inflate(activity, layoutId, null) : view;
    }

    /**
     * LayoutInflater that serves as its own factory; FeedbackCallbackImpl uses it off the main
     * thread.
     */
    public static final class PreloadLayoutInflater extends LayoutInflater implements LayoutInflater.Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Prefixes tried in order for names without a dot, e.g. ImageView is found as
         * android.widget.ImageView on the first attempt.
         */
        public static final String[] widgetPackagePrefixes = {"android.widget.", "android.view.", "android.webkit.", "android.app."};

        public PreloadLayoutInflater(Context context) {
            // Wrapping the context in MutableContextWrapper is what lets obtainView later swap its
            // base to the activity.
            super(new MutableContextWrapper(context));
            // Installing itself as factory sends every tag through onCreateView(String, Context,
            // AttributeSet) below.
            setFactory(this);
        }

        @Override // android.view.LayoutInflater
        public LayoutInflater cloneInContext(Context context) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15688, new Class[]{Context.class}, LayoutInflater.class);
            // A clone for another context is a new PreloadLayoutInflater, so it keeps this factory
            // and wraps that context in a fresh MutableContextWrapper.
            return proxy.isSupported ? (LayoutInflater) proxy.result : new PreloadLayoutInflater(context);
        }

        @Override // android.view.LayoutInflater.Factory
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, context, attrs}, this, changeQuickRedirect, false, 15689, new Class[]{String.class, Context.class, AttributeSet.class}, View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            // A view tag names its real class in the class attribute, read with no namespace.
            if (name.equals("view")) {
                name = attrs.getAttributeValue(null, "class");
            }
            try {
                View view = null;
                // No dot means a framework short name; a dotted name is used as a full class name
                // with no prefix.
                if (-1 == name.indexOf('.')) {
                    if (name.equals("View") || name.equals("ViewStub")) {
                        view = onCreateView(name, attrs);
                    }
                    String[] strArr = widgetPackagePrefixes;
                    int length = strArr.length;
                    // Returns the first view a prefix yields; a ClassNotFoundException just moves
                    // on to the next prefix.
                    for (int i = 0; i < length; i++) {
                        try {
                            view = createView(name, strArr[i], attrs);
                            if (view != null) {
                                return view;
                            }
                        } catch (ClassNotFoundException ignored) {
                        }
                    }
                } else {
                    view = createView(name, null, attrs);
                }
                return view;
            } catch (ClassNotFoundException e) {
                return null;
            }
        }
    }
}
