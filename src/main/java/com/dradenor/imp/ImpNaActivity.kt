/*
 * Shows a page rendered natively from a page-content JSON carried in the launch Intent, and runs
 * ordering and payment for it. onCreate calls processTransferData to build KeyInfo and a
 * PageContent. processComponents turns each component into a view, a dialog or a registered
 * action, and initEvents wires scrolling, the pay view, back handling and bottom padding. Page
 * actions are stored in actionManager by uid and grade, and widgets invoke them later. Payment
 * goes from submitOrder in the view model to payInstance, the coin path or the parent-pay path,
 * then polls the order through checkOrderRunnable on a main-looper handler; view-model state is
 * handed to ImpNaRegisterEventHandler.
 */
package com.dradenor.imp

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.baidu.homework.activity.base.ZybBaseActivity
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.net.NetRequest
import com.baidu.homework.common.utils.DeviceUtils
import com.baidu.homework.common.utils.StatusBarHelper
import com.syronix.design.title.CommonTitleBar
import com.dradenor.base.ui.ext.flowOnLifecycle
import com.dradenor.gson.GsonUtils
import com.dradenor.imp.ext.dp2px
import com.dradenor.imp.ext.gone
import com.dradenor.imp.ext.impLog
import com.dradenor.imp.ext.invisible
import com.dradenor.imp.ext.visible
import com.dradenor.imp.ext.waitingLoading
import com.dradenor.imp.models.ComponentItem
import com.dradenor.imp.models.IMPRequestSlot
import com.dradenor.imp.models.ImgPartInfo
import com.dradenor.imp.models.Info.PayChannelListItem
import com.dradenor.imp.models.KeyInfo
import com.dradenor.imp.models.NativeData.PageActionItem
import com.dradenor.imp.models.PageContent
import com.dradenor.imp.models.PageJson
import com.dradenor.imp.models.SubmitOrderExtraBean
import com.dradenor.imp.models.Submitorder
import com.dradenor.imp.models.TransferData
import com.dradenor.imp.models.WidgetInfo
import com.dradenor.imp.models.WxExt
import com.dradenor.imp.module.ModuleManager
import com.dradenor.imp.module.action.ExtraActionParam
import com.dradenor.imp.module.action.ImpModuleActionManager
import com.dradenor.imp.module.ad.MFDialogSDKUtils
import com.dradenor.imp.module.util.ModuleCreateUtil
import com.dradenor.imp.router.ILoginState
import com.dradenor.imp.router.IMoFangDialogInLoginCallback2
import com.dradenor.imp.router.IMoFangDialogLogin2
import com.dradenor.imp.router.ImpRouter
import com.dradenor.imp.util.ImpDataUtils
import com.dradenor.imp.util.ImpLoginUtil
import com.dradenor.imp.util.ImpPayStatics
import com.dradenor.imp.util.ImpStaticsUtils
import com.dradenor.imp.util.ImpUtils
import com.dradenor.imp.util.ImpViewUtils
import com.dradenor.imp.viewmodel.ImpViewModel
import com.dradenor.imp.widget.BottomBtnWidget
import com.dradenor.imp.widget.DanMuWidget
import com.dradenor.imp.widget.FloatPicWidget
import com.dradenor.imp.widget.RobotWidget
import com.dradenor.imp.widget.dialog.CancelPayDialogView
import com.dradenor.imp.widget.pay.ImpNaPayInnerView
import com.dradenor.imp.widget.pay.ImpNaPayViewXiFu
import com.dradenor.imp.widget.view.CustomNestedScrollView
import ui.dialog.CloseListener
import app.dialog2.DialogFactory
import app.display2.DisplayUtils
import java.net.URLEncoder
import pay.PayProcessor
import pay2.PayStatus
import pay2.PayType
import ui.ToastUtil

/**
 * Also acts as the title-bar click listener and as the login provider that the stay-dialog helper
 * calls through IMoFangDialogLogin2.
 */
class ImpNaActivity : ZybBaseActivity(), CommonTitleBar.TitleBarClickListener, IMoFangDialogLogin2 {
    companion object {
        /**
         * Request code for the parent-pay page started in processParentPayOrder; onActivityResult
         * matches it and re-checks the order.
         */
        private const val PARENT_REQUEST_CODE = 1003
        /**
         * Intent extra key for the Serializable TransferData; processTransferData reads it back
         * with getSerializableExtra.
         */
        const val KEY_TRANSFER_DATA = "key_transfer_data"

        const val TYPE_RELATIVE = 1
        /**
         * Layout type passed to ModuleCreateUtil and ImpViewUtils so that widgets build
         * LinearLayout params for llContainer.
         */
        const val TYPE_LINEAR = 2

        /**
         * Passed to FloatPicWidget.initDataAndView for a fixed "P" component.
         */
        const val MARGIN_LEFT = 1
        const val MARGIN_TOP = 2

        const val DEFAULT_WIDTH_RATIO = 7.2f

        /**
         * Builds the launch Intent from a URL. pageContent is read with
         * ImpUtils.getRawQueryParameter, while the other fields use Uri.getQueryParameter, which
         * percent-decodes its value. A parameter that is absent becomes null, and
         * nativeStayDialogPsid is carried as adId.
         */
        fun createIntent(context: Context, url: String): Intent {
            val uri = Uri.parse(url)
            val transferData = TransferData(
                ImpUtils.getRawQueryParameter(url, "pageContent"),
                uri.getQueryParameter("flowPond"),
                uri.getQueryParameter("prov"),
                uri.getQueryParameter("lastfrom"),
                uri.getQueryParameter("h5Url"),
                uri.getQueryParameter("extdata"),
                pageVersion = uri.getQueryParameter("pageVersion"),
                adId = uri.getQueryParameter("nativeStayDialogPsid")
            )

            return Intent(context, ImpNaActivity::class.java).apply {
                putExtra(KEY_TRANSFER_DATA, transferData)
            }
        }

        /**
         * Sets innerJump on the caller's own TransferData before putting it in the Intent.
         * processTransferData then treats pageContent as JSON as it stands and skips
         * ImpDataUtils.parsePageContent.
         */
        fun createIntentInner(context: Context, transfer: TransferData): Intent {
            return Intent(context, ImpNaActivity::class.java).apply {
                transfer.innerJump = true
                putExtra(KEY_TRANSFER_DATA, transfer)
            }
        }
    }

