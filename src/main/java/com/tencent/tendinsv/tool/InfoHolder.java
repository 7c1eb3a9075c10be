/*
 * Holder of five public mutable String fields, all starting null.
 */
package com.tencent.tendinsv.tool;

public class InfoHolder {

    public String primary;

    public String secondary;

    public String tertiary;

    public String quaternary;

    public String quinary;

}
