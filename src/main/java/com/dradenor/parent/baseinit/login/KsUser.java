/*
 * Holds a user's profile as public mutable fields, which default to empty strings, zero numbers
 * and Sex.UNKNOWN.
 */
package com.dradenor.parent.baseinit.login;

import com.baidu.sapi2.social.config.Sex;

public class KsUser {
    public String avatar = "";
    public int grade = 0;
    public int identity = 0;
    public String phone = "";
    public Sex sex = Sex.UNKNOWN;
    public long uid = 0;
    public String uname = "";
}
