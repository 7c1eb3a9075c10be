/*
 * Turns printer manager events into dialogs and connection-state updates on the view. The
 * constructor registers an anonymous ManagerListener with PrintUiConfig and makes this presenter
 * the callback of the view's weak-reference handler. Each listener event is packed into a Message
 * and sent through that handler, and handleMessage then shows or dismisses dialogs or tells the
 * view whether a device is connected. Dialogs are created lazily on first use and kept in fields,
 * so repeated events reuse one instance per kind. detachView unregisters the listener.
 */
package com.lanlavo.libprint.ui.module.base.manager;

import android.content.Context;
import android.os.Message;

import com.lanlavo.libprint.ui.config.PrintUiConfig;
import com.lanlavo.libprint.ui.dialog.CommonDialog;
import com.lanlavo.libprint.ui.module.base.BaseActivity;
import com.lanlavo.libprint.ui.module.base.BasePresenter;
import com.lanlavo.libprint.ui.module.base.ManagerListener;
import com.lanlavo.libprint.ui.utils.DialogUtil;
import com.lanlavo.libprint.ui.utils.PrintLogUtil;
import com.lanlavo.libprint.ui.utils.WeakReferenceHandler;
import com.lanlavo.sdk.device.DeviceInfo;

/**
 * 设备连接、断开及设备状态弹框全部放到此处（跟视图无关）
 */
public class ManagerPresenter extends BasePresenter<ManagerView> {

    /**
     * Message codes sent by the listener and switched on in handleMessage; the handler routes only
     * on what, so each value must stay distinct.
     */
    private static final int WHAT_STATE_DIALOG        = 2; // 设备状态
    private static final int WHAT_DISCONNECT_DIALOG   = 3; // 设备断开连接
    private static final int WHAT_CONNECT             = 4; // 设备连接


    /**
     * Each dialog is built on first need from the view's dialog context and then reused; a null
     * field means it has not been needed yet.
     */
    private CommonDialog openCapDialog;         // 打开盖子的弹框
    private CommonDialog powerOffDialog;        // 关机弹框
    private CommonDialog showLackPagerDialog;   // 缺少纸张的弹框
    private CommonDialog showOverHeatDialog;    // 过热的提示弹框
    private CommonDialog disConnectDialog;      // 断开连接的提示弹框
    private ManagerListener onDevStatusListener;


    /**
     * Obtained from the view in the constructor; the listener only sends messages through it, and
     * handleMessage receives them.
     */
    final private WeakReferenceHandler<BaseActivity> handler;

    @Override
    public void handleMessage(BaseActivity activity, Message message){
        // Messages that arrive after the activity is inactive are dropped, so no dialog is shown
        // and the view's connection state is not touched.
        if(activity.isInactivation()){
            return;
        }
        switch (message.what) {
            case WHAT_STATE_DIALOG:
                showStateDialog(message.arg1);
                break;
            case WHAT_DISCONNECT_DIALOG:
                //若是正在搜索，则不弹框
                if (mvpView.isDoingSearch()){
                    return;
                }
                if(disConnectDialog == null){
                    disConnectDialog = DialogUtil.getDisConnect(mvpView.getDialogContext());
                }
                // The isShowing check keeps repeated disconnect events from showing the same
                // dialog twice.
                if (!disConnectDialog.isShowing()) {
                    disConnectDialog.show();
                }
                mvpView.onConnectStateChange(false);
                break;
            case WHAT_CONNECT:
                mvpView.onConnectStateChange(true);
                break;
            default:
                break;
        }
    }

    public ManagerPresenter(ManagerView view) {
        super(view);
        // setPrinterListener runs before the handler field is assigned; this works because the
        // listener reads handler when an event arrives, not when it is created.
        setPrinterListener();
        handler = view.getWeakReferenceHandler();
        // Makes messages sent through the handler come back to this presenter's handleMessage.
        handler.setCallBack(this);
    }

