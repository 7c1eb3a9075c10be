/*
 * Registers API error codes with ErrorCode.define; two are kept as named constants and three are
 * defined only for the side effect of registering them.
 */
package com.baidu.homework.base;

import com.baidu.homework.common.net.ErrorCode;

public final class ApiErrorCodes {

    public static final ErrorCode ACCOUNT_BANNED_ERROR = ErrorCode.define(21999, "账号被封禁，不能登录", true);
    /**
     * 绑定手机号
     */
    public static final ErrorCode BIND_PHONE_ERROR = ErrorCode.define(101, "绑定手机", true);

    static {
        ErrorCode.define(20100, "请先开通vip", true);
        ErrorCode.define(20101, "下载次数已达到上限", true);
        ErrorCode.define(20103, "下载地址不存在", true);
    }
}
