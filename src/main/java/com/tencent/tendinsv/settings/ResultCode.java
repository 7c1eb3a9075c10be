/*
 * Lists the outcomes the login flow reports. Each constant holds a code, an inner code equal to
 * it, a short message and a description. Descriptions that end in ": " are meant to have context
 * appended by the caller. For example, NOT_INITIALIZED_CODE's description plus "startAuth()" gives
 * "init has not completed: startAuth()".
 */
package com.tencent.tendinsv.settings;

/**
 * Result codes of the one-key login flow: the code, the inner (sub) code, a message and a
 * description.
 */
public enum ResultCode {
    /**
     * This constant and LOGIN_SUCCESS_CODE share code 1000, so the code alone cannot tell auth
     * success from login success.
     */
    AUTH_TOKEN_SUCCESS_CODE(1000, 1000, "auth success", "token ready"),
    LOGIN_SUCCESS_CODE(1000, 1000, "login success", "token ready"),
    NOT_INITIALIZED_CODE(1001, 1001, "not initialized", "init has not completed: "),
    ACCOUNT_DISABLED_CODE(1002, 1002, "account disabled", "the account is disabled"),
    CMCC_UNAVAILABLE_CODE(1003, 1003, "CMCC unavailable", "CMCC login is switched off"),
    CUCC_UNAVAILABLE_CODE(1004, 1004, "CUCC unavailable", "CUCC login is switched off"),
    CTCC_UNAVAILABLE_CODE(1005, 1005, "CTCC unavailable", "CTCC login is switched off"),
    DATA_REQUEST_FAILED_CODE(1006, 1006, "data request failed", "the cellular data request cannot be made: "),
    AUTH_TOKEN_FAILED_CODE(1007, 1007, "auth token failed", "the carrier refused the token: "),
    REQUEST_TOKEN_ERROR_CODE(1008, 1008, "request token error", "the carrier refused the login: "),
    /**
     * The description is empty, so the detail shown is only the text a caller appends.
     */
    SDK_EXCEPTION_CODE(1009, 1009, "sdk exception", "");

    private final int code;
    private final int subCode;
    private final String message;
    private final String description;

    ResultCode(int code, int subCode, String message, String description) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    /**
     * Returns the same field as getSubCode, and callers in the flow use both names.
     */
    public int getInnerCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the same field as getDescription.
     */
    public String getDetail() {
        return description;
    }
}
