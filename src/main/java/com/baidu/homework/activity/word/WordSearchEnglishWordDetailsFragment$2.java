/*
 * Scroll listener that reports one show event for the fragment's print button. It fires the first
 * time, during scrolling, that the button is shown and its on-screen area overlaps the display. It
 * reads and sets the fragment's exposureReported flag, so once the event is sent, later scrolls
 * skip the geometry test.
 */
package com.baidu.homework.activity.word;

import android.graphics.Rect;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import app.display2.DisplayUtils;
import app.search3.PrinterButtonTracker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class WordSearchEnglishWordDetailsFragment$2 implements NestedScrollView.OnScrollChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final WordSearchEnglishWordDetailsFragment fragment;

    public WordSearchEnglishWordDetailsFragment$2(WordSearchEnglishWordDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The scroll positions are boxed only so they fit in the Object array that PatchProxy
        // receives.
        Integer boxedX = new Integer(scrollX);
        Integer boxedY = new Integer(scrollY);
        Integer oldX = new Integer(oldScrollX);
        Integer oldY = new Integer(oldScrollY);
        if (PatchProxy.proxy(new Object[]{v, boxedX, boxedY, oldX, oldY}, this, changeQuickRedirect, false, 14751, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WordSearchEnglishWordDetailsFragment fragment = this.fragment;
        View printButton = fragment.printButton;
        boolean isVisible = false;
        // Whether the print button is currently on screen and not yet reported
        PatchProxyResult result = PatchProxy.proxy(new Object[]{printButton, fragment.scrollView}, fragment, WordSearchEnglishWordDetailsFragment.changeQuickRedirect, false, 14728, new Class[]{View.class, View.class}, Boolean.TYPE);
        // When the fragment's visibility check is patched, its Boolean result is used as is and
        // the local geometry test is skipped.
        if (result.isSupported) {
            isVisible = (Boolean) result.result;
        } else if (printButton != null && printButton.isShown() && !fragment.exposureReported) {
            Rect rect = new Rect();
            printButton.getGlobalVisibleRect(rect);
            int widthPixels = DisplayUtils.getScreenMetrics().widthPixels;
            int heightPixels = DisplayUtils.getScreenMetrics().heightPixels;
            // The check is true only if the button's visible rectangle overlaps the full screen,
            // e.g. a top of 2300 on a 2340-pixel-tall screen overlaps, while a top of 2400 does
            // not.
            isVisible = rect.intersect(new Rect(0, 0, widthPixels, heightPixels));
        }
        if (isVisible) {
            // The flag is set before reporting, so each fragment instance sends the show event at
            // most once.
            fragment.exposureReported = true;
            PrinterButtonTracker.reportShow("EnglishWords");
        }
    }
}
