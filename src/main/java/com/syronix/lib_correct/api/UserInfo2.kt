/*
 * Host-supplied profile of the current user, read through CorrectSdk.userInfo, which stays null
 * until init sets a provider.
 */
package com.syronix.lib_correct.api

interface UserInfo2 {
    fun isLogin(): Boolean
    fun getUid(): Long
    fun getUname(): String?
    fun getGradeId(): Int
    fun getGradeTxt(): String?
    fun getAvatar(): String?
    fun getIdentity(): Int
    fun getSex(): Int
    fun getBindPhone(): String?
}
