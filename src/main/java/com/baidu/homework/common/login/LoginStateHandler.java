/*
 * Base class for a login-result callback: subclasses must implement onLoginResult, and the other
 * hooks default to type 0, declining to save or handle user info, and passing values through
 * unchanged.
 */
package com.baidu.homework.common.login;

import com.baidu.homework.common.net.model.v1.UserInfo;
import com.meituan.robust.ChangeQuickRedirect;

public abstract class LoginStateHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public int getLoginType(){
        return 0;
    }

    /**
     * 登录请求结果反馈
     */
    public abstract boolean onLoginResult(boolean success);

    public boolean shouldSaveUserInfo(UserInfo userInfo){
        return false;
    }

    public boolean onUserInfoReceived(UserInfo userInfo){
        return false;
    }

    public String transformValue(String value){
        return value;
    }

}
