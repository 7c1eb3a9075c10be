/*
 * OaidCallack that ignores the result it receives, for callers that must pass a callback but need
 * no OAID data.
 */
package com.dradenor.oaid.impl;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.dradenor.oaid.OaidCallack;
import com.dradenor.oaid.OaidResult;

public class EmptyOaidCallback implements OaidCallack {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.oaid.OaidCallack
    public void onComplete(@NonNull OaidResult oaidResult) {
    }
}
