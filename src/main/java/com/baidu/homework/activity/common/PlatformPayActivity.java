/*
 * Runs a checkout screen. It builds a product key from intent extras and fetches cashier data,
 * which fills the pay channels, order lines and amounts. When the user pays, it asks the server
 * for an order and hands the returned pay parameter to the chosen channel. Channel results come
 * back through onPayResult or onActivityResult and lead to startPayConfirm, which polls the order
 * status up to four times, one second apart. Fees, coin balance, product key and coupon codes are
 * shared fields: the cashier response fills them and the display and pay methods read them, so
 * paying depends on the cashier request having finished.
 */
package com.baidu.homework.activity.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.fudao.purchase.PayParentsActivity;
import com.baidu.homework.activity.user.StudyCoinPayInfoActivity;
import com.baidu.homework.activity.web.ZybWebActivity;
import com.baidu.homework.common.net.NetException;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.PlatPayCashier;
import com.baidu.homework.common.net.model.v1.PlatPayUnified;
import com.baidu.homework.common.net.model.v1.Vippayui_pay_status;
import com.baidu.homework.common.ui.dialog.core.BaseDialogCustomizer2;
import com.baidu.homework.common.utils.StringUtils;
import com.google.android.exoplayer2.w0_2;

import java.lang.ref.WeakReference;
import java.util.List;

import app.activity.actions.PayAutoRenewListener;
import app.activity.actions.PayConfirmListener;
import app.activity.actions.PayResultRunnable;
import app.activity.actions.StudyCoinInfoClickListener;
import app.pay3.PayManager;
import app.pay3.PayResultCallback;
import app.pay3.PayResultHandler;
import app.pay3.PayType;
import app.stat2.StatisticsLogger;
import ui.ToastUtil;

/**
 * Acts as its own PayResultCallback, so channel outcomes reported through payCallback end up in
 * onPayResult.
 */
public class PlatformPayActivity extends CompatTitleActivity implements PayResultCallback {
    public ImageView checkImage;
    public TextView agreementLink;
    /**
     * Tracks the agreement check image; chooseAgreement flips it together with the pay button's
     * enabled state.
     */
    public boolean agreementChecked;
    public LinearLayout descLayout;
    public RadioGroup payChannelGroup;
    public RadioButton channel1Radio;
    public RadioButton channel2Radio;
    public RadioButton channel3Radio;
    public RadioButton channel0Radio;
    public RadioButton channel9Radio;
    public RadioButton channel13Radio;
    public TextView priceText;
    public TextView totalAmountText;
    public TextView productNameText;
    public TextView payAmountText;
    public TextView payHintText;
    public TextView cashierHintText;
    public TextView remainingText;
    public View coinTopUpView;
    public TextView balanceText;
    public Button payButton;
    /**
     * Amount to charge in the server's fee units, clamped to zero or more. The coin price is
     * payFee / 10 with integer division, so 1995 units cost 199 coins.
     */
    public int payFee;
    /**
     * Cashier totalFee plus reduceFee; its gap to payFee is shown as the saving in
     * updateAmountViews.
     */
    public int originalFee;
    public int payServerId;
    public int payItemId;
    public int payCount;
    public String payExt;
    /**
     * Order id from the unified order response; pollPayStatus queries the status of this order.
     */
    public long orderId;
    /**
     * Opaque value from the unified order response, passed unchanged to whichever channel startPay
     * picks.
     */
    public String payParam;
    /**
     * serviceId_itemId_quantity taken from the cashier product, without the coupon part, and sent
     * when the order is created.
     */
    public String productKey;
    public String couponListId;
    /**
     * Comma-joined coupon codes from the cashier response, or "" when there are none.
     */
    public String couponCodes;
    public int coinBalance;
    /**
     * Set only when a status poll confirms success; after that, back navigation no longer shows
     * the quit dialog.
     */
    public boolean payCompleted;
    public boolean payFromSource;

