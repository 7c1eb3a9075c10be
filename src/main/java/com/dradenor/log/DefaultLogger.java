/*
 * Implements Logger as a thin adapter that stamps every call with a fixed tag and forwards it to a
 * LogDispatcher. Each logging method first offers the call to the Robust PatchProxy hook. If a
 * loaded patch reports that it handled the call, the method returns without touching the
 * dispatcher; otherwise it delegates. The tag and dispatcher are final and set once in the
 * constructor, so an instance logs under one tag for its whole life.
 */
package com.dradenor.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DefaultLogger implements Logger {
    /**
     * Static, so it is shared by every instance, and a patch set here applies to all loggers at
     * once.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed as the first argument of every dispatcher call; tagName returns it unchanged.
     */
    private final String mTag;

    /**
     * Not checked for null here; a null value surfaces as a NullPointerException at the first
     * forwarded call that no patch intercepts.
     */
    private final LogDispatcher mLogDispatcher;

    /**
     * Both arguments are stored as given; the parameter is named notifier but becomes the
     * dispatcher field.
     */
    public DefaultLogger(String tag, LogDispatcher notifier) {
        mTag = tag;
        mLogDispatcher = notifier;
    }

    @Override
    public void d(String message, Object... args) {
        // The arguments go in as an Object[] with the varargs array as a single element, together
        // with the parameter types and the void return type, so the patch can match this exact
        // overload; each method passes its own distinct constant. A true isSupported means a patch
        // ran in place of this body.
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46027,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        // args is passed on as the array itself, not wrapped in another array, so the dispatcher
        // sees the caller's elements directly.
        mLogDispatcher.d(mTag, message, args);
    }

    @Override
    public void e(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46034,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.e(mTag, message, args);
    }

    @Override
    public void i(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46029,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.i(mTag, message, args);
    }

    @Override
    public String tagName() {
        // Unlike the logging methods, this getter skips the patch check.
        return mTag;
    }

    @Override
    public void v(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46025,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.v(mTag, message, args);
    }

    @Override
    public void w(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46031,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.w(mTag, message, args);
    }

    @Override
    public void wtf(String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{message, args}, this, changeQuickRedirect, false, 46037,
                new Class[]{String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.wtf(mTag, message, args);
    }

    @Override
    public void d(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46028,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        // The throwable comes first in this signature but goes after the message in the dispatcher
        // call, so the order is swapped here; for example, d(ex, "x=%d", 5) becomes d(tag, "x=%d",
        // ex, [5]).
        mLogDispatcher.d(mTag, message, throwable, args);
    }

    @Override
    public void e(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46035,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.e(mTag, message, throwable, args);
    }

    @Override
    public void i(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46030,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.i(mTag, message, throwable, args);
    }

    @Override
    public void v(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46026,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.v(mTag, message, throwable, args);
    }

    @Override
    public void w(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46032,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.w(mTag, message, throwable, args);
    }

    @Override
    public void wtf(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 46038,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        // Only wtf, e and w have a throwable-only overload; each one forwards the tag and
        // throwable with no message or arguments.
        mLogDispatcher.wtf(mTag, throwable);
    }

    @Override
    public void e(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 46036,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.e(mTag, throwable);
    }

    @Override
    public void w(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 46033,
                new Class[]{Throwable.class}, void.class).isSupported) {
            return;
        }
        mLogDispatcher.w(mTag, throwable);
    }

    @Override
    public void wtf(Throwable throwable, String message, Object... args) {
        if (PatchProxy.proxy(new Object[]{throwable, message, args}, this, changeQuickRedirect, false, 46039,
                new Class[]{Throwable.class, String.class, Object[].class}, void.class).isSupported) {
            return;
        }
        // Uses the same throwable reordering as the other overloads, at the wtf level.
        mLogDispatcher.wtf(mTag, message, throwable, args);
    }
}
