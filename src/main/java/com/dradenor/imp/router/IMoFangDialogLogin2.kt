/*
 * Contract for starting a login from a possibly null Activity, with the result reported through
 * IMoFangDialogInLoginCallback2.
 */
package com.dradenor.imp.router

import android.app.Activity

interface IMoFangDialogLogin2 {
    fun login(activity: Activity?, iLoginCallback: IMoFangDialogInLoginCallback2)
}
