package com.dradenor.imp.router

/**
 * Told when the login that the retention dialog asked for has succeeded.
 */
interface IMoFangDialogInLoginCallback2 {
    fun onLoginResult()
}
