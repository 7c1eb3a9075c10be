/*
 * Small UI helpers that run a callback after an optional confirm dialog, show or hide a count
 * badge, and clear a photo's selection rectangles.
 */
package com.homework.take.paper.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtils;
import com.homework.take.paper.codec.ViewHelper;
import com.homework.take.paper.model.PhotoInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UiHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showConfirmDialog(Activity activity, boolean needConfirm, String message, ResultCallback resultCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, Byte.valueOf(needConfirm ? (byte) 1 : 0), message, resultCallback}, null, changeQuickRedirect, true, 22448, new Class[]{Activity.class, Boolean.TYPE, String.class, ResultCallback.class}, Void.TYPE).isSupported) {
            if (resultCallback != null && activity != null) {
                // Without confirmation the callback fires at once with 1; with it,
                // ViewHelper.showExitDialog gets the message and the callback. Nothing happens if
                // the activity or the callback is null.
                if (needConfirm) {
                    ViewHelper.showExitDialog(activity, message, resultCallback);
                } else {
                    resultCallback.callback(1);
                }
            }
        }
    }

    public static void setBadgeCount(TextView badgeTxt, int count) {
        if (PatchProxy.proxy(new Object[]{badgeTxt, Integer.valueOf(count)}, null, changeQuickRedirect, true, 22449, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (badgeTxt == null) {
            return;
        }
        // A zero or negative count hides the badge with GONE, so it takes no layout space.
        if (count > 0) {
            badgeTxt.setVisibility(View.VISIBLE);
            badgeTxt.setText(String.format("", Integer.valueOf(count)));
            return;
        }
        badgeTxt.setVisibility(View.GONE);
    }

    public static void clearSelection(PhotoInfo currentPhoto) {
        // An empty rectangle list returns early, so the toast only appears when something was
        // cleared; mSelRectF is reset together with the list.
        if (!PatchProxy.proxy(new Object[]{currentPhoto}, null, changeQuickRedirect, true, 22450, new Class[]{PhotoInfo.class}, Void.TYPE).isSupported && currentPhoto != null && currentPhoto.mListRectF.size() > 0) {
            currentPhoto.mListRectF.clear();
            currentPhoto.mSelRectF = null;
            DialogUtils.showToast("");
        }
    }
}
