/*
 * Wraps one picture path string for the multi-picture list.
 */
package com.dradenor.camera.entity;

public class MultiPicModel {

    public String mPath;

    public MultiPicModel(String path) {
        mPath = path;
    }
}
