/*
 * Reports new screenshots. startListener registers an observer on the external images table, and
 * each change runs checkLatestImage on the newest row. That row passes only if it was added no
 * earlier than one second before the start, differs from the last reported path and has a
 * screenshot keyword in its path. stopListener unregisters the observer, and a later start takes a
 * fresh start time.
 */
package com.dradenor.sdk.player.ui.component.screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Locale;

/**
 * Watches the media store for new images and reports those that are screenshots (their path
 * names a screenshot folder or file) taken after startListener, once each, on the main thread.
 */
public class ScreenShotListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface OnScreenShotListener {
        void onScreenShot(@NonNull String path);
    }

    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screencapture", "截屏"};

    private final Context mContext;
    /**
     * The observer is bound to this handler, so the query and the callback both run on the main
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener mListener;
    private ContentObserver mObserver;
    private long mStartTime;
    private String mLastPath;

    public ScreenShotListener(Context context) {
        // Using the application context, when there is one, keeps the registered observer from
        // holding an Activity.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setListener(OnScreenShotListener listener) {
        mListener = listener;
    }

    public void startListener() {
        // Calling start twice keeps the first observer and its start time.
        if (mObserver != null) {
            return;
        }
        mStartTime = System.currentTimeMillis();
        mObserver = new ContentObserver(mHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                checkLatestImage();
            }
        };
        // True also reports changes to rows under the images URI.
        mContext.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListener() {
        if (mObserver == null) {
            return;
        }
        mContext.getContentResolver().unregisterContentObserver(mObserver);
        mObserver = null;
    }

    private void checkLatestImage() {
        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED};
        // Only the newest row by DATE_ADDED is read, so when several images arrive in one change
        // the older ones are skipped.
        try (Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            // Seconds become milliseconds. With a start at 10,000,500 ms, a shot added at second
            // 10000 gives 10,000,000, which is not below 9,999,500, so it counts.
            long addedMillis = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)) * 1000L;
            // DATE_ADDED has whole seconds, so a shot in the start second still counts.
            if (TextUtils.isEmpty(path) || addedMillis < mStartTime - 1000L || path.equals(mLastPath) || !isScreenShotPath(path)) {
                return;
            }
            // Only the last path is kept, so if a path is reported, then another, then the first
            // again, the first is reported twice.
            mLastPath = path;
            if (mListener != null) {
                mListener.onScreenShot(path);
            }
        } catch (Exception e) {
            // No permission to read the media store: nothing is reported.
        }
    }

    private static boolean isScreenShotPath(String path) {
        // Locale.ROOT lowercases the same way whatever the device locale is.
        String lower = path.toLowerCase(Locale.ROOT);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