    /**
     * Wraps this activity in a WeakReference and is handed to PayManager for every in-app channel.
     */
    public final PayResultHandler payCallback = new PayResultHandler(new WeakReference<>(this));

    /**
     * Defaults to a count of 1, an empty ext and payFromSource false.
     */
    public static Intent createIntent(Context context, int serviceId, int itemId) {
        return createIntent(context, serviceId, itemId, 1, "", false);
    }

    public static Intent createIntent(Context context, int serviceId, int itemId, boolean payFromSource) {
        return createIntent(context, serviceId, itemId, 1, "", payFromSource);
    }

    /**
     * The only overload that sets couponListId, which makeProductKey appends to the cashier key;
     * the count is fixed at 1.
     */
    public static Intent createIntent(Context context, String couponListId, int serviceId, int itemId, String payExt) {
        Intent intent = w0_2.b(context, PlatformPayActivity.class, "PAY_SERVER_ID", serviceId);
        intent.putExtra("couponListId", couponListId);
        intent.putExtra("PAY_ITEM_ID", itemId);
        intent.putExtra("PAY_COUNT_ID", 1);
        intent.putExtra("PAY_EXT", payExt);
        intent.putExtra("PAY_FROM_SOURCE", false);
        return intent;
    }

    public static Intent createIntent(Context context, int serviceId, int itemId, String payExt) {
        return createIntent(context, serviceId, itemId, 1, payExt, false);
    }

    /**
     * Every other overload except the coupon one delegates here with its defaults filled in.
     */
    public static Intent createIntent(Context context, int serviceId, int itemId, int payCount, String payExt, boolean payFromSource) {
        Intent intent = w0_2.b(context, PlatformPayActivity.class, "PAY_SERVER_ID", serviceId);
        intent.putExtra("PAY_ITEM_ID", itemId);
        intent.putExtra("PAY_COUNT_ID", payCount);
        intent.putExtra("PAY_EXT", payExt);
        intent.putExtra("PAY_FROM_SOURCE", payFromSource);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_platform_pay);

        if (getIntent() != null) {
            payServerId = getIntent().getIntExtra("PAY_SERVER_ID", 0);
            payItemId = getIntent().getIntExtra("PAY_ITEM_ID", 0);
            // A missing count falls back to 1, matching the createIntent defaults.
            payCount = getIntent().getIntExtra("PAY_COUNT_ID", 1);
            payExt = getIntent().getStringExtra("PAY_EXT");
            couponListId = getIntent().getStringExtra("couponListId");
            payFromSource = getIntent().getBooleanExtra("PAY_FROM_SOURCE", false);
            // Normalised so the unified order request never receives a null ext.
            if (payExt == null) {
                payExt = "";
            }
        }

