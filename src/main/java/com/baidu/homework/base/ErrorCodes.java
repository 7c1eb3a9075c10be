package com.baidu.homework.base;

import com.baidu.homework.common.net.ErrorCode;

/**
 * 统一管理(自定义)错误码.
 */
public class ErrorCodes {


    /**
     * 封号
     */
    public static final ErrorCode ACCOUNT_BANNED_ERROR = ErrorCode.define(21999, "账号被封禁，不能登录", true);

    /**
     * 绑定手机
     */
    public static final ErrorCode BIND_PHONE_ERROR= ErrorCode.define(101, "绑定手机", true);
}
