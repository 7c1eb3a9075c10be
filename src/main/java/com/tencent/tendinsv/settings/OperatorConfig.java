package com.tencent.tendinsv.settings;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared state of the one-key login flow: the current operator, the phone info shown on the
 * authorisation page, and the status of each step.
 */
public class OperatorConfig {
    public static final String DEFAULT_OPERATOR = "CMCC";
    public static final String CLIENT = "android";
    /** 0: requests are sent unsigned. */
    public static int SIGN_ENABLED = 0;

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_SUCCESS = 2;
    public static final int STATUS_FAILED = 3;

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;

    /** Whether init has completed: 0 not yet. */
    public static final AtomicInteger INIT_STATUS = new AtomicInteger(0);
    public static final AtomicInteger initStatus = INIT_STATUS;
    public static final AtomicInteger GET_TOKEN_STATE = new AtomicInteger(STATE_IDLE);
    public static final int authRunning = STATE_RUNNING;
    public static final AtomicInteger authState = new AtomicInteger(STATE_IDLE);
    public static final AtomicInteger authStatus = new AtomicInteger(STATUS_IDLE);
    public static final AtomicInteger loginStatus = new AtomicInteger(STATUS_IDLE);
    public static final AtomicInteger phoneInfoStatus = new AtomicInteger(STATUS_IDLE);
    public static volatile boolean accountEnabled = true;

    public static volatile String operatorType = "Unknown_Operator";
    public static volatile String number = "";
    public static volatile String telecom = "";
    public static volatile String protocolName = "";
    public static volatile String protocolUrl = "";
}
