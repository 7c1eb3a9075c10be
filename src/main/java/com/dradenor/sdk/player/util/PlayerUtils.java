package com.dradenor.sdk.player.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.dradenor.sdk.player.base.videoview.VideoViewState;
import com.dradenor.sdk.player.controller.ControlWrapper;
import com.dradenor.sdk.player.player.PlayerFactory;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Small helpers of the player: the activity behind a context or view, time text, the status bar
 * height, and a copy of a listener list to iterate while listeners change.
 */
public final class PlayerUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PlayerUtils() {
    }

    /** The Activity a context wraps, or null when it wraps none. */
    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static Activity getActivityFrom(View view) {
        return view == null ? null : scanForActivity(view.getContext());
    }

    /** Milliseconds as "mm:ss", or "h:mm:ss" from one hour on; 125000 gives "02:05". */
    public static String stringForTime(long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /** The wall-clock time as "HH:mm". */
    public static String getCurrentSystemTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }

    /** The status bar height in px from the system dimension, 0 when it has none. */
    public static double getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /** A copy of the collection, so listeners may be added or removed while it is iterated. */
    public static <T> List<T> getSnapshot(Collection<T> collection) {
        return collection == null ? new ArrayList<T>() : new ArrayList<>(collection);
    }

    public static String playState2str(VideoViewState playState) {
        return "playState: " + (playState == null ? "null" : playState.getMessage());
    }

    /**
     * The player factory of the video view a ControlWrapper drives (its mPlayerFactory), read by
     * reflection since the wrapper hands out only the player interface; null when there is none.
     */
    public static PlayerFactory<?> getCurrentPlayerFactoryInVideoView(ControlWrapper controlWrapper) {
        Object playerControl = controlWrapper == null ? null : controlWrapper.getPlayerControl();
        for (Class<?> c = playerControl == null ? null : playerControl.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField("mPlayerFactory");
                field.setAccessible(true);
                Object factory = field.get(playerControl);
                return factory instanceof PlayerFactory ? (PlayerFactory<?>) factory : null;
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
