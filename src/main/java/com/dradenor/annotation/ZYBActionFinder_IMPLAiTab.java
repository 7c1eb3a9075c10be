/*
 * Maps the names that AI tab pages call to the fully qualified classes of their actions.
 * WebActionContainer loads this finder by reflection when a key lists "AiTab" and asks it in the
 * key's order, returning the first class name found, so a name also known to an earlier finder of
 * that key resolves there. The names share no single prefix: most are bare, and some start with
 * zyb, zyb_ or core_.
 */
package com.dradenor.annotation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

/**
 * annotation list of the AI tab module (com.homework.ai_tab.net.action)
 *
 */
public final class ZYBActionFinder_IMPLAiTab implements WebActionContainer.IActionFinder {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so all instances share one table; each construction puts the same 29 pairs again,
     * which leaves the contents unchanged.
     */
    private static final HashMap<String, String> annoCaches = new HashMap<>();

    public ZYBActionFinder_IMPLAiTab() {
        // A page name need not match its class name: setIdentity is served by AIGetIdentityAction.
        annoCaches.put("setIdentity", "com.homework.ai_tab.net.action.AIGetIdentityAction");
        annoCaches.put("awakeAITools", "com.homework.ai_tab.net.action.AiAwakeAiToolsAction");
        annoCaches.put("aiCalculatorInput", "com.homework.ai_tab.net.action.AiCalculatorInputAction");
        annoCaches.put("aiDialogShow", "com.homework.ai_tab.net.action.AiDialogShowAction");
        annoCaches.put("aiGenerateAction", "com.homework.ai_tab.net.action.AiGenerateAction");
        annoCaches.put("aiGenerateFinishAction", "com.homework.ai_tab.net.action.AiGenerateFinishAction");
        annoCaches.put("goSearchResultRecord", "com.homework.ai_tab.net.action.AiGoSearchResultAction");
        annoCaches.put("aiHomeButtonHidden", "com.homework.ai_tab.net.action.AiHomeButtonHidden");
        annoCaches.put("aiHomeButtonShow", "com.homework.ai_tab.net.action.AiHomeButtonShow");
        annoCaches.put("aiHomeCameraHidden", "com.homework.ai_tab.net.action.AiHomeCameraHidden");
        annoCaches.put("aiHomeCameraShow", "com.homework.ai_tab.net.action.AiHomeCameraShow");
        annoCaches.put("aiHomeFirstClick", "com.homework.ai_tab.net.action.AiHomeFirstClickAction");
        annoCaches.put("aiHomeKeybordAction", "com.homework.ai_tab.net.action.AiHomeKeybordAction");
        annoCaches.put("aiHomeScrollEnable", "com.homework.ai_tab.net.action.AiHomeScrollEnable");
        annoCaches.put("aiHomeShowArrowDown", "com.homework.ai_tab.net.action.AiHomeShowArrowDownAction");
        annoCaches.put("lastMessageEditAction", "com.homework.ai_tab.net.action.AiLastMessageEditAction");
        annoCaches.put("aiLongPressEvent", "com.homework.ai_tab.net.action.AiLongPressEventAction");
        annoCaches.put("zyb_aiPageConfig", "com.homework.ai_tab.net.action.AiPageConfigAction");
        annoCaches.put("aiPageFinish", "com.homework.ai_tab.net.action.AiPageFinishAction");
        annoCaches.put("aiPageLoadCompletedAction", "com.homework.ai_tab.net.action.AiPageLoadCompletedAction");
        annoCaches.put("aiQuestionClosely", "com.homework.ai_tab.net.action.AiQuestionCloselyAction");
        annoCaches.put("aiViewShowStateAction", "com.homework.ai_tab.net.action.AiViewShowStateAction");
        // The stream actions come as request and close pairs, and core_multiStreamRequest is
        // served by CoreSearchStreamRequestAction.
        annoCaches.put("core_httpStreamClose", "com.homework.ai_tab.net.action.CoreHttpStreamCloseAction");
        annoCaches.put("core_httpStreamRequest", "com.homework.ai_tab.net.action.CoreHttpStreamRequestAction");
        annoCaches.put("core_multiStreamClose", "com.homework.ai_tab.net.action.CoreMultiStreamCloseAction");
        annoCaches.put("core_multiStreamRequest", "com.homework.ai_tab.net.action.CoreSearchStreamRequestAction");
        // These record names differ from the zyb_aiDialog record names in the AI dialog finder and
        // point at this module's own classes.
        annoCaches.put("zybDeleteAiRecord", "com.homework.ai_tab.net.action.DeleteAiRecordListAction");
        annoCaches.put("zybGetAiRecordList", "com.homework.ai_tab.net.action.GetAiRecordListAction");
        annoCaches.put("zybSaveAiRecord", "com.homework.ai_tab.net.action.SaveAiRecordAction");
    }

    @Override
    public String findAction(String action) {
        // hot-patch hook: a loaded patch may replace this method's result
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 41933,
                new Class[]{String.class}, String.class);
        // When a loaded patch handles the call, its result is returned as is; otherwise the table
        // lookup runs, giving null for an unlisted name so that the container moves on to the
        // key's next finder.
        if (result.isSupported) {
            return (String) result.result;
        }
        return annoCaches.get(action);
    }
}
