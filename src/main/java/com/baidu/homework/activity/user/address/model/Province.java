/*
 * First level under Address; each Province owns cities, and each city owns areas.
 */
package com.baidu.homework.activity.user.address.model;

import java.io.Serializable;
import java.util.ArrayList;

public class Province implements Serializable {
    public ArrayList<City> cities = new ArrayList<>();
    public int i;
    public String n;
}
