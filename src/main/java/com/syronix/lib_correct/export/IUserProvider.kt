/*
 * Read-only access to the host's current user; every value except the login flag may be null.
 */
package com.syronix.lib_correct.export

interface IUserProvider {
    fun isLogin(): Boolean
    fun getUname(): String?
    fun getUid(): Long?
    fun getSex(): Int?
    fun getPhone(): String?
    fun getRole(): Int?
    fun getGrade(): Int?
    fun getGradeName(): String?
    fun getAvatar(): String?
}
