/*
 * Builds a payment dialog body that shows a pay button bar, a list of pay channels, an optional QR
 * code and a title that is either fixed or driven by a countdown. setDialogInfo records the dialog
 * type, renders the QR code and starts the timer. setPayChannelList passes that stored type to the
 * channel list, so it should run after setDialogInfo. Choosing a channel in the list forwards the
 * item to the bottom bar's selection. stopTimer ends the countdown that setDialogInfo started.
 */
package com.dradenor.imp.widget.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.syronix.knowledge.R
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.visible
import com.dradenor.imp.models.Info
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.util.CountDownUtil
import com.dradenor.imp.widget.pay.ImpCancelPayView
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu
import com.dradenor.imp.widget.pay.SmallPayInfo

import com.google.zxing.common.BitMatrix

import app.stat2.StatisticsLogger

import qrcode.ErrorCorrectionLevel

import com.google.zxing.qrcode.QRCodeWriter

import kotlin.jvm.JvmOverloads

class CancelPayDialogView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val countDownUtil = CountDownUtil()
    /**
     * Stays TYPE_CANCEL_PAY until setDialogInfo overwrites it, and is read later by
     * setPayChannelList.
     */
    private var mType = TYPE_CANCEL_PAY
    private val mPayBottom: ImpNaPayViewXiFu
    private val mPayChannel: ImpCancelPayView
    private val mIvQrCode: ImageView
    private val mTvTitle: TextView
    private val mTvSubTitle: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.imp_cancel_pay_dialog_xi_fu_view, this)
        mPayBottom = findViewById(R.id.pay_bottom)
        mPayChannel = findViewById(R.id.pay_channel)
        mIvQrCode = findViewById(R.id.iv_qr_code)
        mTvTitle = findViewById(R.id.tv_title)
        mTvSubTitle = findViewById(R.id.tv_sub_title)
    }

    /**
     * A null payInfo leaves the shown price unchanged, but the click handler is always replaced,
     * so passing null clears it.
     */
    fun setBottomPay(payInfo: SmallPayInfo?, payClickFuc: ((Info.PayChannelListItem) -> Unit)? = {}) {
        impLog("payInfo: $payInfo")
        payInfo?.let { mPayBottom.setPayPrice(it.price, it.xbPrice) }
        mPayBottom.onPayClick = payClickFuc
    }

    fun setDialogInfo(type: Int, qrCodeUrl: String, expireTime: Long, finishFunc: (() -> Unit)? = null) {
        impLog("qrCodeUrl:$qrCodeUrl, expireTime:$expireTime")
        mType = type
        // An empty URL hides both the QR image and the subtitle, so the subtitle only appears next
        // to a code.
        if (qrCodeUrl.isNotEmpty()) {
            // If generation fails this returns null: the image view keeps its previous bitmap but
            // is still made visible.
            generateQRCode(qrCodeUrl, 120.dp2px(), 120.dp2px())?.let {
                mIvQrCode.setImageBitmap(it)
            }
            mIvQrCode.visible()
            mTvSubTitle.visible()
        } else {
            mIvQrCode.gone()
            mTvSubTitle.gone()
        }

        // The no-WeChat type returns here with a fixed title, so no countdown starts and
        // finishFunc is never handed to the timer.
        if (type == TYPE_NO_WECHAT) {
            mTvTitle.text = "没有安装微信\n可扫码或切换支付方式，继续享受优惠！"
            return
        }

        // The second lambda rebuilds the title from the value it is given, and finishFunc is
        // passed through to the timer.
        countDownUtil.start(1, expireTime, {

        }, {
            val styledText = SpannableStringBuilder("请在 ${it}内支付，继续享受优惠！")
            // Indices 2 until 8 are fixed, so the colour and bold always cover the same six
            // characters whatever length the countdown text has.
            styledText.setSpan(
                ForegroundColorSpan(Color.parseColor("#FF6647")),
                2, 8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            styledText.setSpan(
                StyleSpan(Typeface.BOLD),
                2,
                8,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mTvTitle.text = styledText
        }, finishFunc)

    }

    fun setPayChannelList(payChannelList: List<Info.PayChannelListItem>, keyInfo: KeyInfo?, xbSubTitle: String) {
        keyInfo?.let {
            mPayBottom.setSmallPay(it)
        }
        mPayBottom.setPayChannelList(payChannelList)
        // Each selection made in the channel list is mirrored into the bottom bar through
        // setSelect.
        mPayChannel.setPayChannelList(payChannelList, mType, xbSubTitle) {
            mPayBottom.setSelect(it)
        }
    }

    fun stopTimer() {
        countDownUtil.stop()
    }

    private fun generateQRCode(content: String, width: Int, height: Int): Bitmap? {
        return try {
            // Margin 0 asks ZXing for no quiet zone, and level L gives the lowest error
            // correction, so the code is as large as possible in the 120dp box.
            val hints = mapOf(
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.MARGIN to 0
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints)
            val w = matrix.width
            val h = matrix.height
            // The bitmap size comes from the returned matrix rather than the requested size, and
            // RGB_565 holds no alpha, so every pixel is opaque black or white.
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565)
            for (x in 0 until w) {
                for (y in 0 until h) {
                    bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
                }
            }
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            // The failure is printed and logged as an event, then null tells the caller to skip
            // setting the image.
            StatisticsLogger.logEvent("GENERATE_QR_FAIL", 100, "exception", e.toString())
            null
        }
    }

    /**
     * Returns a matrix cropped to the bounding box of the set bits. For example, bits only at
     * (3,4) and (5,9) give a 3 by 6 result.
     */
    private fun trimWhiteBorder(matrix: BitMatrix): BitMatrix {
        val width = matrix.width
        val height = matrix.height
        // 找到实际有数据区域边界
        var left = width
        var right = 0
        var top = height
        var bottom = 0
        for (x in 0 until width) {
            for (y in 0 until height) {
                if (matrix.get(x, y)) {
                    if (x < left) left = x
                    if (x > right) right = x
                    if (y < top) top = y
                    if (y > bottom) bottom = y
                }
            }
        }
        // 去除边界
        val newWidth = right - left + 1
        val newHeight = bottom - top + 1
        val trimmed = BitMatrix(newWidth, newHeight)
        // Copies each set bit shifted by the left and top offsets, so the top-left set cell moves
        // to (0,0).
        for (x in 0 until newWidth) {
            for (y in 0 until newHeight) {
                if (matrix.get(x + left, y + top)) {
                    trimmed.set(x, y)
                }
            }
        }
        return trimmed
    }

    companion object {
        const val TYPE_CANCEL_PAY = 1 // 取消支付
        const val TYPE_NO_WECHAT = 2 // 没有安装微信
    }
}
