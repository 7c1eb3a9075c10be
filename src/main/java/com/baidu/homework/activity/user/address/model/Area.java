/*
 * Leaf of the address tree, holding only an int and a string.
 */
package com.baidu.homework.activity.user.address.model;

import java.io.Serializable;

public class Area implements Serializable {
    public int i;
    public String n;
}
