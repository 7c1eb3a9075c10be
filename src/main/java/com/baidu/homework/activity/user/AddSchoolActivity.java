/*
 * Lets the user submit a new school. The province, city and area tree loads on a background
 * AsyncTask behind a waiting dialog and is kept in address. Tapping the address button opens a
 * bottom LocationDialogView filled from that tree. afterTextChanged enables the submit button only
 * when the name field is non-empty and province, city and area are all non-null, and uploadSchool
 * sends those three with the name through NetRequest. Each method first asks PatchProxy whether a
 * hot patch replaces it and, if so, returns the patch's result instead of running its own body.
 */
package com.baidu.homework.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import address.AddressHelper;
import app.stat2.StatisticsLogger;
import com.baidu.homework.R;
import com.baidu.homework.activity.base.CompatTitleActivity;
import com.baidu.homework.activity.user.address.model.Address;
import com.baidu.homework.activity.user.address.model.Area;
import com.baidu.homework.activity.user.address.model.City;
import com.baidu.homework.activity.user.address.model.Province;
import com.baidu.homework.activity.user.widget.AreaValueChangeListener;
import com.baidu.homework.activity.user.widget.CityValueChangeListener;
import com.baidu.homework.activity.user.widget.LocationDismissListener;
import com.baidu.homework.activity.user.widget.LocationDialogView;
import com.baidu.homework.activity.user.widget.ProvinceChangeListener;
import com.baidu.homework.common.net.NetRequest;
import com.baidu.homework.common.net.model.v1.SchoolUpload;
import com.baidu.homework.common.ui.widget.NumberPickerView;
import com.baidu.homework.common.utils.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import app.display2.DisplayUtils;
import ui.ToastUtil;

/**
 * 添加学校
 */
@SuppressWarnings("deprecation")
public class AddSchoolActivity extends CompatTitleActivity implements View.OnClickListener, View.OnTouchListener, TextWatcher {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when a patch is installed
     * here, a matching call reports isSupported and the method returns early.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shows the waiting dialog for both the address load and the upload; onDestroy clears this
     * field only when that dialog was still showing.
     */
    public ToastUtil loadingDialogUtil = new ToastUtil();
    public Button selectAddressButton;
    public EditText schoolNameEdit;
    public Button submitButton;

    public String[] optionNames; // 地址的name列表

    // 当前地址选择
    public Province province;
    /**
     * Together with province above and area below, read by afterTextChanged to gate the submit
     * button and dereferenced by uploadSchool, so all three must be non-null before a submit.
     */
    public City city;
    public Area area;

    /**
     * Stays null until AddressLoadTask delivers a tree with at least one province; while it is
     * null the address button only shows a toast.
     */
    public Address address;

    /**
     * Created on the first tap of the address button and reused afterwards, with its pickers
     * refreshed from address on each later open.
     */
    public LocationDialogView locationDialog;

