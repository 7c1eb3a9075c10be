/*
 * Declares a single permission request whose outcome is reported through OnPermissionResult.
 */
package com.lzf.easyfloat.interfaces

interface PermissionRequester {
    fun requestPermission(resultCallback: OnPermissionResult)
}
