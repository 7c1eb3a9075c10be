/*
 * Declares String step codes for tracing the stages of a CronetAdapter request, each tagged with
 * @StepKey and a human-readable description. The leading number groups the codes: 0 marks
 * construction, 1.x and 2.x mark cancellation, 3.x marks cancel checks during destroy, 4.x
 * getResponse, 5.x startRequest, 6.x destroy, 9.x callbacks, and 10 and 10.1 mark response-data
 * completion and waiting for more data. @Keep stops code shrinking from removing or renaming the
 * class, so the constants and their annotations stay available at run time.
 */
package zyb.okhttp3.cronet;

import androidx.annotation.Keep;

import com.dradenor.infra.step.StepKey;

/**
 * 埋点配置
 */
@Keep
public class CronetStepConfig {
    /**
     * Values are Strings rather than numbers, so a code such as "10" or "10.1" compares as text,
     * and each code must stay unique for a step to be identifiable.
     */
    @StepKey(description = "CronetAdapter()")
    public static final String STEP_INIT = "0";
    /**
     * Declaration order does not follow the codes: 1.1 (STEP_CANCEL_ON_UPDATE) is declared after
     * 1.2 and 1.3.
     */
    @StepKey(description = "cancelRequestLocked1")
    public static final String STEP_cancelRequestLocked_1 = "1.2";
    @StepKey(description = "cancelRequestLocked2 mConnected to false")
    public static final String STEP_cancelRequestLocked_2 = "1.3";
    @StepKey(description = "cancel on update mCanceled to ")
    public static final String STEP_CANCEL_ON_UPDATE = "1.1";
    /**
     * The 2.x codes follow cancelWithDetail from entry through clearing the connection flag,
     * waiting for completion, and a socket timeout.
     */
    @StepKey(description = "cancelWithDetail_1")
    public static final String STEP_cancelWithDetail_1 = "2";
    @StepKey(description = "cancelWithDetail mConnected to false")
    public static final String STEP_cancelWithDetail_2 = "2.1";
    @StepKey(description = "cancelWithDetail loopForComplete")
    public static final String STEP_cancelWithDetail_3 = "2.2";
    @StepKey(description = "cancelWithDetail SocketTimeoutException")
    public static final String STEP_cancelWithDetail_4 = "2.3";
    @StepKey(description = "checkCanceledWithDestroy_1")
    public static final String STEP_checkCanceledWithDestroy_1 = "3.1";
    @StepKey(description = "checkCanceledWithDestroy_2")
    public static final String STEP_checkCanceledWithDestroy_2 = "3.2";
    @StepKey(description = "getResponse_1")
    public static final String STEP_getResponse_1 = "4.1";
    @StepKey(description = "getResponse_2")
    public static final String STEP_getResponse_2 = "4.2";
    @StepKey(description = "getResponse_3")
    public static final String STEP_getResponse_3 = "4.3";
    @StepKey(description = "startRequest_1")
    public static final String STEP_startRequest_1 = "5.1";
    @StepKey(description = "startRequest_2")
    public static final String STEP_startRequest_2 = "5.2";
    @StepKey(description = "startRequest_3")
    public static final String STEP_startRequest_3 = "5.3";
    @StepKey(description = "destroy_1")
    public static final String STEP_destroy_1 = "6.1";
    @StepKey(description = "destroy_2")
    public static final String STEP_destroy_2 = "6.2";
    @StepKey(description = "destroy_3")
    public static final String STEP_destroy_3 = "6.3";
    /**
     * The 9.x codes mark request callbacks rather than adapter methods; several note that the
     * callback quits the message loop.
     */
    @StepKey(description = "onFailed callback")
    public static final String STEP_onFailed = "9.1";
    @StepKey(description = "onCanceled callback")
    public static final String STEP_onCanceled = "9.2";
    @StepKey(description = "onSucceeded callback")
    public static final String STEP_onSucceeded = "9.3";
    @StepKey(description = "onReadCompleted callback mMessageLoop.quit()")
    public static final String STEP_onReadCompleted = "9.4";
    @StepKey(description = "onResponseStarted callback mMessageLoop.quit()")
    public static final String STEP_onResponseStarted = "9.5";
    @StepKey(description = "onRedirectReceived_1 callback")
    public static final String STEP_onRedirectReceived_1 = "9.6";
    @StepKey(description = "onRedirectReceived_2 callback")
    public static final String STEP_onRedirectReceived_2 = "9.7";
    @StepKey(description = "onRedirectReceived_3 callback")
    public static final String STEP_onRedirectReceived_3 = "9.8";
    /**
     * Pairs with 10.1: completing the response data quits the message loop, while fetching more
     * data runs the loop again.
     */
    @StepKey(description = "setResponseDataCompleted callback mMessageLoop.quit()")
    public static final String STEP_setResponseDataCompleted = "10";
    @StepKey(description = "STEP_getMoreData mMessageLoop.loop()")
    public static final String STEP_getMoreData = "10.1";
}
