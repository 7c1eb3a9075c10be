/*
 * Int ids for kinds of permission request, which RequestPermissionUtil reads.
 */
package com.lanlavo.libprint.ui.permission.m;

public interface PermissionType {
    //蓝牙
    int OPEN_LOCATION = 100;
    int OPEN_BLUETOOTH = 101;

    /**
     * These two ids are mapped to manifest permission lists; the two above are checked as on/off
     * state instead.
     */
    int LOCATION_FOR_BLUETOOTH = 1000;
    int BLUETOOTH_GROUP = 1001;
}
