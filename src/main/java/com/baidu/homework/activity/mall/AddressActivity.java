/*
 * Collects a recipient's name, phone, postcode, detailed address and note, then submits them
 * either as a gift exchange, when a nonzero gift ID arrived in the Intent, or as an update of an
 * existing address record, when only an address ID arrived. onCreate reads the IDs and the entry
 * flag before building views, fillCache prefills the fields from preferences, and onDestroy writes
 * them back so the next visit starts from the last input. The title-bar submit text goes through
 * RightButtonClickListener to onRightButtonClicked, which checks network and input before
 * submitInput sends the request. The response and error listeners keep this activity and close its
 * shared waiting dialog. Most methods first offer the call to PatchProxy and return its result
 * when a patch reports the call as handled.
 */
package com.baidu.homework.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.MallExchange;
import com.baidu.homework.common.net.model.v1.MallSetAddr;
import com.baidu.homework.common.utils.ActivityUtils;
import com.baidu.homework.common.utils.NetworkUtils;
import com.baidu.homework.common.utils.NumberParseUtils;
import com.baidu.homework.common.utils.PreferenceHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ui.ToastUtil;

/**
 * 填写收货地址
 */
public class AddressActivity extends CompatTitleActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class, which uses it to decide whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from the "gid" extra, where 0 means none. A nonzero value selects the exchange request
     * in submitInput, and ExchangeSuccessDialogListener later stores it.
     */
    public int gid = 0; //礼品ID
    /**
     * Used only when gid is 0. If both IDs are 0, submitInput sends nothing.
     */
    public int addressId = 0; //地址ID

    /**
     * Shared with the response and error listeners, which dismiss the waiting dialog that
     * submitInput opens through it.
     */
    public final ToastUtil dialogHelper = new ToastUtil();
    public TextView rightTextView;

    /**
     * Puts only the address ID in the Intent, so onCreate reads gid as 0 and a submit takes the
     * address-update path; for example, addressId 7 leads to a MallSetAddr request for 7.
     */
    public static Intent createAddressIntent(Activity activity, int addressId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, new Integer(addressId)}, null, changeQuickRedirect, true, 4100, new Class[]{Activity.class, Integer.TYPE}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("address_id", addressId);
        return intent;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 4101, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        // Both extras default to 0 when absent, and submitInput treats 0 as not given.
        Intent intent = getIntent();
        gid = intent.getIntExtra("gid", 0);
        addressId = intent.getIntExtra("address_id", 0);

        fromMyGift= getIntent().getBooleanExtra(KEY_FROM_MYGIFT, false);

        // The layout must be set before initRightButton and initViews, because both look up views
        // that exist only after it is inflated.
        setContentView(R.layout.activity_address);
        setTitleText("填写收货地址");
        initRightButton();
        initViews();

    }

    /**
     * fillCache runs last because it writes into the EditText fields bound just above, which are
     * still null before this.
     */
    private void initViews() {
        nameEditText = ((EditText) findViewById(R.id.et_name));
        phoneEditText = ((EditText) findViewById(R.id.et_phone));
        postcodeEditText = ((EditText) findViewById(R.id.et_postcode));
        detailAddressEditText = ((EditText) findViewById(R.id.et_detail_address));
        noteEditText = ((EditText) findViewById(R.id.et_note));

        View parentView = findViewById(R.id.root);
        // A tap on the background closes the soft keyboard.
        parentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 4109, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                ActivityUtils.hideSoftInputFromWindow(AddressActivity.this);
            }
        });

        fillCache();
    }
    /**
     * Only non-empty stored values are copied in, so an empty store leaves the fields as the
     * layout defines them.
     */
    private void fillCache(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4107, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String name = PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_NAME);
        if(!TextUtils.isEmpty(name)){
            nameEditText.setText(name);
        }

        String phone = PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_PHONE);
        if(!TextUtils.isEmpty(phone)){
            phoneEditText.setText(phone);
        }

        String post = PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_POST);
        if(!TextUtils.isEmpty(post)){
            postcodeEditText.setText(post);
        }

        String address = PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_DETAIL_ADDRESS);
        if(!TextUtils.isEmpty(address)){
            detailAddressEditText.setText(address);
        }
        String note = PreferenceHelper.getString(MallPreference.KEY_MALL_ADDRESS_NOTE);
        if(!TextUtils.isEmpty(note)){
            noteEditText.setText(note);
        }

    }
    /**
     * Writes all five fields without any check, so a field cleared before leaving also clears its
     * stored value. It runs from onDestroy whether or not a submit succeeded.
     */
    private void saveCache(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4108, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_NAME,nameEditText.getText().toString() );
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_PHONE,phoneEditText.getText().toString() );
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_POST,postcodeEditText.getText().toString() );
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_DETAIL_ADDRESS,detailAddressEditText.getText().toString() );
        PreferenceHelper.setString(MallPreference.KEY_MALL_ADDRESS_NOTE,noteEditText.getText().toString() );
    }

    public EditText nameEditText;  //收货人姓名EditText
    public EditText phoneEditText; //手机号EditText
    public EditText postcodeEditText; //邮政编码EditText
    public EditText detailAddressEditText; //收货详细地址EditText
    public EditText noteEditText;  //备注EditText

    /**
     * Set from the KEY_FROM_MYGIFT extra. MallSetAddrResponseListener uses it to choose between a
     * confirm dialog and an immediate toast-and-finish.
     */
    public boolean fromMyGift = false; //从“我的奖品”列表进入地址设置
    private static final String KEY_FROM_MYGIFT = "KEY_FROM_MYGIFT";

    private void initRightButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4102, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener keeps this activity and calls back through onSaveClicked.
        rightTextView = getTitleBar().setRightTextView();
        rightTextView.setText("提交");
        rightTextView.setOnClickListener(new RightButtonClickListener(this));
    }

    /**
     * 右边按钮点击
     */
    public static void onSaveClicked(AddressActivity activity, View view) {
        activity.onRightButtonClicked(view);
    }

    /**
     * The guards run in order: network first, then validation. Validation shows its own toast, so
     * an invalid input returns here without a message. The keyboard is hidden before submitInput
     * opens the waiting dialog.
     */
    private void onRightButtonClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 4103, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        if (!NetworkUtils.isNetworkConnected2()) {
            ToastUtil.showToast(this, R.string.network_error);
            return;
        }
        boolean inputValid = isInputValid();
        if (!inputValid) {
            return;
        }
        ActivityUtils.hideSoftInputFromWindow(this);

        submitInput();

    }

    /**
     * 提交输入的信息
     */
    private void submitInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4104, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // gid takes precedence, so an Intent that carries both IDs triggers only the exchange.
        if (gid != 0) { //兑换礼品并填写地址
            dialogHelper.showWaitingDialog(AddressActivity.this, "正在提交");
            // The postcode is sent as an integer through NumberParseUtils, while the other fields
            // go as raw text. The empty string and the trailing 0 are fixed arguments.
            NetRequest.request(this,
                    MallExchange.Input.buildInput(
                            gid,
                            nameEditText.getText().toString(), //收货人
                            phoneEditText.getText().toString(), //手机
                            "",
                            NumberParseUtils.parseInt(postcodeEditText.getText().toString()), //邮编（整数型）
                            detailAddressEditText.getText().toString(), //收货地址
                            noteEditText.getText().toString(), //备注
                            0
                    ),
                    new MallExchangeResponseListener(this),
                    new MallExchangeErrorListener(this));
        } else if (addressId != 0) { //根据地址ID填写地址
            dialogHelper.showWaitingDialog(AddressActivity.this, "正在提交");
            // Same fields as the exchange, without the empty-string and trailing-0 arguments, and
            // keyed by addressId.
            NetRequest.request(this,
                    MallSetAddr.Input.buildInput(
                            addressId,
                            nameEditText.getText().toString(),
                            phoneEditText.getText().toString(),
                            NumberParseUtils.parseInt(postcodeEditText.getText().toString()),
                            detailAddressEditText.getText().toString(),
                            noteEditText.getText().toString()
                    ),
                    new MallSetAddrResponseListener(this),
                    new MallSetAddrErrorListener(this));
        }
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a single toast; the
     * note is optional. The postcode length is checked only after every required field is
     * non-empty. For example, "10008" passes the emptiness check but fails because its length is
     * 5, not 6. Only characters are counted, not whether they are digits.
     */
    private boolean isInputValid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4106, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(nameEditText.getText())) { //未填写收货人姓名
            ToastUtil.showToast(this, 0, "收货人姓名不能为空");
            return false;
        } else if (TextUtils.isEmpty(phoneEditText.getText())) {  //未填写手机号码
            ToastUtil.showToast(this, 0, "手机号码不能为空");
            return false;
        } else if (TextUtils.isEmpty(postcodeEditText.getText())) { //未填写邮政编码
            ToastUtil.showToast(this, 0, "邮政编码不能为空");
            return false;
        } else if (TextUtils.isEmpty(detailAddressEditText.getText())) {  //未填写详细地址
            ToastUtil.showToast(this, 0, "收货地址不能为空");
            return false;
        } else {
            if (postcodeEditText.getText().length() != 6) { //邮编不合格
                ToastUtil.showToast(this, 0, "邮编格式有误，请重新填写");
                return false;
            }
        }

        return true;
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4105, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cache is saved before super.onDestroy, while the EditText fields still hold the
        // user's text.
        saveCache();
        super.onDestroy();
    }
}
