/*
 * Holds a user's avatar string, which is empty rather than null by default.
 */
package com.baidu.homework.common.net.model.v1;

public class UserCommonInfo {
    public String avatar = "";
}
