/*
 * Provides entry operations for test papers: throttled navigation into a paper's result or detail
 * screen, a preview request that shows a waiting dialog, persistence of the selected area in
 * preferences, and a string-to-list match. The two static timestamps are shared by every caller,
 * so openPaper refuses a jump within a second of the last accepted one, and checkClickInterval
 * refuses clicks within 300 ms. Every method first lets PatchProxy take over and returns the
 * redirected result when it reports isSupported.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PaperPreview;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;
import com.dradenor.practice.wrapper.DralaTorJump;

import java.util.ArrayList;

import app.dialog2.DialogFactory;
import practice.bridge.DralaTorLauncher;
import practice.bridge.PracticeLauncher;

/**
 * PaperEntryHelper
 *
 * 试卷入口操作
 */
public final class PaperEntryHelper {

    /**
     * Holds the time in milliseconds of the last accepted jump. The start value 0 lets the first
     * call through, because the current time far exceeds 1000.
     */
    public static long canJumpNow = 0;
    public static long canClickNow = 0;
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean checkJumpInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5592, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A call is accepted only when more than 1000 ms have passed, and only then is the time
        // recorded. A call 500 ms after an accepted one returns false and leaves the stamp, so a
        // call 1200 ms after it returns true.
        long now = System.currentTimeMillis();
        if (now - canJumpNow > 1000) {
            canJumpNow = now;
            return true;
        }
        return false;
    }

    public static boolean checkClickInterval() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5593, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The same rule applies with a 300 ms window. A call exactly 300 ms later still returns
        // false, because the test is strictly greater than.
        long now = System.currentTimeMillis();
        if (now - canClickNow > 300) {
            canClickNow = now;
            return true;
        }
        return false;
    }
    public static String findMatchingString(String target, ArrayList<String> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{target, list}, null, changeQuickRedirect, true, 5591, new Class[]{String.class, ArrayList.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Returns the first list entry, in list order, that contains the target or is contained in
        // it. For the target "math" and the list ["english", "mathematics"], the result is
        // "mathematics". An empty target, a null or empty list, or no match all give an empty
        // string.
        if (!TextUtils.isEmpty(target) && list != null && !list.isEmpty()) {
            for (String str : list) {
                if (target.contains(str) || str.contains(target)) {
                    return str;
                }
            }
        }
        return "";
    }

    public void loadPaperPreview(final FragmentActivity activity, String paperId, final int fromType) {
        if (PatchProxy.proxy(new Object[]{activity, paperId, new Integer(fromType)}, this, changeQuickRedirect, false, 5597, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final DialogFactory df = new DialogFactory();
        df.showWaitingDialog(activity, "加载中");

        NetRequest.request(activity, PaperPreview.Input.buildInput(paperId), new PaperPreviewListener(df, activity, paperId, fromType), new PaperPreviewErrorListener(df));
    }

    /**
     * 获取选择的地区
     */
    public static String getSelectedArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5589, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return PreferenceHelper.getString(PapersPreference.PAPERS_SELECT_AREA);
    }

    public static void openPaper(FragmentActivity activity, int position, String paperId, String examId, int resultId, int fromIntent, int fromType, String tid, String examSource, int code, int sourceId) {
        // The jump check runs only when the redirect did not take over. Because the check stamps
        // canJumpNow when it passes, a redirected call does not consume the interval.
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(position), paperId, examId, new Integer(resultId), new Integer(fromIntent), new Integer(fromType), tid, examSource, new Integer(code), new Integer(sourceId)}, null, changeQuickRedirect, true, 5595, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && checkJumpInterval()) {
            // Position 2 routes by paperId to a result screen, and any other position routes by
            // examId to a practice or detail screen. An empty id in either branch opens nothing.
            if (position == 2) {
                if (TextUtils.isEmpty(paperId)) {
                    return;
                }
                if (resultId == 1) {
                    String tranceId = paperId;
                    // When no DralaTorJump is set, nothing opens. Exceptions are only printed,
                    // so a failed launch is silent.
                    if (!PatchProxy.proxy(new Object[]{activity, tranceId, new Integer(fromIntent), new Integer(code)}, null, DralaTorLauncher.changeQuickRedirect, true, 5808, new Class[]{Activity.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        final DralaTorJump dralaTorJump = DralaTorLauncher.dralaTorJump;
                        if (dralaTorJump != null) {
                            try {
                                dralaTorJump.startNormalResultForResult(activity, tranceId, fromIntent, code);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // sourceId is not put into this intent; it is stored in the static
                    // PaperDetailActivity.defaultSourceId before the start.
                    PaperDetailActivity.defaultSourceId = sourceId;
                    activity.startActivityForResult(NormalDralaTorActivity.createIntent(activity, paperId), code);
                }
            } else if (!TextUtils.isEmpty(examId)) {
                if (resultId == 1) {
                    // Here tid, not examId, builds the paper data, with fromType as its type and
                    // examSource as its extra. examId only has to be non-empty.
                    PracticeLauncher.startActivityForResult(activity, new PaperDataBeanBuilder(tid).setmType(fromType).setExtra(examSource).build(), code);
                } else {
                    // tid, fromType and examSource only matter when resultId is 1.
                    activity.startActivityForResult(PaperDetailActivity.createIntent(activity, examId, sourceId), code);
                }
            }
        }
    }

    /**
     * 保存选择的地区
     */
    public static void saveSelectedArea(String area) {
        if (!PatchProxy.proxy(new Object[]{area}, null, changeQuickRedirect, true, 5588, new Class[]{String.class}, Void.TYPE).isSupported && area != null) {
            PreferenceHelper.setString(PapersPreference.PAPERS_SELECT_AREA, area);
        }
    }

    public static boolean hasSelectedArea() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5590, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // True only when the stored area is neither null nor empty. saveSelectedArea ignores null
        // but accepts an empty string, which still reads as no selection here.
        return !TextUtils.isEmpty(getSelectedArea());
    }
}
