/*
 * Loads the home page's header ad and hands it to a caller. load calls doAdRequest, which asks
 * AdManager for the positions in AD_PSIDS. hasAdPosition then picks the first matching ADX item,
 * and load wraps it in an HPListItem. The result goes back through RequestHeaderImpCallBack. The
 * context must be a FragmentActivity, because doAdRequest casts it before loading.
 */
package com.baidu.homework.activity.newhomepage.d_home.helper

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.list.ItemHolder
import com.baidu.homework.activity.newhomepage.a_home.bean.HPListItem
import com.baidu.homework.adx.AdManager
import ad.splash2.AdRequest
import com.syronix.imp.splash.nativ.ADXAdItem
import com.syronix.imp.splash.nativ.AdItem

class DHPHeaderImpDataSource(private val context: Context){

    private val AD_PSIDS = mutableListOf<String>()

    init { // 业务方数据源为1301
        AD_PSIDS.add("1301")
    }

    private fun doAdRequest(callback: (Result<List<AdItem>?>) -> Unit){
        // With the single id in AD_PSIDS this yields "1301"; two ids "1301" and "1302" would yield
        // "1301,1302".
        val psIds = listToStringPsIds(AD_PSIDS)
        val builder = AdRequest.AdRequestBuilder()
        builder.posId = psIds
        builder.adType = 8
        val request = builder.build()
        // The cast throws if the class was built with a plain Context rather than an activity.
        AdManager.getInstance().load(context as FragmentActivity, request) {
            callback.invoke(Result.success(it))
        }
    }
    // 查找头图位ad，数据中adx位，广告类型非10005为头图ad
    private fun hasAdPosition(psid:String,adItems: List<AdItem>?):AdItem? {
        adItems?.let {
            if (it.isNotEmpty()) {
                for (item in it) {
                    // Items of another AdItem type are skipped; the first matching item is returned.
                    if (item is ADXAdItem && psid == item.bid.toString() && item.metaType != 10005){
                        return item
                    }
                }
            }
        }
        return null
    }

    private fun listToStringPsIds(list: MutableList<String>?) : String {
        val result = StringBuilder()
        if (list.isNullOrEmpty()) {
            return ""
        } else {
            for (i in list.indices) {
                result.append(",").append(list[i])
            }
        }
        // Each id is appended with a leading comma, and substring(1) drops the first one. The
        // empty check above keeps substring from running on an empty builder.
        return result.substring(1)
    }

    fun load(callback: RequestHeaderImpCallBack? = null){
        doAdRequest {
            val data = it.getOrNull()
            val listItems = arrayListOf<HPListItem>()
            if (!data.isNullOrEmpty()){ // 接口AD_PSIDS位置数据不为空
                // The bid is matched against the same id that was requested, so the id must stay
                // in step with AD_PSIDS.
                val hasHeaderImp = hasAdPosition("1301", data)
                hasHeaderImp?.let { // 接口AD_PSIDS位置为IMP头图数据
                    val adItem = ItemHolder()
                    adItem.items.add(hasHeaderImp)  // 广告类型为头图AD
                    // The adType of 1301 tags this entry for whoever consumes the list.
                    listItems.add(HPListItem(null, arrayListOf(adItem)).apply { adType = 1301 })
                }
            }
            // Exactly one callback fires per load: onSuccess with the single header item, or
            // onError when the data is null, empty or has no match. With the default null
            // callback, the result is dropped.
            if (listItems.isNotEmpty()){
                callback?.onSuccess(listItems)
            }else{
                callback?.onError()
            }
        }
    }

    interface RequestHeaderImpCallBack{
        fun onSuccess(qukanHeaderImpItems: List<HPListItem>?)
        fun onError()
    }
}
