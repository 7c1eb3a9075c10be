/*
 * Implements four unrelated listener interfaces on one object. Each callback casts target to the
 * type it expects and forwards to a static handler. An instance therefore works only through the
 * interface whose target it was built with, and any other callback fails its cast. The Baidu
 * template uses onDismiss, which hides the shake view.
 */
package com.alrato.baidu.half.flow

import com.android.volley.Response
import com.baidu.mobads.sdk.api.NativeResponse
import com.homework.welnerix.bubble.ImageDecorWelneRixContainer
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.`BluetoothManager$DeviceAuthTask$DeviceAuthCallback`
import com.dradenor.permission.CallBack

import printer.device.callback.BoolCallback

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.util.HashSet
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 多用途回调，[target] 的类型取决于所实现的接口。
 */
class ShakeViewCallback(val target: Any?) :
    NativeResponse.AdShakeViewListener,
    CallBack<HashSet<*>>,
    BoolCallback,
    Response.Listener<String?> {

    override fun onResult(z: Boolean) {
        `BluetoothManager$DeviceAuthTask$DeviceAuthCallback`.updatePassed(target as AtomicBoolean, z)
    }

    override fun call(o: HashSet<*>?) {
        ImageDecorWelneRixContainer.onPermissionResult(target as ImageDecorWelneRixContainer, o)
    }

    override fun onDismiss() {
        BaiduFlowExpressTemplateV5.hideShakeView(target as BaiduFlowExpressTemplateV5)
    }

    // 将按 ISO-8859-1 解码的响应重新按 UTF-8 解码
    override fun onResponse(s: String?) {
        @Suppress("UNCHECKED_CAST")
        val it = target as (String) -> Unit
        try {
            // A null response is treated as an empty string before the bytes are re-decoded.
            val bytes = (s ?: "").toByteArray(Charset.forName("ISO-8859-1"))
            it.invoke(String(bytes, Charset.forName("UTF-8")))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
    }
}