    /**
     * initData cancels any earlier instance before replacing it, and onDestroy cancels it too.
     */
    public AddressLoadTask addressLoadTask; // 地址列表加载

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 10613, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view must be set before initUiComponent calls findViewById, and the address
        // load in initData starts only after the listeners are attached.
        setContentView(2131494435);
        setTitleText(getString(2131822355));
        initUiComponent();
        initData();
    }

    @Override
    public final void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // A dialog left open by an unfinished load or upload is dismissed here so it does not
        // outlive the activity.
        if (loadingDialogUtil != null && loadingDialogUtil.isWaitingDialogShowing()) {
            loadingDialogUtil.dismissWaitingDialog();
            loadingDialogUtil = null;
        }
        if (locationDialog != null && locationDialog.isShowing()) {
            locationDialog.dismiss();
            locationDialog = null;
        }
        // cancel(true) interrupts a load that is still running, and doInBackground also checks
        // isCancelled before it starts loading.
        if (addressLoadTask != null) {
            addressLoadTask.cancel(true);
            addressLoadTask = null;
        }
    }

    private void initUiComponent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10614, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Touches on the blank area hide the soft keyboard through onTouch, and each edit of the
        // name field re-evaluates the submit button in afterTextChanged.
        LinearLayout blankView = findViewById(R.id.view_blank);
        selectAddressButton = findViewById(R.id.select_address_button);
        schoolNameEdit = findViewById(R.id.school_name_edit);
        submitButton = findViewById(R.id.add_school_submit);

        selectAddressButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        blankView.setOnTouchListener(this);
        schoolNameEdit.addTextChangedListener(this);
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 加载省市区
        loadingDialogUtil.showWaitingDialog(this, getString(2131822356), false);
        // The waiting dialog shown just above is dismissed in AddressLoadTask.onPostExecute,
        // whether or not the load produced a usable tree.
        optionNames = getResources().getStringArray(2130903040);
        // Cancelling first leaves only one task able to write address.
        if (addressLoadTask != null) {
            addressLoadTask.cancel(true);
        }

        addressLoadTask = new AddressLoadTask();
        addressLoadTask.execute();

    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 10616, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (v.getId()) {
            case R.id.select_address_button:
                // Until the background load has stored a usable tree there is nothing to pick, so
                // the user only gets a toast.
                if (address == null) {
                    ToastUtil.showToast(getString(2131822348));
                    return;
                }
                // The first open builds the dialog here, and each block below runs one of the
                // dialog's own setup steps only when no patch on LocationDialogView replaces that
                // step.
                if (locationDialog == null) {
                    LocationDialogView dialog = new LocationDialogView(this, 2131887332);
                    // 弹窗内容：省市区三个选择器和两个按钮
                    if (!PatchProxy.proxy(new Object[0], dialog, LocationDialogView.changeQuickRedirect, false, 13326, new Class[0], Void.TYPE).isSupported) {
                        // The inflated view holds the province, city and district pickers plus
                        // cancel and confirm labels, and both labels send their clicks to the
                        // dialog itself.
                        View contentView = dialog.getLayoutInflater().inflate(2131494439, null);
                        dialog.provincePicker = contentView.findViewById(2131300013);
                        dialog.cityPicker = contentView.findViewById(2131300012);
                        dialog.districtPicker = contentView.findViewById(2131300011);
                        TextView cancelTextView = contentView.findViewById(2131301882);
                        TextView confirmTextView = contentView.findViewById(2131301916);
                        cancelTextView.setOnClickListener(dialog);
                        confirmTextView.setOnClickListener(dialog);
                        dialog.setContentView(contentView);
                    }
                    // 弹窗铺满屏幕宽度并显示在底部
                    if (!PatchProxy.proxy(new Object[0], dialog, LocationDialogView.changeQuickRedirect, false, 13327, new Class[0], Void.TYPE).isSupported) {
                        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                        attributes.width = DisplayUtils.getScreenMetrics().widthPixels;
                        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        attributes.gravity = Gravity.BOTTOM;
                        dialog.getWindow().setAttributes(attributes);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setOnDismissListener(new LocationDismissListener(dialog));
                    }
                    // Stored before the pickers are filled so that later taps take the
                    // refreshPickers branch instead of building a new dialog.
                    locationDialog = dialog;
                    dialog.schoolActivity = this;
                    Address currentAddress = address;
                    // 用地址数据填充选择器，默认第一个省和第一个市
                    if (!PatchProxy.proxy(new Object[]{currentAddress}, dialog, LocationDialogView.changeQuickRedirect, false, 13328, new Class[]{Address.class}, Void.TYPE).isSupported && currentAddress != null) {
                        dialog.address = currentAddress;
                        dialog.provincePicker.refreshByNewDisplayedValues(AddressHelper.getNames(currentAddress));
                        dialog.provincePicker.setOnValueChangedListener(new ProvinceChangeListener(dialog, currentAddress));
                        dialog.cityPicker.refreshByNewDisplayedValues(AddressHelper.getNames(currentAddress.provinces.get(0)));
                        dialog.cityPicker.setOnValueChangedListener(new CityValueChangeListener(dialog, currentAddress));
                        dialog.districtPicker.refreshByNewDisplayedValues(AddressHelper.getNames(currentAddress.provinces.get(0).cities.get(0)));
                        dialog.districtPicker.setOnValueChangedListener(new AreaValueChangeListener(dialog));
                    }
                } else {
                    // Reopening reuses the same dialog and reloads its pickers from the current
                    // tree.
                    locationDialog.refreshPickers(address);
                }
                locationDialog.show();
                break;
            case R.id.add_school_submit:
                // The keyboard is hidden before the tap is logged and the waiting dialog for the
                // upload appears.
                ActivityUtil.hideSoftInputFromWindow(this);
                StatisticsLogger.logEvent("SEARCH_SCHOOL_ADD_SCHOOL_SUBMIT");
                uploadSchool();
                break;
        }
    }

    private void uploadSchool() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        loadingDialogUtil.showWaitingDialog(this, getString(2131822356), false);
        // Sends the typed name plus a value from each of province, city and area, so a null in any
        // of them throws here; afterTextChanged keeps submit disabled until all three are set.
        NetRequest.request(this,
                SchoolUpload.Input.buildInput(schoolNameEdit.getText().toString(), province.i, city.i, area.i),
                new SchoolUploadListener(this),
                new AddSchoolErrorListener(this));
    }


    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 10619, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not stop other
        // handling of the event.
        ActivityUtil.hideSoftInputFromWindow(this);

        return false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 10620, new Class[]{Editable.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, typing a name before any area is chosen keeps submit disabled, and clearing
        // the field disables it again.
        if (TextUtils.isEmpty(s) || province == null || city == null || area == null) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    public static Intent createIntent(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 10612, new Class[]{Context.class}, Intent.class);
        if (result.isSupported) {
            return (Intent) result.result;
        }
        // The returned intent carries no extras.
        return new Intent(context, AddSchoolActivity.class);
    }

    /**
     * Loads the address tree off the main thread and hands it to the activity in onPostExecute,
     * which runs on the main thread.
     */
    public final class AddressLoadTask extends AsyncTask<Void, Void, Address> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final Address doInBackground(Void... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 10626, new Class[]{Void[].class}, Address.class);
            if (result.isSupported) {
                return (Address) result.result;
            }
            // When the task was cancelled or the activity is finishing, the load is skipped and
            // null is returned, which onPostExecute treats like a failed load.
            if (!isCancelled() && !AddSchoolActivity.this.isFinishing()) {
                return AddressHelper.loadAddress(AddSchoolActivity.this);
            }
            return null;
        }

        @Override
        public final void onPostExecute(Address result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10627, new Class[]{Address.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPostExecute(result);
            // The waiting dialog is dismissed on every outcome that reaches this method, success
            // or not.
            loadingDialogUtil.dismissWaitingDialog();
            // Only a non-null tree with at least one province is kept, which the picker setup in
            // onClick relies on; otherwise address keeps its previous value.
            if (isCancelled() || AddSchoolActivity.this.isFinishing() || result == null || result.provinces.isEmpty()) {
            } else {
                address = result;
            }
        }
    }

}
