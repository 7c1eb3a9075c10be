/*
 * Receives the status of a one-key phone bind or a third-party account registration.
 */
package com.dradenor.approve;

import com.baidu.homework.common.utils.INoProguard;

public interface OneKeyBindCallback extends INoProguard {
    void bindResult(OneKeyOauthRegisterStatus status);
}
