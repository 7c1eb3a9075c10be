/*
 * A single shared instance records whether a request is outstanding and keeps the last result
 * string of each of three kinds. prepare sets pending; cancelPending and each notify method clear
 * it. Each notify method also stores its result and logs its codes, process name, extra, status
 * and total cost. The fields are volatile, so writes from one thread are visible to other threads.
 */
package com.tencent.tendinsv.callback;

import com.tencent.tendinsv.utils.Logger2;

/**
 * The end of each step of the flow: it keeps the last result of each kind and logs it.
 */
public class GuideRenderer {
    private static final GuideRenderer INSTANCE = new GuideRenderer();

    private volatile boolean pending;
    private volatile String lastAuthResult;
    private volatile String lastPhoneInfoResult;
    private volatile String lastLoginResult;

    public static GuideRenderer getInstance() {
        return INSTANCE;
    }

    /** A request is on its way. */
    public void prepare() {
        pending = true;
    }

    public void cancelPending() {
        pending = false;
    }

    public void notifyAuthResult(int resultCode, int innerCode, String result, String processName, String extra,
                                 int processType, int status, long systemTime, long totalCostTime, long requestCostTime) {
        // A result overwrites the stored one even without a preceding prepare; the result string
        // is kept but not logged, nor are processType, systemTime or requestCostTime.
        pending = false;
        lastAuthResult = result;
        Logger2.info("ProcessNSVLogger", "auth result", resultCode, innerCode, processName, extra, status, totalCostTime);
    }

    public void notifyPhoneInfoResult(int resultCode, int innerCode, String result, String processName, String extra,
                                      int processType, int step, int status, long systemTime, long totalCostTime,
                                      long requestCostTime) {
        pending = false;
        lastPhoneInfoResult = result;
        Logger2.info("ProcessNSVLogger", "phone info result", resultCode, innerCode, processName, extra, status, totalCostTime);
    }

    public void notifyLoginResult(int resultCode, int innerCode, String result, String processName, String extra,
                                  int step, int status, long systemTime, long totalCostTime, long requestCostTime) {
        pending = false;
        lastLoginResult = result;
        Logger2.info("ProcessNSVLogger", "login result", resultCode, innerCode, processName, extra, status, totalCostTime);
    }
}
