/*
 * Searches for nearby printers over Bluetooth, lists them and connects to the one the user taps. A
 * search clears the list and initializes the printer layer. On success, a Bluetooth search runs
 * with a reusable callback tagged by its start time. Found devices and timeouts reach the screen
 * only when the callback's tag equals the screen's current tag. A tap checks the network and asks
 * the presenter to connect. On success, a device with several paper widths first shows a width
 * chooser and possibly a notice dialog, then the result is set and the screen either finishes or
 * marks the row connected.
 */
package com.lanlavo.libprint.ui.module.device;

import com.lanlavo.libprint.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.sdk.setup.CurrentDeviceProvider;

import com.google.android.exoplayer2.IntentUtils;
import com.lanlavo.libprint.ui.dialog.CommonDialog;
import com.lanlavo.libprint.ui.dialog.IDialogClickListener;
import com.lanlavo.libprint.ui.module.base.adapter.BaseAdapter;
import com.lanlavo.libprint.ui.module.base.manager.PrinterInitHelper;
import com.lanlavo.libprint.ui.module.device.activity.DevicePermissionActivity;
import com.lanlavo.libprint.ui.module.device.adapter.DeviceAdapter;
import com.lanlavo.libprint.ui.module.device.model.ConnectSuccessDeviceInfo;
import com.lanlavo.libprint.ui.module.device.model.PaperWidthChooseModel;
import com.lanlavo.libprint.ui.module.device.paperwidth.ChoosePaperWidthDialog;
import com.lanlavo.libprint.ui.module.device.paperwidth.DeviceOperateNotifyDialog;
import com.lanlavo.libprint.ui.module.device.presenter.DevicePresenter;
import com.lanlavo.libprint.ui.module.device.view.IDeviceView;
import com.lanlavo.libprint.ui.preference.PreferenceUtils;
import com.lanlavo.libprint.ui.utils.DialogUtil;
import com.lanlavo.libprint.ui.utils.NetWorkUtil;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.lanlavo.sdk.device.DeviceInfo;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import device.printer.DeviceFoundCallback;
import core.AppContext;

public class DeviceActivity extends DevicePermissionActivity<DevicePresenter> implements IDeviceView, PrinterInitHelper.PrinterInitCallback {

    private DeviceAdapter deviceAdapter;
    private TextView tvDeviceCount;

    private View viewEmpty;
    private View viewContent;
    private View viewProgress;
    private View viewSearch;

    private CommonDialog showSearchNoneDialog;
    /**
     * Created on the first search and reused after that, so it stays null until then. Its tag and
     * searching flag decide whether a search counts as running.
     */
    private OnLanlavoDevFoundListener onDevFoundListener;

    /**
     * Read from the launch intent in initData. When true, startKnowAboutPrinter closes this screen
     * instead of calling the base behaviour.
     */
    private boolean isFromPrinterWeb;

    /**
     * When true, a successful connection finishes the screen. Otherwise the connected row is
     * marked in the list.
     */
    private boolean autoFinish;

