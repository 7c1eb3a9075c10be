/*
 * Defines the permission-checker contract: list and test a permission set, run the request flow,
 * show the request and reject dialogs, and show a preference-gated fake dialog. Both listener
 * parameters default to null.
 */
package com.baidu.homework.base.permission

interface IPermissionChecker {

    /**
     * 权限列表
     */
    fun permissions(): Array<String>

    /**
     * 判断权限状态
     */
    fun isGranted(): Boolean

    /**
     * 检查权限，如果权限不OK，会请求权限，结果通过listener回调
     */
    fun check(listener: ((Boolean) -> Unit)? = null)

    /**
     * 显示权限请求弹框
     */
    fun showRequestDialog()

    /**
     * 显示权限拒绝弹框
     */
    fun showRejectDialog()

    /**
     * 显示假弹框
     */
    fun <T : Enum<T>> showFakeDialog(sp: T, listener: ((Boolean) -> Unit)? = null)
}
