package com.dradenor.approve;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Outcome of a one-key login step, handed to OneKeyCallback.loginResult: the SDK's code with its
 * message or token, the masked number and operator of a pre-login, or the session (zybss) of a
 * finished login, which counts as code 0.
 */
public class VerifyResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int code;
    private final String msg;
    private final String secureNum;
    private final int operator;
    private final String zybss;
    private final boolean isNewUser;

    public VerifyResult(int code, String msg) {
        this(code, msg, "", 0);
    }

    public VerifyResult(int code, String msg, String secureNum, int operator) {
        this.code = code;
        this.msg = msg;
        this.secureNum = secureNum;
        this.operator = operator;
        this.zybss = "";
        this.isNewUser = false;
    }

    public VerifyResult(String zybss, boolean isNewUser) {
        this.code = 0;
        this.msg = "";
        this.secureNum = "";
        this.operator = 0;
        this.zybss = zybss;
        this.isNewUser = isNewUser;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getSecureNum() {
        return secureNum;
    }

    public int getOperator() {
        return operator;
    }

    public String getZybss() {
        return zybss;
    }

    public boolean isNewUser() {
        return isNewUser;
    }
}
