/*
 * Static helpers for launching paper screens. They store the chosen area in preferences, match an
 * area against candidate names, throttle taps with two static timestamps, and route a paper or a
 * result to the right activity. startPaper and startPaperWithRequest choose the target from the
 * state and mode flags, and both go through allowClick, so a second launch within one second is
 * dropped. openPreview shows a waiting dialog and requests the paper preview from the network. On
 * success it opens the image preview with the returned pictures; on error it shows the error
 * message as a toast.
 */
package com.baidu.homework.activity.papers;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.papers.router.DralaTorNavigator;
import com.baidu.homework.activity.papers.router.PracticeRouter;
import com.baidu.homework.activity.papers.paper_result.NormalDralaTorActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.model.v1.PaperPreview;
import com.baidu.homework.common.utils.PreferenceUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.design.dialog.DialogBuilder;
import com.dradenor.practice.wrapper.PaperDataBeanBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 通用帮助类
 *
 * @Description 提供通用的方法
 */
public class PaperLaunchHelper {
    /**
     * Redirect hook for this class's PatchProxy calls; a supported call returns the patch's result
     * early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Time of the last tap accepted by allowClick, in epoch milliseconds. It starts at 0, so the
     * first call passes.
     */
    private static long lastActionTime;
    /**
     * Separate timestamp for allowQuickClick, so the two throttles never block each other.
     */
    private static long lastQuickActionTime;

    public static void saveSelectArea(String area) {
        // A null area is ignored, and the stored value stays as it was.
        if (PatchProxy.proxy(new Object[]{area}, null, changeQuickRedirect, true, 5611, new Class[]{String.class}, Void.TYPE).isSupported || area == null) {
            return;
        }
        PreferenceUtils2.putString(PapersPreference.PAPERS_SELECT_AREA, area);
    }

