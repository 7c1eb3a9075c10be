/*
 * Optional ad request settings; AdxAdLoader skips non-positive priority and empty strings.
 */
package com.baidu.homework.adx;

public class AdRequestParams {
    public String extraB;
    public String extraC;
    public String extraD;
    public String extraE;
    public String extraG;
    public String pageTag;
    public int priority;
}
