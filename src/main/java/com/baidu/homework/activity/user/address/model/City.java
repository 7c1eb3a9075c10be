/*
 * Middle level of the address tree; each City owns a list of areas.
 */
package com.baidu.homework.activity.user.address.model;

import java.io.Serializable;
import java.util.ArrayList;

public class City implements Serializable {
    public ArrayList<Area> areas = new ArrayList<>();
    public int i;
    public String n;
}
