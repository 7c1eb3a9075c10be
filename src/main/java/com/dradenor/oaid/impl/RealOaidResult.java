/*
 * Immutable OAID lookup outcome exposed through the OaidResult getters. It holds three flags
 * (supported, limited, permission-request supported) and the AAID, OAID and VAID strings, all set
 * once by the full constructor.
 */
package com.dradenor.oaid.impl;

import androidx.annotation.NonNull;

import com.dradenor.oaid.OaidResult;

public class RealOaidResult implements OaidResult {

    private final boolean mIsSupported;

    private final boolean mIsLimited;

    private final boolean mIsSupportRequestOAIDPermission;

    private final String aaid;

    private final String oaid;

    private final String vaid;

    public RealOaidResult(boolean supported, boolean isLimited, boolean supportRequestOaidPermission,
                          String aaid, String oaid, String vaid) {
        this.mIsSupported = supported;
        this.mIsLimited = isLimited;
        this.mIsSupportRequestOAIDPermission = supportRequestOaidPermission;
        this.aaid = aaid;
        this.oaid = oaid;
        this.vaid = vaid;
    }

    /**
     * Success shortcut: supported true, limited false, permission request unsupported, with the
     * given ids.
     */
    public RealOaidResult(@NonNull String aaid, @NonNull String oaid, @NonNull String vaid) {
        this(true, false, false, aaid, oaid, vaid);
    }

    /**
     * Empty result with all flags false and all ids ""; PermissionHelper sends this on every
     * denial path.
     */
    public RealOaidResult() {
        this(false, false, false, "", "", "");
    }

    @Override
    public String getAAID() {
        return this.aaid;
    }

    @Override
    public String getOAID() {
        return this.oaid;
    }

    @Override
    public String getVAID() {
        return this.vaid;
    }

    @Override
    public boolean isLimited() {
        return mIsLimited;
    }

    @NonNull
    @Override
    public boolean isSupportRequestOAIDPermission() {
        return mIsSupportRequestOAIDPermission;
    }

    @Override
    public boolean isSupported() {
        return mIsSupported;
    }
}
