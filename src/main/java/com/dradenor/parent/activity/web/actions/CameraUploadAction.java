/*
 * Wraps one nested no-argument callback interface; the outer class declares nothing else.
 */
package com.dradenor.parent.activity.web.actions;

public class CameraUploadAction {

    public interface IAction {
        void onAction();
    }
}
