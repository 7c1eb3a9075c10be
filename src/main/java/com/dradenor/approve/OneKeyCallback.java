/*
 * Receives a one-key login's VerifyResult; NetworkHelper passes null on failure.
 */
package com.dradenor.approve;

import com.baidu.homework.common.utils.INoProguard;

public interface OneKeyCallback extends INoProguard {
    void loginResult(VerifyResult verifyResult);
}
