package com.dradenor.imp.viewmodel

import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.EmptyUiEvent
import com.dradenor.imp.models.Docoinpay
import com.dradenor.imp.models.IMPRequestSlot
import com.dradenor.imp.models.Info
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.router.AppInfo
import kotlinx.coroutines.launch

class ImpViewModel(private val mRepo: ImpRepository = ImpRepository()) : BaseViewModel<ImpUiState, EmptyUiEvent>() {

    /**
     * No events are handled here; all work starts from the public request methods below.
     */
    override fun dispatchEvent(event: EmptyUiEvent) {

    }

    override fun providerInitState(): ImpUiState {
        return ImpUiState()
    }

    fun requestConfigData(
        pageId: Long,
        skuId: Long,
        saleChannel: Long,
        extData: String,
        flowPond: String,
        gradeId: String,
        provId: String,
        pageVersion: String

    ) {
        // Work runs in viewModelScope and is cancelled when this view model is cleared. Each call
        // starts a new coroutine, so repeated calls run side by side and nothing merges them.
        viewModelScope.launch {
            // The argument order differs from this method's parameters: pageVersion comes first
            // and this view model comes last. Most of these are Strings or Longs, so a positional
            // swap still compiles.
            configDataSuspend(
                pageVersion,
                pageId,
                skuId,
                saleChannel,
                extData,
                flowPond,
                gradeId,
                provId,
                this@ImpViewModel
            )
        }
    }

    fun requestLastPageContent(
        pageId: Long,
        pageVersion: String?
    ) {
        viewModelScope.launch {
            lastPageContentSuspend(pageVersion, pageId, this@ImpViewModel)
        }
    }

    fun submitOrder(
        appInfo: AppInfo,
        skuList: String,
        saleChannel: String,
        flowPondJson: String,
        lastFrom: String,
        submitOrderExtraBean: SubmitOrderExtraBean,
        ruleId: String
    ) {
        viewModelScope.launch {
            // ruleId moves to the front and appInfo moves after lastFrom. The Strings are passed
            // by position, so a swap would not be caught.
            submitOrderSuspend(
                ruleId,
                skuList,
                saleChannel,
                flowPondJson,
                lastFrom,
                appInfo,
                submitOrderExtraBean,
                this@ImpViewModel,
            )
        }
    }

    /**
     * 金币支付，结果写入 payCoinStatus
     */
    fun payWithCoin(
        payInfo: String,
        payChannel: Long
    ) {
        viewModelScope.launch {
            // Both callbacks capture payChannel, so success and error states each record the
            // channel this payment was started with.
            mRepo.post(
                Docoinpay.Input.buildInput(payInfo),
                object : NetRequest.SuccessListener<Docoinpay>() {
                    // The response is nullable and is stored as-is, so a SUC state can carry a
                    // null body.
                    override fun onResponse(response: Docoinpay?) {
                        setState {
                            copy(payCoinStatus = PayCoinStatus.SUC(response, payChannel))
                        }
                    }
                },
                object : NetRequest.ErrorListener() {
                    override fun onErrorResponse(e: NetException?) {
                        setState {
                            copy(payCoinStatus = PayCoinStatus.ERR(e, payChannel))
                        }
                    }
                }
            )
        }
    }

    /**
     * 支付方式
     */
    fun requestPayList() {
        viewModelScope.launch {
            // Both callbacks are built with this view model, and each request builds a fresh pair.
            mRepo.post(
                Info.Input.buildInput(),
                PayListResponseCallback(this@ImpViewModel),
                PayListErrorCallback(this@ImpViewModel)
            )
        }
    }

    fun requestLpcUrl(
        submitOrderExtraBean: SubmitOrderExtraBean,
        taskId: String,
        channelId: String,
        uid: String,
        pvid: String,
        gradeId: String,
        skuId: String,
        actId: String,
        appletTypeId: String
    ) {
        viewModelScope.launch {
            // submitOrderExtraBean moves from the first parameter to the last argument, after this
            // view model.
            lpcUrlSuspend(
                taskId,
                channelId,
                uid,
                pvid,
                gradeId,
                skuId,
                actId,
                appletTypeId,
                this@ImpViewModel,
                submitOrderExtraBean
            )
        }
    }

    fun requestPageResult(
        orderIds: String,
        isZero: String,
        skuIds: String,
        scPathType: String,
        delayPathType: String,
        flowPond: String,
        appId: String,
        actId: String,
        extData: String,
        submitOrderExtraBean: SubmitOrderExtraBean
    ) {
        viewModelScope.launch {
            pageResultSuspend(
                orderIds,
                isZero,
                skuIds,
                scPathType,
                delayPathType,
                flowPond,
                appId,
                actId,
                extData,
                this@ImpViewModel,
                submitOrderExtraBean
            )
        }
    }


    fun requestPageJson(
        extdata: String,
        flowPond: String,
        pageIds: String
    ) {
        viewModelScope.launch {
            pageJsonSuspend(
                extdata,
                flowPond,
                pageIds,
                this@ImpViewModel
            )
        }
    }

    /**
     * 是否已下单
     */
    fun requestCheckOrder(
        orderIds: String
    ) {
        viewModelScope.launch {
            checkOrderSuspend(orderIds, this@ImpViewModel)
        }
    }

    fun requestAdxAdExchange(impRequestSlot: IMPRequestSlot) {
        viewModelScope.launch {
            adxAdExchangeSuspend(impRequestSlot, this@ImpViewModel)
        }
    }

}
