package com.baidu.homework.base;

import com.baidu.homework.common.net.NetErrorCode;

/**
 * 统一管理(自定义)错误码.
 */
public class ErrorCodes {


    /**
     * 封号
     */
    public static final NetErrorCode ACCOUNT_BANNED_ERROR = com.baidu.homework.common.net.NetErrorCode.create(21999, "账号被封禁，不能登录", true);

    /**
     * 绑定手机
     */
    public static final NetErrorCode BIND_PHONE_ERROR= NetErrorCode.create(101, "绑定手机", true);
}
