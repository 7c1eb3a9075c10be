/*
 * Defers one of two computations behind Function0, chosen by kind when invoke runs. Kind 0 asks
 * CsjFlowExpressAdapter to resolve an express slot for a CodePos. Every other kind builds a
 * SmartDrop log message from a code position id and that id's entry in the tracker's cool states,
 * unless a Robust patch returns the string first.
 */
package com.alrato.csj;

import com.homework.alrato.model.CodePos;
import com.homework.alrato.util.CodePosStateTracker;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FlowExpressSupplier implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Only kind 0 is matched explicitly, so any other value, negative ones included, takes the
        // message branch.
        switch (this.kind) {
            case 0:
                return CsjFlowExpressAdapter.resolveExpressSlot((CsjFlowExpressAdapter) this.first, (CodePos) this.second);
            default: {
                String codePosId = (String) this.first;
                CodePosStateTracker tracker = (CodePosStateTracker) this.second;
                // Robust hot-patch hook; a loaded patch supplies the message instead
                PatchProxyResult result = PatchProxy.proxy(new Object[]{codePosId, tracker}, null,
                        CodePosStateTracker.changeQuickRedirect, true, 30674,
                        new Class[]{String.class, CodePosStateTracker.class}, String.class);
                // The cool state is looked up when invoke runs, not when the supplier is built,
                // and String.valueOf prints a null result as the text null.
                return result.isSupported ? (String) result.result
                        : "SmartDrop \u6761\u76ee\u5ffd\u7565 codePosId=" + codePosId
                        + ", reason=\u7a7a\u4ee3\u7801\u4f4d\u6216\u672a\u77e5code, state="
                        + String.valueOf(tracker.coolStates.get(codePosId));
            }
        }
    }

    /**
     * For kind 0, obj must be the adapter and obj2 the CodePos; for any other kind, obj must be a
     * String id and obj2 a CodePosStateTracker.
     */
    public FlowExpressSupplier(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
