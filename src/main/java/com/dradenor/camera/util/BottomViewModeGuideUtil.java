/*
 * Shows a one-time guide bubble over the search mode with id 1 in the camera's bottom mode picker,
 * and hides it again. Callers configure the object through the chained setters, then call
 * showModeGuide, which looks up the bubble view and, if the global config enables the guide, posts
 * a runnable after 200 ms; positioning happens in showTranslateGuide, reached through
 * runShowModeGuide with the stored searchModes. A shown bubble schedules a task after 3 s, and a
 * user-driven mode change both hides it and sets a preference that stops it from appearing again.
 * showModeGuide must run before onSearchModeChange or runShowTranslateGuide, since they read the
 * bubble view it assigns.
 */
package com.dradenor.camera.util;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.activity.feedback.FeedbackTask;
import com.baidu.homework.activity.search.newsearchv3.whole.DeferredActionRunnable;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.camera.R;
import com.dradenor.camera.enter.CameraDelegateManager;
import com.dradenor.camera.entity.CustomConfigEntity;
import com.dradenor.camera.preference.SearchPreference;
import com.dradenor.camera.view.CameraBottomOperationView;

import app.display2.DisplayUtils;
import app.stat2.StatisticsLogger;

public class BottomViewModeGuideUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity mActivity;
    private CameraBottomOperationView mBottomOperationView;
    private CustomConfigEntity entity;
    private int[] searchModes;
    private ImageView translateBubbleView;

    public BottomViewModeGuideUtil(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Static entry points that let other classes run the private guide steps on a given instance.
     */
    public static void invokeShowModeGuide(BottomViewModeGuideUtil util) {
        util.runShowModeGuide();
    }

    public static void invokeShowTranslateGuide(BottomViewModeGuideUtil util) {
        util.runShowTranslateGuide();
    }

    /**
     * False for a null or empty array; otherwise a linear scan for mode.
     */
    private static boolean containsMode(int[] modes, int mode) {
        if (modes == null || modes.length <= 0) {
            return false;
        }
        for (int current : modes) {
            if (current == mode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Index of the first match, or -1; showTranslateGuide calls it only after containsMode has
     * confirmed a match, so -1 does not reach getChildAt there.
     */
    private int getModePosition(int[] modes, int mode) {
        for (int index = 0; index < modes.length; index++) {
            if (mode == modes[index]) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Uses the array stored by setSearchModes, so that setter must run first for the guide to
     * appear; a null array makes showTranslateGuide return early.
     */
    private void runShowModeGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTranslateGuide(this.searchModes);
    }

    private void runShowTranslateGuide() {
        // The bubble is hidden only if it is showing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43504, new Class[0], Void.TYPE).isSupported || this.translateBubbleView.getVisibility() != View.VISIBLE) {
            return;
        }
        this.translateBubbleView.setVisibility(View.GONE);
    }

    private void showTranslateGuide(int[] searchModes) {
        // Stops when mode 1 is not offered or the preference written by onSearchModeChange records
        // a user mode change.
        if (PatchProxy.proxy(new Object[]{searchModes}, this, changeQuickRedirect, false, 43502, new Class[]{int[].class}, Void.TYPE).isSupported || !containsMode(searchModes, 1) || PreferenceHelper.getBoolean(SearchPreference.IS_SHOW_MANY_GUIDE)) {
            return;
        }
        if (this.mBottomOperationView != null && searchModes != null && searchModes.length > 0) {
            int modePosition = getModePosition(searchModes, 1);
            // The picker's child at the mode's index is taken as that mode's item, so the children
            // must be in searchModes order.
            View childAt = this.mBottomOperationView.getScrollPickView().getChildAt(modePosition);
            if (childAt != null) {
                int[] location = new int[2];
                childAt.getLocationInWindow(location);
                Rect rect = new Rect();
                childAt.getGlobalVisibleRect(rect);
                // The bubble drawable must be a BitmapDrawable; its width at screen density
                // decides whether it fits to the right of the item.
                int scaledWidth = ((BitmapDrawable) this.translateBubbleView.getDrawable()).getBitmap().getScaledWidth(DisplayUtils.getScreenMetrics());
                int spaceRight = DisplayUtils.getScreenMetrics().widthPixels - location[0];
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.translateBubbleView.getLayoutParams();
                // Example at 3 px per dp on a 1080 px screen with a 300 px bubble: an item at x
                // 700 and 120 px wide leaves 380 px, so the bubble is centred on it (700 + 60 -
                // 150 = 610) and shifted left 90 px to 520; an item at x 900 leaves 180 px, so the
                // bubble is right-aligned 45 px from the edge at 1080 - 300 - 45 = 735.
                if (spaceRight > scaledWidth) {
                    layoutParams.leftMargin = (location[0] + (rect.width() / 2)) - (scaledWidth / 2);
                    layoutParams.leftMargin -= DisplayUtils.dpToPx(30.0f);
                } else {
                    layoutParams.leftMargin = (DisplayUtils.getScreenMetrics().widthPixels - scaledWidth) - DisplayUtils.dpToPx(15.0f);
                }
                this.translateBubbleView.setLayoutParams(layoutParams);
                this.translateBubbleView.setVisibility(View.VISIBLE);
                this.translateBubbleView.postDelayed(new FeedbackTask(this, 5), 3000L);
            }
        }
        // Logged whenever the early checks pass, even when no child was found and no bubble was
        // shown.
        StatisticsLogger.logEvent("F53_001", String.valueOf(100));
    }

    /**
     * Hides a visible bubble on any mode change; only a change made by the user stores the
     * preference that suppresses later guides.
     */
    public void onSearchModeChange(boolean byUser) {
        if (PatchProxy.proxy(new Object[]{new Byte(byUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43503, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.translateBubbleView.getVisibility() == View.VISIBLE) {
            this.translateBubbleView.setVisibility(View.GONE);
        }
        if (byUser) {
            PreferenceHelper.setBoolean(SearchPreference.IS_SHOW_MANY_GUIDE, true);
        }
    }

    public BottomViewModeGuideUtil setBottomOperationView(CameraBottomOperationView cameraBottomOperationView) {
        this.mBottomOperationView = cameraBottomOperationView;
        return this;
    }

    public BottomViewModeGuideUtil setEntity(CustomConfigEntity customConfigEntity) {
        this.entity = customConfigEntity;
        return this;
    }

    public BottomViewModeGuideUtil setSearchModes(int[] searchModes) {
        this.searchModes = searchModes;
        return this;
    }

    public void showModeGuide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Assigns the bubble view read by the later steps; the global config decides only whether
        // the delayed step is posted.
        this.translateBubbleView = this.mActivity.findViewById(R.id.search_translate_bubble);
        if (CameraDelegateManager.Companion.getInstance().getConfigDelegate().getGlobalConfigEntity().getShowManyGuide()) {
            this.translateBubbleView.postDelayed(new DeferredActionRunnable(this, 4), 200L);
        }
    }
}
