package com.baidu.homework.common.net.model.v1.common;

/**
 * Per-request settings of an InputBase. A regular request goes to the app's own API, whose
 * replies carry errNo; an outside request may ask for its reply to be checked against the error
 * numbers listed in errorToCheck (comma separated).
 */
public class InputConfigHelper {
    private boolean regularRequest = true;
    private boolean checkResponseErr;
    private String errorToCheck = "";

    public boolean isRegularRequest() {
        return regularRequest;
    }

    public boolean checkResponseErr() {
        return checkResponseErr;
    }

    public String getErrorToCheck() {
        return errorToCheck;
    }
}
