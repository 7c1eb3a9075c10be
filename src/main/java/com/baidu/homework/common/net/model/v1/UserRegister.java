package com.baidu.homework.common.net.model.v1;

import com.baidu.homework.common.net.model.v1.common.User;

import java.io.Serializable;

public class UserRegister implements Serializable{
    /**
     * Serializing this object also serializes user, so User must be Serializable.
     */
    public User user = new User();
}
