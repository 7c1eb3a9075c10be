package com.baidu.homework.common.pay;

public interface PayResultListener {
    /**
     * 支付结果回调
     * @param res 支付结果
     * 0，代表正常，1代表订单失败，2代表取消支付
     * @param payType 返回类型
     */
    public void onPayResult(int res, int payType);
}