    public static String getSelectArea() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5612, new Class[0], String.class);
        return proxy.isSupported ? (String) proxy.result : PreferenceUtils2.getString(PapersPreference.PAPERS_SELECT_AREA);
    }

    public static boolean hasSelectArea() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5613, new Class[0], Boolean.TYPE);
        // True once a non-empty area is stored; a null or empty stored value counts as none.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !TextUtils.isEmpty(getSelectArea());
    }

    /**
     * Returns the first candidate, in list order, that contains the area or is contained in it. It
     * returns an empty string when nothing matches or when the area or the list is empty. E.g.
     * area "Guangdong Province" with candidates ["Beijing", "Guangdong"] gives "Guangdong".
     */
    public static String findMatch(String area, ArrayList<String> candidates) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{area, candidates}, null, changeQuickRedirect, true, 5614, new Class[]{String.class, ArrayList.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(area) || candidates == null || candidates.isEmpty()) {
            return "";
        }
        Iterator<String> it = candidates.iterator();
        while (it.hasNext()) {
            String next = it.next();
            if (area.contains(next) || next.contains(area)) {
                return next;
            }
        }
        return "";
    }

    /**
     * Accepts a tap only if more than 1000 ms have passed since the last accepted one, and records
     * the time only on acceptance, so rejected taps do not extend the window. After a tap accepted
     * at T, taps at T+800 and T+1000 are refused and a tap at T+1001 is accepted.
     */
    public static boolean allowClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5615, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastActionTime <= 1000) {
            return false;
        }
        lastActionTime = currentTimeMillis;
        return true;
    }

    /**
     * Same throttle as allowClick, with a 300 ms window and its own timestamp.
     */
    public static boolean allowQuickClick() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5616, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastQuickActionTime <= 300L) {
            return false;
        }
        lastQuickActionTime = currentTimeMillis;
        return true;
    }

    public static void startPaper(Activity activity, int state, String resultId, String paperId, int mode, int resultType, int practiceType, String practiceData, String extra, int requestCode) {
        if (PatchProxy.proxy(new Object[]{activity, new Integer(state), resultId, paperId, new Integer(mode), new Integer(resultType), new Integer(practiceType), practiceData, extra, new Integer(requestCode)}, null, changeQuickRedirect, true, 5617, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Fills in 104 as the from value for startPaperWithRequest.
        startPaperWithRequest(activity, state, resultId, paperId, mode, resultType, practiceType, practiceData, extra, requestCode, 104);
    }

    public static void startPaperWithRequest(Activity activity, int state, String resultId, String paperId, int mode, int resultType, int practiceType, String practiceData, String extra, int requestCode, int from) {
        // Runs only when the patch did not handle the call and allowClick accepts the tap; a
        // throttled call does nothing and gives no feedback.
        if (!PatchProxy.proxy(new Object[]{activity, new Integer(state), resultId, paperId, new Integer(mode), new Integer(resultType), new Integer(practiceType), practiceData, extra, new Integer(requestCode), new Integer(from)}, null, changeQuickRedirect, true, 5618, new Class[]{Activity.class, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported && allowClick()) {
            // State 2 opens a result by resultId, and any other state opens a paper by paperId. An
            // empty id in the chosen branch launches nothing.
            if (state == 2) {
                if (!TextUtils.isEmpty(resultId)) {
                    // Mode 1 goes through DralaTorNavigator with resultType; other modes open
                    // NormalDralaTorActivity.
                    if (mode == 1) {
                        DralaTorNavigator.launchResultForResult(activity, resultId, resultType, requestCode);
                        return;
                    }
                    // On the result path, from is written to a static field of
                    // PaperDetailActivity. The paper path below passes it to createIntent instead.
                    PaperDetailActivity.feFrom = from;
                    activity.startActivityForResult(NormalDralaTorActivity.createIntent(activity, resultId), requestCode);
                }
            } else if (!TextUtils.isEmpty(paperId)) {
                if (mode == 1) {
                    // In mode 1 the practice screen is built from practiceData, practiceType and
                    // extra. paperId only gates this branch and is not passed on.
                    PracticeRouter.startActivityForResult(activity, new PaperDataBeanBuilder(practiceData).setmType(practiceType).setExtra(extra).build(), requestCode);
                } else {
                    activity.startActivityForResult(PaperDetailActivity.createIntent(activity, paperId, from), requestCode);
                }
            }
        }
    }

    /**
     * Kind 2 gives 3 for grades 5 to 7 and 1 otherwise. Kind 3 gives 4 for grades 5 to 7 and 2
     * otherwise. Any other kind gives 5 whatever the grade. E.g. kind 3 with grade 6 returns 4.
     */
    public static int getPaperType(int kind, int grade) {
        return kind != 2 ? kind != 3 ? 5 : (grade >= 5 && grade <= 7) ? 4 : 2 : (grade < 5 || grade > 7) ? 1 : 3;
    }

    /**
     * Unlike the other helpers this is an instance method, so callers need a PaperLaunchHelper
     * object.
     */
    public void openPreview(final Activity activity, final String paperId, final int from) {
        if (PatchProxy.proxy(new Object[]{activity, paperId, new Integer(from)}, this, changeQuickRedirect, false, 5620, new Class[]{Activity.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Both listeners capture this dialog and dismiss it before doing anything else.
        final DialogBuilder dialogBuilder = new DialogBuilder();
        dialogBuilder.showWaitingDialog(activity, "");
        NetRequest.request(activity, PaperPreview.Input.buildInput(paperId), new NetRequest.ResponseListener<PaperPreview>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetRequest.ResponseListener
            public void onResponse(PaperPreview paperPreview) {
                if (PatchProxy.proxy(new Object[]{paperPreview}, this, changeQuickRedirect, false, 5622, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResponse(paperPreview);
            }

            public void handleResponse(PaperPreview paperPreview) {
                if (PatchProxy.proxy(new Object[]{paperPreview}, this, changeQuickRedirect, false, 5621, new Class[]{PaperPreview.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogBuilder dialog = dialogBuilder;
                if (dialog != null) {
                    dialog.dismissWaitingDialog();
                }
                List<String> list = paperPreview.picList;
                // An empty picture list only closes the dialog and opens no preview.
                if (list.size() > 0) {
                    Activity context = activity;
                    // Converts the list to an array for createShowIntent and passes paperId and
                    // from through; the other arguments are fixed.
                    context.startActivity(PaperImagePreviewActivity.createShowIntent(context, (String[]) list.toArray(new String[list.size()]), false, "", 0, true, paperId, from));
                }
            }
        }, new NetRequest.ErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // com.baidu.homework.common.net.NetRequest.ErrorListener
            public void onErrorResponse(NetException netException) {
                if (PatchProxy.proxy(new Object[]{netException}, this, changeQuickRedirect, false, 5623, new Class[]{NetException.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogBuilder dialog = dialogBuilder;
                if (dialog != null) {
                    dialog.dismissWaitingDialog();
                }
                // The toast text comes from the error code carried by the exception.
                DialogBuilder.showToast(netException.getErrorCode().message);
            }
        });
    }
}
