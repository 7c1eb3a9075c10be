/*
 * Base class for the app-supplied logging delegate, holding the Application context and a
 * ScreenSizeHolder whose width and height start at -1. Subclasses override the name, user id and
 * auth key; by default these are an empty name, user id "-1" and an empty key.
 */
package rlog;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.util4.ScreenSizeHolder;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class LogDelegate {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Context context;
    public final ScreenSizeHolder ids;

    public LogDelegate(@NonNull Application context) {
        this.context = context;
        ScreenSizeHolder sizeHolder = new ScreenSizeHolder();
        sizeHolder.screenWidth = -1;
        sizeHolder.screenHeight = -1;
        this.ids = sizeHolder;
    }

    public String getAppName() {
        return "";
    }

    public String getUserId() {
        return "-1";
    }

    public String getAuthKey() {
        return "";
    }
}
