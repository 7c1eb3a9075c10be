/*
 * Declares the customer-service operations that the web actions reach through ServiceFactory;
 * QiYuServiceImpl implements them and runs lazy SDK initialisation before most of them.
 */
package com.dradenor.parent.qiyu.api

import android.app.Activity
import com.dradenor.router.IServiceProvider
import org.json.JSONObject

interface IQiyuService : IServiceProvider {
    fun invokeCustomService(paramsJson: JSONObject?)

    fun sendGoodsCardToCustomService(paramsJson: JSONObject?)
    fun onBehavior(activity: Activity?, label: String?, eventInfo: JSONObject?)
    fun logout()

    fun isInstanceOfQiyuActivity(activity: Activity?): Boolean

    fun configInit()
    fun maybeInit()
}
