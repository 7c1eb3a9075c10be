/*
 * Serializable holder for a one-key OAuth registration outcome; its defaults are success true,
 * zero codes and flags, and empty strings.
 */
package com.dradenor.approve;

import java.io.Serializable;

public class OneKeyOauthRegisterStatus implements Serializable {
    public String zybuss = "";
    public int passwordExist = 0;
    public int isRegistered = 0;
    public boolean success = true;
    public String errorInfo = "";
    public int errorCode = 0;
    public String phone = "";

}
