/*
 * Holds a left and a right title string; the constructor overwrites both empty defaults.
 */
package com.dradenor.camera.entity;

public class SubTabTitleEntity {
    public SubTabTitleEntity (String mLeftString, String mRightString){
        mLeftTitle = mLeftString;
        mRightTitle = mRightString;
    }
    public String mLeftTitle = "";
    public String mRightTitle = "";
}
