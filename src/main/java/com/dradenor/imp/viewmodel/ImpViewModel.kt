/*
 * Drives screen state for page configuration, coin payment, order checks and other requests by
 * posting inputs through mRepo and folding each callback into an immutable ImpUiState with
 * setState and copy. Each public request method only launches a coroutine on viewModelScope and
 * forwards its arguments, often in a different order, to a suspend call. Results land in separate
 * state fields (configStatus, payCoinStatus, lastPcContent, checkOrderStatus), so one request's
 * callback does not replace another's result. UI events are ignored, and observers read every
 * outcome from state.
 */
package com.dradenor.imp.viewmodel

import androidx.lifecycle.viewModelScope
import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.imp.models.Checkorder
import com.dradenor.imp.models.LastPage
import com.dradenor.imp.models.NativeData
import com.dradenor.base.ui.mvi.BaseViewModel
import com.dradenor.base.ui.mvi.EmptyUiEvent
import com.dradenor.base.ui.mvi.IUiEffect
import com.dradenor.imp.models.Docoinpay
import com.dradenor.imp.models.IMPRequestSlot
import com.dradenor.imp.models.Info
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.router.AppInfo
import kotlinx.coroutines.launch

/**
 * mRepo defaults to a new ImpRepository per view model, and being internal it is also reachable
 * from other code in the same module.
 */
class ImpViewModel(internal val mRepo: ImpRepository = ImpRepository()) : BaseViewModel<ImpUiState, EmptyUiEvent, IUiEffect>() {

    /**
     * No event is handled, so every action enters through the public request methods below.
     */
    override fun dispatchEvent(event: EmptyUiEvent) {

    }

    /**
     * The state starts from a default ImpUiState, so each status field holds its default until its
     * request answers.
     */
    override fun providerInitState(): ImpUiState {
        return ImpUiState()
    }

    /**
     * pageVersion is passed first to configDataSuspend, so the forwarding order differs from this
     * signature.
     */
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
        viewModelScope.launch {
            configDataSuspend(
                pageVersion,
                pageId,
                skuId,
                saleChannel,
                extData,
                flowPond,
                gradeId,
                provId
            )
        }
    }

    /**
     * pageVersion stays nullable here and is passed on unchanged.
     */
    fun requestLastPageContent(
        pageId: Long,
        pageVersion: String?
    ) {
        viewModelScope.launch {
            lastPageContentSuspend(pageVersion, pageId)
        }
    }

    /**
     * ruleId moves to the front and appInfo after lastFrom when forwarded, so the two parameter
     * lists must be kept matched by position.
     */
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
            submitOrderCoroutine(
                ruleId,
                skuList,
                saleChannel,
                flowPondJson,
                lastFrom,
                appInfo,
                submitOrderExtraBean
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
        // payChannel is captured by both listeners, so success and error states both report which
        // channel was used; a null response is still wrapped in SUC.
        viewModelScope.launch {
            mRepo.post(
                Docoinpay.Input.buildInput(payInfo),
                object : NetRequest.ResponseListener<Docoinpay>() {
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
        // Named listener classes get this view model so they can write the result into state.
        viewModelScope.launch {
            mRepo.post(
                Info.Input.buildInput(),
                RequestPayListSuccessListener(this@ImpViewModel),
                RequestPayListErrorListener(this@ImpViewModel)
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
            // This call has a different parameter order from the enclosing method, with
            // submitOrderExtraBean last, so it resolves to another function rather than recursing.
            requestLpcUrl(
                taskId,
                channelId,
                uid,
                pvid,
                gradeId,
                skuId,
                actId,
                appletTypeId,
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
            // The view model itself is passed along so the callee can update state.
            requestPageResult(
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
            requestPageJson(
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
            checkOrderSuspend(orderIds)
        }
    }

    /**
     * The slot is forwarded unchanged to adxAdExchangeSuspend.
     */
    fun requestAdxAdExchange(impRequestSlot: IMPRequestSlot) {
        viewModelScope.launch {
            adxAdExchangeSuspend(impRequestSlot)
        }
    }

    /**
     * 请求界面配置
     */
    private suspend fun configDataSuspend(
            pageVersion: String,
            pageId: Long,
            skuId: Long,
            saleChannel: Long,
            extData: String,
            flowPond: String,
            gradeId: String,
            provId: String
    ) {
        // An empty pageVersion gives likeId 0 without parsing; for example "12" gives 12.
        val likeId = if (pageVersion.isEmpty()) {
            0
        } else {
            NumberParseUtils.parseInt(pageVersion)
        }
        // pageId and saleChannel are narrowed with toInt(), which keeps only the low 32 bits of
        // the Long, and the sixth argument is always 0.
        val input = NativeData.Input.buildInput(
                pageId.toInt(),
                skuId,
                saleChannel.toInt(),
                extData,
                flowPond,
                0,
                NumberParseUtils.parseInt(gradeId),
                provId,
                likeId
        )


        mRepo.post(input, object : NetRequest.ResponseListener<NativeData>() {
            override fun onResponse(response: NativeData?) {
                // A null response leaves configStatus at its previous value, so observers get no
                // update in that case.
                response?.run {
                    //配置请求成功
                    setState { copy(configStatus = ConfigStatus.SUC(response)) }
                }
            }
        }, object : NetRequest.ErrorListener() {
            // Because the fallback is reported as SUC, observers can tell it from a server config
            // only by its default-constructed NativeData.
            override fun onErrorResponse(e: NetException?) {
                e?.printStackTrace()
                //配置接口失败也需要继续进入，使用本地配置
                setState { copy(configStatus = ConfigStatus.SUC(NativeData())) }
            }

        })
    }


    /**
     * 上一页内容请求成功回调
     */
    class LastPageResponseListener(private val model: ImpViewModel) : NetRequest.ResponseListener<LastPage>() {
        /**
         * A null response changes nothing in state.
         */
        override fun onResponse(response: LastPage?) {
            response?.run {
                //上一页内容请求成功
                model.setState { copy(lastPcContent = LastPCStatus.SUC(response)) }
            }
        }
    }

    /**
     * 上一页内容请求失败回调
     */
    class LastPageErrorListener(private val model: ImpViewModel) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            // A null exception is dropped without any state change; otherwise the error text is
            // the exception's toString().
            e?.run {
                printStackTrace()
                //上一页内容请求失败
                model.setState { copy(lastPcContent = LastPCStatus.ERR(this@run.toString())) }
            }
        }
    }

    /**
     * 查询订单状态
     */
    private suspend fun checkOrderSuspend(orderIds: String) {
        val input = Checkorder.Input.buildInput(orderIds)
        // Success is handled by CheckOrderResponseListener bound to this model, while failure
        // stores the exception, which may be null, in CheckOrderStatus.ERR.
        mRepo.post(input, CheckOrderResponseListener(this), object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException?) {
                this@ImpViewModel.setState {
                    copy(checkOrderStatus = CheckOrderStatus.ERR(e))
                }
            }
        })
    }
}
