/*
 * Null-object OaidResult with no identifiers: each ID getter returns an empty string and each flag
 * returns false, so a caller always gets a non-null result even when nothing could be read.
 */
package com.dradenor.oaid;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;

public class EmptyOaidResult implements OaidResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public String getOAID() {
        return "";
    }

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public String getVAID() {
        return "";
    }

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public String getAAID() {
        return "";
    }

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public boolean isSupported() {
        // False here tells callers that OAID is unavailable, so the empty IDs should not be used.
        return false;
    }

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public boolean isLimited() {
        return false;
    }

    @Override // com.dradenor.oaid.OaidResult
    @NonNull
    public boolean isSupportRequestOAIDPermission() {
        return false;
    }
}
