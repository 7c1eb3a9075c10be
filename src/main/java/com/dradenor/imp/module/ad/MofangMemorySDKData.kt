/*
 * Keeps one AdxAdExchange2.ListItem per Activity in a process-wide map; destroyAdx removes that
 * activity's entry.
 */
package com.dradenor.imp.module.ad

import android.app.Activity

import com.dradenor.imp.models.AdxAdExchange2

object MofangMemorySDKData {

    var dataList: HashMap<Activity, AdxAdExchange2.ListItem> = HashMap()
        set(value) {
            field = value
        }

    fun destroyAdx (activity: Activity?){
        dataList.remove(activity)
    }

}
