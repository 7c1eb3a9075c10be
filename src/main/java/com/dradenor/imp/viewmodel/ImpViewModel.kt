package com.dradenor.imp.viewmodel

import com.baidu.homework.common.net.NetException
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.NumberParseUtils
import com.dradenor.imp.models.Checkorder
import com.dradenor.imp.models.LastPage
import com.dradenor.imp.models.NativeData

class ImpViewModel {

    /**
     * 请求界面配置
     */
    suspend fun requestConfigData(
            pageVersion: String,
            pageId: Long,
            skuId: Long,
            saleChannel: Long,
            extData: String,
            flowPond: String,
            gradeId: String,
            provId: String
    ) {
        // An empty pageVersion is sent as 0 without being parsed.
        val likeId = if (pageVersion.isEmpty()) {
            0
        } else {
            NumberParseUtils.parseInt(pageVersion)
        }
        // pageId and saleChannel are narrowed with toInt(), which keeps only the low 32 bits of
        // values outside the Int range.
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


        // A null response is skipped, so config stays in whatever state it was in before and no
        // success is recorded.
        mRepo.post(input, object : NetRequest.ResponseListener<NativeData>() {
            override fun onResponse(response: NativeData?) {
                response?.run {
                    //配置请求成功
                    setState { copy(config = ConfigStatus.SUC(response)) }
                }
            }
        }, object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException?) {
                e?.printStackTrace()
                //配置接口失败也需要继续进入，使用本地配置
                setState { copy(config = ConfigStatus.SUC(NativeData())) }
            }

        })
    }


    /**
     * 上一页内容请求成功回调
     */
    class LastPageResponseListener(private val model: ImpViewModel) : NetRequest.ResponseListener<LastPage>() {
        override fun onResponse(response: LastPage?) {
            response?.run {
                //上一页内容请求成功
                model.setState { copy(lastPage = LastPCStatus.SUC(response)) }
            }
        }
    }

    /**
     * 上一页内容请求失败回调
     */
    class LastPageErrorListener(private val model: ImpViewModel) : NetRequest.ErrorListener() {
        override fun onErrorResponse(e: NetException?) {
            // A null exception leaves lastPage unchanged, so no ERR state is recorded for it.
            e?.run {
                printStackTrace()
                //上一页内容请求失败
                model.setState { copy(lastPage = LastPCStatus.ERR(this@run.toString())) }
            }
        }
    }

    /**
     * 查询订单状态
     */
    suspend fun requestCheckOrder(orderIds: String) {
        val input = Checkorder.Input.buildInput(orderIds)
        mRepo.post(input, CheckOrderResponseListener(this), object : NetRequest.ErrorListener() {
            override fun onErrorResponse(e: NetException?) {
                // Unlike the last-page listener, this records ERR even when e is null.
                this@ImpViewModel.setState {
                    copy(checkOrder = CheckOrderStatus.ERR(e))
                }
            }
        })
    }
}
