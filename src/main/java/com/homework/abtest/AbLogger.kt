/*
 * Sends error messages to Android's error log, only while AbTestConfig.isEnabled is set.
 */
package com.homework.abtest

import android.util.Log

object AbLogger {
    fun logError(errorMsg:String){
        if(AbTestConfig.isEnabled)
            Log.e("ABLog",errorMsg)
    }
}
