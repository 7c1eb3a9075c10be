package com.baidu.homework.base;

import com.baidu.homework.common.net.ErrorCode;

/**
 * 业务方自定义的错误码
 */
public class NetErrors {

    /* 账户被封禁 */
    public static final ErrorCode errorCode21999 = ErrorCode.define(21999, "账号被封禁，不能登录", true);

    /* 提示绑定手机号 */
    public static final ErrorCode errorCode101 = ErrorCode.define(101, "绑定手机", true);

    /* 提示开通VIP */
    public static final ErrorCode errorCode20100 = ErrorCode.define(20100, "请先开通vip", true);

    /* 下载次数达到上限 */
    public static final ErrorCode errorCode20101 = ErrorCode.define(20101, "下载次数已达到上限", true);

    /* 下载地址不存在 */
    public static final ErrorCode errorCode20103 = ErrorCode.define(20103, "下载地址不存在", true);

}
