package com.dradenor.camera.entity;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Which sub-tab the camera opens on for each mode. 0 restores the tab the user last used; other
 * values pick a tab. translateType picks the translation direction.
 */
public class CustomConfigEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int correctIntentSetType;
    public int correctWithEssayCorrectIntentSetType;
    public int draroLioIntentSetType;
    public int wrongRetrainingIntentSetType;
    public int translateType;
    public String refer;
}
