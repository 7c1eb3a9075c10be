package com.dradenor.approve;

import com.baidu.homework.common.utils.INoProguard;

/**
 * Receives the outcome of the one-key SDK's set-up: code 0 means ready, any other code comes with
 * the SDK's message.
 */
public interface OneKeyRequestCallback extends INoProguard {
    void onResult(int code, String message);
}