        // Set before any waiting dialog is shown by requestCashier or the pay flow.
        getDialogUtil().cancelable = false;
        setTitleText("付款");
        initView();
    }

    private void initView() {
        descLayout = findViewById(R.id.ll_descs);
        payChannelGroup = findViewById(R.id.rg_pay_channel);
        channel13Radio = findViewById(R.id.pay_channel_13);
        channel0Radio = findViewById(R.id.pay_channel_0);
        channel1Radio = findViewById(R.id.pay_channel_1);
        channel2Radio = findViewById(R.id.pay_channel_2);
        channel3Radio = findViewById(R.id.pay_channel_3);
        channel9Radio = findViewById(R.id.pay_channel_9);
        payAmountText = findViewById(R.id.pay_amount);
        payButton = findViewById(R.id.pay_btn);
        productNameText = findViewById(R.id.product_name);
        priceText = findViewById(R.id.price_text);
        totalAmountText = findViewById(R.id.total_price);
        remainingText = findViewById(R.id.coupon_remaining_hint);
        coinTopUpView = findViewById(R.id.coin_top_up);
        balanceText = findViewById(R.id.coin_balance);
        payHintText = findViewById(R.id.pay_hint);
        cashierHintText = findViewById(R.id.cashier_hint);
        checkImage = findViewById(R.id.civ_check);
        checkImage.setOnClickListener(clickListener);
        agreementLink = findViewById(R.id.tv_agreement_link);
        agreementLink.setText(Html.fromHtml(getString(R.string.agreement_agree_hint)));
        agreementLink.setOnClickListener(clickListener);
        this.agreementChecked = false;

        findViewById(R.id.rl_channel_13).setOnClickListener(channelClickListener);
        findViewById(R.id.rl_weixin).setOnClickListener(channelClickListener);
        findViewById(R.id.rl_alipay).setOnClickListener(channelClickListener);
        findViewById(R.id.rl_qqpay).setOnClickListener(channelClickListener);
        findViewById(R.id.rl_parentspay).setOnClickListener(channelClickListener);
        findViewById(R.id.rl_zybbi).setOnClickListener(channelClickListener);
        // Fills the channel, product and amount views asynchronously; until the response arrives,
        // payFee is 0 and productKey is null.
        requestCashier();
        payButton.setOnClickListener(clickListener);

        coinTopUpView.setOnClickListener(new StudyCoinInfoClickListener(this));
        channel9Radio.setOnCheckedChangeListener(new PayAutoRenewListener(this));
    }

    /**
     * Called once from initView and again when the top-up screen (request 2002) returns, so the
     * coin balance and amounts are refreshed.
     */
    public final void requestCashier() {
        if (getIntent() == null || isFinishing()) {
            return;
        }

        getDialogUtil().showWaitingDialog(this, "正在生成订单...");
        // For example, service 12, item 34 and count 1 give "12_34_1".
        final String productKey = makeProductKey();
        NetRequest
                .request(this, PlatPayCashier.Input.buildInput(productKey), new NetRequest.ResponseListener<PlatPayCashier>() {
                    @Override
                    public void onResponse(PlatPayCashier response) {
                        getDialogUtil().dismissWaitingDialog();
                        // A missing response or product leaves the screen empty, with the waiting
                        // dialog already closed.
                        if (response == null || response.product == null) {
                            return;
                        }

                        // coinBalance must be set before initPayChannels, which prints it. The
                        // fees must be set before initDescItems, which ends in setPriceString and
                        // updatePayMode, both of which read payFee, originalFee and coinBalance.
                        coinBalance = response.coin;
                        initPayChannels(response.payChannels);
                        initProduct(response.product, response.quantity, response.coupons);
                        // For example, totalFee 1990 and reduceFee 500 give originalFee 2490, so a
                        // saving of 500 is shown.
                        originalFee = response.totalFee + response.reduceFee;
                        payFee = Math.max(response.totalFee, 0);
                        initDescItems(response.product);
                        initCashierHint(response.cashier);
                    }
                }, new NetRequest.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetException exception) {
                        getDialogUtil().dismissWaitingDialog();
                        ToastUtil.showToast(PlatformPayActivity.this, 0, exception.getErrorCode().message);
                    }
                });
    }

    /**
     * Produces serviceId_itemId_count, with _couponListId added only when that id is non-empty:
     * "12_34_1" or "12_34_1_abc".
     */
    private String makeProductKey() {
        StringBuilder products = new StringBuilder();
        products.append(payServerId);
        products.append("_");
        products.append(payItemId);
        products.append("_");
        products.append(payCount);
        if (!TextUtils.isEmpty(couponListId)) {
            products.append("_");
            products.append(couponListId);
        }
        return products.toString();
    }

    /**
     * An empty cashier hint hides the view, so a hint from an earlier response does not linger
     * after a refresh.
     */
    private void initCashierHint(String cashier) {
        if(StringUtils.isEmpty(cashier)){
            cashierHintText.setVisibility(View.GONE);
        }else{
            cashierHintText.setVisibility(View.VISIBLE);
            cashierHintText.setText(cashier);
        }
    }

    /**
     * Server channel items keyed by channelId. These are the same numbers getPayMode returns, so
     * the pay button can look up the server's channel code.
     */
    public final SparseArray<PlatPayCashier.PayChannelsItem> payChannelsArray = new SparseArray<>();

    private void initPayChannels(List<PlatPayCashier.PayChannelsItem> payChannels) {
        // Cleared first because requestCashier can run again after a top-up.
        payChannelsArray.clear();

        int showWeixin = View.GONE, showAlipay = View.GONE, showQQPay = View.GONE, showParentsPay = View.GONE, showZybbi = View.GONE;
        int selectedItemId = 0;
        if (payChannels != null) {
            for (PlatPayCashier.PayChannelsItem item : payChannels) {
                // Every item is stored, even ids that have no case below and are therefore never
                // shown.
                payChannelsArray.put(item.channelId, item);
                switch (item.channelId) {
                    case 0:
                        showWeixin = View.VISIBLE;
                        // If more than one known channel is flagged as selected, the last one in
                        // the list wins.
                        if (item.selected > 0) {
                            selectedItemId = R.id.pay_channel_0;
                        }
                        break;
                    case 1:
                        showAlipay = View.VISIBLE;
                        if (item.selected > 0) {
                            selectedItemId = R.id.pay_channel_1;
                        }
                        break;
                    case 2:
                        showQQPay = View.VISIBLE;
                        if (item.selected > 0) {
                            selectedItemId = R.id.pay_channel_2;
                        }
                        break;
                    case 3:
                        showParentsPay = View.VISIBLE;
                        if (item.selected > 0) {
                            selectedItemId = R.id.pay_channel_3;
                        }
                        break;
                    case 9:
                        showZybbi = View.VISIBLE;
                        if (item.selected > 0) {
                            selectedItemId = R.id.pay_channel_9;
                        }
                        break;
                }
            }
        }

        // Channel 13 is hidden whatever the server sends, so its row cannot be tapped.
        findViewById(R.id.pay_channel_13).setVisibility(View.GONE);
        findViewById(R.id.rl_channel_13).setVisibility(View.GONE);

        findViewById(R.id.pay_channel_0).setVisibility(showWeixin);
        findViewById(R.id.line0).setVisibility(showWeixin);
        findViewById(R.id.rl_weixin).setVisibility(showWeixin);

        findViewById(R.id.pay_channel_1).setVisibility(showAlipay);
        findViewById(R.id.line1).setVisibility(showAlipay);
        findViewById(R.id.rl_alipay).setVisibility(showAlipay);

        findViewById(R.id.pay_channel_2).setVisibility(showQQPay);
        findViewById(R.id.line2).setVisibility(showQQPay);
        findViewById(R.id.rl_qqpay).setVisibility(showQQPay);

        findViewById(R.id.pay_channel_3).setVisibility(showParentsPay);
        findViewById(R.id.line3).setVisibility(showParentsPay);
        findViewById(R.id.rl_parentspay).setVisibility(showParentsPay);

        findViewById(R.id.pay_channel_9).setVisibility(showZybbi);
        findViewById(R.id.line9).setVisibility(showZybbi);
        findViewById(R.id.rl_zybbi).setVisibility(showZybbi);
        // The balance line is written only when the coin channel is offered.
        if (showZybbi == View.VISIBLE) {
            balanceText.setText("余额:" + coinBalance + "学币");
        }
        // 0 means no known channel was flagged, and the group keeps whatever is already checked.
        if(selectedItemId!=0){
            payChannelGroup.check(selectedItemId);
        }
    }

    /**
     * Records productKey and couponCodes from the cashier product.
     */
    private void initProduct(PlatPayCashier.Product product, int quantity, List<PlatPayCashier.CouponsItem> coupons) {
        if (product == null)
            return;

        StringBuilder priceKey = new StringBuilder();
        priceKey.append(product.serviceId);
        priceKey.append("_");
        priceKey.append(product.itemId);
        priceKey.append("_");
        priceKey.append(quantity);
        // the product key is taken before the coupon part is appended
        this.productKey = priceKey.toString();

        this.couponCodes = "";
        if (coupons != null && !coupons.isEmpty()) {
            priceKey.append("_");
            StringBuilder codes = new StringBuilder();
            int couponIndex = 0;
            for (PlatPayCashier.CouponsItem item : coupons) {
                // Separators go before every code except the first. Codes A and B give couponCodes
                // "A,B" and a price key ending "_A:B".
                if (couponIndex > 0) {
                    priceKey.append(":");
                    codes.append(',');
                }
                priceKey.append(item.code);
                codes.append(item.code);
                ++couponIndex;
            }
            this.couponCodes = codes.toString();
        }
    }


    /**
     * Rebuilds the order lines shown in descLayout.
     */
    private void initDescItems(PlatPayCashier.Product product) {
        this.descLayout.removeAllViews();
        List<PlatPayCashier.Product.DescItem> items = product.desc;
        // With no order lines, the method returns before the name and price are set, so the totals
        // stay blank.
        if (items == null || items.size() == 0) {
            ToastUtil.showToast(PlatformPayActivity.this,0,"获取订单信息失败,请稍后重试");
            return;
        }

        for (int index = 0; index < items.size(); ++index) {
            PlatPayCashier.Product.DescItem desc = items.get(index);
            // Inflated without a parent; addView below attaches each row to descLayout.
            LinearLayout lineView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.platform_pay_desc_item_layout, null);
            TextView key = lineView.findViewById(R.id.order_desc_item_key_text);
            TextView value = lineView.findViewById(R.id.order_desc_item_value_text);
            key.setText(desc.key + "：");
            value.setText(desc.value);
            this.descLayout.addView(lineView);
        }

        setProductName(product.name);
        setPriceString(product.priceString);
    }

    private void setProductName(String productName) {
        this.productNameText.setText(productName);
    }

    private void setPriceString(String priceString) {
        // The span covers only the first character, the currency sign, which is drawn at 75% size.
        this.priceText.setText(priceString + "：");
        SpannableString money = new SpannableString("¥ " + formatFee(this.originalFee));
        money.setSpan(new RelativeSizeSpan(0.75f), 0, 1, 0);
        this.totalAmountText.setText(money);
        // Refreshes the amount views for whichever channel is currently checked.
        this.updatePayMode(this.channel9Radio.isChecked());
    }

    public final String formatFee(int fee) {
        return StringUtils.formatFee(fee);
    }

    /**
     * Coin mode compares the coin price payFee / 10 with coinBalance. For example, payFee 1990 and
     * balance 150 mean 199 coins are due, so the button relabels and opens
     * StudyCoinPayInfoActivity to top up 49, with request code 2002.
     */
    public final void updatePayMode(boolean isBiPay) {
        final View.OnClickListener mainClickListener = clickListener;
        if (isBiPay) {
            if (payFee / 10 > coinBalance) {
                coinTopUpView.setVisibility(View.VISIBLE);
                payButton.setText("去充值");
                payButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = StudyCoinPayInfoActivity.createIntent(PlatformPayActivity.this, false, payFee / 10 - coinBalance);
                        startActivityForResult(intent, 2002);
                    }
                });
            } else {
                coinTopUpView.setVisibility(View.GONE);
                payButton.setText("支付");
                // Restores the normal pay listener, because the top-up branch may have replaced it
                // earlier.
                payButton.setOnClickListener(mainClickListener);
            }
            updateAmountViews(true);
        } else {
            payHintText.setText("需支付");
            // Leaving coin mode also has to undo any top-up listener left on the button.
            payButton.setOnClickListener(mainClickListener);
            payButton.setText("支付");
            updateAmountViews(false);
        }
    }

    /**
     * Writes the amount due and the saving line, in coins or in currency according to isBiPay.
     */
    public final void updateAmountViews(boolean isBiPay) {
        if (isBiPay) {
            String amountText;

            if (payFee / 10 > coinBalance) {
                // When the balance is short, only the shortfall is shown: 199 due with 150 held
                // shows 49 coins.
                amountText = (payFee / 10 - coinBalance) + "学币";
                payHintText.setText("还需支付");
            } else {
                amountText = payFee / 10 + "学币";
                payHintText.setText("需支付");
            }
            SpannableString money = new SpannableString(amountText);
            // Shrinks only the trailing coin unit, located by indexOf.
            money.setSpan(new RelativeSizeSpan(0.55f), amountText.indexOf("学币"), amountText.length(), 0);
            payAmountText.setText(money);
        } else {
            coinTopUpView.setVisibility(View.GONE);
            String amountText = "¥ " + formatFee(payFee);
            SpannableString money = new SpannableString(amountText);
            money.setSpan(new RelativeSizeSpan(0.55f), 0, 1, 0);
            payAmountText.setText(money);
        }

        // The saving line shows only when originalFee exceeds payFee. With 2490 and 1990, it shows
        // 500 formatted, or 50 coins in coin mode.
        if (originalFee - payFee <= 0) {
            remainingText.setVisibility(View.GONE);
        } else {
            remainingText.setVisibility(View.VISIBLE);
            String remainingMsg;
            if (isBiPay) {
                remainingMsg = getString(R.string.value_remaining_coin, String.valueOf((originalFee - payFee) / 10));
            } else {
                remainingMsg = getString(R.string.value_remaining, formatFee(originalFee - payFee));
            }
            remainingText.setText(remainingMsg);
        }
    }

    /**
     * The right button closes the screen and logs the service and item ids. The left button does
     * nothing extra.
     */
    public final void showQuitDialog() {
        getDialogUtil().showDialog(this, null, getString(R.string.cancel_pay), getString(R.string.to_pay), new ToastUtil.DialogButtonListener() {
            @Override
            public void OnLeftButtonClick() {
            }

            @Override
            public void OnRightButtonClick() {
                finish();
                StatisticsLogger.logEvent(
                        "PLATFORM_PAY_QUIT_OK_CLICK",
                        "serviceId", String.valueOf(payServerId),
                        "itemId", String.valueOf(payItemId));
            }
        }, getString(R.string.cancle));
    }

    /**
     * Tapping a channel row checks its radio; the RadioGroup then keeps only one channel checked.
     */
    public final View.OnClickListener channelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rl_channel_13:
                    channel13Radio.setChecked(true);
                    break;

                case R.id.rl_alipay:
                    channel1Radio.setChecked(true);
                    break;

                case R.id.rl_qqpay:
                    channel2Radio.setChecked(true);
                    break;

                case R.id.rl_parentspay:
                    channel3Radio.setChecked(true);
                    break;

                case R.id.rl_zybbi:
                    channel9Radio.setChecked(true);
                    break;

                case R.id.rl_weixin:
                    channel0Radio.setChecked(true);
                    break;
            }

        }
    };

    /**
     * Handles the pay button, the agreement link and the agreement check image.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pay_btn:
                    // Blocks repeated taps until ViewEnableRunnable makes the view clickable
                    // again.
                    v.setClickable(false);
                    v.postDelayed(new ViewEnableRunnable(v), 650); // 650ms 后恢复可点击
                    getDialogUtil().showWaitingDialog(PlatformPayActivity.this, "正在支付...");
                    // Falls back to 0 when no radio is checked.
                    int payMode = getPayMode();
                    String channelCode = "";
                    // A missing entry sends an empty channel code rather than failing.
                    PlatPayCashier.PayChannelsItem channel = payChannelsArray.get(payMode);
                    if (channel != null) {
                        channelCode = channel.payChannel;
                    }
                    NetRequest.request(PlatformPayActivity.this,
                            PlatPayUnified.Input.buildInput(productKey, channelCode, payFee, couponCodes == null ? "" : couponCodes, 0, payExt), new NetRequest.ResponseListener<PlatPayUnified>() {
                        @Override
                        public void onResponse(PlatPayUnified response) {
                            getDialogUtil().dismissWaitingDialog();
                            // A null response only closes the dialog. Otherwise orderId and
                            // payParam are stored before startPay, because the status polling
                            // reads orderId later.
                            if (response != null) {
                                orderId = response.orderId;
                                payParam = response.payParam;
                                startPay(payMode);
                            }
                        }
                    }, new NetRequest.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetException exception) {
                            PlatformPayActivity.this.getDialogUtil().dismissWaitingDialog();
                            ToastUtil.showToast(PlatformPayActivity.this, 0, exception.getErrorCode().message);
                        }
                    });
                    break;
                case R.id.tv_agreement_link:
                    startActivity(ZybWebActivity.createIntent(PlatformPayActivity.this, "https://www.learning-app.example/xieyi/agreement.html"));
                    break;
                case R.id.civ_check:
                    chooseAgreement();
                    break;
            }

        }
    };


    /**
     * Hands payParam to the channel that matches payMode; modes without a case, such as 13, do
     * nothing.
     */
    private void startPay(int payMode) {
        // With no pay parameter the call returns silently, with the waiting dialog already closed.
        if (this.payParam == null) {
            return;
        }
        switch (payMode) {
            case 0:
                PayManager.getInstance().payWeixin(this, payCallback, this.payParam, PayType.PAY_COMPOSITION_GAME);
                break;

            case 2:
                PayManager.getInstance().payQq(this, payCallback, this.payParam, PayType.PAY_COMPOSITION_GAME);
                break;

            case 1:
                PayManager.getInstance().payAlipay(this, this.payCallback, this.payParam, PayType.PAY_COMPOSITION_GAME);
                break;

            case 3:
                // Parent pay runs in its own screen; its return, with code 2001, starts
                // confirmation through onActivityResult.
                startActivityForResult(PayParentsActivity.createIntent(this, formatFee(this.payFee), this.payParam), 2001);
                break;

            case 9:
                PayManager.getInstance().payZybcoin(this, payCallback, this.payParam, PayType.PAY_COMPOSITION_GAME);
                break;
        }
    }

    @Override
    public final void onPayResult(int payType, int resultCode) {
        startPayConfirm(payType);
    }

    public final void startPayConfirm(int payType) {
        getDialogUtil().showWaitingDialog(this, "支付确认中...");
        // Reset so that every confirmation gets a fresh set of retries.
        retryCount = 0;
        pollPayStatus(payType);
    }

    public int retryCount = 0;

    /**
     * Queries the status of orderId and reads the answer according to payType.
     */
    public final void pollPayStatus(final int payType) {
        NetRequest.request(this, Vippayui_pay_status.Input.buildInput(orderId), new NetRequest.ResponseListener<Vippayui_pay_status>() {
            @Override
            public void onResponse(Vippayui_pay_status response) {
                boolean paySuccess = false;
                boolean payCancel = false;
                boolean retry = false;

                // Type 0 succeeds when payStatus > 0 and otherwise retries. Type 1 is treated as
                // cancelled when payStatus is 0 and otherwise retries. Type 2 is a cancel straight
                // away. Any other type retries.
                switch (payType) {
                    case 0:
                        if (response.payStatus > 0) {
                            paySuccess = true;
                        } else {
                            retry = true;
                        }
                        break;

                    case 1:
                        if (response.payStatus == 0) {
                            payCancel = true;
                        } else {
                            retry = true;
                        }
                        break;

                    case 2:
                        payCancel = true;
                        break;

                    default:
                        retry = true;
                        break;
                }

                if (paySuccess) {
                    getDialogUtil().dismissWaitingDialog();
                    payCompleted = true;
                    gotoPayResult();
                } else if (payCancel) {
                    getDialogUtil().dismissWaitingDialog();
                    if (payType == 2) {
                        ToastUtil.showToast(PlatformPayActivity.this, 0, "支付取消");
                    } else {
                        ToastUtil.showToast(PlatformPayActivity.this, 0, "支付失败");
                    }
                } else if(retry){
                    // Post-increment allows three retries: counts 0, 1 and 2 each schedule another
                    // poll one second later, so the fourth reply with count 3 gives up. That makes
                    // four requests in all.
                    if (retryCount++ < 3) {
                        payAmountText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollPayStatus(payType);
                            }
                        }, 1000);
                    }else{
                        getDialogUtil().dismissWaitingDialog();
                        // When retries run out, type 0 gets a dialog, while types 1 and 2 get
                        // toasts. Other types only have the waiting dialog closed.
                        if (payType == 0) {
                            BaseDialogCustomizer2 customizer = new BaseDialogCustomizer2();
                            customizer.reset();
                            getDialogUtil().showDialog(PlatformPayActivity.this, getString(R.string.tile_pay_fail), null, getString(R.string.btn_contact_online_service), new PayConfirmListener(PlatformPayActivity.this, payType), getString(R.string.go_back), false, false, null, customizer);
                        } else if (payType == 2) {
                            ToastUtil.showToast(PlatformPayActivity.this, 0, "支付取消");
                        } else if (payType == 1) {
                            ToastUtil.showToast(PlatformPayActivity.this, 0, "支付失败");
                        }
                    }
                }
            }
        }, new NetRequest.ErrorListener() {
            @Override
            public void onErrorResponse(NetException exception) {
                // A network error ends polling at once; there are no further retries.
                getDialogUtil().dismissWaitingDialog();
                ToastUtil.showToast(PlatformPayActivity.this, 0, exception.getErrorCode().message);
            }
        });
    }

    private void gotoPayResult() {
        // A Handler built without arguments posts to the current thread's looper;
        // PayResultRunnable runs 500 ms later.
        Handler handler = new Handler();
        handler.postDelayed(new PayResultRunnable(PlatformPayActivity.this), 500);
    }

    /**
     * Maps the checked radio to a channel id that matches the payChannelsArray keys. The channel 0
     * radio and the no-selection case both fall through to 0.
     */
    public int getPayMode() {
        switch (payChannelGroup.getCheckedRadioButtonId()) {
            case R.id.pay_channel_13:
                return 13;

            case R.id.pay_channel_1:
                return 1;

            case R.id.pay_channel_2:
                return 2;

            case R.id.pay_channel_3:
                return 3;

            case R.id.pay_channel_9:
                return 9;
        }
        return 0;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2001 comes back from parent pay and is confirmed as type 0. 2002 comes back from the
        // coin top-up and reloads the cashier data.
        if (requestCode == 2001) {
            startPayConfirm(0);
        } else if (requestCode == 2002) {
            requestCashier();
        }
    }


    /**
     * Toggles the agreement state; the pay button is enabled only while it is checked.
     */
    private void chooseAgreement() {
        if (agreementChecked) {
            checkImage.setImageResource(R.drawable.c290_agreement_unchecked);
            agreementChecked = false;
            payButton.setEnabled(false);
        } else {
            checkImage.setImageResource(R.drawable.c290_agreement_checked);
            agreementChecked = true;
            payButton.setEnabled(true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Until payment is confirmed, back asks before leaving.
        if (!payCompleted) {
            showQuitDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLeftButtonClicked(View leftButtonView) {
        // The title bar's left button follows the same guard as the back key.
        if (!payCompleted) {
            showQuitDialog();
        } else {
            super.onLeftButtonClicked(leftButtonView);
        }
    }
}
