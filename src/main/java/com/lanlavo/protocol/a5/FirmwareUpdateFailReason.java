package com.lanlavo.protocol.a5;

/**
 * Each constant names the cause or stage at which a firmware update stopped.
 */
public enum FirmwareUpdateFailReason {
    //蓝牙断开
    BluetoothDisconnection,
    //下载准备失败
    FileLoadStartFail,
    //固件数据传输失败
    FileLoadDataFail,
    //下载结束命令失败
    FileLoadEndFail,
    //检验下载的文件失败
    CheckParamFail,
    //固件状态异常
    FirmwareUpdateStatusException,
    //升级的过程超时
    DownloadTimeout,
}
