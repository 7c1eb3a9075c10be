package com.baidu.homework.activity.search.feedback.camera;

/**
 * Which way a camera faces, in the order of Camera.CameraInfo's facing values (0 back, 1 front),
 * so that CameraOpener can index the values by the raw facing.
 */
public enum CameraFacing {
    BACK,
    FRONT
}