    /**
     * Scoped to this activity by viewModels(), so the same instance outlives a configuration
     * change.
     */
    internal val mViewModel: ImpViewModel by viewModels()

    /**
     * Looked up on first access with no locking, so it must be read on the main thread and only
     * after setContentView in onCreate; the same holds for the other lazy views below.
     */
    private val impRootView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ViewGroup>(R.id.impRootView)
    }

    private val nestedScrollView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<CustomNestedScrollView>(R.id.na_imp_nested_scroll_view)
    }

    private val llContainer by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<LinearLayout>(R.id.ll_container)
    }

    internal val mRobotWidget by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<RobotWidget>(R.id.na_imp_robot)
    }

    private val impTitleBar by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<CommonTitleBar>(R.id.impTitleBar)
    }

    internal val impPayView by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<ImpNaPayViewXiFu>(R.id.impPayView)
    }

    private val mBtnBottomWidget by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<BottomBtnWidget>(R.id.na_imp_bottom)
    }

    private val mFlFloatPic by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FloatPicWidget>(R.id.na_imp_float_pic)
    }

    /**
     * Posted by payInstance with a 5 second delay so the waiting dialog closes even if the pay SDK
     * callback is slow. The callback and onDestroy remove it.
     */
    private val payWaitingDialogDismissRunnable = Runnable {
        payWaitingDialog?.dismiss()
    }

    /**
     * Target of the parent-pay page; when it is empty, processParentPayOrder only resets the pay
     * button.
     */
    internal var payParentUrl: String = ""

    /**
     * Used here only in the statistics label of processCoinOrder, as emptyUrl_true or
     * emptyUrl_false.
     */
    internal var payCoinChargeUrl: String = ""

    /**
     * Fallback page URL from TransferData.h5Url. When the page content can't be parsed it is
     * opened just before finishing.
     */
    private var mFeImpUrl: String = ""

    private var jumpPageInfoItem: PageJson.PageInfoItem = PageJson.PageInfoItem()

    /**
     * Main-looper handler that runs both the order-poll runnable and the dialog-timeout runnable,
     * so each of them runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reads orderInfo when it runs rather than when it is posted, so it polls whatever order was
     * stored last; with no order it does nothing.
     */
    private val checkOrderRunnable = Runnable {
        requestCheckOrder(orderInfo?.orderIds)
    }

    /**
     * Components whose exposure the scroll listener reports. processComponents fills it before
     * initEvents hands it to setupScrollListener.
     */
    private val mWidgetInfoList = ArrayList<WidgetInfo>()

    /**
     * Back-type label sent with HTI_013 in finish: bt1 for the title bar, bt2 for the back key,
     * bt3 for swipe-back.
     */
    private var mCurBackStr = "bt1"

    /**
     * Ad placement id taken from TransferData.adId; it stays empty when none was given, and then
     * no stay-dialog ad is requested.
     */
    internal var mCurAdId: String = ""

    internal val actionManager = ImpModuleActionManager()

    internal val moduleManager = ModuleManager()

    /**
     * Count of order polls made by reCheckOrder; it is reset to 0 when the limit is reached.
     */
    internal var checkOrderCount = 0

    internal val mAdUtil = MFDialogSDKUtils()

    /**
     * False only until the first inline "P" picture is created, so only that picture is built with
     * false.
     */
    private var isFirstPicPoint = false

    internal var mDanMuWidget: DanMuWidget? = null

    /**
     * Set after a swipe-back finish so that a following onBackPressed doesn't call finish a second
     * time; onBackPressed clears it.
     */
    private var impIsFinishing = false

    internal var mImpPayPingPu: ImpNaPayInnerView? = null

    /**
     * Page settings built in processTransferData, then filled by pageContent2KeyInfo and by the PA
     * and BB components. It stays null if building it throws, and then most calls that read it are
     * skipped.
     */
    internal var mKeyInfo: KeyInfo? = null
    internal var orderInfo: Submitorder? = null

    internal var payInfo: PayChannelListItem? = null

    /**
     * Created by the first showPayLoading call and shown again on later calls.
     */
    private var payWaitingDialog: Dialog? = null

    /**
     * Set at the end of initEvents; onStop reports the time elapsed since then.
     */
    private var createTime = 0L

    /**
     * Does nothing when there is no order or it has no ids.
     */
    private fun checkOrderStatus() {
        orderInfo?.orderIds?.let {
            requestCheckOrder(it)
        }
    }

    /**
     * Saves the chosen channel in payInfo, which paySuccessAndJumpResult and zkOrder read later.
     * It then submits one unit of the KeyInfo sku; for example skuId 123 gives the item list
     * [{"skuId":123,"count":1}]. With no KeyInfo the submit is skipped, but the loading dialog and
     * the paying state are still set.
     */
    internal fun doOrder(payItem: PayChannelListItem) {
        showPayLoading()
        ImpPayStatics.staticsPay(ImpPayStatics.IMP_PAY_ORDER, payItem.payChannel.toString())
        payInfo = payItem
        mKeyInfo?.run {
            mViewModel.submitOrder(
                ImpRouter.getAppInfo(),
                "[{\"skuId\":$skuId,\"count\":1}]",
                saleChannel.toString(),
                ImpStaticsUtils.flowPondJson(mKeyInfo),
                mKeyInfo?.lastFrom ?: "",
                SubmitOrderExtraBean(payItem.payChannel),
                payItem.ruleId.toString()
            )
        }

        // Marks the pay view busy; setPaying(false) in the payInstance callback, or an empty
        // payParentUrl, clears it.
        impPayView?.setPaying(true)
    }

    internal fun dismissPayLoading() {
        payWaitingDialog?.dismiss()
    }

    /**
     * Removes any pending order poll before a new order, so a poll for the earlier order can't run
     * while this one is placed. isBackPay is 1 when the pay is started again from the cancel
     * sheet.
     */
    internal fun doPayClick(payItem: PayChannelListItem, isFromCancelPay: Boolean = false) {
        statNlog(
            "HTI_010", "skuId", mKeyInfo?.skuId.toString(),
            "isBackPay", if (isFromCancelPay) "1" else "0"
        )
        handler.removeCallbacks(checkOrderRunnable)
        ImpPayStatics.staticsPay(ImpPayStatics.IMP_PAY_CLICK, payItem.payChannel.toString())
        doOrder(payItem)
    }

    /**
     * Calls the base finish directly. This skips the overridden finish below, so no stay-dialog
     * ad, no ACTIVITY_BACK_PRESS action and no HTI_013 log.
     */
    private fun finishActivity() {
        super.finish()
    }


    /**
     * Keeps only the jumpNaPage actions and sends a single page-JSON request for all of their
     * grade list ids; when there are none, no request is made.
     */
    internal fun handleAllNaJumpPages(pageActions: List<PageActionItem>) {
        ArrayList<PageActionItem>().apply {
            pageActions.forEach {
                if (it.actionType == "jumpNaPage") {
                    add(it)
                }
            }
        }.also {
            if (it.isNotEmpty()) {
                mViewModel.requestPageJson(
                    mKeyInfo?.extdata ?: "", ImpStaticsUtils.flowPondJson(mKeyInfo),
                    ImpDataUtils.getGradListIds(it)
                )
            }
        }
    }

    /**
     * Only registers a deferred block in actionManager under the item's uid and gradeId; nothing
     * runs now. A widget fires the block later through the action manager. Action types not listed
     * here are ignored.
     */
    internal fun handlePageAction(pageActionItem: PageActionItem) {
        when (pageActionItem.actionType) {
            "exportNaToWx" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    updateWxExt(pageActionItem.skuId)
                }
            }

            "relatedNaPay" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    // Opens the pay flow of the pay view, as if its button were pressed.
                    impPayView.startPayAction()
                    statNlog(
                        "HTI_018",
                        "componentId",
                        pageActionItem.uid,
                        "componentName",
                        moduleManager.findModuleNameByUid(pageActionItem.uid),
                        "clickIncident",
                        pageActionItem.actionType
                    )
                }
            }

            "naExit" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    // Closes through the base finish, bypassing the back-press handling in the
                    // overridden finish.
                    finishActivity()
                    statNlog(
                        "HTI_018",
                        "componentId",
                        pageActionItem.uid,
                        "componentName",
                        moduleManager.findModuleNameByUid(pageActionItem.uid),
                        "clickIncident",
                        pageActionItem.actionType
                    )
                }
            }

            "jumpNaPage" -> {
                // Only the pageId is stored with this action, and the block itself does nothing.
                actionManager.addAction(
                    pageActionItem.uid,
                    pageActionItem.gradeId,
                    pageActionItem.pageId
                ) {}
            }

            "freeAndWechatNa" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    // Runs the free order only after ImpLoginUtil.login calls back. The HTI_018
                    // log below is written at once, before login has completed.
                    ImpLoginUtil.login(this) {
                        zkOrder(pageActionItem, true)
                    }
                    statNlog(
                        "HTI_018",
                        "componentId",
                        pageActionItem.uid,
                        "componentName",
                        moduleManager.findModuleNameByUid(pageActionItem.uid),
                        "clickIncident",
                        pageActionItem.actionType, "skuId", pageActionItem.skuId.toString(),
                        "loginType", ImpStaticsUtils.loginState()
                    )
                }
            }

            "freeNa" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    // Places the free order at once, with no login step and with isZKTs false.
                    zkOrder(pageActionItem, false)
                    statNlog(
                        "HTI_018",
                        "componentId",
                        pageActionItem.uid,
                        "componentName",
                        moduleManager.findModuleNameByUid(pageActionItem.uid),
                        "clickIncident",
                        pageActionItem.actionType, "skuId", pageActionItem.skuId.toString(),
                        "loginType", ImpStaticsUtils.loginState()
                    )
                }
            }

            "dialogNa" -> {
                actionManager.addAction(pageActionItem.uid, pageActionItem.gradeId) {
                    // Fires the action registered under the dialog's uid and passes dialogType
                    // along, so one component can open a dialog component.
                    actionManager.invokeAction(
                        pageActionItem.dialogUid,
                        extra = ExtraActionParam(pageActionItem.dialogType)
                    )
                    statNlog(
                        "HTI_018",
                        "componentId",
                        pageActionItem.uid,
                        "componentName",
                        moduleManager.findModuleNameByUid(pageActionItem.uid),
                        "clickIncident",
                        pageActionItem.actionType, "dialogType", pageActionItem.dialogType.toString()
                    )
                }
            }

            else -> {}
        }
    }

    /**
     * Runs only when processComponents is called with isFromComp false; the page-content path from
     * processTransferData passes true. It also requests the pay list and writes HTI_009, so it is
     * meant to run once per page.
     */
    private fun initEvents() {
        impTitleBar?.setTitleBarClickListener(this)
        val wm = DisplayUtils.getScreenMetrics(this)
        // Uses the screen height as the visible area. The callback logs HTI_017 once for each
        // WidgetInfo that the scroll view reports.
        nestedScrollView.setupScrollListener(
            wm.heightPixels.toFloat(),
            mWidgetInfoList,
            mKeyInfo
        ) {
            statNlog(
                "HTI_017",
                "componentName",
                it.componentName,
                "componentId",
                it.componentId
            )
            impLog("wInfo:$it")
        }
        impPayView?.run {
            onPayClick = {
                doPayClick(it, false)
            }
            impLog("mKeyInfo is : $mKeyInfo")
            mKeyInfo?.let {
                // Styles the pay view only when KeyInfo exists, and shares both managers with it
                // so its buttons can fire page actions.
                setPayStyle(it, actionManager, moduleManager)
            }
            // Turns a slide gesture on the widget into page scrolling: a diff of 40.7 scrolls by
            // 40 when isUp is true and by -40 otherwise. The same mapping is used for the bottom
            // widget and the float picture.
            setSlideListener { isUp, diff ->
                impLog("支付组件：isUp: $isUp, diff: $diff")
                nestedScrollView.smoothScrollBy(0, if (isUp) diff.toInt() else -diff.toInt())
            }
        }
        mBtnBottomWidget?.setSlideListener { isUp, diff ->
            impLog("吸底组件：isUp: $isUp, diff: $diff")
            nestedScrollView.smoothScrollBy(0, if (isUp) diff.toInt() else -diff.toInt())
        }
        impTitleBar?.titleTextView?.text = mKeyInfo?.pageTitle
        //设置背景色
        runCatching {
            impRootView?.setBackgroundColor(Color.parseColor(mKeyInfo?.bgColor))
        }

        //侧滑返回
        getSwapBackLayout()?.setOnSwapBackPressedListener {
            mCurBackStr = "bt3"
            finish()
            impIsFinishing = true
        }

        requestImpPayList()

        // If the dark status-bar mode can't be set, it falls back to a translucent grey status-bar
        // color.
        if (!StatusBarHelper.setStatusBarDarkMode(this)) {
            StatusBarHelper.setStatusBarColor2(this, Color.parseColor("#88888888"))
        }
        statNlog("HTI_009")
        impLog("===> HTI_009埋点上报了")
        createTime = System.currentTimeMillis()

        mKeyInfo?.apply {
            // The stay-dialog ad is requested only when nativeStayDialog is 1 and a placement id
            // is present.
            if (nativeStayDialog == 1) {
                if (mCurAdId.isNotEmpty()) {
                    requestMoFangAd(this)
                }
            }

            // HTI_035 marks a page with no usable placement id: one that is empty or still equals
            // the literal __DIALOGPSID__.
            if (mCurAdId.isEmpty() || mCurAdId == "__DIALOGPSID__") {
                statNlog("HTI_035")
            }

            // Reserves bottom padding so that the last content isn't covered: 50dp for an inner
            // pay view whose btnType isn't 3, otherwise 100dp. When the pay view is hidden it uses
            // 120dp for a small bottom button and 50dp for a big one. The robot widget is placed
            // to match.
            if (impPayView?.isVisible == true) {
                if (isPayInner &&
                    btnType != 3
                ) {
                    llContainer.setPadding(
                        0, 0, 0, dp2px(50F)
                    )
                    mRobotWidget?.updateRobotPos(true, impTitleBar)
                } else {
                    llContainer.setPadding(
                        0, 0, 0, dp2px(100f)
                    )
                    mRobotWidget?.updateRobotPos(false, impTitleBar)
                }
            } else {
                llContainer.setPadding(
                    0, 0, 0, dp2px(if (!isBtnBig) 120F else 50F)
                )
                mRobotWidget?.updateRobotPos(false, impTitleBar)
            }
        }
    }

    /**
     * Hands the pay string from the submitted order to PayProcessor; a null string does nothing at
     * all. All branches of the callback close the loading dialog, remove the timeout and clear the
     * paying state.
     */
    internal fun payInstance(payInfo: String?, payChannel: Int) {
        if (payInfo == null) {
            return
        }
        ImpPayStatics.staticsPay(ImpPayStatics.IMP_PAY_INVOKED, payChannel.toString())
        // Closes the waiting dialog after 5 seconds if the SDK hasn't called back yet.
        handler.postDelayed(payWaitingDialogDismissRunnable, 5 * 1000L)
        PayProcessor.Singleton.INSTANCE.startPay(
            this, payInfo, payChannel, PayType.PAY_DEFAULT.pos
        ) { resultStatus, _, result ->
            dismissPayLoading()
            handler.removeCallbacks(payWaitingDialogDismissRunnable)
            if (resultStatus == PayStatus.PAY_SUCCESS.pos) {
                impPayView?.setPaying(false)
                // Success is not final until the order check confirms it, so the server status is
                // polled here.
                checkOrderStatus()
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_SUCCESS,
                    payChannel.toString()
                )
            } else if (resultStatus == PayStatus.PAY_FAIL.pos) {
                impPayView?.setPaying(false)
                ToastUtil.showToast("支付失败")
                impLog("PayResultStatus.PAY_FAIL.pos")
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_FAILURE,
                    payChannel.toString()
                )
            } else if (resultStatus == PayStatus.PAY_CANCEL.pos) {
                impPayView?.setPaying(false)
                // A cancel opens the countdown sheet with zeroJump 1, if time is left on the
                // order.
                processCancelPayDialog(1)
                statNlog("HTI_026")
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_CANCELLED,
                    payChannel.toString()
                )
            } else {
                impPayView?.setPaying(false)
                // When the pay client isn't installed, channel 2 opens the sheet with zeroJump 2
                // and any other channel shows a toast; other results only show a toast. The raw
                // result is logged in every case that reaches this branch.
                if (PayStatus.PAY_FAIL_CLIENT_NO_INSTALL.pos == resultStatus) {
                    if (payChannel == 2) {
                        processCancelPayDialog(2)
                    } else {
                        ToastUtil.showToast("支付失败")
                    }
                    statNlog("HTI_025")
                } else {
                    ToastUtil.showToast("支付失败")
                }
                ImpPayStatics.staticsPay(
                    ImpPayStatics.IMP_PAY_CALLBACK,
                    payChannel.toString(),
                    result
                )
                impLog("PayResultStatus else失败")
            }
        }
    }

    /**
     * Opens the result page built from orderInfo.payResultUrl and closes this page; without that
     * URL nothing happens. It adds "&" when the URL already has a "?", so "r?a=1" becomes
     * "r?a=1&orderIds=...". Values are not URL-encoded, and a null field prints as the text null.
     */
    internal fun paySuccessAndJumpResult() {
        val url = orderInfo?.payResultUrl
        if (url != null) {
            val symbol = if (url.contains("?")) {
                "&"
            } else {
                "?"
            }
            val finalUrl = "$url${symbol}orderIds=${orderInfo?.orderIds}" +
                    "&flowPond=${ImpStaticsUtils.flowPondJson(mKeyInfo)}" +
                    "&lastfrom=${mKeyInfo?.lastFrom}" +
                    "&payChannel=${payInfo?.payChannel}" +
                    "&resultAd=${mKeyInfo?.resultAd}" +
                    "&resultUrlType=3" +
                    "&scPathType=${mKeyInfo?.scPathType}" +
                    "&delayPathType=${mKeyInfo?.delayPathType}" +
                    "&isZero=${
                        orderInfo?.let {
                            if (it.payStatus == 1L) {
                                1
                            } else {
                                0
                            }
                        } ?: 0
                    }&skulds=${mKeyInfo?.skuId}" +
                    "&uid=${ImpRouter.getUid()}"
            impLog("支付成功url：$finalUrl")
            ImpRouter.processZybIntent(this, finalUrl)
            finishActivity()
        }
    }

    /**
     * Shows the bottom sheet that offers paying again, with a countdown. For example, expireTime
     * 1000 and currentTime 940 give a cutTime of 60 for the timer. Nothing is shown when the
     * activity is finishing or destroyed or when no time is left.
     */
    private fun processCancelPayDialog(zeroJump: Int = 2) {
        val cutTime = moduleManager.expireTime - moduleManager.currentTime
        val cancanPayLog = "${System.currentTimeMillis() / 1000}," +
                "${moduleManager.expireTime}," +
                "$cutTime"
        impLog(cancanPayLog)

        if (isFinishing || isDestroyed || cutTime <= 0) {
            return
        }

        // One factory per sheet. Its dismissDialog is shared by the timer end, the close button
        // and a channel pick, and each call is wrapped in runCatching.
        val dialogUtil = DialogFactory()
        val cancelPayDialogView = CancelPayDialogView(this).apply {
            setDialogInfo(zeroJump, moduleManager.qrCodeUrl, cutTime) {
                if (!isFinishing && !isDestroyed) {
                    runCatching {
                        dialogUtil.dismissDialog()
                    }
                }
            }
            // The channel list and the bottom pay button appear only when moduleManager holds a
            // channel list.
            moduleManager.payChannelList?.let {
                setPayChannelList(
                    it, mKeyInfo,
                    "余额: ${moduleManager.xbSubTitle}学币"
                )
                // A channel picked in the sheet closes it and pays again with that channel.
                setBottomPay(impPayView?.getSmallPayInfo(), CancelPayItemHandler(dialogUtil, this@ImpNaActivity))
            }
        }
        // Both height arguments are the screen height, so the sheet may fill the screen.
        val screenHeightPixels = DisplayUtils.getScreenMetrics(this).heightPixels
        val sheetBuilder = dialogUtil.createEditBottomSheet(
            this, 0, screenHeightPixels, screenHeightPixels
        ).apply {
            setMargins(0, 0, 0)
            paddingBottom = 0
            title = " "
            showClose = true
            cancelable = true
            cancelableOutside = false
            sheetBackground = ColorDrawable(Color.TRANSPARENT)
            contentView = cancelPayDialogView
            callback = CloseListener {
                runCatching {
                    dialogUtil.dismissDialog()
                }
            }
        }
        // Stopping the timer on dismiss and on cancel keeps the countdown from running on after
        // the sheet is gone.
        sheetBuilder.build().apply {
            setOnDismissListener {
                cancelPayDialogView.stopTimer()
            }
            setOnCancelListener {
                cancelPayDialogView.stopTimer()
            }
        }

        // HTI_036 is written for the cancel path and HTI_037 for the client-not-installed path.
        if (zeroJump == 1) {
            statNlog("HTI_036")
        } else if (zeroJump == 2) {
            statNlog("HTI_037")
        }
    }

    /**
     * Pays an order with coins through the view model; a null order only writes the statistics
     * event.
     */
    internal fun processCoinOrder(orderInfo: Submitorder?, payChannel: Long) {
        ImpPayStatics.staticsPay(
            ImpPayStatics.IMP_PAY_INVOKED,
            payChannel.toString(), "emptyUrl_${payCoinChargeUrl.isEmpty()}"
        )
        if (orderInfo != null) {
            impPayView?.setPaying(true)
            mViewModel.payWithCoin(orderInfo.payInfo, payChannel)
        }
    }

    /**
     * Walks the components in list order. The first when builds views and registrations, so views
     * are added to llContainer in that order. The second when decides which components are tracked
     * for exposure. isFromComp false also runs initEvents once at the end.
     */
    internal fun processComponents(
        componentList: List<ComponentItem?>?,
        isFromComp: Boolean
    ) {
        if (!componentList.isNullOrEmpty()) {
            for (i in componentList.indices) {
                val item = componentList[i]

                // Every item, null included, is registered first, so findModuleNameByUid and the
                // widgets built below can find it.
                moduleManager.addModuleData(item)

                when (item?.componentName) {
                    "C" -> {
                        ModuleCreateUtil.getComponentWidget(
                            this,
                            actionManager,
                            moduleManager,
                            item,
                            mKeyInfo
                        ) {
                            // The danmu widget is kept in mDanMuWidget, and the view is added only
                            // when the factory returns one.
                            mDanMuWidget = it
                        }?.let { llContainer.addView(it) }
                    }

                    "D" -> {
                        // Dialog components add no view here; they are built and registered with
                        // the managers to be opened later by an action.
                        ModuleCreateUtil.getDialogWidget(
                            this,
                            item,
                            mKeyInfo,
                            actionManager,
                            moduleManager
                        )
                    }

                    "F" -> {
                        // A web component without a url is skipped completely; wt1 and wt2 are
                        // logged before and after the widget is created.
                        item.url?.let {
                            statNlog("HTI_014", "wv_type", "wt1")
                            val webWidget = ModuleCreateUtil.getWebWidget(
                                this,
                                mKeyInfo,
                                it,
                                TYPE_LINEAR,
                                item.height,
                                item.propsData?.style
                            )
                            statNlog("HTI_014", "wv_type", "wt2")
                            llContainer.addView(webWidget)
                        }
                    }

                    "G" -> {
                        val gradeId = mKeyInfo?.gradeId ?: ""
                        impLog("gradeId = $gradeId")
                        ModuleCreateUtil.getGradeWidget(
                            this,
                            item,
                            gradeId,
                            actionManager,
                            mKeyInfo
                        ).also {
                            llContainer.addView(it)
                        }
                    }

                    "P" -> {
                        // fix 1 puts the picture in the floating widget over the page instead of
                        // in the scroll content.
                        if (item.propsData?.style?.fix == 1) {
                            // 悬浮窗
                            mFlFloatPic?.apply {
                                initDataAndView(
                                    actionManager,
                                    moduleManager,
                                    item,
                                    MARGIN_LEFT,
                                    impTitleBar
                                )
                                setSlideListener { isUp, diff ->
                                    impLog("悬浮图片组件：isUp: $isUp, diff: $diff")
                                    nestedScrollView.smoothScrollBy(
                                        0, if (isUp) diff.toInt() else -diff.toInt()
                                    )
                                }
                            }
                        } else {
                            ModuleCreateUtil.createPictureModule(
                                this,
                                actionManager,
                                moduleManager,
                                llContainer,
                                mKeyInfo,
                                item,
                                TYPE_LINEAR,
                                isFirstPicPoint
                            )
                            // Set after the first inline picture, so only that one is created with
                            // false.
                            isFirstPicPoint = true
                        }
                    }

                    "R" -> {
                        mRobotWidget?.let {
                            // The robot widget stays invisible here; only its margins come from
                            // the component.
                            it.invisible()
                            it.updateMargin(item)
                        }
                    }

                    "T" -> {
                        ModuleCreateUtil.getTextWidget(
                            this,
                            item,
                            mKeyInfo,
                            TYPE_LINEAR,
                            moduleManager,
                            actionManager
                        ).also {
                            llContainer.addView(it)
                        }
                    }

                    "GD" -> {
                        // Keeps the grade dialog's uid in moduleManager so that it can be found
                        // later.
                        moduleManager.gradeDialogUid = item.uid ?: ""
                        ModuleCreateUtil.getGradeDialogWidget(
                            this,
                            item,
                            mKeyInfo,
                            actionManager,
                            moduleManager
                        )
                        // Compares the grade's id as text with KeyInfo.gradeId; on a match, both
                        // the small pay view and the stored button data show that grade's value.
                        item.propsData?.desc?.gradeList?.find { gradItem ->
                            gradItem.id.toString() == mKeyInfo?.gradeId
                        }?.let {
                            impPayView.setSmallGradeBtn(it.value)
                            moduleManager.refreshGradeBtnData(it.value)
                        }
                    }

                    "BB" -> {
                        // A bottom-button component takes the place of the standard pay view: the
                        // pay view is hidden and the bottom widget is shown with the same
                        // managers.
                        item.propsData?.desc?.let {
                            mKeyInfo?.apply {
                                btnType = it.btntype ?: 0
                                btnImageWidth = it.btnImageWidth ?: 0F
                                btnImageHeight = it.btnImageHeight ?: 0F
                            }
                        }
                        impPayView?.gone()

                        mBtnBottomWidget.visible()
                        mBtnBottomWidget.setPayStyle(item, actionManager, mKeyInfo, moduleManager)
                    }

                    "SA" -> {
                        ModuleCreateUtil.getSellDiscountWidget(this, item, moduleManager).also {
                            llContainer.addView(it)
                        }
                    }

                    "PA" -> {
                        // Copies the pay settings into KeyInfo. Only the first sku in skuDataV1 is
                        // used, and missing fields fall back to 0, empty, false or the default
                        // grade text.
                        item.propsData?.desc?.let {
                            mKeyInfo?.apply {
                                showPay = true
                                skuId = it.skuDataV1?.firstOrNull()?.skuId ?: 0L
                                saleChannel = it.skuDataV1?.firstOrNull()?.saleChannel ?: 0L
                                btnText = it.btntext ?: ""
                                btnPriceText = it.btnPriceText ?: ""
                                isShowGradeBtn = it.isShowGradeBtn ?: false
                                gradeDefaultText = it.gradeDefaultText ?: "选年级"
                                btnBgColor = it.btnbgColor ?: ""
                                btnType = it.btntype ?: 0
                                btnImageUrl = it.btnImageUrl ?: ""
                                btnImageWidth = it.btnImageWidth ?: 0F
                                btnImageHeight = it.btnImageHeight ?: 0F
                                slideBottom = it.slideBottom ?: 0
                                payChannelType = it.payChannelType ?: 0
                                scPathType = it.scPathType ?: 0
                                delayPathType = it.delayPathType ?: 0
                                resultAd = it.resultAd ?: false
                                isAnimation = it.isAnimation ?: false

                            }
                        }
                        if (mKeyInfo?.isPayInner == true) {
                            // The inline pay view is placed in the scroll content with 16dp side
                            // margins, and a channel picked there is mirrored to impPayView.
                            mImpPayPingPu = ImpNaPayInnerView(this).apply {

                                val horizontalMargin = DisplayUtils.dpToPx(this@ImpNaActivity, 16f)
                                ImpViewUtils.updateLayoutParams(
                                    this,
                                    parentType = TYPE_LINEAR,
                                    marginL = horizontalMargin,
                                    marginR = horizontalMargin
                                )
                                isVisible = true
                                setPayChannel {
                                    impPayView?.setSelect(it)
                                }
                            }
                            mImpPayPingPu?.let {
                                llContainer.addView(it)
                            }
                        } else {
                            // Without inline pay, an inline view made by an earlier PA component
                            // is hidden.
                            mImpPayPingPu?.isVisible = false
                        }

                        // The standard pay view is shown for every PA component, and initEvents
                        // sizes the padding from this.
                        impPayView?.isVisible = true
                    }

                    else -> {
                    }
                }

                when (item?.componentName) {
                    "R" -> {
                        // R and BB are logged as exposed at once. PA is tracked only when pay is
                        // inline, D and GD are never tracked, and each other item, null included,
                        // is added to mWidgetInfoList.
                        statNlog(
                            "HTI_017",
                            "componentName", item.componentName, "componentId", item.uid ?: ""
                        )
                    }

                    "D" -> {
                    }

                    "BB" -> {
                        statNlog(
                            "HTI_017",
                            "componentName", item.componentName, "componentId", item.uid ?: ""
                        )
                    }

                    "PA" -> {
                        if (mKeyInfo?.isPayInner == true) {
                            mWidgetInfoList.add(
                                WidgetInfo(item.componentName, item.uid ?: "")
                            )
                        }
                    }

                    "GD" -> {

                    }

                    else -> {
                        mWidgetInfoList.add(
                            WidgetInfo(
                                item?.componentName ?: "", item?.uid ?: ""
                            )
                        )
                    }
                }
            }
        }

        if (!isFromComp) {
            initEvents()
        }
    }


    /**
     * Applies the image replacement parts and the page fields to KeyInfo before building
     * components, so the widgets created in processComponents see these values. A null page
     * content does nothing.
     */
    private fun processPageContent(pageContent: PageContent?) {

        impLog("pageContent is :$pageContent")
        pageContent?.let {

            moduleManager.setImgReplaceInfo(
                ImgPartInfo(
                    it.imgPre1,
                    it.imgPre2,
                    it.imgEnd1,
                    it.imgEnd2
                )
            )
            ImpDataUtils.pageContent2KeyInfo(it, mKeyInfo)
            runCatching {
                llContainer.setBackgroundColor(Color.parseColor(it.bgColor))
            }
            processComponents(it.componentList, true)
        }
    }

    /**
     * Opens the parent-pay page for the order. For example, expireTime 1000 and currentTime 940
     * give cutTime=60, and a missing value counts as 0. With an empty payParentUrl it only resets
     * the pay button.
     */
    internal fun processParentPayOrder(orderInfo: Submitorder?) {
        ImpPayStatics.staticsPay(
            ImpPayStatics.IMP_PAY_INVOKED,
            payInfo?.payChannel.toString(), "emptyUrl_${payParentUrl.isEmpty()}"
        )
        if (payParentUrl.isEmpty()) {
            impPayView?.setPaying(false)
        } else {
            val symbol = if (payParentUrl.contains("?")) {
                "&"
            } else {
                "?"
            }
            val formatter =
                "$payParentUrl${symbol}price=${orderInfo?.price}&orderIds=${orderInfo?.orderIds}" +
                        "&cutTime=${(orderInfo?.expireTime ?: 0L) - (orderInfo?.currentTime ?: 0L)}&" +
                        "flowPond=${ImpStaticsUtils.flowPondJson(mKeyInfo)}&" +
                        "lastfrom=${mKeyInfo?.lastFrom}&" +
                        "actId=${mKeyInfo?.actId}&" +
                        "pageId=${mKeyInfo?.pageId}&" +
                        "encodeUid=${orderInfo?.encodeUid}"

            // The result comes back to onActivityResult, which then checks the order.
            startActivityForResult(ImpRouter.getZybIntent(this, formatter), PARENT_REQUEST_CODE)
        }
    }

    /**
     * Returns true only when a PageContent was parsed. When it returns false, it has already
     * opened mFeImpUrl if that was set and closed the activity.
     */
    private fun processTransferData(): Boolean {
        // The pay view stays hidden until a PA component shows it.
        impPayView?.gone()
        var pageContent: PageContent? = null
        (intent.getSerializableExtra(KEY_TRANSFER_DATA) as? TransferData)?.let {
            impLog(
                "transfer-> flowPond: ${it.flowPond},\n " +
                        "h5Url: ${it.h5Url},\n " +
                        "lastFrom: ${it.lastFrom} \n " +
                        "pageContent: ${it.pageContent} \n " +
                        "adId: ${it.adId}"
            )
            mFeImpUrl = it.h5Url ?: ""

            // Any exception while building KeyInfo or parsing the JSON leaves pageContent null,
            // and mKeyInfo is left null if the failure happens while KeyInfo is built.
            runCatching {
                mKeyInfo = KeyInfo().apply {
                    flowPond = it.flowPond ?: ""
                    lastFrom = it.lastFrom ?: ""
                    prov = it.prov ?: ""
                    h5Url = it.h5Url
                    extdata = it.extData ?: ""
                    // An empty gradeId in TransferData falls back to the grade found in flowPond.
                    gradeId = it.gradeId.ifEmpty {
                        ImpStaticsUtils.getGradeidFromFlowPond(it.flowPond)
                    }
                    pageVersion = it.pageVersion
                    handleScheme = ImpStaticsUtils.getHandleSchemeFromFlowPond(it.flowPond)
                }

                // Inner jumps already carry JSON, while external URLs go through parsePageContent
                // first.
                val pageContentJson = if (it.innerJump) {
                    it.pageContent
                } else {
                    val s = ImpDataUtils.parsePageContent(it.pageContent)
                    impLog("pageContentJson after parse:$s")
                    s
                }

                pageContent = GsonUtils.fromJsonSafe(pageContentJson, PageContent::class.java)
            }.onFailure {
                impLog("ex:$it")
            }

            val adId = it.adId
            if (!adId.isNullOrEmpty() && adId.isNotEmpty()) {
                mCurAdId = adId
            }
            impLog("transfer-> adId: $mCurAdId")
        }
        // Failure path: HTI_027 is logged, the fallback page is opened and the activity closes
        // through the base finish, so no back-press dialog appears. processPageContent then does
        // nothing with null.
        if (pageContent == null) {
            statNlog("HTI_027")
            if (mFeImpUrl.isNotEmpty())
                ImpRouter.processZybIntent(this, mFeImpUrl)
            finishActivity()
        }

        processPageContent(pageContent)
        return pageContent != null
    }

    /**
     * Schedules the next order poll. The count goes 0 to 1 and 1 to 2 with a 1000 ms delay each,
     * then 2 to 3 up to 5 to 6 with 3000 ms each, so six polls in all. The call after that resets
     * the count to 0 and shows the error dialog.
     */
    internal fun reCheckOrder() {
        if (checkOrderCount < 6) {
            checkOrderCount++
            if (checkOrderCount < 3) {
                handler.postDelayed(checkOrderRunnable, 1000)
            } else {
                handler.postDelayed(checkOrderRunnable, 3000)
            }
        } else {
            checkOrderCount = 0
            showErrorDialog()
        }
    }

    private fun registerEvent() {
        // One observer for each part of the page state; ImpNaRegisterEventHandler hands each on.
        mViewModel.uiStates.flowOnLifecycle(lifecycleScope, lifecycle, ImpNaRegisterEventHandler(this))
    }


    /**
     * A null id list means no request is sent.
     */
    private fun requestCheckOrder(orderIds: String?) {
        if (orderIds == null) return
        mViewModel.requestCheckOrder(orderIds)
    }

    private fun requestImpPayList() {
        mViewModel.requestPayList()
    }

    /**
     * Builds the ad slot request from KeyInfo and flowPond. When the app's common data is missing,
     * the grade is -1 and the user id is empty.
     */
    private fun requestMoFangAd(mKeyInfo: KeyInfo?) {
        val actId = mKeyInfo?.actId ?: ""
        val sessionId = mKeyInfo?.sessionId ?: ""
        val cubePvid = ImpStaticsUtils.getCubePvidFromFlowPond(mKeyInfo)
        val prepsid = ImpStaticsUtils.getPrepsidFromFlowPond(mKeyInfo)
        val businessType = mKeyInfo?.businessType.toString()
        // The placement id used here is mCurAdId, not a field of the KeyInfo parameter.
        val request = IMPRequestSlot.Builder()
            .setPosId(mCurAdId)
            .setOverrideGradeId(ImpRouter.getAppInfo().impCommonData?.gradeId ?: -1)
            .setOverrideUserId(ImpRouter.getAppInfo().impCommonData?.userId ?: "")
            .setOverrideActivityId(actId)
            .setOverrideSessionId(sessionId)
            .setOverrideBussinessType(businessType)
            .setOverridePvid(cubePvid)
            .setPrePsid(prepsid)
            .build()

        mViewModel.requestAdxAdExchange(request)
    }

    /**
     * Shows a dialog that can't be cancelled. Its right button runs one more order check; the left
     * button only closes it.
     */
    internal fun showErrorDialog() {
        val dialogBuilder = DialogFactory().messageDialog(this)
        dialogBuilder.title = "正在检查支付结果"
        dialogBuilder.message = "未支付"
        dialogBuilder.footer = "已完成付款"
        dialogBuilder.message2 = "如果已完成付款，请点击“已完成付款”"
        dialogBuilder.cancelable = false
        dialogBuilder.canceledOnTouchOutside = false
        val listenerBuilder = dialogBuilder.setListener(object : ToastUtil.DialogButtonListener {
            override fun OnRightButtonClick() {
                checkOrderStatus()
            }

            override fun OnLeftButtonClick() {

            }
        })
        listenerBuilder.controller = ImpNaErrorDialogCustomizer()
        listenerBuilder.show()
    }

    /**
     * Shows the existing dialog again; only the first call creates one through waitingLoading.
     */
    private fun showPayLoading() {
        payWaitingDialog?.show() ?: run {
            payWaitingDialog = waitingLoading()
        }
    }

    /**
     * Every statistics event passes through here, with the current KeyInfo attached.
     */
    internal fun statNlog(logId: String, vararg values: String) {
        ImpStaticsUtils.statNlog(logId, mKeyInfo, *values)
    }

    /**
     * Writes courseId into the flowPond JSON held in KeyInfo, which keeps the old string when the
     * replace returns null, then sends the UTF-8 URL-encoded JSON in a WxExt request.
     */
    internal fun updateWxExt(courseId: Long) {
        ImpStaticsUtils.replaceFlowPondParam(
            mKeyInfo?.flowPondJsonString, "courseId", courseId.toString()
        )?.let {
            mKeyInfo?.flowPondJsonString = it
        }

        NetRequest.request(
            this,
            WxExt.Input.buildInput(
                URLEncoder.encode(
                    mKeyInfo?.flowPondJsonString,
                    "utf-8"
                )
            ),
            object : NetRequest.ResponseListener<WxExt>() {
                override fun onResponse(response: WxExt?) {
                }
            },
            object : NetRequest.ErrorListener() {
                override fun onErrorResponse(error: NetError?) {
                }
            }
        )
    }

    /**
     * Submits an order for the action's own sku and sale channel, with the flags from the action
     * copied into the extra bean. It needs KeyInfo. The ruleId comes from the last payInfo and is
     * the text null when there is none.
     */
    internal fun zkOrder(pageActionItem: PageActionItem, isZKTs: Boolean) {
        mKeyInfo?.let {
            showPayLoading()
            mViewModel.submitOrder(
                ImpRouter.getAppInfo(),
                "[{\"skuId\":${pageActionItem.skuId},\"count\":1}]",
                pageActionItem.saleChannel.toString(),
                ImpStaticsUtils.flowPondJson(mKeyInfo),
                mKeyInfo?.lastFrom ?: "",
                SubmitOrderExtraBean(0L, 1).apply {
                    scPathType = pageActionItem.scPathType.toString()
                    delayPathType = pageActionItem.delayPathType.toString()
                    toastTime = pageActionItem.toastTime
                    this.pageActionItem = pageActionItem
                    zkTsJw = isZKTs
                },
                payInfo?.ruleId.toString()
            )
        }

    }

    /**
     * Every route out except finishActivity passes through here. If the stay-dialog ad is shown,
     * the page stays open and the ACTIVITY_BACK_PRESS action is cleared. Otherwise a registered
     * ACTIVITY_BACK_PRESS action that reports it handled the event also keeps the page open. Only
     * when neither applies does the activity close and log HTI_013 with mCurBackStr.
     */
    override fun finish() {
        val isShow = mAdUtil.showDialog(this, this)
        if (isShow) {
            actionManager.clearActionByUid("ACTIVITY_BACK_PRESS")
            return
        }
        if (!actionManager.invokeAction(
                "ACTIVITY_BACK_PRESS", true
            )
        ) {
            super.finish()
            statNlog("HTI_013", "back_type", mCurBackStr)
        }
    }

    /**
     * Called by the stay-dialog helper. Only loginState 1 refreshes the pay list and then reports
     * back; any other state never calls the callback.
     */
    override fun login(activity: Activity?, iLoginCallback: IMoFangDialogInLoginCallback2) {
        ImpRouter.login(this, object : ILoginState {
            override fun onLoginState(loginState: Int) {
                if (loginState == 1) {
                    requestImpPayList()
                    iLoginCallback.onLoginResult()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Whatever the result code, coming back from the parent-pay page checks the order.
        if (requestCode == PARENT_REQUEST_CODE) {
            checkOrderStatus()
        }
    }

    /**
     * The base onBackPressed is not called, so the back key always goes through finish and its
     * dialog and action handling. Right after a swipe-back the call does nothing except clear the
     * flag.
     */
    override fun onBackPressed() {
        if (!impIsFinishing) {
            mCurBackStr = "bt2"
            finish()
            impLog("onBackPressed")
        }
        impIsFinishing = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before processTransferData, which reads the lazy views.
        setContentView(R.layout.activity_imp_na)
        // Observers are registered and the newest page content for the page id and version is
        // requested only when the launch data parsed.
        if (processTransferData()) {
            registerEvent()
            mKeyInfo?.let {
                mViewModel.requestLastPageContent(it.pageId, it.pageVersion)
            }
        }
    }


    override fun onDestroy() {
        // Removes both runnables so that neither polls nor touches a dialog after the activity is
        // destroyed.
        handler.removeCallbacks(checkOrderRunnable)
        handler.removeCallbacks(payWaitingDialogDismissRunnable)
        actionManager.destroy()
        mAdUtil.destroyAdItem(this)
        mBtnBottomWidget?.destroy()
        impPayView?.destroy()

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        impPayView?.onResume()
    }

    override fun onStop() {
        // Written on every stop, with the time measured from createTime, which is still 0 if
        // initEvents never ran.
        statNlog(
            "HTI_015",
            "event_duration",
            "${System.currentTimeMillis() - createTime}"
        )
        super.onStop()
    }

    override fun onTitleBarClick(v: View?, action: Int) {
        // Only action 81 is handled; it labels the exit bt1 and goes through the overridden
        // finish.
        if (action == 81) {
            mCurBackStr = "bt1"
            finish()
            impLog("onLeftButtonClicked")
        }
    }

}
