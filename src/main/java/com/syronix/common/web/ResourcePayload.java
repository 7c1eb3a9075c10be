package com.syronix.common.web;

/**
 * The error of a failed resource load: its code and description.
 */
public class ResourcePayload {
    private final int errorCode;
    private final CharSequence description;

    public ResourcePayload(int errorCode, CharSequence description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public CharSequence getDescription() {
        return description;
    }
}
