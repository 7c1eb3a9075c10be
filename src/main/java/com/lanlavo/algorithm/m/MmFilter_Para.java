/*
 * Holds filter settings with defaults: shadow and highlight at 128, print width 576 and message
 * "AAAA". Texture type and thickness start at 0. The fields are package-private, so classes in the
 * same package can read them without the getters.
 */
package com.lanlavo.algorithm.m;

import java.io.Serializable;

import background.BackgroundImage;

public class MmFilter_Para implements Serializable {

    int iShadow = 128;
    int iHighlight = 128;

    int iTextureType;

    BackgroundImage pBG1;
    BackgroundImage pBG2;


    int  iPrintW = 576;
    String msg = "AAAA";
    int    iThickness;


    public BackgroundImage getpBG1() {
        return null;
    }
    public BackgroundImage getpBG2() {
        return null;
    }
    public void setpBG1(BackgroundImage background) {
    }
    public void setpBG2(BackgroundImage background) {
    }


    public int getiHighlight() {
        return iHighlight;
    }

    public int getiPrintW() {
        return iPrintW;
    }

    public int getiShadow() {
        return iShadow;
    }

    public int getiTextureType() {
        return iTextureType;
    }

    public int getiThickness() {
        return iThickness;
    }

    public void setiHighlight(int iHighlight) {
        this.iHighlight = iHighlight;
    }

    public void setiPrintW(int iPrintW) {
        this.iPrintW = iPrintW;
    }

    public void setiShadow(int iShadow) {
        this.iShadow = iShadow;
    }

    public void setiTextureType(int iTextureType) {
        this.iTextureType = iTextureType;
    }

    public void setiThickness(int iThickness) {
        this.iThickness = iThickness;
    }
}
