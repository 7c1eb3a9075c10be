package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.InputBase;

import com.baidu.homework.common.net.model.v1.common.User;

import java.io.Serializable;

public class UserRegister implements Serializable{
    /**
     * Serializing this object also serializes user, so User must be Serializable.
     */
    public User user = new User();

    /**
     * The request type of this reply. The network config tells these requests apart by it
     * (ApiUrlConfig: cookies, gzip); no request of it is built in this tree, so it has no url.
     */
    public abstract static class Input extends InputBase {
    }
}
