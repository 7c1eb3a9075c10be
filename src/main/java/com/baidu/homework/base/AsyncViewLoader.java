/*
 * Inflates chosen layouts ahead of time on a background executor and hands the finished view to
 * the page that later asks for it. preload starts an InflateTask through startAsyncInflate and
 * files it in pendingViews by layout id. obtainView removes that task, waits briefly for its view
 * or cancels it, rebinds the view's MutableContextWrapper to the calling activity, and falls back
 * to View.inflate when no view came back. The background callable runs checkAssitThread once and
 * caches the answer in assitThreadMissing, and a true answer makes later preloads store nothing.
 * AsyncLayoutInflater creates the views, and InflateTask carries the started flag that obtainView
 * reads.
 */
package com.baidu.homework.base;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.homework.launchmanager.executor.LaunchExecutors;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.config.ConfigFlags;
import com.syronix.knowledge.R;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 该类用于view的异步加载,需要的布局提前预加载,使用时取出已经加载好的view
 */
public class AsyncViewLoader {
    /**
     * Methods that call PatchProxy.proxy with this redirect return its result and skip their own
     * body whenever isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //需要加载的布局id和异步任务的映射
    private static final SparseArray<InflateTask> pendingViews = new SparseArray<>();

    /**
     * 系统中是否存在AssitThread,存在时不做异步加载
     */
    private static volatile Boolean assitThreadMissing = null;
    /**
     * Guards the one-time checkAssitThread call in the background callable so concurrent tasks
     * don't each run the class lookup; the volatile read outside the lock keeps later calls from
     * taking it.
     */
    private static Object lock = new Object();