    /**
     * 蓝牙状态监听器
     */
    private void setPrinterListener() {
        //蓝牙状态监听
        onDevStatusListener = new ManagerListener() {
            @Override
            public void onDevReportRecoverySystem(DeviceInfo deviceInfo) {
                PrintLogUtil.i("onDevReportRecoverySystem");
            }

            @Override
            public void onNewFirmwareFound(String version, String content) {
                PrintLogUtil.i("ManagerListener-->version:" + version + ";content:" + content);
            }

            /**
             * 设备连接成功.
             */
            @Override
            public void onDevConnected() {
                PrintLogUtil.i("ManagerListener-->onDevConnected");
                // Once the view is gone no message is posted, so nothing reaches handleMessage for
                // this event.
                if (mvpView == null) {
                    return;
                }
                // Only the message code matters here; handleMessage reads no payload for a
                // connect.
                Message msg = new Message();
                msg.what = WHAT_CONNECT;
                handler.sendMessage(msg);
            }

            /**
             * 设备断开连接.
             */
            @Override
            public void onDevDisConnected() {
                PrintLogUtil.i("ManagerListener-->onDevDisConnected");
                if (mvpView == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = WHAT_DISCONNECT_DIALOG;
                handler.sendMessage(msg);
            }

            @Override
            public void onDevIdle(){
                super.onDevIdle();
            }

            /**
             * 设备状态变化.
             *
             * @param code 状态码
             * @param strContent 状态内容
             */
            @Override
            public void onDevStatusChanged(int code, String strContent) {
                PrintLogUtil.i("ManagerListener-->code:" + code + ";strContent:" + strContent);
                if (mvpView == null) {
                    return;
                }
                Message msg = new Message();
                msg.what = WHAT_STATE_DIALOG;
                // arg1 carries the status code that showStateDialog switches on; for example code
                // -5 shows the open-cap dialog.
                msg.arg1 = code;
                msg.obj = strContent;
                handler.sendMessage(msg);
            }

        };

        //监听打印机蓝牙状态
        PrintUiConfig.getInstance().addOnManagerListener(onDevStatusListener);
    }

    /**
     * 四种异常状态显示弹框
     *
     * @param code 状态码
     */
    private void showStateDialog(int code) {
        Context activity = mvpView.getDialogContext();
        // Codes -1 and -2 both show the power-off dialog, while -3, -4 and -5 each have their own;
        // 0 closes only an open-cap dialog that is showing and leaves any other dialog open; every
        // other code does nothing.
        switch (code){
            case -2:
            case -1:
                // 关机弹框
                if (powerOffDialog == null) {
                    powerOffDialog = DialogUtil.getPowerOffDialog(activity);
                }
                if (!powerOffDialog.isShowing()) {
                    powerOffDialog.show();
                }
                break;
            case -4:
                // 过热弹框
                if (showOverHeatDialog == null) {
                    showOverHeatDialog = DialogUtil.getOverHeatDialog(activity);
                }
                if (!showOverHeatDialog.isShowing()) {
                    showOverHeatDialog.show();
                }
                break;
            case -5:
                // 开盖弹框
                if (openCapDialog == null) {
                    openCapDialog = DialogUtil.getOpenCapDialog(activity);
                }
                if (!openCapDialog.isShowing()) {
                    openCapDialog.show();
                }
                break;

            case -3:
                // 缺纸弹框
                if (showLackPagerDialog == null) {
                    showLackPagerDialog = DialogUtil.getLackPagerDialog(activity);
                }
                if (!showLackPagerDialog.isShowing()) {
                    showLackPagerDialog.show();
                }
                break;
            case 0:
                if (openCapDialog != null && openCapDialog.isShowing()){
                    openCapDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 取消注册蓝牙状态
     */
    @Override
    public void detachView() {
        // Removing the same listener instance added in setPrinterListener stops further events
        // before the base class detaches the view.
        PrintUiConfig.getInstance().removeOnManagerListener(onDevStatusListener);
        super.detachView();
    }
}
