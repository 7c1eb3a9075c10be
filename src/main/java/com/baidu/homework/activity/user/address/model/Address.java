/*
 * Root of the address tree parsed from JSON; it holds the province list.
 */
package com.baidu.homework.activity.user.address.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Address implements Serializable {
    public ArrayList<Province> provinces = new ArrayList<>();
}
