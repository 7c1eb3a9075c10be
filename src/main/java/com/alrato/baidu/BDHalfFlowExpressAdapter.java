package com.alrato.baidu;

import com.homework.alrato.model.CodePos;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The Baidu network's feed express adapter. Stand-in: the Baidu ad SDK is not in this build, so
 * nothing builds this adapter (no Baidu feed ad is loaded); the lazy value the app's shared lambda
 * classes ask of it is none.
 */
public class BDHalfFlowExpressAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object initLazyValue(BDHalfFlowExpressAdapter adapter) {
        return null;
    }

    /** The debug line about one of its code positions. */
    public static String codePosMessage(BDHalfFlowExpressAdapter adapter, CodePos codePos) {
        return "BDHalfFlowExpressAdapter codePos=" + codePos;
    }
}
