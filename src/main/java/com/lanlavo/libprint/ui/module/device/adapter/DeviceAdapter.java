/*
 * Lists scanned printers and shows each row in one of four states: connecting, connected, failed
 * or idle. The state lives in three fields: progressIndex (a position set by the caller),
 * connectIndex (a position recorded while binding) and failedMacList (addresses). addDeviceData
 * merges each scan batch, dropping unnamed devices, some name patterns and addresses already
 * listed. The setConnect methods update these fields and rebind only the affected rows, and
 * setNewData resets them all.
 */
package com.lanlavo.libprint.ui.module.device.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.setup.CurrentDeviceProvider;

import com.lanlavo.libprint.R;
import com.lanlavo.libprint.ui.module.base.adapter.BaseAdapter;
import com.lanlavo.libprint.ui.module.base.adapter.BasePrintViewHolder;
import com.lanlavo.libprinter.printer.connect.bluetooth.manage.BluetoothManager;
import com.baidu.homework.printer.api.LanlavoPrinterDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter<LanlavoPrinterDevice, DeviceAdapter.DeviceViewHolder> {

    /**
     * Position of the row showing connection progress; -1 means none.
     */
    private int progressIndex = -1;
    /**
     * Set only as a side effect of binding a connected row, so setConnectProgressIndex can rebind
     * it and clear its success mark.
     */
    private int connectIndex = -1;
    /**
     * Failed addresses survive appended batches and are cleared only by setNewData or by a later
     * success for that address.
     */
    private List<String> failedMacList = new ArrayList<>();

    @Override
    public void onBindViewData(LanlavoPrinterDevice dataObject, DeviceViewHolder mViewHolder, int position) {
        mViewHolder.tvDeviceName.setText(dataObject.getName());
        mViewHolder.tvDeviceMac.setText(dataObject.getAddress());

        // Priority is progress, then connected, then failed, then idle. Every branch sets all five
        // views because holders are recycled and may carry another row's state.
        if (progressIndex == position) {
            mViewHolder.viewConnectProgress.setVisibility(View.VISIBLE);
            mViewHolder.viewChildConnectProgress.setVisibility(View.VISIBLE);
            mViewHolder.viewConnect.setVisibility(View.GONE);
            mViewHolder.viewConnectSuccess.setVisibility(View.GONE);
            mViewHolder.viewConnectFailed.setVisibility(View.GONE);
        } else {
            String address = dataObject.getAddress();
            int providerState = CurrentDeviceProvider.defaultValue;
            // The connected state is read from BluetoothManager at bind time, not from this
            // adapter's fields.
            if (BluetoothManager.getInstance().isSameDevice(address)) {
                connectIndex = position;
                mViewHolder.viewConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewChildConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewConnect.setVisibility(View.GONE);
                mViewHolder.viewConnectSuccess.setVisibility(View.VISIBLE);
                mViewHolder.viewConnectFailed.setVisibility(View.GONE);
            } else if (failedMacList.contains(dataObject.getAddress())) {
                mViewHolder.viewConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewChildConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewConnect.setVisibility(View.GONE);
                mViewHolder.viewConnectSuccess.setVisibility(View.GONE);
                mViewHolder.viewConnectFailed.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.viewConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewChildConnectProgress.setVisibility(View.GONE);
                mViewHolder.viewConnect.setVisibility(View.VISIBLE);
                mViewHolder.viewConnectSuccess.setVisibility(View.GONE);
                mViewHolder.viewConnectFailed.setVisibility(View.GONE);
            }
        }

        mViewHolder.ivDevice.setImageResource(getDeviceResIdByDeviceName(dataObject.getName()));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_paperprinterdevice_listview;
    }

    @Override
    public DeviceViewHolder initViewHolder(View view) {
        return new DeviceViewHolder(view);
    }

    /**
     * lanlavoDeviceMacList runs parallel to lanlavoDeviceList, index for index. The bounds check
     * guards a lookup that falls outside it.
     */
    private void addRemove(List<LanlavoPrinterDevice> lanlavoDeviceList, List<String> lanlavoDeviceMacList, List<LanlavoPrinterDevice> removeLanlavoDeviceList, LanlavoPrinterDevice old) {
        int index = lanlavoDeviceMacList.indexOf(old.getAddress());
        if (index < 0 || index >= lanlavoDeviceList.size()) {
            return;
        }
        // Adds the object from the new batch, not the old listed one, so removeAll later drops the
        // incoming duplicate.
        removeLanlavoDeviceList.add(lanlavoDeviceList.get(index));
    }

    public class DeviceViewHolder extends BasePrintViewHolder implements View.OnClickListener {
        private TextView tvDeviceName;
        private TextView tvDeviceMac;
        private View viewConnect;
        private ImageView ivDevice;
        private View viewConnectProgress;
        private View viewChildConnectProgress;
        private View viewConnectSuccess;
        private View viewConnectFailed;

        public DeviceViewHolder(View itemView) {
            super(itemView);
            tvDeviceName = itemView.findViewById(R.id.tvDeviceName);
            tvDeviceMac = itemView.findViewById(R.id.tvDeviceMac);
            viewConnect = itemView.findViewById(R.id.viewConnect);
            ivDevice = itemView.findViewById(R.id.ivDevice);
            viewConnectProgress = itemView.findViewById(R.id.viewConnectProgress);
            viewChildConnectProgress = itemView.findViewById(R.id.viewChildConnectProgress);
            viewConnectSuccess = itemView.findViewById(R.id.viewConnectSuccess);
            viewConnectFailed = itemView.findViewById(R.id.viewConnectFailed);

            // Registers the connect button and the row view as click targets for the base adapter.
            addOnClickListener(R.id.viewConnect);
            addOnClickListener(R.id.view);
        }
    }

    private int getDeviceResIdByDeviceName(String deviceName) {
        if (TextUtils.isEmpty(deviceName)) {
            return R.drawable.paperprint_default;
        }
        int id = R.drawable.paperprint_default;
        // Names are matched exactly and case-sensitively, including the space in "Lanlavo_P3 pro".
        // Any other name keeps the default image.
        switch (deviceName) {
            case "Lanlavo_C1":
            case "Lanlavo_C1S":
            case "Lanlavo_C1M":
                id = R.drawable.paper_c1;
                break;
            case "Lanlavo_P2":
            case "Lanlavo_P2L":
                id = R.drawable.paper_p2;
                break;
            case "Lanlavo_P3 pro":
            case "Lanlavo_P3":
                id = R.drawable.paper_p3;
                break;
            case "Lanlavo_P2S":
                id = R.drawable.paper_p2s;
                break;
            case "Lanlavo_D1":
                id = R.drawable.paper_d1;
                break;
            case "Lanlavo_D2":
                id = R.drawable.paper_d2;
                break;
            case "bang-S1":
                id = 2131231337;
                break;
            default:
                break;
        }

        return id;
    }

    /**
     * Synchronized so overlapping scan batches merge one at a time. It removes items from the
     * caller's list in place before appending what is left.
     */
    public synchronized void addDeviceData(List<LanlavoPrinterDevice> lanlavoDeviceList){
        List<String> lanlavoDeviceMacList = new ArrayList<>();
        List<LanlavoPrinterDevice> filterList = new ArrayList<>();
        for (LanlavoPrinterDevice newPaperDevice : lanlavoDeviceList) {
            String newDeviceName = newPaperDevice.getName();
            String mac = "";
            // Devices with no name, or a name containing X2, F1 or E1, are rejected.
            if(TextUtils.isEmpty(newDeviceName) || newDeviceName.contains("X2") || newDeviceName.contains("F1") || newDeviceName.contains("E1") || newDeviceName.contains("F1S")){
                filterList.add(newPaperDevice);
            }else {
                mac = newPaperDevice.getAddress();
            }
            // Every device adds one entry, including filtered ones, so positions stay aligned with
            // lanlavoDeviceList for addRemove.
            lanlavoDeviceMacList.add(mac);
        }
        // Collects new devices whose address is already in the list into filterList, so each
        // address appears only once.
        if (getItemCount() > 0) {
            for (LanlavoPrinterDevice oldDevice : dataList) {
                if (lanlavoDeviceMacList.contains(oldDevice.getAddress())) {
                    // Skip new devices that are already listed
                    addRemove(lanlavoDeviceList,lanlavoDeviceMacList,filterList,oldDevice);
                }
            }
        }

        if (!filterList.isEmpty()) {
            // removeAll removes every element that equals a collected one, by
            // LanlavoPrinterDevice.equals.
            lanlavoDeviceList.removeAll(filterList);
        }

        addData(lanlavoDeviceList);
    }

    /**
     * Clears any progress row first. The address is recorded only if the device is found in the
     * list, and a repeated failure for the same address does nothing.
     */
    public void setConnectFailed(LanlavoPrinterDevice lanlavoDevice){
        setConnectProgressIndex(-1);
        String mac = lanlavoDevice.getAddress();
        if(!failedMacList.contains(mac)){
            int position = dataList.indexOf(lanlavoDevice);
            if(position >= 0){
                failedMacList.add(mac);
                notifyItemChanged(position);
            }
        }
    }

    /**
     * Rebinds the old and new progress rows and the previously connected row. Example: with
     * progress moving to 3 while row 1 is connected, rows 3 and 1 rebind, and row 1 sets
     * connectIndex again if it is still the connected device.
     */
    public void setConnectProgressIndex(int index){
        int oldProgressIndex = progressIndex;
        progressIndex = index;
        if(oldProgressIndex != -1) {
            notifyItemChanged(oldProgressIndex);
        }
        if(progressIndex != -1) {
            notifyItemChanged(progressIndex);
        }
        if(connectIndex != -1) {
            int oldConnectIndex = connectIndex;
            connectIndex = -1;
            notifyItemChanged(oldConnectIndex);
        }
    }

    /**
     * Removing the address keeps the row from showing failed after a later disconnect; the success
     * mark itself comes from BluetoothManager during the rebind.
     */
    public void setConnectSuccess(LanlavoPrinterDevice device){
        setConnectProgressIndex(-1);
        int index = dataList.indexOf(device);
        if(index >= 0){
            String mac = device.getAddress();
            failedMacList.remove(mac);
            notifyItemChanged(index);
        }
    }

    @Override
    public void setNewData(List<LanlavoPrinterDevice> data) {
        progressIndex = -1;
        connectIndex = -1;
        failedMacList.clear();
        super.setNewData(data);
    }
}
