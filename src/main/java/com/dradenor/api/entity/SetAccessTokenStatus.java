package com.dradenor.api.entity;

import com.baidu.sapi2.social.config.Sex;

/** The outcome of logging in with a third-party access token, with that account's profile. */
public class SetAccessTokenStatus {
    public String code = "";
    public String zybuss = "";
    public String phoneNumber = "";
    public int passwordExist;
    public int skipBtn;
    public UserInfo userInfo;

    public static class UserInfo {
        public String avatar = "";
        public String uname = "";
        public Sex sex = Sex.UNKNOWN;
        public String ouid = "";
    }
}
