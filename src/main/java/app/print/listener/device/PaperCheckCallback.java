/*
 * Paper check callback: failure arrives with task id, code and message, success with the
 * PaperCheckResponse; both must be implemented.
 */
package app.print.listener.device;

import com.lanlavo.sdk.api.entity.model.m.printpaper.PaperCheckResponse;

import app.print.listener.base.BaseDeviceCallback;

public abstract class PaperCheckCallback extends BaseDeviceCallback {

    public abstract void onPaperCheckFailed(String taskId, int code, String message);

    public abstract void onPaperChecked(PaperCheckResponse paperCheckResp);
}
