package com.baidu.homework.base;

import com.baidu.homework.common.net.ErrorCode;

/**
 * Login-related error codes with the messages shown to the user.
 */
public final class LoginErrorCodes {
    public static final ErrorCode ACCOUNT_BANNED = ErrorCode.define(21999, "账号被封禁，不能登录", true);
    public static final ErrorCode VERIFY_CODE_REQUIRED;
    /** Code 101, a login that must bind a phone first: its callers show no toast for it. */
    public static final ErrorCode IGNORED_ERROR;

    static {
        IGNORED_ERROR = ErrorCode.define(101, "绑定手机", true);
        VERIFY_CODE_REQUIRED = ErrorCode.define(910012, "您的登录环境存在异常，为了账号安全，请使用验证码重新登录", true);
    }
}