    /**
     * Start time of the latest search attempt, compared against the tag each callback carries. It
     * is 0 before any search, which is what onInitFailed passes when no listener exists yet, so
     * that check still matches.
     */
    private long currentTagTimeMills;

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DeviceActivity.class);
    }

    public static Intent getStartIntentFromPrinterWeb(Context context) {
        Intent intent = getStartIntent(context);
        // The key must match the one initData reads.
        intent.putExtra("isFromPrinterWeb", true);
        return intent;
    }

    public static Intent getStartIntent(Context context, boolean autoFinish) {
        // The "autoFinish" key passed here must match the key initData reads.
        return IntentUtils.b(context, DeviceActivity.class, "autoFinish", autoFinish);
    }

    @Override
    public DevicePresenter initPresenter() {
        return new DevicePresenter(this);
    }

    @Override
    public void verificationFailed(LanlavoPrinterDevice lanlavoDevice) {
        // A failed verification gets the same row state and dialog as a failed connection.
        connectFailed(lanlavoDevice);
    }

    @Override
    public void connectFailed(LanlavoPrinterDevice lanlavoDevice) {
        // The adapter marks the device's row as failed before the dialog appears.
        deviceAdapter.setConnectFailed(lanlavoDevice);
        DialogUtil.showConnectFailedDialog(context);
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void refreshDeviceList(List<LanlavoPrinterDevice> lanlavoDevices) {
        // Switches from the searching view to the list. The count shown is the adapter's total
        // after this batch, not the size of the batch.
        viewSearch.setVisibility(View.GONE);
        viewContent.setVisibility(View.VISIBLE);
        viewEmpty.setVisibility(View.GONE);

        deviceAdapter.addDeviceData(lanlavoDevices);
        showDeviceCount(deviceAdapter.getItemCount());
    }

    @Override
    public void findViewById() {
        RecyclerView rvDevice = findViewById(R.id.rv_device);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDevice.setLayoutManager(layoutManager);
        // With no item animator, the full refreshes from onConnectStateChange redraw rows without
        // change animations.
        rvDevice.setItemAnimator(null);
        deviceAdapter = new DeviceAdapter();
        rvDevice.setAdapter(deviceAdapter);

        tvDeviceCount = findViewById(R.id.tv_device_count);

        viewEmpty = findViewById(R.id.view_device_empty);
        viewContent = findViewById(R.id.view_device_content);

        viewProgress = findViewById(R.id.view_progress);
        viewSearch = findViewById(R.id.view_search_device);
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public void initData() {
        isFromPrinterWeb = getIntent().getBooleanExtra("isFromPrinterWeb", false);
        autoFinish = getIntent().getBooleanExtra("autoFinish", false);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.activity_device;
    }

    @Override
    public boolean isDoingSearch() {
        // False before the first search, after a timeout or tap clears the flag, and once 20
        // seconds have passed since the tag was set.
        return onDevFoundListener != null && onDevFoundListener.isSearching();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConnectStateChange(boolean isConnected) {
        super.onConnectStateChange(isConnected);
        // An empty list skips the full rebind; otherwise every row redraws so its connection state
        // matches the new state.
        if (deviceAdapter.getItemCount() != 0) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Routed through the listener's timeout path so the searching flag is cleared and the same
     * empty state is shown. Before the first search there is no listener: the empty state is shown
     * directly.
     */
    @Override
    public void onInitFailed() {
        if (onDevFoundListener != null) {
            onDevFoundListener.onDevFoundTimeout();
        } else {
            onDevFoundTimeout(currentTagTimeMills);
        }
    }

    @Override
    public void onInitSuccess() {
        // Only after the printer layer reports ready does the Bluetooth search start.
        searchBtAfterCheck();
    }

    @Override
    public void setDataToView() {
        // The count reads zero before any search has produced results.
        showDeviceCount(0);
        super.setDataToView();
    }

    @Override
    public void setListener() {
        findViewById(R.id.view_search_device_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the needed permissions the spinner is hidden and no search starts.
                if (isPermissionUnReady()) {
                    viewProgress.setVisibility(View.GONE);
                    return;
                }

                startToSearch();
            }
        });

        findViewById(R.id.view_to_know_about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startKnowAboutPrinter();
            }
        });

        deviceAdapter.setOnItemChildClickListener(getOnItemChildClickListener());
    }

    /**
     * 重置搜索界面并初始化打印机
     */
    @Override
    public void startToSearch() {
        // Blocks a second search while one is within its 20-second window, with a toast instead.
        if (onDevFoundListener != null && onDevFoundListener.isSearching()) {
            Toast.makeText(context, R.string.app_device_searching, Toast.LENGTH_SHORT).show();
            return;
        }

        viewSearch.setVisibility(View.VISIBLE);
        viewContent.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.GONE);

        // The list is emptied so that the timeout's empty-list check reflects only this search's
        // results.
        deviceAdapter.setNewData(null);
        showDeviceCount(0);

        viewProgress.setVisibility(View.VISIBLE);

        // The outcome comes back through onInitSuccess or onInitFailed.
        initPrinter(this);
    }

    @Override
    public void startKnowAboutPrinter() {
        // From the printer web page, closing this screen returns the user there instead of opening
        // the base screen.
        if (isFromPrinterWeb) {
            finish();
            return;
        }

        super.startKnowAboutPrinter();
    }

    private void searchBtAfterCheck() {
        // The screen's tag is advanced before the searching check. If the listener is still
        // searching, its old tag no longer matches, and its callbacks are dropped by onDevFound
        // and onDevFoundTimeout.
        currentTagTimeMills = System.currentTimeMillis();
        if (onDevFoundListener == null) {
            // The listener holds the activity weakly, and its constructor sets the tag and marks
            // it searching.
            onDevFoundListener = new OnLanlavoDevFoundListener(this, currentTagTimeMills);
        } else {
            if (onDevFoundListener.isSearching()) {
                return;
            } else {
                // Reusing the listener resets its flag to true and restarts its 20-second window
                // with the new tag.
                onDevFoundListener.setTagTimeMills(currentTagTimeMills);
            }
        }

        DeviceFoundCallback devFoundListener = onDevFoundListener;
        int flag = CurrentDeviceProvider.defaultValue;
        // When AppContext reports unavailable, no Bluetooth search runs. The timeout path runs at
        // once and shows the empty state.
        if (!AppContext.isUnavailable()) {
            // 蓝牙设备
            BluetoothManager.getInstance().setOnDevFoundListener(devFoundListener);
            BluetoothManager.getInstance().startSearch();
        } else {
            onDevFoundListener.onDevFoundTimeout();
        }
    }

    private void onDevFound(List<LanlavoPrinterDevice> lanlavoDevices, long tagTimeMills) {
        // When isInactivation() reports true, the results are dropped without touching views.
        if (isInactivation()) {
            return;
        }

        // Only results tagged with the current search are shown. For example, a listener tagged
        // 1000 is ignored once currentTagTimeMills has moved to 5000.
        if (tagTimeMills != currentTagTimeMills) {
            return;
        }

        refreshDeviceList(lanlavoDevices);
    }

    private void onDevFoundTimeout(long tagTimeMills) {
        if (isInactivation()) {
            return;
        }

        if (tagTimeMills != currentTagTimeMills) {
            return;
        }

        viewProgress.setVisibility(View.GONE);
        // If devices were already found, only the spinner is hidden and the list stays visible.
        if (deviceAdapter.getItemCount() != 0) {
            return;
        }

        viewSearch.setVisibility(View.GONE);
        viewContent.setVisibility(View.GONE);
        viewEmpty.setVisibility(View.VISIBLE);

        // The dialog is built through DialogUtil on the first empty result and kept. Later empty
        // results reuse it and call show only when it is not already visible, so copies never
        // stack.
        if (showSearchNoneDialog == null) {
            showSearchNoneDialog = DialogUtil.showSearchNoneDialog(context, new IDialogClickListener() {
                @Override
                public void onYesBtnClick(Dialog dialog) {
                    // Confirming goes to the learn-about-printer path, which may just finish the
                    // screen when launched from the web page.
                    startKnowAboutPrinter();
                }

                @Override
                public void onNoBtnClick(Dialog dialog) {

                }
            });

            return;
        }

        if (!showSearchNoneDialog.isShowing()) {
            showSearchNoneDialog.show();
        }
    }

    private void showDeviceCount(int count) {
        // A negative count is shown as 0.
        String deviceCount = getString(R.string.app_current_devices_count, count < 0 ? 0 : count);
        tvDeviceCount.setText(deviceCount);
    }

    private void todoConnect(int position) {
        final LanlavoPrinterDevice lanlavoDevice = deviceAdapter.getItem(position);
        // If the adapter returns null for this position, nothing happens.
        if (lanlavoDevice != null) {
            // Marks the row as connecting before the presenter starts.
            deviceAdapter.setConnectProgressIndex(position);

            mvpPresenter.connectDevice(lanlavoDevice);

            if (onDevFoundListener != null) {
                // The flag is cleared directly, so isSearching() is false and a new search can
                // start during or after the connection. A later timeout is still forwarded to the
                // screen.
                onDevFoundListener.isSearching = false;
            }
        }
    }

    private BaseAdapter.OnItemChildClickListener getOnItemChildClickListener() {
        return new BaseAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                int viewId = view.getId();
                // Only the connect button or the row's content area starts a connection; other
                // child views are ignored.
                if (viewId != R.id.tv_device_connect && viewId != R.id.rl_constraint_content) {
                    return;
                }

                // A network connection is required before any connect attempt; without it a dialog
                // is shown instead.
                if (!NetWorkUtil.isNetworkConnected(context)) {
                    DialogUtil.showConnectWithoutNet(context);
                    return;
                }

                viewProgress.setVisibility(View.GONE);

                todoConnect(position);
            }
        };
    }

    /**
     * A static class with a weak reference, so a search outliving the screen does not keep the
     * activity alive. Each callback checks the reference before forwarding.
     */
    public static class OnLanlavoDevFoundListener extends DeviceFoundCallback {

        private long tagTimeMills;
        private boolean isSearching;

        @NonNull
        private final WeakReference<DeviceActivity> activityReference;

        public OnLanlavoDevFoundListener(DeviceActivity activity, long tagTimeMills) {
            this.activityReference = new WeakReference<>(activity);
            setTagTimeMills(tagTimeMills);
        }

        public void setTagTimeMills(long tagTimeMills) {
            this.tagTimeMills = tagTimeMills;
            this.isSearching = true;
        }

        public boolean isSearching() {
            // The flag alone is not enough. With the tag at 1000, a check at 15000 gives 14000 <
            // 20000 and returns true, but at 22000 it returns false even if the flag is still set.
            return this.isSearching && (System.currentTimeMillis() - tagTimeMills < 20 * 1000);
        }

        @Override
        public void onDevFound(List<LanlavoPrinterDevice> lanlavoDeviceList) {
            // Null or empty batches are ignored, so the screen never switches to the list view
            // with nothing to show.
            if (lanlavoDeviceList == null || lanlavoDeviceList.isEmpty()) {
                return;
            }

            DeviceActivity activity = activityReference.get();
            if (activity != null) {
                // The activity receives this listener's tag and decides whether it matches the
                // current search.
                activity.onDevFound(lanlavoDeviceList, tagTimeMills);
            }
        }

        @Override
        public void onDevFoundTimeout() {
            // The flag is cleared before the activity check, so it resets even when the activity
            // is gone.
            this.isSearching = false;
            DeviceActivity activity = activityReference.get();
            if (activity == null) {
                return;
            }

            activity.onDevFoundTimeout(tagTimeMills);
        }
    }

    @Override
    public void connectSuccess(ConnectSuccessDeviceInfo connectSuccessDeviceInfo) {
        Toast toast = Toast.makeText(context, R.string.app_connect_device_success, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();

        DeviceInfo deviceInfo = connectSuccessDeviceInfo.getDeviceInfo();
        if (deviceInfo == null) {
            afterConnectSuccess(connectSuccessDeviceInfo);
            return;
        }

        int[] devSupportPaperWidthList = deviceInfo.getDevSupportPaperWidthList();
        // With no width list, or only one width, the chooser is skipped and the connection
        // completes at once.
        if (devSupportPaperWidthList == null || devSupportPaperWidthList.length <= 1) {
            afterConnectSuccess(connectSuccessDeviceInfo);
            return;
        }

        ArrayList<PaperWidthChooseModel> paperWidthModelList = new ArrayList<>();
        for (int paperWidth : devSupportPaperWidthList) {
            PaperWidthChooseModel modelData;
            // Widths 57, 79 and 110 become 2, 3 and 4 inch options; any other value is left out of
            // the chooser.
            if (paperWidth == 57) {
                String desc = getContext().getString(R.string.app_paper_inch, 2);
                modelData = new PaperWidthChooseModel(2, desc, paperWidth);
                paperWidthModelList.add(modelData);
            } else if (paperWidth == 79) {
                String desc = getContext().getString(R.string.app_paper_inch, 3);
                modelData = new PaperWidthChooseModel(3, desc, paperWidth);
                paperWidthModelList.add(modelData);
            } else if (paperWidth == 110) {
                String desc = getContext().getString(R.string.app_paper_inch, 4);
                modelData = new PaperWidthChooseModel(4, desc, paperWidth);
                paperWidthModelList.add(modelData);
            }
        }

        // The options appear in reverse of the device's order. For example, [57, 79] gives 2-inch
        // then 3-inch, reversed to 3-inch then 2-inch.
        Collections.reverse(paperWidthModelList);

        ChoosePaperWidthDialog mChoosePaperWidthDialog = new ChoosePaperWidthDialog(getContext());
        mChoosePaperWidthDialog.setOnAction(new ChoosePaperWidthDialog.OnAction() {
            @Override
            public void onConfirmClick(PaperWidthChooseModel chooseModel) {
                // If the getCardMoveNeverShow preference is set, the connection completes at once.
                // Otherwise it completes only when the user confirms the notice dialog.
                if (PreferenceUtils.getCardMoveNeverShow(getContext())) {
                    afterConnectSuccess(connectSuccessDeviceInfo);
                } else {
                    DeviceOperateNotifyDialog loadingDialog = new DeviceOperateNotifyDialog(getContext());
                    loadingDialog.setOnAction(new DeviceOperateNotifyDialog.OnAction() {
                        @Override
                        public void onConfirmClick() {
                            afterConnectSuccess(connectSuccessDeviceInfo);
                        }
                    });
                    loadingDialog.show();
                }
            }
        });
        mChoosePaperWidthDialog.show();
        mChoosePaperWidthDialog.setDataList(paperWidthModelList);
    }

    private void afterConnectSuccess(ConnectSuccessDeviceInfo connectSuccessDeviceInfo) {
        LanlavoPrinterDevice lanlavoDevice = connectSuccessDeviceInfo.getLanlavoDevice();
        // RESULT_OK is set whether the screen then finishes or stays open.
        setResult(RESULT_OK);

        if (autoFinish) {
            finish();
        } else {
            deviceAdapter.setConnectSuccess(lanlavoDevice);
        }
        // The presenter's update check runs on both paths, after the screen finishes or the row is
        // marked connected.
        mvpPresenter.checkUpdate();
    }
}