    /**
     * 开始预加载某个布局
     */
    public static void preload(Context context, boolean cloneEnabled, final int layoutId) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(cloneEnabled ? (byte) 1 : (byte) 0), new Integer(layoutId)},
                null, changeQuickRedirect, true, 13207, new Class[]{Context.class, boolean.class, int.class},
                void.class).isSupported) {
            return;
        }
        // The task is null once an earlier task has found an AssitThread, and a null entry sends
        // obtainView to the synchronous path. Preloading the same id again replaces the older task
        // in the map; the older one keeps running but can no longer be obtained.
        InflateTask inflateTask = startAsyncInflate(context, cloneEnabled, layoutId);
        pendingViews.put(layoutId, inflateTask);
    }

    /**
     * 取出预加载好的view,最多等待200ms,超时或未加载时采用同步加载.
     * view的Context是可替换的,使用时替换成当前页面的context.
     */
    public static View obtainView(FragmentActivity activity, int layoutId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(layoutId)}, null,
                changeQuickRedirect, true, 13208, new Class[]{FragmentActivity.class, int.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Removing the task hands each preloaded view out once; a second obtainView for the same
        // id inflates synchronously.
        InflateTask task = removeTask(layoutId);
        View view = null;
        if (task != null) {

            // loaded is set only when the callable is about to inflate, so false means inflation
            // has not begun; after cancel, FutureTask keeps no result from the task, and the view
            // is built on this thread below.
            if (!task.isLoaded()) {
                //当任务还没开始执行的时候,取消任务,后续采用同步加载
                task.cancel(true);
            } else {
                try {
                    if (ConfigFlags.enableTracking) {
                        Log.d("AsyncInflate", "AsyncViewLoader takeCacheView " + layoutId);
                    }
                    // Blocks at most 200 ms; a timeout, an exception thrown during inflation
                    // (arriving wrapped in ExecutionException) or a cancellation all leave view
                    // null and lead to the fallback, while a timed-out task keeps running and its
                    // view is discarded.
                    view = task.get(200, TimeUnit.MILLISECONDS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ConfigFlags.enableTracking) {
            Log.d("AsyncInflate", "AsyncViewLoader takeCacheView " + layoutId + " isLoaded = " + (view != null));
        }
        // Runs before the fallback, so only a preloaded view gets its context swapped; a view
        // inflated synchronously already uses the activity.
        attachContext(view, activity);
        if (view == null) {
            //view获取失败了,使用传统加载的方式
            view = View.inflate(activity, layoutId, null);
        }

        return view;
    }

    /**
     * Only the root view's getContext is checked; views that received the same
     * MutableContextWrapper share it, so one setBaseContext moves them all. A view whose context
     * is any other type is left as it is.
     */
    private static void attachContext(View view, Context context) {
        if (PatchProxy.proxy(new Object[]{view, context}, null, changeQuickRedirect, true, 13209,
                new Class[]{View.class, Context.class}, void.class).isSupported) {
            return;
        }
        // 将view的context替换为当前页面
        if (view != null && context != null) {
            Context oldContext = view.getContext();
            if (oldContext instanceof MutableContextWrapper) {
                MutableContextWrapper contextThemeWrapper = (MutableContextWrapper) oldContext;
                contextThemeWrapper.setBaseContext(context);
            }

        }
    }

    /**
     * 获取并移除任务
     */
    public static InflateTask removeTask(int layoutId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(layoutId)}, null, changeQuickRedirect,
                true, 13210, new Class[]{int.class}, InflateTask.class);
        if (result.isSupported) {
            return (InflateTask) result.result;
        }
        // Returns null both when nothing was preloaded for the id and when preload stored null for
        // it.
        InflateTask task = pendingViews.get(layoutId);
        if (task != null) {
            pendingViews.remove(layoutId);
        }
        return task;
    }

    /**
     * 开启预加载
     */
    private static InflateTask startAsyncInflate(final Context context, final boolean cloneEnabled,
            final int layoutResId) {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{context, new Byte(cloneEnabled ? (byte) 1 : (byte) 0), new Integer(layoutResId)}, null,
                changeQuickRedirect, true, 13211, new Class[]{Context.class, boolean.class, int.class},
                InflateTask.class);
        if (result.isSupported) {
            return (InflateTask) result.result;
        }
        // Once a task has cached true, no new task is created; while the value is still null the
        // check is deferred into the background callable.
        if (assitThreadMissing != null && assitThreadMissing) {
            return null;
        }
        // A one-slot array lets the callable reach its own InflateTask, which exists only after
        // the constructor that receives the callable returns.
        final InflateTask[] holder = new InflateTask[1];
        holder[0] = new InflateTask(new Callable<View>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public View call() throws Exception {
                PatchProxyResult callResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13213,
                        new Class[0], View.class);
                if (callResult.isSupported) {
                    return (View) callResult.result;
                }
                // Double-checked: the volatile field is read without the lock, and only the first
                // task to see null inside the lock runs checkAssitThread.
                if (assitThreadMissing == null) {
                    synchronized (lock) {
                        if (assitThreadMissing == null) {
                            assitThreadMissing = checkAssitThread();
                        }
                    }
                }
                // Returning before setLoaded keeps loaded false, so obtainView does not wait on
                // this task and inflates synchronously.
                if (assitThreadMissing) {
                    return null;
                }
                // From here on obtainView waits up to 200 ms for this task instead of cancelling
                // it.
                holder[0].setLoaded(true);
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
                // Class lookups by name during inflation on this executor thread then use the
                // supplied context's class loader.
                Thread.currentThread().setContextClassLoader(context.getClassLoader());
                // Same one-slot trick: the themed context below must return this inflater, and the
                // variable holding it is assigned only after the constructor returns.
                final AsyncLayoutInflater[] inflaters = new AsyncLayoutInflater[1];
                final long start = System.currentTimeMillis();
                //使用可替换context的inflater,取用时再替换为当前activity的context
                inflaters[0] = new AsyncLayoutInflater(
                        new ContextThemeWrapper(context, R.style.IndexActivityTheme) {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public Object getSystemService(String name) {
                                PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{name}, this,
                                        changeQuickRedirect, false, 13215, new Class[]{String.class}, Object.class);
                                if (serviceResult.isSupported) {
                                    return (Object) serviceResult.result;
                                }
                                // Answers layout_inflater lookups with this AsyncLayoutInflater,
                                // so code that asks this context for an inflater during inflation
                                // gets it and not the system one; every other service goes to the
                                // wrapped context.
                                if ("layout_inflater".equals(name)) {
                                    return inflaters[0];
                                }
                                return super.getSystemService(name);
                            }
                        }, cloneEnabled);
                //真正做inflate操作
                View view = inflaters[0].inflate(layoutResId, null);
                if (ConfigFlags.enableTracking) {
                    Log.d("AsyncInflate", "aync inflate " + layoutResId + " time : " + (System.currentTimeMillis() - start));
                }
                //释放引用
                holder[0] = null;
                return view;
            }
        });
        // execute runs the task later on the background executor, so preload can store it before
        // inflation ends.
        InflateTask task = holder[0];
        LaunchExecutors.backgroundExecutor().execute(task);
        return task;
    }

    /**
     * Returns true if either of two nested AssitThread class names resolves through Class.forName,
     * trying the android.view.View one first; true is the answer that stops preloading.
     */
    static boolean checkAssitThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 13212,
                new Class[0], boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        //检查系统中是否存在AssitThread类
        try {
            Class.forName("android.view.View$AssitThread");
            return true;
        } catch (ClassNotFoundException e) {
            //ignore
        }
        try {
            Class.forName("android.view.ViewInjector$AssitThread");
            return true;
        } catch (ClassNotFoundException e) {
            //ignore
        }
        return false;
    }

    /**
     * 异步加载的Inflater
     */
    public static class AsyncLayoutInflater extends LayoutInflater implements LayoutInflater.Factory {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The context as passed in, without the MutableContextWrapper that the superclass holds.
         */
        Context context;
        boolean cloneEnabled = false;

        /**
         * The MutableContextWrapper becomes this inflater's context, which attachContext later
         * finds on views and rebinds; registering itself as factory routes every tag through
         * onCreateView below.
         */
        AsyncLayoutInflater(Context context, boolean cloneEnabled) {
            super(new MutableContextWrapper(context));
            this.cloneEnabled = cloneEnabled;
            this.context = context;
            setFactory(this);
        }

        @Override
        public LayoutInflater cloneInContext(Context newContext) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{newContext}, this, changeQuickRedirect, false,
                    13216, new Class[]{Context.class}, LayoutInflater.class);
            if (result.isSupported) {
                return (LayoutInflater) result.result;
            }
            // A clone keeps cloneEnabled and gets a new MutableContextWrapper around newContext.
            return new AsyncLayoutInflater(newContext, cloneEnabled);
        }

        /**
         * Short tag names are tried against these packages in this order, so TextView loads as
         * android.widget.TextView before android.view. is tried.
         */
        private static final String[] widgetPackagePrefixes = {"android.widget.", "android.view.", "android.webkit.", "android.app."};

        @Override
        public View onCreateView(String name, Context context, AttributeSet attrs) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{name, context, attrs}, this, changeQuickRedirect,
                    false, 13217, new Class[]{String.class, Context.class, AttributeSet.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            View view = null;
            // A view tag takes its real class name from the class attribute.
            if (name.equals("view")) {
                name = attrs.getAttributeValue(null, "class");
            }
            try {
                // No dot means a framework short name; a dotted name is taken as fully qualified
                // and passed with no prefix.
                if (-1 == name.indexOf('.')) {
                    if (name.equals("View") || name.equals("ViewStub")) {
                        // View and ViewStub go through LayoutInflater's own short-name method; the
                        // loop still runs afterwards, and both resolve under android.view.
                        view = onCreateView(name, attrs);
                    }
                    for (String prefix : widgetPackagePrefixes) {
                        try {
                            view = createView(name, prefix, attrs);
                            // The first prefix whose class loads wins and returns at once; a
                            // prefix that throws ClassNotFoundException moves on to the next.
                            if (view != null) return view;
                        } catch (ClassNotFoundException e) {
                            // 尝试下一个包名前缀
                        }
                    }
                } else {
                    view = createView(name, null, attrs);
                }
            } catch (ClassNotFoundException e) {
                //ignore
            }
            // Null when neither a prefix nor the full name loaded a class; LayoutInflater then
            // tries its own creation for the tag.
            return view;
        }
    }

    public static class InflateTask extends FutureTask<View> {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Written by the background callable and read by obtainView on another thread, hence
         * volatile.
         */
        private volatile boolean loaded = false;

        public boolean isLoaded() {
            return loaded;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
        }

        public InflateTask(Callable<View> callable) {
            super(callable);
        }

        @Override
        public void setException(Throwable t) {
            if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 13218,
                    new Class[]{Throwable.class}, void.class).isSupported) {
                return;
            }
            // super first stores the failure so a waiting get sees it; then, in QA or debug
            // builds, an InflateException is rethrown wrapped, so it also surfaces on the executor
            // thread and not only through get.
            super.setException(t);
            if (BaseApplication.isQaOrDebug()) {
                if (t instanceof InflateException) {
                    throw new InflateException(t);
                }
            }
        }
    }
}
