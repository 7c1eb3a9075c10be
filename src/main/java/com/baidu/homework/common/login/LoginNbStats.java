/*
 * Maps each step of a binding flow to an event id and logs it through LoginLogSender's binding
 * helpers. Each step method chooses its id by comparing entryId with 1, then calls
 * logBindingDefault, which attaches the binding source taken from the shared static field extra.
 * logStepWithExtra instead sends extra together with a pre-login type as a status pair. Callers
 * set extra before logging a step. Until they do, extra is "" and the source sent is "9".
 */
package com.baidu.homework.common.login;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LoginNbStats {

    /**
     * Binding source read by every step method at call time. It keeps its value until reassigned,
     * so a value set for one flow is also sent by later steps.
     */
    public static String extra = "";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void logStep1(int entryId) {
        // entryId is boxed so the patch hook can receive it in an Object array. If a patch handles
        // the call, nothing is logged here.
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14223,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        // Only exactly 1 selects the N75 id; every other value, including 0 and negatives, selects
        // the N61 id. For example, logStep1(1) with extra "" sends "NB_N75_1_1" with
        // ["Binding_source", "9"].
        if (entryId == 1) {
            nbId = "NB_N75_1_1";
        } else {
            nbId = "NB_N61_0_1";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep2(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14224,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_6_2";
        } else {
            nbId = "NB_N61_0_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep7(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14225,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId = "NB_N75_7_2";
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep3(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14226,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_1_2";
        } else {
            nbId = "NB_N61_2_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep5(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14227,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_5_2";
        } else {
            nbId = "NB_N61_1_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep0a(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14228,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        // For any entryId other than 1, this method and logStep0b, logStep6, logStepWithExtra and
        // logStep4 choose an N60 id, whereas steps 1, 2, 3 and 5 choose an N61 id.
        if (entryId == 1) {
            nbId = "NB_N75_0_1";
        } else {
            nbId = "NB_N60_0_1";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep0b(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14229,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_0_2";
        } else {
            nbId = "NB_N60_0_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    public static void logStep6(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14230,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_2_2";
        } else {
            nbId = "NB_N60_1_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

    // 额外参数放在extra中。
    public static void logStepWithExtra(int entryId, String preLoginType) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId), preLoginType}, null, changeQuickRedirect, true, 14231,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_3_2";
        } else {
            nbId = "NB_N60_3_2";
        }
        // Sends extra as the source, with an empty value becoming "9", followed by "select_status"
        // and preLoginType. For example, entryId 2, extra "x" and preLoginType "p" send
        // "NB_N60_3_2" with ["Binding_source", "x", "select_status", "p"].
        LoginLogSender.logBindingWithStatus(nbId, extra, preLoginType);
    }

    public static void logStep4(int entryId) {
        if (PatchProxy.proxy(new Object[]{new Integer(entryId)}, null, changeQuickRedirect, true, 14232,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        String nbId;
        if (entryId == 1) {
            nbId = "NB_N75_4_2";
        } else {
            nbId = "NB_N60_2_2";
        }
        LoginLogSender.logBindingDefault(nbId);
    }

}
