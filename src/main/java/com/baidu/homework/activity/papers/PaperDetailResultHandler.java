/*
 * Adds answer-sheet checking and result handling for the paper detail screen on top of the exit
 * controller. isAllFinished is true only when no answer on the sheet has isRight "0".
 * handleActivityResult first passes the result to the parent. Then, for request 10088, it either
 * reopens the screen at a returned page or closes it.
 */
package com.baidu.homework.activity.papers;

import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class PaperDetailResultHandler extends PaperExitController {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final boolean isAllFinished() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5278, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A missing sheet or answer array counts as not finished. An empty array returns true, and
        // null entries are skipped.
        if (answerSheet == null || answerSheet.answers == null) {
            return false;
        }
        for (int i = 0; i < answerSheet.answers.length; i++) {
            if (answerSheet.answers[i] != null && answerSheet.answers[i].isRight.equals("0")) {
                return false;
            }
        }
        return true;
    }

    public PaperDetailResultHandler(PaperDetailActivity context) {
        super(context);
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5279, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleActivityResult(requestCode, resultCode, data);
        // Nothing happens when the reference no longer yields an activity.
        PaperDetailActivity activity = (PaperDetailActivity) this.activityRef.get();
        if (activity != null) {
            switch (requestCode) {
                case 10088:
                    switch (resultCode) {
                        // -1 is RESULT_OK: it turns on look-up mode and jumps to the "returnPage"
                        // extra, defaulting to page 0.
                        case -1:
                            activity.setLookUp(true);
                            activity.orientSubject(data.getIntExtra("returnPage", 0));
                            return;
                        // Result 107 also closes this screen, reporting RESULT_OK (-1) to its own
                        // caller.
                        case 107:
                            activity.setResult(-1);
                            activity.finish();
                            return;
                        default:
                            return;
                    }
                default:
                    return;
            }
        }
    }
}
