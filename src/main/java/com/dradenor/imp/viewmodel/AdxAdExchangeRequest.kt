/*
 * Requests an ad exchange for one slot and turns the outcome into adxAdExchangeStatus on the view
 * model's UI state. The slot is turned into a request body and posted through mRepo. The response
 * or error callback then picks one status: InitERR, NoData, NoAdData, NoValidData, SUC or
 * ResponseERR. Each branch sets exactly one status through setState.
 */
package com.dradenor.imp.viewmodel

import android.text.TextUtils
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.PreferenceUtils2
import com.dradenor.imp.IMPFilterPreference
import com.dradenor.imp.implog.IMPLogUtil
import com.dradenor.imp.models.AdxAdExchange2
import com.dradenor.imp.models.IMPRequestSlot
import com.dradenor.imp.module.util.AdxAdExchange2InputUtil

suspend fun ImpViewModel.adxAdExchangeSuspend(impRequestSlot: IMPRequestSlot) {
    val adxAdExchange2ReqBean = AdxAdExchange2InputUtil.createInput(impRequestSlot)
    // A null body means no request is sent and the status becomes InitERR.
    if (adxAdExchange2ReqBean == null) {
        setState {
            copy(adxAdExchangeStatus = AdxAdExchangeStatus.InitERR)
        }
        return
    }

    mRepo.post(adxAdExchange2ReqBean, object : NetRequest.ResponseListener<AdxAdExchange2>() {
        override fun onResponse(response: AdxAdExchange2?) {
            response?.also { adxData ->
                val list = adxData.list
                // The filter version is saved before the list is judged, so it is stored even for
                // empty or ad-less responses.
                PreferenceUtils2.setInt(
                    IMPFilterPreference.FILTER_ADX_VERSION,
                    adxData.sdkbl.version
                )
                if (list.isNotEmpty()) {
                    // Valid only if at least one slot reports an ad
                    var isAllError = true
                    for (ad in list) {
                        // A slot counts only when ishavead equals "1"; for example, values "0","1"
                        // give SUC, while "0","0" give NoValidData.
                        if (TextUtils.equals("1", ad.ishavead)) {
                            isAllError = false
                        }
                    }
                    if (isAllError) {
                        setState {
                            copy(adxAdExchangeStatus = AdxAdExchangeStatus.NoValidData(adxData))
                        }
                    }else {
                        setState {
                            copy(adxAdExchangeStatus = AdxAdExchangeStatus.SUC(adxData))
                        }
                        if(list.isNotEmpty()){
                            // Only the first entry is logged, whether or not that entry reported
                            // the ad.
                            IMPLogUtil.logLoaded(adxData.list[0])
                        }
                    }
                } else {
                    setState {
                        copy(adxAdExchangeStatus = AdxAdExchangeStatus.NoAdData(adxData))
                    }
                }

            } ?: run {
                // A null response body maps to NoData.
                setState {
                    copy(adxAdExchangeStatus = AdxAdExchangeStatus.NoData)
                }
            }

        }
    }, object : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            setState {
                copy(adxAdExchangeStatus = AdxAdExchangeStatus.ResponseERR(e))
            }
        }
    })
}
