/*
 * Maps the four record and tag action names of AI dialog pages to their classes;
 * WebActionContainer loads this finder by reflection for a key that lists "AiDialog".
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list of the AI dialog module (com.homework.ai_dialog.action)
 *
 */
public final class ZYBActionFinder_IMPLAiDialog implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Shared by all instances; every construction puts the same pairs again, which leaves the
     * table unchanged.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLAiDialog() {
        annoCaches.put("zyb_aiDialogDeleteRecord", "com.homework.ai_dialog.action.DialogDeleteAiRecordListAction");
        annoCaches.put("zyb_aiDialogGetRecordList", "com.homework.ai_dialog.action.DialogGetAiRecordListAction");
        annoCaches.put("zyb_aiDialogSaveRecord", "com.homework.ai_dialog.action.DialogSaveAiRecordAction");
        annoCaches.put("zyb_dialogUpdateTagList", "com.homework.ai_dialog.action.DialogUpdateTagListAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41934,
                new Class[]{String.class}, String.class);
        // A supported patch result replaces the lookup; otherwise an unlisted name gives null and
        // the key's next finder is asked.
        if (result.isSupported) {
            return (String) result.result;
        }
        return annoCaches.get(action);
    }
}
