/*
 * Checks whether a URL scheme can be opened on this device. validate runs its checks in order and
 * returns at the first failure: an empty schema, then no application context, then no activity
 * resolving an ACTION_VIEW intent for the parsed URI. Each failure returns an Error with its own
 * message, and passing all three returns Success("ok").
 */
package com.syronix.action.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.homework.base.AppContext;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Tells a page whether a url scheme can be opened on this device, that is whether an app handles
 * it.
 */
public final class CanIUseUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only Success and Error extend this class, so a caller tells them apart with instanceof and
     * reads msg or error.
     */
    public abstract static class ValidateResult {
        public static final class Success extends ValidateResult {
            public final String msg;

            public Success(String msg) {
                this.msg = msg;
            }
        }

        public static final class Error extends ValidateResult {
            public final String error;

            public Error(String error) {
                this.error = error;
            }
        }
    }

    private CanIUseUtil() {
    }

    public static ValidateResult validate(String schema) {
        if (TextUtils.isEmpty(schema)) {
            return new ValidateResult.Error("schema is empty");
        }
        Context context = AppContext.context;
        if (context == null) {
            return new ValidateResult.Error("no context");
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(schema));
        // Nothing is started here; resolveActivity only asks the package manager for a handler and
        // gives null when none is found.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return new ValidateResult.Error("schema can not be opened: " + schema);
        }
        return new ValidateResult.Success("ok");
    }
}
